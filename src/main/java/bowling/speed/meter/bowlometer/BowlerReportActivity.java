/*
 * Lists each player's minimum, average and maximum recorded speed, with two tabs that switch
 * between the Cricket and Baseball player names from DBHelper.getUserList. For each name,
 * getMinSpeed, getAvgSpeed and getMaxSpeed each fetch that name's speeds with getReportDetails and
 * format the result to at most two decimals. updateUI packs these into ReportModel rows and
 * attaches a new ReportAdapter. onCreate first builds rows for the game type stored in
 * PreferencesUtil, then its updateUI(0) call rebuilds them from the Cricket names. The options
 * menu matches the bowler detail screen, and back also requests an interstitial ad.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.Adapter.ReportAdapter;
import bowling.speed.meter.bowlometer.Util.DBHelper;
import bowling.speed.meter.bowlometer.Util.ReportModel;
import bowling.speed.meter.bowlometer.Util.PreferencesUtil;
import bowling.speed.meter.bowlometer.common.ChangeConsent_Activity;
import bowling.speed.meter.bowlometer.common.Privacy_Policy_activity;
import bowling.speed.meter.bowlometer.common.SplashActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BowlerReportActivity extends AppCompatActivity {
    DBHelper dbHelper;
    ReportAdapter reportAdapter;
    RecyclerView rvBowlerList;
    /**
     * reportModelList holds one row per name in bowlerModelList, in the same order.
     * bowlerModelList holds the current tab's player names as plain strings.
     */
    List<ReportModel> reportModelList = new ArrayList<>();
    List<String> bowlerModelList = new ArrayList<>();
    LinearLayout llBowlerDetail, llPitcherDetail;
    TextView tvBowlerDetail, tvPitcherDetails;
    RelativeLayout layout;
    PreferencesUtil preferencesUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bowler_report_afli);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Any exception from the shared ad helper is swallowed, so the report still opens without
        // a banner.
        layout = findViewById(R.id.adView);
        try
        {
            SplashActivity.bowling_ads_class.loadBanner(BowlerReportActivity.this, layout);
        }
        catch (Exception e)
        {}
        dbHelper = new DBHelper(BowlerReportActivity.this);
        preferencesUtil = new PreferencesUtil(BowlerReportActivity.this);
        rvBowlerList = findViewById(R.id.rvBowlerList);
        llBowlerDetail = findViewById(R.id.llBowlerDetail);
        llPitcherDetail = findViewById(R.id.llPitcherDetail);
        tvBowlerDetail = findViewById(R.id.tvBowlerDetail);
        tvPitcherDetails = findViewById(R.id.tvPitcherDetails);

        // These rows use the game type saved in preferences. updateUI(0) below clears them and
        // reloads the Cricket names, so the screen opens on the Cricket tab whatever that
        // preference holds.
        bowlerModelList = dbHelper.getUserList(preferencesUtil.getGameType());
        for (int i = 0; i < bowlerModelList.size(); i++) {
            ReportModel reportModel = new ReportModel();
            reportModel.setName(bowlerModelList.get(i));
            // Each of the three getters runs its own getReportDetails query, so building one row
            // reads the same name's speeds three times.
            reportModel.setMinSpeed(getMinSpeed(bowlerModelList.get(i)));
            reportModel.setAvgSpeed(getAvgSpeed(bowlerModelList.get(i)));
            reportModel.setMaxSpeed(getMaxSpeed(bowlerModelList.get(i)));
            reportModelList.add(reportModel);
        }
        rvBowlerList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvBowlerList.setLayoutManager(linearLayoutManager);
        // The adapter is given reportModelList itself, the same object that updateUI later clears
        // and refills.
        reportAdapter = new ReportAdapter(BowlerReportActivity.this, reportModelList);
        rvBowlerList.setAdapter(reportAdapter);
        updateUI(0);

        llBowlerDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUI(0);
            }
        });

        llPitcherDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUI(1);
            }
        });
    }

    /**
     * Collections.min throws NoSuchElementException on an empty list. The catch turns that, or any
     * failure in the query, into "0.0". The "#.##" pattern keeps at most two decimals and drops
     * trailing zeros, so 87.456 gives "87.46" and 90.0 gives "90".
     */
    public String getMinSpeed(String name) {
        try {
            List<Double> report = dbHelper.getReportDetails(name);

            DecimalFormat df = new DecimalFormat("#.##");

            return df.format(Collections.min(report));
        } catch (Exception e) {
            return "0.0";
        }
    }

    /**
     * Same pattern as getMinSpeed with Collections.max. Ties round half-even, so speeds 72.5, 80.0
     * and 88.125 give "88.12", because 88.125 is exact in binary.
     */
    public String getMaxSpeed(String name) {
        try {
            List<Double> report = dbHelper.getReportDetails(name);
            DecimalFormat df = new DecimalFormat("#.##");
            return df.format(Collections.max(report));
        } catch (Exception e) {
            return "0.0";
        }
    }

    /**
     * There is no try here, unlike min and max. An empty list takes the else branch, while any
     * exception from the query propagates to the caller. For example, speeds 120.0 and 130.5 sum
     * to 250.5, and dividing by 2 gives "125.25".
     */
    public String getAvgSpeed(String name) {
        List<Double> report = dbHelper.getReportDetails(name);
        if (report.size() > 0) {
            double sum = 0.0;
            for (int i = 0; i < report.size(); i++) {
                sum += report.get(i);
            }
            return new DecimalFormat("#.##").format(sum / report.size());
        } else {
            return "0.0";
        }

    }

    /**
     * pos 0 loads the "Cricket" names and any other value loads the "Baseball" names. Every tap
     * re-queries the database and recomputes every row instead of reusing earlier results.
     */
    public void updateUI(int pos) {
        if (pos == 0) {
            llBowlerDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#97BF0C")));
            llPitcherDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00000000")));
            tvBowlerDetail.setTextColor(Color.parseColor("#ffffff"));
            tvPitcherDetails.setTextColor(Color.parseColor("#333333"));
            // reportModelList stays the same object and is emptied and refilled in place.
            // bowlerModelList is emptied and then pointed at the newly returned list.
            bowlerModelList.clear();
            reportModelList.clear();
            bowlerModelList = dbHelper.getUserList("Cricket");
            for (int i = 0; i < bowlerModelList.size(); i++) {
                ReportModel reportModel = new ReportModel();
                reportModel.setName(bowlerModelList.get(i));
                reportModel.setMinSpeed(getMinSpeed(bowlerModelList.get(i)));
                reportModel.setAvgSpeed(getAvgSpeed(bowlerModelList.get(i)));
                reportModel.setMaxSpeed(getMaxSpeed(bowlerModelList.get(i)));
                reportModelList.add(reportModel);
            }
            // A new adapter replaces the previous one on each switch instead of a change
            // notification, so the view rebinds from the refilled list.
            reportAdapter = new ReportAdapter(BowlerReportActivity.this, reportModelList);
            rvBowlerList.setAdapter(reportAdapter);
        } else {
            llBowlerDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00000000")));
            llPitcherDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#97BF0C")));
            tvBowlerDetail.setTextColor(Color.parseColor("#333333"));
            tvPitcherDetails.setTextColor(Color.parseColor("#ffffff"));
            bowlerModelList.clear();
            reportModelList.clear();
            bowlerModelList = dbHelper.getUserList("Baseball");
            for (int i = 0; i < bowlerModelList.size(); i++) {
                ReportModel reportModel = new ReportModel();
                reportModel.setName(bowlerModelList.get(i));
                reportModel.setMinSpeed(getMinSpeed(bowlerModelList.get(i)));
                reportModel.setAvgSpeed(getAvgSpeed(bowlerModelList.get(i)));
                reportModel.setMaxSpeed(getMaxSpeed(bowlerModelList.get(i)));
                reportModelList.add(reportModel);
            }
            reportAdapter = new ReportAdapter(BowlerReportActivity.this, reportModelList);
            rvBowlerList.setAdapter(reportAdapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The interstitial is requested after finish(). Any exception from the ad helper is printed,
     * not rethrown, so leaving the screen never fails on an ad error.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        try
        {
            SplashActivity.bowling_ads_class.Show_Inter(BowlerReportActivity.this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled id returns true. Unknown ids go to the superclass.
        switch (item.getItemId()) {
            // The toolbar up arrow runs the same back path, including the interstitial request.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.share:
                // Sharing requires isOnline to be true. Otherwise a short toast is centred on
                // screen.
                if (isOnline()) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    // Plain text ending in a store page address built from getPackageName, sent
                    // through the system chooser.
                    share.putExtra(
                            Intent.EXTRA_TEXT,
                            "Hi! I'm using a Bowling Speed Meter Application. Check it out:http://play.google.com/store/apps/details?id="
                                    + getPackageName());
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(share, "Share with Friends"));
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.rate:
                // Opens the store page with ACTION_VIEW only when online. NEW_TASK lets the
                // external handler run in its own task.
                if (isOnline()) {
                    Intent rate = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    rate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rate);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.change_consent:
                Intent change_consent = new Intent(getApplicationContext(), ChangeConsent_Activity.class);
                change_consent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(change_consent);
                return true;
            case R.id.privacy:
                Intent privacy = new Intent(getApplicationContext(), Privacy_Policy_activity.class);
                privacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(privacy);
                return true;
            case R.id.contact:
                // The message/rfc822 type limits the chooser to mail apps, with an empty subject
                // and body. ActivityNotFoundException is ignored, and the item is still reported
                // as handled.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@apps.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                email.putExtra(Intent.EXTRA_TEXT, "");

                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                }
                return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * A null from getActiveNetworkInfo, meaning no active network, yields false. Otherwise the
     * result is whether the active network is connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
