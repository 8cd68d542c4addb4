/*
 * Plays a video chosen on another screen, read from SelectVideoActivity_AFLI.mainUri, on a
 * SurfaceView. The user steps through it in fixed millisecond amounts, marks the release moment
 * and then the reach moment, and the gap between them becomes a speed over the pitch distance
 * stored for the current game type. surfaceCreated loads and prepares the player. onPrepared,
 * registered as its prepared listener, sizes the view and starts playback, while a Handler
 * runnable refreshes the time label and seek bar every 500 ms. An accepted reading goes through
 * saveVideoResultDialog, then selectPlayerNameDialog, and OnClick stores it through DBHelper. All
 * handlers share the one player field mp, which onPause releases and onResume recreates.
 */
package bowling.speed.meter.bowlometer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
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

public class ImportVideoActivity_AFLI extends AppCompatActivity implements
        SurfaceHolder.Callback, MediaPlayer.OnPreparedListener , OnItemClickListener {

    SurfaceView mSurfaceView;
    private SurfaceHolder holder;
    SeekBar seekBar;
    ImageView btnPlayPause, plus4, minus4, plus1, minus1;
    Button btnRelPoint, btnReachPoint;
    TextView current;
    TextView total;
    /**
     * Set by the release button and cleared after every reach-button tap, whether or not the
     * reading is accepted, so each reading needs a fresh release mark.
     */
    boolean isRelPointAdd = false;
    TextView tvGameType, tvPitchMeter;

    Handler handler;
    MediaPlayer mp;
    Runnable runnable;

    /**
     * Playback position in milliseconds, shared by the step buttons, the seek bar listener and the
     * ticker; the last writer decides what the label shows.
     */
    double current_pos;
    double total_duration;
    /**
     * Player position in milliseconds captured when the release button was tapped.
     */
    int relPoint;
    /**
     * Text of the last computed speeds; both are overwritten even when the reading is then
     * rejected, but only accepted readings reach the save dialog.
     */
    public String speedKmh;
    public String speedMph;
    /**
     * Distance in metres between release and reach. onCreate replaces the default with the stored
     * value for the game type, and changeMeter can replace it for this screen.
     */
    float pitchMeter = 20.12F;
    Toast toast;
    String prefValue;
    PreferencesUtil preferencesUtil;
    RecyclerView bowlerList;
    Dialog dialogNameSelection;
    BowlerSelectionAdapter_AFLI bowlerSelectionAdapterAFLI;
    /**
     * Names offered in the picker. OnClick indexes this list by adapter position, so it must stay
     * the same list that was handed to the adapter.
     */
    List<String> bowlerModelList = new ArrayList<>();
    DBHelper dbHelper;
    LinearLayout llChangeMeter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_video_afli);

        dbHelper = new DBHelper(this);

        preferencesUtil = new PreferencesUtil(this);
        // The game type text chooses everything type-specific here: "Cricket" selects the cricket
        // distance and bowler records, and any other value selects baseball and pitcher records.
        prefValue = preferencesUtil.getGameType();
        tvPitchMeter = findViewById(R.id.tvPitchMeter);
        if(prefValue.equals("Cricket")){
            pitchMeter = preferencesUtil.getCricketMeter();
            tvPitchMeter.setText(pitchMeter+" Meter");

        }else{
            pitchMeter = preferencesUtil.getBaseballMeter();
            tvPitchMeter.setText(pitchMeter+" Meter");

        }

        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so the ticker may touch views.
        handler = new Handler();
        // The player is created before any surface exists; its data source is set only in
        // surfaceCreated, once the holder below reports a surface.
        mp = new MediaPlayer();
        mSurfaceView = findViewById(R.id.surface);
        holder = mSurfaceView.getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering this activity means surfaceCreated runs when the surface is ready, which is
        // what loads and prepares the video.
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

        tvGameType.setText(""+prefValue);

        btnRelPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read before pausing so the mark matches the frame on screen at
                // the moment of the tap.
                relPoint = mp.getCurrentPosition();
                if (mp.isPlaying()) {
                    mp.pause();
                    btnPlayPause.setImageResource(R.drawable.ic_play);
                }

                Toast.makeText(getApplicationContext()," Release point is noted.",Toast.LENGTH_SHORT).show();
                isRelPointAdd=true;
            }
        });

        btnReachPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRelPointAdd) {
                    // Positions are in milliseconds, so intervalMillis is the flight time as seen
                    // in the video.
                    int reachPoint = mp.getCurrentPosition();
                    int intervalMillis = reachPoint - relPoint;
                    // pitchMeter is turned from metres into feet and divided by 3282, so distanceKm
                    // comes out close to the distance in kilometres. With the default of 20.12:
                    // 20.12 * 3.28084 = 66.01 ft, and 66.01 / 3282 = 0.02011.
                    float distanceKm = (float) (pitchMeter * 3.28084) / 3282;
                    // intervalMillis is cut by 0.03 s and converted to hours before dividing. For
                    // 600 ms: 0.57 s / 3600 = 0.0001583 h, so 0.02011 / 0.0001583 gives about
                    // 127.0 km/h, and speedMph becomes about 78.9 mph.
                    float kmh = distanceKm / (float) (((float) (((float) intervalMillis / 1000) - 0.03) / 3600.0));
                    // String.format uses the default locale, so speedKmh and speedMph may hold a
                    // comma as the decimal mark. They are stored in history as text.
                    speedMph=(String.format("%.1f", (float) (kmh / 1.609)));
                    speedKmh=(String.format("%.1f", kmh));

                    if (mp.isPlaying()) {
                        mp.pause();
                        btnPlayPause.setImageResource(R.drawable.ic_play);
                    }
                    // This range check also catches degenerate intervals. If intervalMillis is
                    // 30 ms, the divisor is zero and the result is Infinity. If reach comes before
                    // release, or intervalMillis is under 30 ms, the speed is negative. Both fall
                    // outside the accepted range.
                    if (kmh>=161.3f || kmh<=1f){
                        toast = Toast.makeText(getApplicationContext(), "Invalid Reach Point.", Toast.LENGTH_SHORT);
                    } else {
                        System.out.println(speedKmh + " Km/h " + speedMph + " Mph ");
                        saveVideoResultDialog();
                        isRelPointAdd = false;
                        return;
                    }
                } else {
                    toast = Toast.makeText(getApplicationContext(), "Enter The Release Point First.", Toast.LENGTH_SHORT);
                }
                // Only the rejected-reading branch and the missing-release branch reach this
                // point, and each of them has just assigned toast.
                toast.show();
                // Clearing the flag after a failure forces the user to mark the release again
                // before the next try.
                isRelPointAdd = false;
            }
        });
        // The four step buttons share one pattern: pause, shift the current position by 160 ms or
        // 20 ms in either direction, seek with SEEK_CLOSEST so the nearest frame shows and not
        // only a sync frame, then mirror the new position in the label and the seek bar.
        minus4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mp != null) {
                    if (mp.isPlaying()) {
                        mp.pause();
                        btnPlayPause.setImageResource(R.drawable.ic_play);
                    }
                    current_pos = mp.getCurrentPosition() - 160;
                    mp.seekTo((int) current_pos, MediaPlayer.SEEK_CLOSEST);
                    current.setText(timeConversion((long) current_pos));
                    seekBar.setProgress((int) current_pos);
                }
            }
        });
        minus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mp.isPlaying()) {
                    mp.pause();
                    btnPlayPause.setImageResource(R.drawable.ic_play);
                }
                current_pos = mp.getCurrentPosition() - 20;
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
                current_pos = mp.getCurrentPosition() + 160;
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
                current_pos = mp.getCurrentPosition() + 20;
                mp.seekTo((int) current_pos, MediaPlayer.SEEK_CLOSEST);
                current.setText(timeConversion((long) current_pos));
                seekBar.setProgress((int) current_pos);
            }
        });
        // The play/pause toggle and the 500 ms ticker are wired here, before the player is
        // prepared; the ticker copes with that through its null check and catch.
        setPause();
        setVideoProgress();



        llChangeMeter = findViewById(R.id.llChangeMeter);
        llChangeMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMeter();
            }
        });

        // Saving a reading needs a name to pick from, so with no stored bowler or pitcher for this
        // game type the user is sent to add one first.
        if (prefValue.equals("Cricket")) {
            if (dbHelper.getBowlerDetails().size()==0){
                checkBowlerDetails("Your current game type is cricket. " +"\nNot found any bowlers detail so, first to add bowler detail.", "Add Bowler");
            }
        }else {
            if (dbHelper.getPitcherDetails().size()==0){
                checkBowlerDetails("Your current game type is baseball. " +"\nNot found any pitcher detail so, first to add pitcher detail.", "Add Pitcher");
            }
        }


    }

    /**
     * The dialog is not cancelable, so its button is the only way out. It stops playback, opens
     * BowlerDetailActivity_AFLI and finishes this screen, so the video must be chosen again
     * afterwards.
     */
    public void checkBowlerDetails(String info, String buttonText){
        Dialog dialog=new Dialog(this);
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.check_bowler_deatil_dialog_afli);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView tvInfo = dialog.findViewById(R.id.tvInfo);
        TextView tvButtonText = dialog.findViewById(R.id.tvButtonText);
        tvInfo.setText(info);
        tvButtonText.setText(buttonText);


        CardView btnYes = dialog.findViewById(R.id.btnYes);


        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mp != null) {
                    if (mp.isPlaying()) {
                        mp.stop();
                    }
                }
                Intent intent = new Intent(getApplicationContext(), BowlerDetailActivity_AFLI.class);
                startActivity(intent);

                finish();
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Lets the user override the pitch distance for this screen only. The field is prefilled with
     * the current pitchMeter, and the No button leaves it unchanged.
     */
    public void changeMeter(){
        Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.change_meter_dialog_afli);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);


        TextInputEditText edBowlerMeter = dialog.findViewById(R.id.edBowlerMeter);
        edBowlerMeter.setText(pitchMeter+"");

        LinearLayout btnNo = dialog.findViewById(R.id.btnNo);
        CardView btnYes = dialog.findViewById(R.id.btnYes);


        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edBowlerMeter.getText().toString().length()>0){
                    // The new distance changes only pitchMeter for this screen. No preference is
                    // written here, so the next launch reads the stored value again. Text that is
                    // not a number keeps the dialog open.
                    try {
                        pitchMeter = Float.parseFloat(Objects.requireNonNull(edBowlerMeter.getText()).toString());
                    } catch (NumberFormatException e) {
                        edBowlerMeter.setError("Please enter value.");
                        return;
                    }
                    tvPitchMeter.setText(edBowlerMeter.getText()+" Meter");
                    dialog.dismiss();
                }else{
                    edBowlerMeter.setError("Please enter value.");
                }
            }
        });

        dialog.show();
    }

    /**
     * Shows the accepted speeds. Yes leads on to choosing a name, and No just closes the dialog
     * without saving.
     */
    public void saveVideoResultDialog(){
        Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.video_speed_view_dialog_afli);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView tvSpeedValue = dialog.findViewById(R.id.tvSpeedValue);
        tvSpeedValue.setText(speedKmh+" Km/h "+speedMph+" Mph");

        LinearLayout btnNo = dialog.findViewById(R.id.btnNo);
        CardView btnYes = dialog.findViewById(R.id.btnYes);


        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectPlayerNameDialog();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The names are reloaded from DBHelper for the current game type on every opening. The adapter
     * gets this activity as its OnItemClickListener, so a tap on a row arrives in OnClick with
     * that row's position. The dialog is not cancelable and is dismissed in OnClick.
     */
    public void selectPlayerNameDialog(){
        dialogNameSelection =new Dialog(this);
        dialogNameSelection.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNameSelection.setContentView(R.layout.bowler_list_dialog_afli);
        dialogNameSelection.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogNameSelection.setCancelable(false);


        bowlerList = dialogNameSelection.findViewById(R.id.bowlerList);
        bowlerModelList = dbHelper.getUserList(prefValue);

        bowlerList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        bowlerList.setLayoutManager(linearLayoutManager);
        bowlerSelectionAdapterAFLI = new BowlerSelectionAdapter_AFLI(this, bowlerModelList, this);
        bowlerList.setAdapter(bowlerSelectionAdapterAFLI);

        dialogNameSelection.show();
    }



    /**
     * A single toggle: it pauses and shows the play icon when playing, and otherwise starts
     * playback and shows the pause icon.
     */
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
    /**
     * The runnable below reposts itself every 500 ms. When mp is null it shows the last stored
     * current_pos. If the player throws IllegalStateException, the repost is skipped and the
     * ticker stays stopped until onResume posts it again.
     */
    public void setVideoProgress() {
        //set handler for  seek
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mp != null) {
                        current_pos = mp.getCurrentPosition();
                    }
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
                // Only drags by the user seek, so the ticker's own setProgress calls do not feed
                // back into the player.
                if (fromUser && mp != null) {
                    mp.seekTo(progress, MediaPlayer.SEEK_CLOSEST);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The one-argument seekTo uses the player's default seek mode, so the final
                // position after the finger lifts may differ from the closest-frame seeks made
                // while dragging.
                current_pos = seekBar.getProgress();
                mp.seekTo((int) current_pos);
            }

        });
    }

    /**
     * Turns milliseconds into text. 75250 ms gives "01:15:250". 3725004 ms gives hrs 1, mns 62 %
     * 60 = 2, scs 5004 / 1000 = 5 and milli 4, so "01:02:05:04". %02d pads the millisecond part to
     * two digits only, so 5 ms shows as "05".
     */
    public String timeConversion(long value) {
        String songTime;
        int dur = (int) value;
        int hrs = (dur / 3600000);
        int mns = (dur / 60000) % 60;
        int scs = dur % 60000 / 1000;
        int milli = dur % 60000 % 1000;

        if (hrs > 0) {
            songTime = String.format("%02d:%02d:%02d:%02d", hrs, mns, scs, milli);
        } else {
            songTime = String.format("%02d:%02d:%02d", mns, scs, milli);
        }
        return songTime;
    }

    /**
     * This runs when the system creates the surface, and onResume also calls it directly with a
     * fresh player. prepare is synchronous, so the video is loaded before this returns. Any
     * exception, including IllegalStateException from a player in the wrong state, is only
     * printed.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (mp != null) {
                mp.setDisplay(holder);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mp.setDataSource(ImportVideoActivity_AFLI.this, SelectVideoActivity_AFLI.mainUri);
                    mp.prepare();
                    mp.setOnPreparedListener(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }


    /**
     * Queries the content Uri for its duration column and returns the value from the last row in
     * milliseconds. It returns -1 when the cursor is null or empty, and the cursor is closed in
     * every case.
     */
    public static long getVideoDuration(Context context, Uri videoUri) {
        long duration = -1;
        Cursor cursor = context.getContentResolver().query(
                videoUri,
                new String[]{MediaStore.Audio.Media.DURATION},
                null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                }
            }
        } finally {
            if (cursor != null && cursor.isClosed() == false) {
                cursor.close();
            }
        }
        return duration;
    }
    /**
     * Case-insensitive prefix test: ("Movie.mp4", "mov") is true. Either argument null gives
     * false. An empty prefix always gives true.
     */
    public static boolean startsWithIgnoreCase(String text, String prefix) {
        if (text != null && prefix != null) {
            if (text.startsWith(prefix)) {
                return true;
            } else if (prefix.length() > text.length()) {
                return false;
            }
            if (text.substring(0, prefix.length()).toLowerCase().equals
                    (prefix.toLowerCase())) {
                return true;
            }
        }
        return false;

    }

    @Override
    protected void onPause() {
        if (mp != null) {
            // The player is released and nulled here, so the null checks elsewhere see it while
            // the screen is paused; onResume makes a new one. Callbacks are removed only when a
            // player was still held.
            mp.release();
            mp = null;
            handler.removeCallbacks(runnable);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause released the player. A new one takes the video again and the ticker restarts.
        // If the surface was destroyed meanwhile, its next surfaceCreated sets the display.
        if (mp == null) {
            mp = new MediaPlayer();
            handler.postDelayed(runnable, 500);
            surfaceCreated(holder);
        }
    }

    /**
     * super runs first and finishes the screen. After that, playback is stopped, the player is
     * released and the ticker is cancelled.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
        }
        handler.removeCallbacks(runnable);

    }

    /**
     * Sizes the surface to the window width and keeps the video's aspect ratio. For a 1920x1080
     * video on a 1080-pixel-wide window the height is 1080 / 1920 * 1080 = 607. The seek bar
     * maximum is the duration in milliseconds, so progress and player position use the same unit.
     * Playback starts automatically.
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        try {
            int videoWidth = player.getVideoWidth();
            int videoHeight = player.getVideoHeight();
            int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams params = mSurfaceView.getLayoutParams();
            params.width = windowWidth;
            params.height = (int) ((float) videoHeight / (float) videoWidth * (float) windowWidth);
            mSurfaceView.setLayoutParams(params);
            //Set and get the current and total time of the video and set max on seekbar.
            current_pos = player.getCurrentPosition();
            total_duration = player.getDuration();
            total.setText(timeConversion((long) total_duration));
            current.setText(timeConversion((long) current_pos));
            seekBar.setMax((int) total_duration);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the adapter when a name is tapped. The picker is closed first, then one history
     * row is built and inserted.
     */
    @Override
    public void OnClick(View view, int position) {
        if (dialogNameSelection.isShowing()){
            dialogNameSelection.dismiss();
        }

        HistoryModel historyModel = new HistoryModel();

        // The record uses speedKmh and speedMph from the last accepted reading. Each tap on a name
        // inserts one more row.
        historyModel.setName(bowlerModelList.get(position));
        historyModel.setKmh(speedKmh);
        historyModel.setMph(speedMph);
        historyModel.setDate_time(getCurrentTimeSec());
        historyModel.setRecord_type("Video Tap");
        historyModel.setGame_type(prefValue);

        dbHelper.insertHistoryData(historyModel);
        // The confirmation toast shows after insertHistoryData returns; its result is not checked
        // here.
        Toast.makeText(getApplicationContext(),"Insert",Toast.LENGTH_SHORT).show();


    }
    /**
     * The pattern gives day, abbreviated month name, year and 12-hour time with an AM/PM marker.
     * Month names and the marker follow the device's default locale, and the time is in the
     * default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    public String getCurrentTimeSec(){
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.getDefault());

        return simpleTimeFormat.format(new Date());
    }

}
