/*
 * Lists saved bowlers and pitchers in two switchable tabs, each read from DBHelper and shown in
 * its own RecyclerView. onCreate wires the views, the tab headers and the add buttons. Each time
 * the screen returns, onResume re-queries the database, rebuilds both adapters and calls updateUI
 * to reapply the tab remembered in selectedTab. updateUI only toggles visibility and colors,
 * reading the current lists to decide whether an empty-state label shows. The options menu opens
 * consent, privacy, share, contact and rate actions, and back presses advance a counter in
 * MainActivity that shows an interstitial ad on every third press.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.Adapter.BowlerAdapter_AFLI;
import bowling.speed.meter.bowlometer.Adapter.PitcherAdapter_AFLI;
import bowling.speed.meter.bowlometer.Util.BowlerModel;
import bowling.speed.meter.bowlometer.Util.DBHelper;
import bowling.speed.meter.bowlometer.Util.OnItemClickListener;
import bowling.speed.meter.bowlometer.Util.PitcherModel;
import bowling.speed.meter.bowlometer.common.ChangeConsent_Activity;
import bowling.speed.meter.bowlometer.common.Privacy_Policy_activity;
import bowling.speed.meter.bowlometer.common.SplashActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Passed as the bowler adapter's click listener through the third constructor argument in
 * onResume.
 */
public class BowlerDetailActivity_AFLI extends AppCompatActivity implements OnItemClickListener {

    LinearLayout llBowlerDetail, llPitcherDetail;
    RelativeLayout rlBowler, rlPitcher;
    TextView tvBowlerDetail, tvPitcherDetails;
    RecyclerView rvBowlerDetails, rvPitcherDetails;
    DBHelper dbHelper;
    List<BowlerModel> bowlerModelList = new ArrayList<>();
    List<PitcherModel> pitcherModelList = new ArrayList<>();
    LinearLayoutManager bowlerLayoutManager,pitcherLayoutManager;
    BowlerAdapter_AFLI bowlerAdapterAFLI;
    PitcherAdapter_AFLI pitcherAdapterAFLI;
    Button addBowler, addPitcher;
    TextView tvNoBowler, tvNoPitcher;

    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * 0 selects the bowler tab, and updateUI treats every other value as the pitcher tab. The add
     * buttons set it so that returning from an insert screen reopens the same tab.
     */
    int selectedTab = 0;

