/*
 * Measures a throw's speed from two taps: the first starts a timer and a rotating needle, the
 * second turns the elapsed time and the pitch length into km/h and mph. The pitch length is read
 * from preferences for the current game type and can be changed for this screen through a dialog.
 * A speed under the limit leads through a save prompt to a list of players for that game type.
 * Picking a player stores a history record through DBHelper. The toolbar menu links to consent,
 * rating, sharing, privacy and contact screens.
 */
package bowling.speed.meter.bowlometer;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.Adapter.BowlerSelectionAdapter_AFLI;
import bowling.speed.meter.bowlometer.Util.DBHelper;
import bowling.speed.meter.bowlometer.Util.HistoryModel;
import bowling.speed.meter.bowlometer.Util.OnItemClickListener;
import bowling.speed.meter.bowlometer.Util.PreferencesUtil;
import bowling.speed.meter.bowlometer.common.ChangeConsent_Activity;
import bowling.speed.meter.bowlometer.common.Privacy_Policy_activity;
import bowling.speed.meter.bowlometer.common.SplashActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class QuickTapMeaurment_AFLI extends AppCompatActivity implements View.OnClickListener, OnItemClickListener {
    Button btnTap;
    private ObjectAnimator anim;
    /**
     * Default pitch length in meters; onCreate always replaces it with the stored cricket or
     * baseball length.
     */
    public float pitchMeters = 20.12f;
    /**
     * Tap state machine: 1 waits to start, 2 is timing, 3 shows a result until the next tap resets
     * to 1.
     */
    public int tapState = 1;

    public Runnable timerRunnable = new TimerRunnable();
    public Handler handler = new Handler();

    public long startTime = 0;
    /**
     * elapsedSinceStart is written only by TimerRunnable, so it holds the time at the runnable's
     * last run, not at the moment of a tap.
     */
    public long elapsedSinceStart = 0, accumulatedMillis = 0, totalMillis = 0;
    public int tapTimeMillis, totalSeconds, minutesPart, secondsPart, millisPart;
    public String speedMph, speedKmh;
    TextView tvSpeed, tvTimer, tvPitchMeter, tvGameType;
    ImageView ivNeedle;
    DBHelper dbHelper;
    Dialog dialogNameSelection;
    RecyclerView bowlerList;
    BowlerSelectionAdapter_AFLI bowlerSelectionAdapterAFLI;
    List<String> bowlerModelList = new ArrayList<>();
    RelativeLayout layout;
    String prefValue;

    LinearLayout llChangeMeter;
    PreferencesUtil preferencesUtil;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_tap_meaurment_afli);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("BSMOpenTapMeasureScreenId", 2);
        mFirebaseAnalytics.logEvent("BSMOpenTapMeasureScreen", bundle);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        layout = findViewById(R.id.adView);
        // Any exception from the banner load is swallowed, so the screen still opens, just without
        // a banner.
        try {
            SplashActivity.bowling_ads_class.loadBanner(QuickTapMeaurment_AFLI.this, layout);
        } catch (Exception e) {
        }

        dbHelper = new DBHelper(QuickTapMeaurment_AFLI.this);
        btnTap = findViewById(R.id.btnTap);
        btnTap.setOnClickListener(this);

        preferencesUtil = new PreferencesUtil(QuickTapMeaurment_AFLI.this);
        prefValue = preferencesUtil.getGameType();

        tvPitchMeter = findViewById(R.id.tvPitchMeter);
        // Any game type other than "Cricket" is treated as baseball, both here and in the
        // missing-player check below.
        if (prefValue.equals("Cricket")) {
            pitchMeters = preferencesUtil.getCricketMeter();
            tvPitchMeter.setText(pitchMeters + " Meter");
        } else {
            pitchMeters = preferencesUtil.getBaseballMeter();
            tvPitchMeter.setText(pitchMeters + " Meter");
        }
        tvSpeed = findViewById(R.id.tvSpeed);
        tvTimer = findViewById(R.id.tvTimer);
        ivNeedle = findViewById(R.id.ivNeedle);
        tvGameType = findViewById(R.id.tvGameType);
        tvGameType.setText("" + prefValue);
        llChangeMeter = findViewById(R.id.llChangeMeter);

        // One full turn per 60 seconds, repeating forever, so the needle sweeps like a seconds
        // hand while the timer runs.
        anim = ObjectAnimator.ofFloat(ivNeedle, View.ROTATION, 0f, 360f);
        anim.setDuration(60000); // 60 sec
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setInterpolator(new LinearInterpolator());

        llChangeMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeMeter();
            }
        });

        if (prefValue.equals("Cricket")) {
            // With no stored players for the current game, the screen is unusable; the dialog
            // below cannot be cancelled and only leads away.
            if (dbHelper.getBowlerDetails().size() == 0) {
                checkBowlerDetails("Your current game type is cricket. \nNot found any bowlers detail so, first to add bowler detail.", "Add Bowler");
            }
        } else {
            if (dbHelper.getPitcherDetails().size() == 0) {
                checkBowlerDetails("Your current game type is baseball. \nNot found any pitcher detail so, first to add pitcher detail.", "Add Pitcher");
            }
        }

    }

    /**
     * Shows a blocking dialog with the given message and button label; its only button opens
     * BowlerDetailActivity_AFLI and finishes this activity, so the user returns here only by
     * reopening the screen.
     */
    public void checkBowlerDetails(String msg, String title) {
        final Dialog dialog = new Dialog(QuickTapMeaurment_AFLI.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.check_bowler_deatil_dialog_afli);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        final TextView tvInfo = dialog.findViewById(R.id.tvInfo);
        final TextView tvButtonText = dialog.findViewById(R.id.tvButtonText);
        tvInfo.setText(msg);
        tvButtonText.setText(title);

        CardView btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                Intent i = new Intent(getApplicationContext(), BowlerDetailActivity_AFLI.class);
                startActivity(i);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Lets the user override pitchMeters for this activity instance only; nothing is written to
     * preferences, so the next onCreate reloads the stored length.
     */
    public void changeMeter() {

        final Dialog dialog = new Dialog(QuickTapMeaurment_AFLI.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.change_meter_dialog_afli);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        final TextInputEditText edBowlerMeter = dialog.findViewById(R.id.edBowlerMeter);
        // Pre-fills the field with the current float, for example "20.12", so confirming without
        // editing keeps the same length.
        edBowlerMeter.setText("" + pitchMeters);

        LinearLayout btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        CardView btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty field, or text that is not a number, keeps the dialog open and shows an
                // error.
                if (edBowlerMeter.getText().toString().length() > 0) {
                    try {
                        QuickTapMeaurment_AFLI.this.pitchMeters = Float.parseFloat(Objects.requireNonNull(edBowlerMeter.getText()).toString());
                    } catch (NumberFormatException e) {
                        edBowlerMeter.setError("Please enter value.");
                        return;
                    }
                    // Shows the raw typed text rather than the parsed float, so entering "22"
                    // shows "22 Meter" while pitchMeters holds 22.0.
                    tvPitchMeter.setText(edBowlerMeter.getText() + " Meter");

                    dialog.dismiss();
                } else {
                    edBowlerMeter.setError("Please enter value.");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Each tap advances the state: 1 to 2 starts timing, 2 to 3 computes the speed, 3 to 1
        // clears the display.
        if (tapState == 1) {
            startTime = SystemClock.uptimeMillis();
            // A zero delay makes the timer's first update run on the next pass of the main looper.
            handler.postDelayed(timerRunnable, 0);
            tapState = 2;
            btnTap.setText("Finish");
            anim.start();
        } else if (tapState == 2) {
            // Captures the elapsed time before the callbacks are removed; the timer value from its
            // last run becomes the measured tap time.
            tapTimeMillis = (int) elapsedSinceStart;
            accumulatedMillis = 0;

            handler.removeCallbacks(timerRunnable);
            // pitch length in feet divided by ~3282 feet per km, over the tap time in hours, gives km/h
            float speed = (float) (pitchMeters * 3.28084) / 3282.0F / (float) ((float) (tapTimeMillis / 1000.0F - 0.005) / 3600.0);
            // Divides km/h by 1.609 to get mph; the 72.8 km/h example gives "45.2". Formatting
            // uses the default locale, so the decimal separator may be a comma.
            this.speedMph = String.format("%.1f", (float) (speed / 1.609));
            this.speedKmh = String.format("%.1f", speed);

            // Only results below this limit are shown and offered for saving; an infinite speed
            // also fails the test and lands in the too-fast branch.
            if (speed < 170.3F) {
                tvSpeed.setText(speedKmh + " Km/h " + this.speedMph + " Mph");
                saveConfirmationDialog();
            } else {
                tvSpeed.setText("You taped too fast!");
            }

            btnTap.setText("Again");
            tapState = 3;
            // Pausing keeps the needle where it stopped so the result and needle position stay on
            // screen together.
            anim.pause();
        } else if (tapState == 3) {
            tapState = 1;
            btnTap.setText("Start");
            // Ending the animator lets the next start begin a fresh sweep instead of resuming from
            // the paused angle.
            anim.end();
            tvSpeed.setText("00.0 Km/h 00.0 Mph");
            tvTimer.setText("0:00:000 Secs");
        }
    }

    /**
     * Asks whether to keep the result; "No" just closes, "Yes" opens the player list, which is the
     * only route to OnClick saving a record.
     */
    public void saveConfirmationDialog() {
        final Dialog dialog = new Dialog(QuickTapMeaurment_AFLI.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.save_confirmation_dialog_afli);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        LinearLayout btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        CardView btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectPlayerNameDialog();
                dialog.dismiss();


            }
        });
        dialog.show();
    }

    /**
     * Loads the players for the current game type into bowlerModelList, which OnClick later
     * indexes by position, so the list must not change while this dialog is open.
     */
    public void selectPlayerNameDialog() {
        dialogNameSelection = new Dialog(QuickTapMeaurment_AFLI.this);
        dialogNameSelection.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNameSelection.setContentView(R.layout.bowler_list_dialog_afli);
        dialogNameSelection.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogNameSelection.setCancelable(false);

        bowlerList = dialogNameSelection.findViewById(R.id.bowlerList);
        // Replaces the field list each time the dialog opens, so a save always uses names fresh
        // from the database.
        bowlerModelList = dbHelper.getUserList(prefValue);

        bowlerList.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        bowlerList.setLayoutManager(layoutManager);
        // This activity is passed as the item click listener, which routes a tapped row back to
        // OnClick with its position.
        bowlerSelectionAdapterAFLI = new BowlerSelectionAdapter_AFLI(this, bowlerModelList, this);
        bowlerList.setAdapter(bowlerSelectionAdapterAFLI);
        dialogNameSelection.show();
    }

    @Override
    public void OnClick(View view, int position) {

        // Closes the player list first so only one record is saved per shown list.
        if (dialogNameSelection.isShowing()) {
            dialogNameSelection.dismiss();
        }

        HistoryModel model = new HistoryModel();
        model.setName(bowlerModelList.get(position));
        model.setKmh(speedKmh);
        model.setMph(speedMph);
        model.setDate_time(getCurrentTimeSec());
        model.setRecord_type("Quick Tap");
        model.setGame_type(prefValue);

        dbHelper.insertHistoryData(model);
        Toast.makeText(getApplicationContext(), "Insert", Toast.LENGTH_SHORT).show();

    }

    /**
     * Re-posts itself on the main handler to refresh the timer text; it stops only when a
     * finishing tap or onPause removes its callbacks.
     */
    public class TimerRunnable implements Runnable {
        @Override
        public void run() {
            elapsedSinceStart = SystemClock.uptimeMillis() - startTime;
            // accumulatedMillis is only ever set to 0 in the shown code, so totalMillis equals
            // elapsedSinceStart.
            totalMillis = accumulatedMillis + elapsedSinceStart;

            // Example: 65432 ms gives totalSeconds 65, minutesPart 1, secondsPart 5 and millisPart
            // 432, shown as "Time - 1:05:432 Secs" because %2d pads the minutes with a space.
            totalSeconds = (int) (totalMillis / 1000);
            secondsPart = totalSeconds % 60;
            minutesPart = totalSeconds / 60;
            millisPart = (int) (totalMillis % 1000);

            String minutes = String.format("%2d", minutesPart);
            String seconds = String.format("%02d", secondsPart);
            String ms = String.format("%03d", millisPart);
            tvTimer.setText("Time -" + minutes + ":" + seconds + ":" + ms + " Secs");

            // A 1 ms delay asks for updates as fast as the looper allows; the actual rate is
            // bounded by how fast the main thread handles messages.
            handler.postDelayed(this, 1); // run timerRunnable every 1 milliseconds
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer loop while the activity is in the background; tapState stays 2 and
        // nothing re-posts on resume, so the next tap finishes using the last recorded elapsed
        // time.
        handler.removeCallbacks(timerRunnable);
    }

    public String getCurrentTimeSec() {
        // Stamps history records with date, 12-hour time and AM/PM to the minute, in the device's
        // default locale.
        return new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.getDefault()).format(new Date());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    /**
     * Returns true when part appears in text starting at index start. An empty part is always
     * true, and running past the end of text gives false.
     */
    public static boolean matchesAt(CharSequence text, int start, CharSequence part) {
        for (int i = 0; i < part.length(); i++) {
            if ((start + i >= text.length()) || (text.charAt(start + i) != part.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    /**
     * Inserts a row with an empty title and description into the external video collection and
     * returns the Uri the content resolver gives back for it.
     */
    public static Uri createVideoUri(Context context) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, "");
        values.put(MediaStore.Video.Media.DESCRIPTION, "");
        return context.getContentResolver().insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }
    @Override
    public void onBackPressed() {
        // Finishes the activity before the counter logic below runs, so an interstitial shown here
        // appears over the previous screen.
        super.onBackPressed();
        finish();
        // Shared counter cycles 0 → 1 → 2 → 0; only the press that finds it at 2 resets it and
        // shows an interstitial, so one in every three back presses shows the ad.
        if (MainActivity.BSMInter == 0) {
            MainActivity.BSMInter = 1;
        } else if (MainActivity.BSMInter == 1) {
            MainActivity.BSMInter = 2;
        } else {
            MainActivity.BSMInter = 0;
            try {
                // Exceptions from showing the interstitial are printed and ignored, so going back
                // still works if the ad helper fails.
                SplashActivity.bowling_ads_class.Show_Inter(QuickTapMeaurment_AFLI.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Toolbar up arrow takes the same path as the system back button, including the
                // interstitial counter.
                onBackPressed();

                return true;
            case R.id.change_consent:

                Intent consentIntent = new Intent(getApplicationContext(), ChangeConsent_Activity.class);
                consentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(consentIntent);
                return true;
            case R.id.rate:
                // Opens the app's store page only when a network is reported; otherwise a centered
                // toast explains why nothing opened.
                if (isOnline()) {


                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.share:
                // Shares a plain-text message with the store link through a chooser, again only
                // when a network is reported.
                if (isOnline()) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT,
                            "Hi! I'm using a Bowling Speed Meter Application. Check it out:"
                                    + "http://play.google.com/store/apps/details?id=" + getPackageName());
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(share, "Share with Friends"));
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;

            case R.id.privacy:
                Intent privacyIntent = new Intent(getApplicationContext(), Privacy_Policy_activity.class);
                privacyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(privacyIntent);
                return true;
            case R.id.contact:
                // Builds an email intent with an empty subject and body; if no app can handle it,
                // the ActivityNotFoundException is swallowed and the tap does nothing.
                Intent send = new Intent(Intent.ACTION_SEND);
                String emailaddress[] = {"contact@mail.example"};
                String subject = "";
                send.setType("message/rfc822");
                send.putExtra(Intent.EXTRA_EMAIL, emailaddress);
                send.putExtra(Intent.EXTRA_SUBJECT, subject);
                send.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(send, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                }
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network the call returns null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        if (net != null && net.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }
}
