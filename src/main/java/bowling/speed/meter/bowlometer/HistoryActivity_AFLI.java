/*
 * Lists stored history entries for cricket or baseball in a RecyclerView, with two tab layouts
 * that switch the game shown. onCreate wires the analytics event, banner and views. updateUI
 * recolours the tabs, reloads the list from DBHelper.getHistoryDetails for the chosen game and
 * installs a new adapter, then shows either the no-data text or the banner. The activity passes
 * itself to each adapter as its item click listener. Two static helpers replace patterns in a
 * string and shift date text by minutes, and back presses advance the interstitial counter kept in
 * MainActivity.
 */
package bowling.speed.meter.bowlometer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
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

import bowling.speed.meter.bowlometer.Adapter.HistoryAdapter_AFLI;
import bowling.speed.meter.bowlometer.Util.DBHelper;
import bowling.speed.meter.bowlometer.Util.HistoryModel;
import bowling.speed.meter.bowlometer.Util.OnItemClickListener;
import bowling.speed.meter.bowlometer.Util.PreferencesUtil;
import bowling.speed.meter.bowlometer.common.ChangeConsent_Activity;
import bowling.speed.meter.bowlometer.common.Privacy_Policy_activity;
import bowling.speed.meter.bowlometer.common.SplashActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryActivity_AFLI extends AppCompatActivity implements OnItemClickListener {
    FirebaseAnalytics mFirebaseAnalytics;
    DBHelper dbHelper;
    HistoryAdapter_AFLI historyAdapterAFLI;
    /**
     * Rows for the selected game; updateUI clears the old list and then points this field at the
     * new query result.
     */
    List<HistoryModel> historyModelList = new ArrayList<>();
    LinearLayout llBowlerDetail;
    LinearLayout llPitcherDetail;
    /**
     * Banner container; updateUI shows it only when history rows exist.
     */
    RelativeLayout layout;
    RecyclerView rvHistoryList;
    PreferencesUtil preferencesUtil;
    TextView tvBowlerDetail;
    /**
     * Empty-state message, visible exactly when the loaded list has no rows.
     */
    TextView tvNoData;
    TextView tvPitcherDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_afli);
        // Logs a screen-open analytics event with a fixed numeric parameter each time the activity
        // is created.
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("BSMOpenHistoryScreenId", 4);
        this.mFirebaseAnalytics.logEvent("BSMOpenHistoryScreen", bundle);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.layout = findViewById(R.id.adView);
        // Banner loading errors are ignored, so the history still opens.
        try {
            SplashActivity.bowling_ads_class.loadBanner(this, this.layout);
        } catch (Exception e) {
        }
        this.dbHelper = new DBHelper(this);
        this.preferencesUtil = new PreferencesUtil(this);
        this.historyModelList = this.dbHelper.getHistoryDetails(this.preferencesUtil.getGameType());
        this.rvHistoryList = findViewById(R.id.rvHistoryList);
        this.llBowlerDetail = findViewById(R.id.llBowlerDetail);
        this.llPitcherDetail = findViewById(R.id.llPitcherDetail);
        this.tvBowlerDetail = findViewById(R.id.tvBowlerDetail);
        this.tvPitcherDetails = findViewById(R.id.tvPitcherDetails);
        this.tvNoData = findViewById(R.id.tvNoData);
        // Must run after the views above are found, since it recolours the tabs and toggles
        // tvNoData and the banner. It runs before the layout manager is set, and the adapter
        // created below wraps the list this call just loaded.
        updateUI(0);
        // setHasFixedSize lets RecyclerView skip re-measuring itself when the adapter's content
        // changes.
        this.rvHistoryList.setHasFixedSize(true);
        this.rvHistoryList.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as the OnItemClickListener, so the adapter reports row taps to
        // OnClick.
        this.historyAdapterAFLI = new HistoryAdapter_AFLI(this, this.historyModelList, this);
        this.rvHistoryList.setAdapter(this.historyAdapterAFLI);
        // Tapping either tab calls updateUI, which queries the database each time, even for the
        // tab already selected.
        this.llBowlerDetail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HistoryActivity_AFLI.this.updateUI(0);
            }
        });
        this.llPitcherDetail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HistoryActivity_AFLI.this.updateUI(1);
            }
        });
    }

    // 0 shows the cricket history, anything else the baseball history
    public void updateUI(int status) {
        // Selected tab: green tint and white text; the other tab: transparent with dark grey text.
        // The else branch mirrors this.
        if (status == 0) {
            this.llBowlerDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#97BF0C")));
            this.llPitcherDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00000000")));
            this.tvBowlerDetail.setTextColor(Color.parseColor("#ffffff"));
            this.tvPitcherDetails.setTextColor(Color.parseColor("#333333"));
            // clear() empties the list the current adapter is still bound to, just before a new
            // adapter with the freshly queried list replaces it.
            this.historyModelList.clear();
            // Uses the fixed game key "Cricket"; the else branch uses "Baseball".
            this.historyModelList = this.dbHelper.getHistoryDetails("Cricket");
            this.historyAdapterAFLI = new HistoryAdapter_AFLI(this, this.historyModelList, this);
            this.rvHistoryList.setAdapter(this.historyAdapterAFLI);
        } else {
            this.llBowlerDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00000000")));
            this.llPitcherDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#97BF0C")));
            this.tvBowlerDetail.setTextColor(Color.parseColor("#333333"));
            this.tvPitcherDetails.setTextColor(Color.parseColor("#ffffff"));
            this.historyModelList.clear();
            this.historyModelList = this.dbHelper.getHistoryDetails("Baseball");
            this.historyAdapterAFLI = new HistoryAdapter_AFLI(this, this.historyModelList, this);
            this.rvHistoryList.setAdapter(this.historyAdapterAFLI);
        }
        // The early return skips the empty-state lines: with rows the banner shows and the no-data
        // text hides, and with zero rows it is the reverse.
        if (this.historyModelList.size() > 0) {
            this.tvNoData.setVisibility(View.GONE);
            this.layout.setVisibility(View.VISIBLE);
            return;
        }
        this.tvNoData.setVisibility(View.VISIBLE);
        this.layout.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Same menu resource as the report screen; its items are handled below.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    // replaces every occurrence of oldPattern in s with newPattern
    public static String replace(String s, String oldPattern, String newPattern) {
        // Scans left to right with indexOf and copies the text between matches, so matches never
        // overlap. "a-b-c" with "-" to "+" appends "a+", then "b+", then the tail "c", giving
        // "a+b+c". "aaa" with "aa" to "X" gives "Xa".
        StringBuilder stringBuilder = new StringBuilder();
        int start = 0;
        int end = s.indexOf(oldPattern);
        int encLen = oldPattern.length();
        while (end >= 0) {
            stringBuilder.append(s.substring(start, end));
            stringBuilder.append(newPattern);
            // Resuming after the whole match, not one character later, keeps overlapping matches
            // from being replaced again.
            start = end + encLen;
            end = s.indexOf(oldPattern, start);
        }
        // Appends the text after the last match, or the whole string when nothing matched.
        stringBuilder.append(s.substring(start));
        return stringBuilder.toString();
    }

    /**
     * Parses date_str with the Date(String) constructor, shifts it by the given minutes and
     * returns the Date.toString() text. When the text is not a date it returns the literal "getCurrentDate".
     */
    public static String addMinutes(String date_str, int minutes) {
        try {
            Date d = new Date(date_str);
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            // Calendar is lenient by default, so an overflow of the minutes carries into the
            // hour: 10:50 plus 20 gives 11:10. A negative count moves the time back.
            cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) + minutes);
            // Date.toString formats in the device's default time zone, so the result follows that
            // zone rather than any zone written in date_str.
            return cal.getTime().toString();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return "getCurrentDate";
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // interstitial on every third back press
        if (MainActivity.BSMInter == 0) {
            MainActivity.BSMInter = 1;
        } else if (MainActivity.BSMInter == 1) {
            MainActivity.BSMInter = 2;
        } else {
            MainActivity.BSMInter = 0;
            try {
                // Errors while showing the interstitial are printed and ignored after the counter
                // reset.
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
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target and closes the
                // activities above it.
                consentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(consentIntent);
                return true;
            case R.id.contact:
                // Composes an email with an empty subject and body through a chooser; a missing
                // handler is swallowed below and the item still reports as handled.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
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
                if (isOnline()) {
                    // The store address is built from getPackageName(), so it follows the
                    // installed application id.
                    Intent gotoMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    gotoMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
            // The up arrow runs onBackPressed, so it also counts toward the interstitial.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        // Items not matched above go to the default handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * True when the active network is connected or connecting; with no active network
     * getActiveNetworkInfo returns null, so the result is false.
     */
    public boolean isOnline() {
        NetworkInfo netInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void OnClick(View view, int position) {
    }
}