    /**
     * Holds the banner ad. updateUI makes it visible when the bowler tab shows at least one bowler
     * but never hides it.
     */
    RelativeLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bowler_detail_afli);

        // Logs an analytics event each time the screen is created, tagged with a fixed screen id
        // in the bundle.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("BSMOpenBowlerDetailScreenId", 3);

        mFirebaseAnalytics.logEvent("BSMOpenBowlerDetailScreen", bundle);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        layout = findViewById(R.id.adView);

        // Any exception from banner loading is swallowed, so a failing ad setup does not stop the
        // screen from opening.
        try{
            SplashActivity.bowling_ads_class.loadBanner(this,layout);
        }catch (Exception e){}

        dbHelper = new DBHelper(this);

        rvBowlerDetails = findViewById(R.id.rvBowlerDetails);
        rvPitcherDetails = findViewById(R.id.rvPitcherDetails);

        llBowlerDetail = findViewById(R.id.llBowlerDetail);
        llPitcherDetail = findViewById(R.id.llPitcherDetail);
        tvBowlerDetail = findViewById(R.id.tvBowlerDetail);
        tvPitcherDetails = findViewById(R.id.tvPitcherDetails);

        // These first lists serve only the initial updateUI call below; onResume replaces them
        // before any adapter is attached.
        bowlerModelList = dbHelper.getBowlerDetails();
        pitcherModelList = dbHelper.getPitcherDetails();

        addBowler = findViewById(R.id.addBowler);
        addPitcher = findViewById(R.id.addPitcher);

        tvNoBowler = findViewById(R.id.tvNoBowler);
        tvNoPitcher = findViewById(R.id.tvNoPitcher);

        rlBowler = findViewById(R.id.rlBowler);
        rlPitcher = findViewById(R.id.rlPitcher);

        // The tab headers only switch visibility and styling and leave selectedTab unchanged, so
        // onResume shows whichever tab an add button last set.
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

        addBowler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 0;
                // CLEAR_TOP removes any activities above an existing instance of the target in the
                // task. When the insert screen closes, onResume here reloads the lists.
                Intent intent = new Intent(getApplicationContext(), InsertBowlerDetailsActivity_AFLI.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        addPitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 1;
                Intent intent = new Intent(getApplicationContext(), InsertPitcherDetailsActivity_AFLI.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Runs before any adapter exists, since it needs only the lists and views found above.
        updateUI(selectedTab);


        // Layout managers are attached here and adapters later in onResume, which the lifecycle
        // runs after onCreate.
        rvBowlerDetails.setHasFixedSize(true);
        bowlerLayoutManager = new LinearLayoutManager(this);
        rvBowlerDetails.setLayoutManager(bowlerLayoutManager);

        rvPitcherDetails.setHasFixedSize(true);
        pitcherLayoutManager = new LinearLayoutManager(this);
        rvPitcherDetails.setLayoutManager(pitcherLayoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing empties the list objects that the previous adapters still hold before the fresh
        // query results replace them. New adapters are then built rather than notifying the old
        // ones.
        bowlerModelList.clear();
        pitcherModelList.clear();
        bowlerModelList = dbHelper.getBowlerDetails();
        pitcherModelList = dbHelper.getPitcherDetails();
        bowlerAdapterAFLI = new BowlerAdapter_AFLI(this, bowlerModelList,this);
        rvBowlerDetails.setAdapter(bowlerAdapterAFLI);
        pitcherAdapterAFLI = new PitcherAdapter_AFLI(this, pitcherModelList);
        rvPitcherDetails.setAdapter(pitcherAdapterAFLI);

        // Reapplies the remembered tab so the empty-state labels match the freshly loaded counts.
        // For example, tvNoPitcher shows when the pitcher query returns zero rows.
        updateUI(selectedTab);
    }

    /**
     * A pos of 0 shows the bowler panel and the add-bowler button and gives the bowler header the
     * selected tint and white text. Any other pos does the same for pitchers. The transparent tint
     * and dark text mark the unselected header.
     */
    public void updateUI(int pos) {
        if (pos == 0) {
            rlBowler.setVisibility(View.VISIBLE);
            rlPitcher.setVisibility(View.GONE);
            llBowlerDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#97BF0C")));
            llPitcherDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00000000")));
            tvBowlerDetail.setTextColor(Color.parseColor("#ffffff"));
            tvPitcherDetails.setTextColor(Color.parseColor("#333333"));
            addBowler.setVisibility(View.VISIBLE);
            addPitcher.setVisibility(View.GONE);
            if (bowlerModelList.size() > 0) {
                layout.setVisibility(View.VISIBLE);
                tvNoBowler.setVisibility(View.GONE);
            }
            else {
                tvNoBowler.setVisibility(View.VISIBLE);
            }
        }
        else {
            rlBowler.setVisibility(View.GONE);
            rlPitcher.setVisibility(View.VISIBLE);
            llBowlerDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00000000")));
            llPitcherDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#97BF0C")));
            tvBowlerDetail.setTextColor(Color.parseColor("#333333"));
            tvPitcherDetails.setTextColor(Color.parseColor("#ffffff"));
            addPitcher.setVisibility(View.VISIBLE);
            addBowler.setVisibility(View.GONE);
            if (pitcherModelList.size() > 0) {
                tvNoPitcher.setVisibility(View.GONE);
            }
            else {
                tvNoPitcher.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Returns false if either argument is null. Example: "clip.MP4" with ".mp4" fails the exact
     * endsWith, passes the length check (8 >= 4), and takes the last 4 characters ".MP4"; both
     * sides lowercase to ".mp4", so the result is true. A postfix longer than the name returns
     * false before substring could go out of range.
     */
    public static boolean endsWithIgnoreCase(String fileName, String postfix) {
        if (fileName == null || postfix == null)
            return false;
        if (fileName.endsWith(postfix))
            return true;
        if (fileName.length() < postfix.length())
            return false;

        String ending = fileName.substring(fileName.length() - postfix.length());
        return ending.toLowerCase().equals(postfix.toLowerCase());
    }

    /**
     * Inserts a new row with empty title and description into the external images collection and
     * returns the content Uri the resolver assigns. ContentResolver.insert can return null if the
     * provider does not create the row.
     */
    public static Uri createImageUri(Context context) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, "");
        values.put(MediaStore.Video.Media.DESCRIPTION, "");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        try {
            // The counter cycles from 0 to 1 to 2, and any other value resets it to 0 and shows an
            // interstitial. Starting from 0, the third back press shows the ad.
            if (MainActivity.BSMInter == 0) {
                MainActivity.BSMInter = 1;
            } else if (MainActivity.BSMInter == 1) {
                MainActivity.BSMInter = 2;
            }
            else {
                MainActivity.BSMInter = 0;
                try {
                    // Failures while showing the ad are printed and ignored, so back navigation
                    // still completes.
                    SplashActivity.bowling_ads_class.Show_Inter(BowlerDetailActivity_AFLI.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.change_consent:

                Intent consentIntent = new Intent(getApplicationContext(), ChangeConsent_Activity.class);
                consentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(consentIntent);
                return true;

            case R.id.privacy:

                Intent privacyIntent = new Intent(getApplicationContext(), Privacy_Policy_activity.class);
                privacyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(privacyIntent);
                return true;

            case R.id.share:
                // Share and rate both require isOnline. Without a connection, a short toast
                // centered on screen reports it, and the item still counts as handled by returning
                // true.
                if (isOnline()) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareBody = "Hi! I'm using a Bowling Speed Meter Application. Check it out:" + "http://play.google.com/store/apps/details?id=" + this.getPackageName();
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Wrapping the intent in a chooser lets the user pick the target app each
                    // time.
                    startActivity(Intent.createChooser(intent, "Share with Friends"));
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;

            case R.id.contact:
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_TEXT, "");
                // If no app can handle the mail intent, the ActivityNotFoundException is caught
                // and the tap does nothing.
                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {

                }
                return true;
            case android.R.id.home:
                // The toolbar up arrow reuses the back-press logic, so it also advances the
                // interstitial counter.
                onBackPressed();
                return true;

            case R.id.rate:
                if (isOnline()) {

                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName()));
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // NEW_TASK lets the store page open in its own task.
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rateIntent);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
        }
        // Unknown item ids fall through to the superclass handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Counts a network as online while it is still connecting, not only once it is connected.
     * getActiveNetworkInfo returns null when there is no active network, which gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    public void OnClick(View view, int pos) {

    }
}
