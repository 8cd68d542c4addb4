/*
 * Lists the device's videos from MediaStore in a three-column grid and, when one is tapped, stores
 * its Uri in the static mainUri and opens ImportVideoActivity_AFLI. onCreate clears mainUri, sets
 * up the toolbar and banner, then either loads videos at once or asks for the read permission,
 * whose callback loads them when it is granted. The options menu opens mail, consent, privacy,
 * store and share screens, the last two only while isOnline reports a connection. Back navigation
 * steps the shared MainActivity.BSMInter counter, showing an interstitial on every third press.
 */
package bowling.speed.meter.bowlometer;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.Adapter.VideoAdapter_AFLI;
import bowling.speed.meter.bowlometer.Util.OnItemClickListener;
import bowling.speed.meter.bowlometer.Util.VideoModel;
import bowling.speed.meter.bowlometer.common.ChangeConsent_Activity;
import bowling.speed.meter.bowlometer.common.Privacy_Policy_activity;
import bowling.speed.meter.bowlometer.common.SplashActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectVideoActivity_AFLI extends AppCompatActivity implements OnItemClickListener {
    RecyclerView rvVideo;

    /**
     * Filled by getVideos in cursor order; OnClick indexes it by the tapped adapter position, so
     * it must stay the same list that was handed to the adapter.
     */
    List<VideoModel> videoModelList = new ArrayList<>();

    VideoAdapter_AFLI videoAdapterAFLI;

    /**
     * Set by OnClick just before ImportVideoActivity_AFLI starts; onCreate resets it to null so a
     * choice from an earlier visit does not carry over.
     */
    public static Uri mainUri;

    RelativeLayout layout;

    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * hasPermission and grantPermission pick between these two arrays with the same SDK 33 check,
     * so the permission asked for is always the one tested.
     */
    String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    String[] permission33 = new String[]{Manifest.permission.READ_MEDIA_VIDEO};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video_afli);

        // Records an analytics event each time this screen is created.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt("BSMOpenVideoListScreenId", 5);
        mFirebaseAnalytics.logEvent("BSMOpenVideoListScreen", bundle);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        layout = findViewById(R.id.adView);
        // A failed banner load is swallowed so the screen still opens without an ad.
        try {
            SplashActivity.bowling_ads_class.loadBanner(SelectVideoActivity_AFLI.this,layout);
        }catch (Exception e){

        }
        mainUri = null;

        rvVideo = findViewById(R.id.rvVideo);
        rvVideo.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvVideo.setLayoutManager(gridLayoutManager);

        // Without the permission the grid stays without an adapter until
        // onRequestPermissionsResult calls getVideos.
        if (hasPermission()) {
            getVideos();
        } else {
            grantPermission();
        }
    }

    void grantPermission() {
        // Request code 30 must match the check in onRequestPermissionsResult, or the grant is
        // ignored.
        ActivityCompat.requestPermissions(SelectVideoActivity_AFLI.this, Build.VERSION.SDK_INT >= 33 ? permission33 : permission, 30);
    }

    boolean hasPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            return ContextCompat.checkSelfPermission(SelectVideoActivity_AFLI.this, permission33[0]) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(SelectVideoActivity_AFLI.this, permission[0]) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Loads the videos once the permission asked for with request code 30 is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result from a cancelled dialog, leaves the grid empty.
        if (requestCode == 30 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getVideos();
        }
    }

    public void getVideos() {
        // A null projection returns every column, and no selection or sort order is given, so all
        // videos come back in the provider's default order.
        Cursor videoCursor = getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                null);


        // moveToFirst is false for an empty result, so the loop is skipped and an empty adapter is
        // still set below.
        if (videoCursor != null && videoCursor.moveToFirst()) {

            do {
                String videoTitle = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME));

                String videoDuration = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
                String videoFilePath = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));

                VideoModel videoModel = new VideoModel();
                videoModel.setTitle(videoTitle);
                // The Uri is parsed from the file path in the DATA column, so it carries that path
                // rather than a content Uri.
                videoModel.setUri(Uri.parse(videoFilePath));
                // A missing duration is treated as 0 ms and shows as "00:00".
                videoModel.setDuration(timeConversion(Long.parseLong(videoDuration == null ? "0" : videoDuration)));
                videoModel.setFilePath(videoFilePath);
                videoModelList.add(videoModel);
            } while (videoCursor.moveToNext());
        }
        // Closed after the loop and before the adapter is built, since the models hold copied
        // strings rather than the cursor.
        if (videoCursor != null) {
            videoCursor.close();
        }

        videoAdapterAFLI = new VideoAdapter_AFLI(SelectVideoActivity_AFLI.this, videoModelList, SelectVideoActivity_AFLI.this);
        rvVideo.setAdapter(videoAdapterAFLI);
    }

    /**
     * Turns milliseconds into "mm:ss", or "hh:mm:ss" when at least one hour; for example 3,725,000
     * gives hrs 1, mns 62 % 60 = 2, scs 5, so "01:02:05", while 125,000 gives "02:05".
     */
    public String timeConversion(long duration) {
        String videoTime;
        int dur = (int) duration;
        int hrs = (dur / 3600000);
        int mns = (dur / 60000) % 60;
        int scs = dur % 60000 / 1000;
        if (hrs > 0) {
            videoTime = String.format("%02d:%02d:%02d", hrs, mns, scs);
        } else {
            videoTime = String.format("%02d:%02d", mns, scs);
        }
        return videoTime;
    }

    @Override
    public void OnClick(View view, int position) {
        // The position comes from the adapter, which was built from videoModelList, so it indexes
        // the same list.
        mainUri = videoModelList.get(position).getUri();
        startActivity(new Intent(getApplicationContext(), ImportVideoActivity_AFLI.class));
    }

    /**
     * The items of menu_main are handled in onOptionsItemSelected.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    // Replaces every occurrence of target in str with replacement.
    public static String replace(String str, String target, String replacement) {
        // Copies the text between matches and appends the replacement at each one; for "a-b-c"
        // with "-" to "+", it appends "a+" then "b+" and finally the tail "c", giving "a+b+c".
        int i = 0;
        StringBuilder builder = new StringBuilder();
        int p = str.indexOf(target);
        int l = target.length();
        while (p >= 0) {
            builder.append(str.substring(i, p));
            builder.append(replacement);
            i = p + l;
            p = str.indexOf(target, i);
        }

        builder.append(str.substring(i));
        return builder.toString();
    }

    // Adds mins minutes to the given date string.
    public static String addMinutes(String date, int mins) {
        Date dateTime = null;
        try {
            // An unparseable string makes the Date constructor throw IllegalArgumentException,
            // which is caught so that the literal "getCurrentDate" is returned instead.
            dateTime = new Date(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateTime);
            int minutes = cal.get(Calendar.MINUTE);
            // Calendar is lenient by default, so a minute value past 59 carries into the hour;
            // 10:50 plus 20 sets MINUTE to 70, which reads back as 11:10.
            cal.set(Calendar.MINUTE, minutes + mins);
            dateTime = cal.getTime();
            return dateTime.toString();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();

        }

        return "getCurrentDate";
    }


    @Override
    public void onBackPressed() {
        // BSMInter cycles 0, 1, 2 and back to 0, and the interstitial is shown only on the press
        // that resets it, so one back press in three shows an ad.
        super.onBackPressed();
        finish();
        if (MainActivity.BSMInter == 0) {
            MainActivity.BSMInter = 1;
        } else if (MainActivity.BSMInter == 1) {
            MainActivity.BSMInter = 2;
        } else {
            MainActivity.BSMInter = 0;
            // A failure to show the interstitial is printed and otherwise ignored, since the
            // activity is already finishing.
            try{SplashActivity.bowling_ads_class.Show_Inter(this);}catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow goes through onBackPressed so it advances the same
                // interstitial counter as the back button.
                onBackPressed();
                return true;

            case R.id.contact:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                // With no app able to handle the mail intent, the exception is swallowed and
                // nothing happens.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                }
                return true;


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


            case R.id.rate:
                // Rate and share both need a connection; offline they only show a centred toast.
                if (isOnline()) {
                    // The store page is addressed by this app's package name, so it follows
                    // whatever package the app is installed under.
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(myAppLinkToMarket);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;


            case R.id.share:
                if (isOnline()) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a Bowling Speed Meter Application. Check it out:"+"http://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(shareIntent, "Share with Friends"));
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }

    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which makes this return
        // false.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
