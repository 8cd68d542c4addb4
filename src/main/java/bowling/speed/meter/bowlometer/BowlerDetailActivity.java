/*
 * Shows the saved bowler and pitcher records as two tabbed RecyclerView lists, with a banner ad
 * and a toolbar options menu. onCreate finds the views and wires the tab and add buttons. onResume
 * reloads both lists from DBHelper, attaches new adapters and redraws the chosen tab through
 * updateUI, so records added in the insert screens appear on return. selectedTab is the state that
 * the add buttons hand to onResume. The menu handles back, share, rate, consent, privacy and
 * contact, and isOnline gates share and rate.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.Adapter.BowlerAdapter;
import bowling.speed.meter.bowlometer.Adapter.PitcherAdapter;
import bowling.speed.meter.bowlometer.Util.DBHelper;
import bowling.speed.meter.bowlometer.Util.BowlerModel;
import bowling.speed.meter.bowlometer.Util.PitcherModel;
import bowling.speed.meter.bowlometer.Util.OnItemClickListener;
import bowling.speed.meter.bowlometer.common.ChangeConsent_Activity;
import bowling.speed.meter.bowlometer.common.Privacy_Policy_activity;
import bowling.speed.meter.bowlometer.common.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class BowlerDetailActivity extends AppCompatActivity implements OnItemClickListener {
    BowlerAdapter bowlerAdapter;
    PitcherAdapter pitcherAdapter;
    DBHelper dbHelper;
    LinearLayoutManager bowlerLayoutManager, pitcherLayoutManager;
    RecyclerView rvBowlerDetails, rvPitcherDetails;
    List<BowlerModel> bowlerModelList = new ArrayList<>();
    List<PitcherModel> pitcherModelList = new ArrayList<>();
    LinearLayout llBowlerDetail, llPitcherDetail;
    TextView tvBowlerDetail, tvPitcherDetails, tvNoBowler, tvNoPitcher;
    Button addBowler, addPitcher;
    RelativeLayout rlBowler, rlPitcher, layout;
    /**
     * 0 means the bowler tab and any other value the pitcher tab, because updateUI tests only for
     * 0. Only the two add buttons assign it, so onResume reopens the tab whose insert screen was
     * launched.
     */
    int selectedTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bowler_detail_afli);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        layout = findViewById(R.id.adView);
        // Any exception from the shared ad helper is swallowed, so the screen still opens without
        // a banner.
        try
        {
            SplashActivity.bowling_ads_class.loadBanner(BowlerDetailActivity.this, layout);
        }
        catch (Exception e)
         {}

        dbHelper = new DBHelper(BowlerDetailActivity.this);
        rvBowlerDetails = findViewById(R.id.rvBowlerDetails);
        rvPitcherDetails = findViewById(R.id.rvPitcherDetails);
        llBowlerDetail = findViewById(R.id.llBowlerDetail);
        llPitcherDetail = findViewById(R.id.llPitcherDetail);
        tvBowlerDetail = findViewById(R.id.tvBowlerDetail);
        tvPitcherDetails = findViewById(R.id.tvPitcherDetails);
        // These first reads feed only the empty-label check in the updateUI call below. onResume
        // reads both lists again and is where the adapters are built.
        bowlerModelList = dbHelper.getBowlerDetails();
        pitcherModelList = dbHelper.getPitcherDetails();
        addBowler = findViewById(R.id.addBowler);
        addPitcher = findViewById(R.id.addPitcher);
        tvNoBowler = findViewById(R.id.tvNoBowler);
        tvNoPitcher = findViewById(R.id.tvNoPitcher);
        rlBowler = findViewById(R.id.rlBowler);
        rlPitcher = findViewById(R.id.rlPitcher);


        // Tab taps switch the visible panel but leave selectedTab unchanged. After returning from
        // another screen, onResume shows the tab last picked through an add button, which is
        // bowlers by default.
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

        // Sets the bowler tab before the insert screen starts, so the onResume that runs on return
        // shows the bowler list that now holds the new entry.
        addBowler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 0;
                Intent i = new Intent(getApplicationContext(), InsertBowlerDetailsActivity_AFLI.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        addPitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 1;
                Intent i = new Intent(getApplicationContext(), InsertPitcherDetailsActivity_AFLI.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });


        // No adapter is attached yet. The lists stay empty until onResume, which the Android
        // lifecycle runs after onCreate.
        updateUI(selectedTab);
        // Fixed size tells RecyclerView that changes to adapter content do not alter the view's
        // own dimensions, so it can skip some layout passes.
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
        // clear() empties the list objects from the previous load before the fields point at
        // freshly queried lists. The adapters are then rebuilt rather than notified, so each
        // adapter holds the current list.
        bowlerModelList.clear();
        pitcherModelList.clear();
        bowlerModelList = dbHelper.getBowlerDetails();
        pitcherModelList = dbHelper.getPitcherDetails();
        // Only the bowler adapter gets this activity as its item-click listener. The pitcher
        // adapter is built without one.
        bowlerAdapter = new BowlerAdapter(this, bowlerModelList, this);
        rvBowlerDetails.setAdapter(bowlerAdapter);
        pitcherAdapter = new PitcherAdapter(this, pitcherModelList);
        rvPitcherDetails.setAdapter(pitcherAdapter);
        updateUI(selectedTab);
    }

    /**
     * Toggles the two panels, tab tints, text colours and add buttons as a group, then shows the
     * "none" label only when that tab's list is empty. For example, pos 1 with zero pitchers shows
     * rlPitcher and addPitcher, hides addBowler and makes tvNoPitcher visible.
     */
    public void updateUI(int pos) {
        if (pos == 0) {
            rlBowler.setVisibility(View.VISIBLE);
            rlPitcher.setVisibility(View.GONE);
            // The selected tab gets the solid tint and white text. The other tab gets a fully
            // transparent ARGB tint and dark grey text.
            llBowlerDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#97BF0C")));
            llPitcherDetail.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00000000")));
            tvBowlerDetail.setTextColor(Color.parseColor("#ffffff"));
            tvPitcherDetails.setTextColor(Color.parseColor("#333333"));
            addBowler.setVisibility(View.VISIBLE);
            addPitcher.setVisibility(View.GONE);

            // The check reads the list field as it stands now. It reflects the last load from
            // onCreate or onResume.
            if (bowlerModelList.size() > 0) {
                tvNoBowler.setVisibility(View.GONE);
            } else {
                tvNoBowler.setVisibility(View.VISIBLE);
            }
        } else {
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
            } else {
                tvNoPitcher.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public void OnClick(View view, int position) {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled id returns true to consume the event. Any other id falls through to the
        // superclass.
        switch (item.getItemId()) {
            // The toolbar up arrow, enabled in onCreate, acts the same as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.share:
                // Sharing is offered only while isOnline reports a network. Otherwise a short
                // toast is centred on screen.
                if (isOnline()) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    // The message ends with a store page address built from this app's package
                    // name, and it is sent through the system chooser.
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
                if (isOnline()) {
                    // Opens the same store page with ACTION_VIEW. NEW_TASK is added because the
                    // intent leaves this app for whatever handler opens the page.
                    Intent rate = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="+ getPackageName()));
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
                // The message/rfc822 type narrows the chooser to mail apps, and the subject and
                // body start empty. If no activity can be started, the exception is ignored and
                // the item still counts as handled.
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
     * Returns false when getActiveNetworkInfo returns null, meaning there is no active network.
     * Otherwise it returns whether that network is connected or connecting, which says nothing
     * about whether a given server can be reached.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
