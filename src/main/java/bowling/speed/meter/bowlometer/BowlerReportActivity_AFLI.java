/*
 * Shows per-player speed summaries for cricket bowlers or baseball pitchers in a RecyclerView,
 * with two tab-like layouts that switch between the games. onCreate wires the analytics event,
 * banner and views. updateUI recolours the tabs and loads the names for the chosen game from
 * DBHelper. For each name it derives minimum, average and maximum text from the values
 * getReportDetails returns, then hands the rebuilt list to a fresh adapter. The banner container
 * is shown only while rows exist, and back navigation advances an interstitial counter kept in
 * MainActivity.
 */
package bowling.speed.meter.bowlometer;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.Adapter.ReportAdapter_AFLI;
import bowling.speed.meter.bowlometer.Util.DBHelper;
import bowling.speed.meter.bowlometer.Util.PreferencesUtil;
import bowling.speed.meter.bowlometer.Util.ReportModel;
import bowling.speed.meter.bowlometer.common.ChangeConsent_Activity;
import bowling.speed.meter.bowlometer.common.Privacy_Policy_activity;
import bowling.speed.meter.bowlometer.common.SplashActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BowlerReportActivity_AFLI extends AppCompatActivity {
    FirebaseAnalytics mFirebaseAnalytics;
    DBHelper dbHelper;
    LinearLayout llBowlerDetail;
    LinearLayout llPitcherDetail;
    /**
     * Container for the banner ad; updateUI also sets its visibility from whether the report list
     * has rows.
     */
    RelativeLayout layout;
    ReportAdapter_AFLI reportAdapterAFLI;
    /**
     * Names for the game currently shown; each updateUI call points this field at a new query
     * result instead of refilling it.
     */
    List<String> bowlerModelList = new ArrayList<>();
    /**
     * Rows bound to the adapter; the same list object is cleared and refilled on each tab switch
     * and passed to every new adapter.
     */
    List<ReportModel> reportModelList = new ArrayList<>();
    RecyclerView rvBowlerList;
    PreferencesUtil preferencesUtil;
    TextView tvBowlerDetail;
    TextView tvPitcherDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bowler_report_afli);
        // Logs a screen-open analytics event with a fixed numeric parameter each time the activity
        // is created, including when it is recreated.
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("BSMOpenBowlerReportScreenId", 6);
        this.mFirebaseAnalytics.logEvent("BSMOpenBowlerReportScreen", bundle);
        // The toolbar is installed as the action bar first so that getSupportActionBar on the next
        // lines refers to it.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.layout = findViewById(R.id.adView);
        // Any failure while loading the banner is swallowed, so the report still opens.
        try {
            SplashActivity.bowling_ads_class.loadBanner(this, this.layout);
        } catch (Exception e) {
        }
        this.dbHelper = new DBHelper(this);
        this.preferencesUtil = new PreferencesUtil(this);
        this.rvBowlerList = findViewById(R.id.rvBowlerList);
        this.llBowlerDetail = findViewById(R.id.llBowlerDetail);
        this.llPitcherDetail = findViewById(R.id.llPitcherDetail);
        this.tvBowlerDetail = findViewById(R.id.tvBowlerDetail);
        this.tvPitcherDetails = findViewById(R.id.tvPitcherDetails);
        // Builds rows for the game type saved in preferences; each name triggers three
        // getReportDetails reads, one per statistic.
        this.bowlerModelList = this.dbHelper.getUserList(this.preferencesUtil.getGameType());
        for (int i = 0; i < this.bowlerModelList.size(); i++) {
            ReportModel reportModel = new ReportModel();
            reportModel.setName(this.bowlerModelList.get(i));
            reportModel.setMinSpeed(getMinSpeed(this.bowlerModelList.get(i)));
            reportModel.setAvgSpeed(getAvgSpeed(this.bowlerModelList.get(i)));
            reportModel.setMaxSpeed(getMaxSpeed(this.bowlerModelList.get(i)));
            this.reportModelList.add(reportModel);
        }
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip re-measuring itself.
        this.rvBowlerList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.rvBowlerList.setLayoutManager(linearLayoutManager);
        this.reportAdapterAFLI = new ReportAdapter_AFLI(this, this.reportModelList);
        this.rvBowlerList.setAdapter(this.reportAdapterAFLI);
        // Selects the cricket tab at start; it needs the tab views found above and the banner
        // layout assigned earlier in this method.
        updateUI(0);
        // Both tab listeners go through updateUI, which rebuilds the list from the database on
        // every tap, even when the tab is already selected.
        this.llBowlerDetail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BowlerReportActivity_AFLI.this.updateUI(0);
            }
        });
        this.llPitcherDetail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BowlerReportActivity_AFLI.this.updateUI(1);
            }
        });
    }

    /**
     * Returns the smallest value as text with at most two decimals and no trailing zeros: 72.456
     * gives "72.46" and 80.0 gives "80". An empty list makes Collections.min throw
     * NoSuchElementException, and that or any database error yields the "0.0" fallback.
     */
    public String getMinSpeed(String name) {
        try {
            List<Double> list = this.dbHelper.getReportDetails(name);
            return new DecimalFormat("#.##").format(Collections.min(list));
        } catch (Exception e) {
            return "0.0";
        }
    }

    /**
     * Same as getMinSpeed but with Collections.max: for 61.2, 74.0 and 68.5 it returns "74".
     */
    public String getMaxSpeed(String name) {
        try {
            List<Double> list = this.dbHelper.getReportDetails(name);
            return new DecimalFormat("#.##").format(Collections.max(list));
        } catch (Exception e) {
            return "0.0";
        }
    }

    /**
     * Sums all values and divides by their count, then applies the same two-decimal pattern: 60,
     * 70 and 75 sum to 205, and 205 / 3 = 68.333... shows as "68.33". Exceptions from
     * getReportDetails propagate to the caller here.
     */
    public String getAvgSpeed(String name) {
        List<Double> list = this.dbHelper.getReportDetails(name);
        // Without this check the division would be 0.0 / 0, which gives NaN instead of a number.
        if (list.size() <= 0) {
            return "0.0";
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        double sum = 0.0d;
        for (int i = 0; i < list.size(); i++) {
            sum += list.get(i).doubleValue();
        }
        return decimalFormat.format(sum / list.size());
    }

    // 0 shows the cricket bowlers, anything else the baseball pitchers
    public void updateUI(int status) {
        // The selected tab gets the green tint and white text, and the other becomes transparent
        // with dark grey text; the else branch mirrors this for the pitcher tab.
        if (status == 0) {
            this.llBowlerDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#97BF0C")));
            this.llPitcherDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00000000")));
            this.tvBowlerDetail.setTextColor(Color.parseColor("#ffffff"));
            this.tvPitcherDetails.setTextColor(Color.parseColor("#333333"));
            // Clears the list from the previous call before the field is pointed at the new
            // result; reportModelList is emptied in place, so the row loop starts from zero rows.
            this.bowlerModelList.clear();
            this.reportModelList.clear();
            // Uses the fixed game key "Cricket", not the preference read in onCreate.
            this.bowlerModelList = this.dbHelper.getUserList("Cricket");
            for (int i = 0; i < this.bowlerModelList.size(); i++) {
                ReportModel reportModel = new ReportModel();
                reportModel.setName(this.bowlerModelList.get(i));
                reportModel.setMinSpeed(getMinSpeed(this.bowlerModelList.get(i)));
                reportModel.setAvgSpeed(getAvgSpeed(this.bowlerModelList.get(i)));
                reportModel.setMaxSpeed(getMaxSpeed(this.bowlerModelList.get(i)));
                this.reportModelList.add(reportModel);
            }
            // A new adapter is created and set on each switch instead of notifying the old one, so
            // RecyclerView rebinds every row from scratch.
            this.reportAdapterAFLI = new ReportAdapter_AFLI(this, this.reportModelList);
            this.rvBowlerList.setAdapter(this.reportAdapterAFLI);
        } else {
            this.llBowlerDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00000000")));
            this.llPitcherDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#97BF0C")));
            this.tvBowlerDetail.setTextColor(Color.parseColor("#333333"));
            this.tvPitcherDetails.setTextColor(Color.parseColor("#ffffff"));
            this.bowlerModelList.clear();
            this.reportModelList.clear();
            // Same rebuild as the cricket branch, using names stored under "Baseball".
            this.bowlerModelList = this.dbHelper.getUserList("Baseball");
            for (int i = 0; i < this.bowlerModelList.size(); i++) {
                ReportModel reportModel = new ReportModel();
                reportModel.setName(this.bowlerModelList.get(i));
                reportModel.setMinSpeed(getMinSpeed(this.bowlerModelList.get(i)));
                reportModel.setAvgSpeed(getAvgSpeed(this.bowlerModelList.get(i)));
                reportModel.setMaxSpeed(getMaxSpeed(this.bowlerModelList.get(i)));
                this.reportModelList.add(reportModel);
            }
            this.reportAdapterAFLI = new ReportAdapter_AFLI(this, this.reportModelList);
            this.rvBowlerList.setAdapter(this.reportAdapterAFLI);
        }
        // Runs after either branch: the banner stays visible while at least one row is listed and
        // is removed from the layout when the list is empty.
        if (this.reportModelList.size() > 0) {
            this.layout.setVisibility(View.VISIBLE);
        } else {
            this.layout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both this screen and the history screen inflate menu_main; its items are handled in
        // onOptionsItemSelected below.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Inserts a row with an empty title and description into the external video collection and
     * returns its content Uri. ContentResolver.insert can return null when the provider does not
     * accept the row, so callers must check for it.
     */
    public static Uri createVideoUri(Context context) throws IOException {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Video.Media.TITLE, "");
        contentValues.put(MediaStore.Video.Media.DESCRIPTION, "");
        return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    // true if part appears in text starting at index start
    public static boolean matchesAt(CharSequence text, int start, CharSequence part) {
        // Running past the end of text returns false instead of throwing, and an empty part always
        // matches. For a String, a negative start throws from charAt. Example: text "bowler" with
        // start 2 and part "wl" gives true, while start 5 with "rx" gives false.
        int i = 0;
        while (i < part.length()) {
            int spos = start + i;
            if (spos >= text.length() || text.charAt(spos) != part.charAt(i)) {
                return false;
            }
            i++;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The ad step below still runs after finish(), because finishing only schedules the
        // activity's destruction.
        finish();
        // interstitial on every third back press
        if (MainActivity.BSMInter == 0) {
            MainActivity.BSMInter = 1;
        } else if (MainActivity.BSMInter == 1) {
            MainActivity.BSMInter = 2;
        } else {
            MainActivity.BSMInter = 0;
            try {
                // A failure to show the interstitial is printed and ignored; the counter has
                // already been reset to 0.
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
                Intent consentIntent = new Intent(getApplicationContext(), ChangeConsent_Activity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target on the back
                // stack and closes the activities above it.
                consentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(consentIntent);
                return true;
            case R.id.contact:
                // Composes an email with an empty subject and body; the message/rfc822 type asks
                // the chooser for apps that declare support for email.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // If no app can take the chooser, ActivityNotFoundException is swallowed and the
                // item still reports as handled.
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException e) {
                }
                return true;
            case R.id.privacy:
                Intent privacyIntent = new Intent(getApplicationContext(), Privacy_Policy_activity.class);
                privacyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(privacyIntent);
                return true;
            case R.id.rate:
                // Rating and sharing are offered only when a network is active or connecting.
                // Otherwise a short toast appears at the screen centre.
                if (isOnline()) {
                    Intent gotoMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    gotoMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // FLAG_ACTIVITY_NEW_TASK opens the store page in its own task.
                    gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(gotoMarket);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.share:
                if (isOnline()) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // The shared text ends with a store address built from getPackageName(), so it
                    // follows the installed application id.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a Bowling Speed Meter Application. Check it out:http://play.google.com/store/apps/details?id=" + getPackageName());
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, "Share with Friends"));
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            // The toolbar's up arrow goes through onBackPressed, so it also advances the
            // interstitial counter.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        // Items not matched above fall back to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * True when the active network is connected or still connecting; getActiveNetworkInfo returns
     * null when there is no active network, which gives false.
     */
    public boolean isOnline() {
        NetworkInfo netInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
