/*
 * Lets the user pick Cricket or Baseball as the game type and edit a float meter value for each,
 * all stored through PreferencesUtil. onCreate logs an analytics event, loads a banner, reads the
 * three saved values into fields once and wires the click handlers. The meter dialog updates those
 * cached fields as well as the preferences, so it shows the latest value when reopened. The
 * options menu opens the consent and privacy screens, the store page, sharing and mail. Back and
 * the toolbar's home both pass through onBackPressed, which advances a static interstitial counter
 * in MainActivity.
 */
package bowling.speed.meter.bowlometer;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import bowling.speed.meter.bowlometer.Util.PreferencesUtil;
import bowling.speed.meter.bowlometer.common.ChangeConsent_Activity;
import bowling.speed.meter.bowlometer.common.Privacy_Policy_activity;
import bowling.speed.meter.bowlometer.common.SplashActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;

public class SettingActivity_AFLI extends AppCompatActivity {

    PreferencesUtil preferencesUtill;
    String prefValue;
    /**
     * These are cached copies of the saved meter values, filled in onCreate and refreshed by the
     * dialog's Yes button, so the dialog can prefill without reading preferences again.
     */
    float cricketValue, baseballValue;
    RelativeLayout layout;
    ImageView ivCricketType, ivBaseballType;
    RelativeLayout rlCricketType, rlBaseballType, rlCricketMeter, rlBaseballMeter;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_afli);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("BSMOpenSettingsScreenId", 8);
        mFirebaseAnalytics.logEvent("BSMOpenSettingsScreen", bundle);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        layout = findViewById(R.id.adView);
        // Any exception from loading the banner is swallowed, including a NullPointerException
        // when the static ads object is unset, so the screen still opens without an ad.
        try {
            SplashActivity.bowling_ads_class.loadBanner(this, layout);
        } catch (Exception e) {
        }

        preferencesUtill = new PreferencesUtil(SettingActivity_AFLI.this);
        prefValue = preferencesUtill.getGameType();
        cricketValue = preferencesUtill.getCricketMeter();
        baseballValue = preferencesUtill.getBaseballMeter();

        ivCricketType = findViewById(R.id.ivCricketType);
        ivBaseballType = findViewById(R.id.ivBaseballType);
        rlCricketType = findViewById(R.id.rlCricketType);
        rlBaseballType = findViewById(R.id.rlBaseballType);
        rlCricketMeter = findViewById(R.id.rlCricketMeter);
        rlBaseballMeter = findViewById(R.id.rlBaseballMeter);

        // Only the exact string Cricket checks the cricket row, and any other saved value shows
        // Baseball as selected. A null value throws here.
        if (prefValue.equals("Cricket")) {
            ivCricketType.setImageResource(R.drawable.ic_check_circle);
            ivBaseballType.setImageResource(R.drawable.ic_unchecked);
        } else {
            ivCricketType.setImageResource(R.drawable.ic_unchecked);
            ivBaseballType.setImageResource(R.drawable.ic_check_circle);
        }

        // Choosing a type saves it at once with no confirm step, and swaps the two check icons
        // directly instead of rereading preferences. prefValue is not refreshed, but it is read
        // only in onCreate.
        rlCricketType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferencesUtill.setGameType("Cricket");
                ivCricketType.setImageResource(R.drawable.ic_check_circle);
                ivBaseballType.setImageResource(R.drawable.ic_unchecked);
            }
        });
        rlBaseballType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferencesUtill.setGameType("Baseball");
                ivCricketType.setImageResource(R.drawable.ic_unchecked);
                ivBaseballType.setImageResource(R.drawable.ic_check_circle);
            }
        });
        rlCricketMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeMeter(0);
            }
        });
        rlBaseballMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeMeter(1);
            }
        });
    }

    /**
     * Opens a modal dialog prefilled with the cached value of the chosen meter. A val of 0 means
     * cricket and any other value means baseball.
     */
    public void changeMeter(int val) {
        Dialog dialog = new Dialog(SettingActivity_AFLI.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.change_meter_dialog_afli);
        // The transparent window background lets the dialog layout's own shape show instead of the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so the back key and outside taps do not close it; only
        // No or an accepted Yes dismisses it.
        dialog.setCancelable(false);

        TextInputEditText edBowlerMeter = dialog.findViewById(R.id.edBowlerMeter);

        if (val == 0) {
            // Joining a float with an empty string gives its Java text, so a saved 22 appears as
            // 22.0.
            edBowlerMeter.setText(cricketValue + "");
        } else {
            edBowlerMeter.setText(baseballValue + "");
        }

        LinearLayout btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No discards the edit and leaves the cached fields and preferences as they were.
                dialog.dismiss();
            }
        });
        CardView btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty input, or text that is not a number, keeps the dialog open with an error.
                // A number is saved to both the cached field and the preferences, so reopening the
                // dialog shows the new value.
                if (edBowlerMeter.getText().toString().length() > 0) {

                    // Parsing happens before the assignment, so a NumberFormatException leaves
                    // both the cached field and the preferences unchanged. Float.parseFloat
                    // ignores surrounding spaces and also accepts forms such as 1e2, which is
                    // saved as 100.0.
                    try {
                        if (val == 0) {
                            cricketValue = Float.parseFloat(edBowlerMeter.getText().toString());
                            preferencesUtill.setCricketMeter(cricketValue);
                        } else {
                            baseballValue = Float.parseFloat(edBowlerMeter.getText().toString());
                            preferencesUtill.setBaseballMeter(baseballValue);
                        }
                    } catch (NumberFormatException e) {
                        edBowlerMeter.setError("Please enter value.");
                        // Returning here skips the dismiss, so the user can correct the text.
                        return;
                    }
                    dialog.dismiss();
                } else {
                    edBowlerMeter.setError("Please enter value.");
                }
            }
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Builds a Date with the Date(String) constructor and returns its toString() text, or the text
     * itself when it is not a date, with dotted a.m./p.m. shortened to am/pm.
     */
    public static String formatDateAmPm(String text) {

        // Date(String) throws IllegalArgumentException on text it cannot parse. date then stays
        // null and the original text is kept.
        Date date = null;
        try {
            date = new Date(text);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (date != null) {
            text = date.toString();
        }
        // Date.toString uses a 24-hour pattern, so the replacements only change text that was kept
        // as given. Such text of 8 or fewer characters is left alone: 9 p.m. (6 characters) stays,
        // while 10:30 p.m. (10 characters) becomes 10:30 pm.
        if (text.length() > 8) {
            text = text.replace("a.m.", "am");
            text = text.replace("p.m.", "pm");
        }
        return text;
    }

    public static String formatDate(String text) {
        // Empty text returns an empty string without calling the Date constructor, and a null
        // argument throws at isEmpty.
        if (!text.isEmpty()) {
            Date date = null;
            try {
                date = new Date(text);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Parsed text comes back in Date.toString form in the default time zone, and unparsed
            // text is returned unchanged.
            if (date != null) {
                text = date.toString();
            }
        } else {
            text = "";
        }
        return text;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // MainActivity.BSMInter is a static counter that steps from 0 to 1 to 2. A press that
        // finds any other value resets it to 0 and shows an interstitial, so starting from 0 the
        // third back press shows the ad.
        if (MainActivity.BSMInter == 0) {
            MainActivity.BSMInter = 1;
        } else if (MainActivity.BSMInter == 1) {
            MainActivity.BSMInter = 2;
        } else {
            MainActivity.BSMInter = 0;
            try {
                // Failures while showing the ad are logged and ignored, so leaving the screen
                // never depends on the ad.
                SplashActivity.bowling_ads_class.Show_Inter(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.change_consent:
                Intent intent_consent = new Intent(getApplicationContext(), ChangeConsent_Activity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target in this task
                // by clearing the activities above it.
                intent_consent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_consent);
                return true;
            case R.id.privacy:
                Intent intent_privacy = new Intent(getApplicationContext(), Privacy_Policy_activity.class);
                intent_privacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_privacy);
                return true;
            case R.id.rate:
                // Rate and share check connectivity first, and when offline they show a centred
                // toast instead of starting anything.
                if (isOnline()) {
                    Intent intent_rate = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    intent_rate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_rate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent_rate);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.share:
                if (isOnline()) {
                    Intent intent_share = new Intent(Intent.ACTION_SEND);
                    intent_share.setType("text/plain");
                    intent_share.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a Bowling Speed Meter Application. Check it out:" + "http://play.google.com/store/apps/details?id=" + getPackageName());
                    intent_share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The chooser lets the user pick the app that sends the text holding the store
                    // link.
                    startActivity(Intent.createChooser(intent_share, "Share with Friends"));
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;

            case R.id.contact:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                // If startActivity throws ActivityNotFoundException it is ignored, and the item
                // still counts as handled.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                }

                return true;

            // The toolbar's up arrow goes through onBackPressed, so it also advances the
            // interstitial counter.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false when there is no active network, and a network that is still connecting counts
     * as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }
}
