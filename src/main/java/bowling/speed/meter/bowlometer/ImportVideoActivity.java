/*
 * Plays a chosen video one step at a time so the user can mark the frame where a ball is released
 * and the frame where it arrives. The time between the two marks and the pitch length give a speed
 * in km/h and mph. onCreate reads the game type and pitch length from preferences, wires the
 * controls and starts a half-second position ticker. The player gets its source once the surface
 * exists and starts playing in onPrepared. A valid reach tap opens the result dialog, then the
 * player list, whose adapter calls OnClick to store a history record; the shared player, release
 * mark and speed strings link these steps.
 */
package bowling.speed.meter.bowlometer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.Adapter.BowlerSelectionAdapter_AFLI;
import bowling.speed.meter.bowlometer.Util.DBHelper;
import bowling.speed.meter.bowlometer.Util.HistoryModel;
import bowling.speed.meter.bowlometer.Util.OnItemClickListener;
import bowling.speed.meter.bowlometer.Util.PreferencesUtil;

import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The class is its own surface callback, prepared listener and list-item listener, so player
 * setup, the start of playback and saving a record all run here.
 */
public class ImportVideoActivity extends AppCompatActivity implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, OnItemClickListener {
    SurfaceView mSurfaceView;
    private SurfaceHolder holder;
    ImageView btnPlayPause, minus1, minus4, plus1, plus4;
    SeekBar seekBar;
    /**
     * This is the screen's only player: every control reads or seeks it, and it is released when
     * the screen closes.
     */
    MediaPlayer mp;
    TextView current, total, tvGameType, tvPitchMeter;
    /**
     * These hold millisecond values as doubles; current_pos is shared scratch space used by the
     * ticker, the step buttons and the seek bar.
     */
    double total_duration, current_pos;
    Handler handler;
    Runnable runnable;
    /**
     * This is set by a release tap and cleared after every reach tap, valid or not, so each
     * measurement needs a fresh release tap.
     */
    boolean isRelPointAdd = false;
    Button btnRelPoint, btnReachPoint;
    /**
     * The player position in milliseconds at the last release tap.
     */
    int relPoint;
    /**
     * A default only; onCreate always replaces it with the stored cricket or baseball length.
     */
    float pitchMeter = 20.12f;
    String prefValue;
    LinearLayout llChangeMeter;
    /**
     * The speeds are kept as one-decimal strings formatted with the default locale. These same
     * strings are shown in the result dialog and written to the history record.
     */
    public String speedKmh, speedMph;
    PreferencesUtil preferencesUtil;
    DBHelper dbHelper;
    Toast toast;
    RecyclerView bowlerList;
    Dialog dialogNameSelection;
    /**
     * This list is replaced from the database each time the player list opens. OnClick indexes
     * into it with the adapter position, so it must be the same list the adapter was built from.
     */
    List<String> bowlerModelList = new ArrayList<>();
    BowlerSelectionAdapter_AFLI bowlerSelectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_video_afli);

        dbHelper = new DBHelper(ImportVideoActivity.this);//initialize DB Helper
        preferencesUtil = new PreferencesUtil(ImportVideoActivity.this);
        prefValue = preferencesUtil.getGameType();//get selected Game type

        tvPitchMeter = findViewById(R.id.tvPitchMeter);

        // Any game type other than exactly "Cricket" is treated as baseball, here and in the
        // empty-roster check at the end of onCreate.
        if (prefValue.equals("Cricket")) {
            pitchMeter = preferencesUtil.getCricketMeter();
            tvPitchMeter.setText(pitchMeter + " Meter");
        } else {
            pitchMeter = preferencesUtil.getBaseballMeter();
            tvPitchMeter.setText(pitchMeter + " Meter");
        }

        // The handler is created on the main thread, so the progress ticker posted to it can
        // update views directly.
        handler = new Handler();
        mp = new MediaPlayer();
        mSurfaceView = findViewById(R.id.surface);
        holder = mSurfaceView.getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(this);
        seekBar = findViewById(R.id.seekBar);
        btnPlayPause = findViewById(R.id.btnPlayPause);
        minus4 = findViewById(R.id.minus4);
        minus1 = findViewById(R.id.minus1);
        plus4 = findViewById(R.id.plus4);
        plus1 = findViewById(R.id.plus1);
        current = findViewById(R.id.current);
        total = findViewById(R.id.total);
        btnRelPoint = findViewById(R.id.btnRelPoint);
        btnReachPoint = findViewById(R.id.btnReachPoint);
        tvGameType = findViewById(R.id.tvGameType);

        tvGameType.setText("" + prefValue);

        btnRelPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read before pausing, so it is the frame on screen at the moment
                // of the tap.
                relPoint = mp.getCurrentPosition();
                if (mp.isPlaying()) {
                    mp.pause();
                    btnPlayPause.setImageResource(R.drawable.ic_play);
                }
                Toast.makeText(getApplicationContext(), " Release point is noted.", Toast.LENGTH_SHORT).show();
                isRelPointAdd = true;
            }
        });

        btnReachPoint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isRelPointAdd == true) {
                    // This is negative when the reach frame comes before the release frame; the
                    // speed then comes out negative and is rejected below.
                    int intervalMillis = mp.getCurrentPosition() - relPoint;

                    // pitch length in feet, divided by 3282 feet per km and by the elapsed hours (less 0.03 s)
                    double distanceFeet = pitchMeter * 3.28084;

                    // Example with 20.12 m and a 530 ms gap: time is 0.5 s, about 0.000138889 h.
                    // distanceFeet is about 66.01, and dividing by 3282 gives about 0.020113 km.
                    // So kmh is about 144.8 and mph about 90.0.
                    float time = (float) (intervalMillis / 1000.0f - 0.030);
                    time = (float) (time / 3600.0);
                    float kmh = (float) distanceFeet / 3282.0f / time;
                    float mph = (float) (kmh / 1.609);

                    speedMph = String.format("%.1f", mph);
                    speedKmh = String.format("%.1f", kmh);

                    if (mp.isPlaying()) {
                        mp.pause();
                        btnPlayPause.setImageResource(R.drawable.ic_play);
                    }
                    // Gaps of 30 ms or less make time zero or negative, which gives an infinite or
                    // negative speed. This range check rejects both, as well as any speed of 161.3
                    // km/h or more.
                    if (kmh >= 161.3f || kmh <= 1) {
                        toast = Toast.makeText(getApplicationContext(), "Invalid Reach Point.", Toast.LENGTH_SHORT);
                    } else {

                        System.out.println(speedKmh + " Km/h " + speedMph + " Mph ");
                        // The valid path returns early, so it skips the toast shown below and
                        // continues in the result dialog.
                        saveVideoResultDialog();

                        isRelPointAdd = false;
                        return;
                    }
                } else {
                    toast = Toast.makeText(getApplicationContext(), "Enter The Release Point First.", Toast.LENGTH_SHORT);
                }
                toast.show();
                isRelPointAdd = false;
            }
        });

        minus4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mp.isPlaying()) {
                    mp.pause();
                    btnPlayPause.setImageResource(R.drawable.ic_play);
                }
                current_pos = mp.getCurrentPosition();
                // Steps back 160 ms. The label and seek bar show the target time, not a value read
                // back from the player.
                current_pos = current_pos - 160;
                mp.seekTo((int) current_pos, MediaPlayer.SEEK_CLOSEST);
                current.setText(timeConversion((long) current_pos));
                seekBar.setProgress((int) current_pos);
            }
        });

        minus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mp.isPlaying()) {
                    mp.pause();
                    btnPlayPause.setImageResource(R.drawable.ic_play);
                }
                current_pos = mp.getCurrentPosition();
                // The same as the 160 ms step, but 20 ms, for finer frame-by-frame placement.
                current_pos = current_pos - 20;
                mp.seekTo((int) current_pos, MediaPlayer.SEEK_CLOSEST);
                current.setText(timeConversion((long) current_pos));
                seekBar.setProgress((int) current_pos);
            }
        });

        plus4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mp.isPlaying()) {
                    mp.pause();
                    btnPlayPause.setImageResource(R.drawable.ic_play);
                }
                current_pos = mp.getCurrentPosition();
                // Steps forward 160 ms, with the same label and seek bar handling as the backward
                // steps.
                current_pos = current_pos + 160;
                mp.seekTo((int) current_pos, MediaPlayer.SEEK_CLOSEST);
                current.setText(timeConversion((long) current_pos));
                seekBar.setProgress((int) current_pos);
            }
        });

        plus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mp.isPlaying()) {
                    mp.pause();
                    btnPlayPause.setImageResource(R.drawable.ic_play);
                }
                current_pos = mp.getCurrentPosition();
                // Steps forward 20 ms.
                current_pos = current_pos + 20;
                mp.seekTo((int) current_pos, MediaPlayer.SEEK_CLOSEST);
                current.setText(timeConversion((long) current_pos));
                seekBar.setProgress((int) current_pos);
            }
        });

        setPause();
        // This also starts the 500 ms ticker, which keeps running until the screen closes.
        setVideoProgress();

        llChangeMeter = findViewById(R.id.llChangeMeter);
        llChangeMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeMeter();
            }
        });

        if (prefValue.equals("Cricket")) {
            // With no stored bowler or pitcher for the game type, a blocking dialog sends the user
            // to add one before any measuring.
            if (dbHelper.getBowlerDetails().size() == 0) {
                checkBowlerDetails("Your current game type is cricket. \nNot found any bowlers detail so, first to add bowler detail.", "Add Bowler");
            }
        } else {
            if (dbHelper.getPitcherDetails().size() == 0) {
                checkBowlerDetails("Your current game type is baseball. \nNot found any pitcher detail so, first to add pitcher detail.", "Add Pitcher");
            }
        }
    }

    /*Ask to add a bowler or pitcher when none is stored in the database*/
    public void checkBowlerDetails(String info, String buttonName) {
        Dialog dialog = new Dialog(ImportVideoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.check_bowler_deatil_dialog_afli);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled and has one button, so the only way on is to
        // BowlerDetailActivity.
        dialog.setCancelable(false);

        TextView tvInfo = dialog.findViewById(R.id.tvInfo);
        TextView tvButtonText = dialog.findViewById(R.id.tvButtonText);

        tvInfo.setText(info);
        tvButtonText.setText(buttonName);

        CardView btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BowlerDetailActivity.class);
                startActivity(intent);
                // This screen is closed rather than left on the back stack under the detail
                // screen.
                finish();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /*Change the pitch length in meters*/
    public void changeMeter() {
        Dialog dialog = new Dialog(ImportVideoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.change_meter_dialog_afli);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextInputEditText edBowlerMeter = dialog.findViewById(R.id.edBowlerMeter);
        // Prefilled with the float's string form, such as "20.12".
        edBowlerMeter.setText("" + pitchMeter);

        LinearLayout btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        CardView btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new length applies only to this screen's later calculations. Nothing here
                // writes it back to preferences. Text that is not a number keeps the dialog open.
                try {
                    pitchMeter = Float.parseFloat(Objects.requireNonNull(edBowlerMeter.getText()).toString());
                } catch (NumberFormatException e) {
                    edBowlerMeter.setError("Please enter value.");
                    return;
                }
                // The label shows the text as typed, so "22" shows "22 Meter", while onCreate
                // shows the float's form, such as "22.0 Meter".
                tvPitchMeter.setText(edBowlerMeter.getText() + " Meter");
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /*Result Representation and save this result */
    public void saveVideoResultDialog() {
        Dialog dialog = new Dialog(ImportVideoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.video_speed_view_dialog_afli);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView tvSpeedValue = dialog.findViewById(R.id.tvSpeedValue);
        // Shows the strings from the last reach tap that passed the range check.
        tvSpeedValue.setText(speedKmh + " Km/h " + speedMph + " Mph");
        LinearLayout btnNo = dialog.findViewById(R.id.btnNo);
        // Dismissing here saves nothing; the speeds stay in their fields until the next valid
        // reach tap.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        CardView btnYes = dialog.findViewById(R.id.btnYes);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPlayerNameDialog();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /*Select Player */
    public void selectPlayerNameDialog() {
        // Kept in a field so OnClick can close it after a player is picked.
        dialogNameSelection = new Dialog(ImportVideoActivity.this);
        dialogNameSelection.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNameSelection.setContentView(R.layout.bowler_list_dialog_afli);
        dialogNameSelection.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogNameSelection.setCancelable(false);


        bowlerList = dialogNameSelection.findViewById(R.id.bowlerList);
        // Loads the names for the current game type only.
        bowlerModelList = dbHelper.getUserList(prefValue);

        bowlerList.setHasFixedSize(true);
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        bowlerList.setLayoutManager(layoutManager);
        // Passing this as the listener routes item taps to OnClick.
        bowlerSelectionAdapter = new BowlerSelectionAdapter_AFLI(ImportVideoActivity.this, bowlerModelList, this);
        bowlerList.setAdapter(bowlerSelectionAdapter);

        dialogNameSelection.show();

    }

    public void setPause() {
        btnPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mp.isPlaying()) {
                    mp.pause();
                    btnPlayPause.setImageResource(R.drawable.ic_play);
                } else {
                    mp.start();
                    btnPlayPause.setImageResource(R.drawable.ic_pause);
                }
            }
        });
    }

    public void setVideoProgress() {
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The ticker re-posts itself only while getCurrentPosition succeeds. Once the
                    // player is released, that call throws IllegalStateException, which skips the
                    // re-post and ends the loop.
                    current_pos = mp.getCurrentPosition();
                    current.setText(timeConversion((long) current_pos));
                    seekBar.setProgress((int) current_pos);
                    handler.postDelayed(this, 500);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        };
        handler.postDelayed(runnable, 500);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The ticker's setProgress calls also trigger this listener, with fromUser false.
                // Those calls are ignored so they do not cause seeks.
                if (fromUser)
                    mp.seekTo(progress, MediaPlayer.SEEK_CLOSEST);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                current_pos = seekBar.getProgress();
                // When the drag ends, this seeks once more to the final position. The one-argument
                // seekTo uses the player's default mode rather than SEEK_CLOSEST.
                mp.seekTo((int) current_pos);
            }
        });
    }

    public String timeConversion(long value) {
        String songTime;
        // Narrowing to int is exact for any duration under about 24 days.
        int dur = (int) value;
        int hrs = (dur / 3600000);
        int mns = (dur / 60000) % 60;
        // Example: 83456 ms gives 0 h, 1 min, 23 s and 456 ms.
        int scs = dur % 60000 / 1000;
        int milli = dur % 1000;

        // Hours appear only when nonzero: 83456 ms gives "01:23:456", and 3723004 ms gives
        // "01:02:03:04". Because of %02d, milliseconds below 100 use two digits, so 5 ms shows as
        // "05".
        if (hrs > 0) {
            songTime = String.format("%02d:%02d:%02d:%02d", hrs, mns, scs, milli);
        } else {
            songTime = String.format("%02d:%02d:%02d", mns, scs, milli);
        }
        return songTime;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The player is attached to the surface only after the surface exists; setting the display
        // earlier would have no surface to draw to.
        mp.setDisplay(surfaceHolder);
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // The video comes from the static mainUri field on SelectVideoActivity. It must
            // already be set before this screen opens. When the surface is created again after the
            // screen was in the background, the player already holds the prepared video and
            // refuses a second data source with IllegalStateException; it only takes the new display.
            mp.setDataSource(this, SelectVideoActivity_AFLI.mainUri);
            mp.prepare();
            mp.setOnPreparedListener(this);
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The player is released after the default back handling; onDestroy releases it again as
        // the screen is torn down.
        mp.release();
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen closes, the player is released and the ticker stops.
        mp.release();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            // The surface fills the display width, and its height follows the video's aspect
            // ratio. For example, a 1920x1080 video on a 1080 px wide display gets a height of 607
            // px after truncation.
            int width = getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
            lp.width = width;
            lp.height = (int) (((float) videoHeight / (float) videoWidth) * (float) width);
            mSurfaceView.setLayoutParams(lp);
            current_pos = mediaPlayer.getCurrentPosition();
            total_duration = mediaPlayer.getDuration();
            total.setText(timeConversion((long) total_duration));
            current.setText(timeConversion((long) current_pos));
            // The maximum is the duration in milliseconds, so seek-bar progress and player
            // positions share one unit.
            seekBar.setMax((int) total_duration);
            // Playback starts by itself as soon as the video is prepared.
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Save History of Selected Player*/
    @Override
    public void OnClick(View view, int position) {

        // Closes the list before saving, so each tap on a name stores one record.
        if (dialogNameSelection.isShowing()) {
            dialogNameSelection.dismiss();
        }
        HistoryModel model = new HistoryModel();
        // The name comes from the list the adapter shows, at the tapped position.
        model.setName(bowlerModelList.get(position));
        model.setKmh(speedKmh);
        model.setMph(speedMph);

        model.setDate_time(getCurrentTimeSec());
        // Marks the record as coming from this video-tap screen, with the current game type.
        model.setRecord_type("Video Tap");
        model.setGame_type(prefValue);

        // Each call inserts a new row; the speed strings are not cleared afterwards.
        dbHelper.insertHistoryData(model);
        Toast.makeText(getApplicationContext(), "Insert", Toast.LENGTH_SHORT).show();

    }

    public String getCurrentTimeSec() {
        // Gives the day, abbreviated month name and four-digit year, then 12-hour time to the
        // minute with an AM/PM marker, in the device locale. No seconds are included.
        return new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.getDefault()).format(new Date());
    }
}
