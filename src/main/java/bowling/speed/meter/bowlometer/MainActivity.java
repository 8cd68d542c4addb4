/*
 * Sends each of eight buttons to its own screen through one shared click handler, and serves an
 * overflow menu for consent, privacy, rating, sharing and mail. onCreate loads a banner, wires the
 * buttons, and opens the game-type dialog when PreferencesUtil returns an empty game type. Rating
 * and sharing call isOnline first; offline they only show a centered toast. Mail needs no network
 * check.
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import bowling.speed.meter.bowlometer.Util.PreferencesUtil;
import bowling.speed.meter.bowlometer.common.ChangeConsent_Activity;
import bowling.speed.meter.bowlometer.common.Privacy_Policy_activity;
import bowling.speed.meter.bowlometer.common.SplashActivity;

/**
 * Home screen. Each button opens one screen; a user with no saved game type is asked for one
 * first, since history is filed under it.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Back presses on the other screens step it 0, 1, 2; the press that finds 2 resets it and shows
     * the interstitial.
     */
    public static int BSMInter = 0;

    /**
     * Container that the banner is loaded into.
     */
    RelativeLayout layout;
    PreferencesUtil preferencesUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        layout = findViewById(R.id.adView);
        // The static ad helper may be null; any exception, a null one included, is swallowed, so
        // the screen opens without a banner.
        try {
            SplashActivity.bowling_ads_class.loadBanner(this, layout);
        } catch (Exception e) {
        }

        // findViewById is used without a null check, so each id must exist in activity_main. All
        // eight share this activity as listener, and onClick tells them apart by id.
        int[] buttons = {R.id.btnQuickTapMeasurement, R.id.btnVideoMeasurement, R.id.btnBowlerDetail, R.id.btnHistory,
                R.id.btnBowlerReport, R.id.btnSetting, R.id.btnCricketPitchTips, R.id.btnBaseballPitchTips};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }

        preferencesUtil = new PreferencesUtil(this);
        // Checked on every create, so the dialog comes back until a choice has been saved.
        if (preferencesUtil.getGameType().isEmpty()) {
            gameTypeDialog();
        }
    }

    @Override
    public void onClick(View view) {
        // An id not in this switch does nothing.
        switch (view.getId()) {
            case R.id.btnQuickTapMeasurement:
                startActivity(new Intent(this, QuickTapMeaurment_AFLI.class));
                break;
            case R.id.btnVideoMeasurement:
                startActivity(new Intent(this, SelectVideoActivity_AFLI.class));
                break;
            case R.id.btnBowlerDetail:
                startActivity(new Intent(this, BowlerDetailActivity_AFLI.class));
                break;
            case R.id.btnHistory:
                startActivity(new Intent(this, HistoryActivity_AFLI.class));
                break;
            case R.id.btnBowlerReport:
                startActivity(new Intent(this, BowlerReportActivity_AFLI.class));
                break;
            case R.id.btnSetting:
                startActivity(new Intent(this, SettingActivity_AFLI.class));
                break;
            case R.id.btnCricketPitchTips:
                startActivity(new Intent(this, CricketGroundActivity_AFLI.class));
                break;
            case R.id.btnBaseballPitchTips:
                startActivity(new Intent(this, BaseballGroundActivity_AFLI.class));
                break;
        }
    }

    /**
     * Asks once for the game type; a tap on a row saves it and closes the dialog.
     */
    public void gameTypeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.game_type_dalog_afli);
        // Transparent window background, so only the layout's own shape shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: back or a tap outside cannot close it, only picking a type can.
        dialog.setCancelable(false);

        final ImageView ivCricketType = dialog.findViewById(R.id.ivCricketType);
        final ImageView ivBaseballType = dialog.findViewById(R.id.ivBaseballType);
        dialog.findViewById(R.id.rlCricketType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check mark is set just before dismiss, so it is barely visible. The saved
                // string is the game type the rest of the app reads.
                preferencesUtil.setGameType("Cricket");
                ivCricketType.setImageResource(R.drawable.ic_check_circle);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.rlBaseballType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferencesUtil.setGameType("Baseball");
                ivBaseballType.setImageResource(R.drawable.ic_check_circle);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.change_consent:
                Intent consent = new Intent(getApplicationContext(), ChangeConsent_Activity.class);
                // CLEAR_TOP drops any screens above an existing copy of the target.
                consent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(consent);
                return true;
            case R.id.privacy:
                Intent privacy = new Intent(getApplicationContext(), Privacy_Policy_activity.class);
                privacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(privacy);
                return true;
            case R.id.rate:
                // Offline, the store page is not opened and a toast appears instead. The item
                // still counts as handled.
                if (isOnline()) {
                    Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    rate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // NEW_TASK lets the viewer, e.g. a store app, run in its own task.
                    rate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rate);
                } else {
                    offlineToast();
                }
                return true;
            case R.id.share:
                if (isOnline()) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    // The package name ends the link, e.g.
                    // details?id=bowling.speed.meter.bowlometer for this app.
                    share.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a Bowling Speed Meter Application. Check it out:" + "http://play.google.com/store/apps/details?id=" + getPackageName());
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(share, "Share with Friends"));
                } else {
                    offlineToast();
                }
                return true;
            case R.id.contact:
                Intent mail = new Intent(Intent.ACTION_SEND);
                mail.setType("message/rfc822");
                mail.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                mail.putExtra(Intent.EXTRA_SUBJECT, "");
                mail.putExtra(Intent.EXTRA_TEXT, "");
                // If starting the chooser throws ActivityNotFoundException, the tap does nothing.
                try {
                    startActivity(Intent.createChooser(mail, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void offlineToast() {
        Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
        // Centered instead of the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as online. With no active network the info is
        // null and the result is false.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
