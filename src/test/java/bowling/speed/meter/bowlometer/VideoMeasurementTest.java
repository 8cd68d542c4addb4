/*
 * Robolectric tests of the video speed flow: picking a clip from the media library, marking
 * release and reach points in the player, and saving the resulting speed for a bowler. setUp gives
 * every test a cricket game type, one stored bowler, a content provider that answers MediaStore
 * queries with one clip, and media info that lets the shadow player open that clip. The helpers
 * lay out lists, bring the player onto the clip and click step buttons with the looper idled in
 * between. Tests that skip the picker set the static mainUri themselves before building the
 * player.
 */
package bowling.speed.meter.bowlometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.Adapter.VideoAdapter_AFLI;
import bowling.speed.meter.bowlometer.Util.BowlerModel;
import bowling.speed.meter.bowlometer.Util.DBHelper;
import bowling.speed.meter.bowlometer.Util.HistoryModel;
import bowling.speed.meter.bowlometer.Util.PreferencesUtil;

import com.google.android.material.textfield.TextInputEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoMeasurementTest {
    /**
     * The same path is the clip's DATA column and the Uri whose media info setUp registers, so the
     * Uri the picker records matches the one the shadow player knows.
     */
    private static final String CLIP = "/storage/emulated/0/Movies/delivery.mp4";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's video library: one 65.432 s clip. */
    public static class Videos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets the same single row, whatever its Uri, projection or selection; the
            // duration is a string of milliseconds, and 65432 is 1 min 5.432 s.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.VideoColumns.DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.DATA});
            cursor.addRow(new Object[]{"delivery.mp4", "65432", CLIP});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        new PreferencesUtil(app).setGameType("Cricket");
        BowlerModel bowler = new BowlerModel();
        bowler.setName("Ravi");
        new DBHelper(app).insertBowlerData(bowler);
        // Registered under MediaStore's authority, so the app's media queries reach this provider;
        // MediaInfo gives the clip a 65432 ms duration and no preparation delay.
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(CLIP)), new ShadowMediaPlayer.MediaInfo(65432, 0));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed 1000 by 1000 layout then makes the
        // RecyclerView bind its first rows; before a layout, findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    private ImportVideoActivity_AFLI playerOnClip() {
        ImportVideoActivity_AFLI player = Robolectric.buildActivity(ImportVideoActivity_AFLI.class).setup().get();
        SurfaceView surface = player.findViewById(R.id.surface);
        // Robolectric's fake surface holder does not report creation by itself, so each callback
        // the activity registered is called by hand, as a device would do when it shows the
        // surface.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return player;
    }

    private static void step(ImportVideoActivity_AFLI player, int id, int times) {
        for (int i = 0; i < times; i++) {
            player.findViewById(id).performClick();
            // Idling after each click runs whatever the click posted before the next click, so the
            // steps add up in order.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickedVideoIsMeasuredAndSaved() {
        // The permission is granted before setup, so the grid fills at once; without it the
        // activity asks for the permission and leaves the list empty, as the next test shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        SelectVideoActivity_AFLI select = Robolectric.buildActivity(SelectVideoActivity_AFLI.class).setup().get();
        RecyclerView grid = laidOut(select.findViewById(R.id.rvVideo));
        TextView duration = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvDuration);
        assertEquals("01:05", duration.getText().toString());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlMainView).performClick();
        // Robolectric only records the start, so the test builds the player itself, and the player
        // picks up the static mainUri that the click just set.
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(ImportVideoActivity_AFLI.class.getName(), next.getComponent().getClassName());
        assertEquals(CLIP, SelectVideoActivity_AFLI.mainUri.toString());

        ImportVideoActivity_AFLI player = playerOnClip();
        assertEquals("20.12 Meter", ((TextView) player.findViewById(R.id.tvPitchMeter)).getText().toString());
        player.findViewById(R.id.btnRelPoint).performClick();
        // The release is at 0 ms. By the asserts here and below, each plus4 step moves 160 ms and
        // each plus1 step 20 ms, so 3 × 160 + 6 × 20 = 600 ms, shown as 00:00:600.
        step(player, R.id.plus4, 3);
        step(player, R.id.plus1, 6);
        assertEquals("00:00:600", ((TextView) player.findViewById(R.id.current)).getText().toString());
        player.findViewById(R.id.btnReachPoint).performClick();

        assertEquals("127.0 Km/h 78.9 Mph",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvSpeedValue)).getText().toString());
        // Yes on the speed dialog opens the bowler list, and picking its only row stores the speed
        // as a Video Tap record for that bowler.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.bowlerList))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlMainView).performClick();
        List<HistoryModel> history = new DBHelper(app).getHistoryDetails("Cricket");
        assertEquals(1, history.size());
        assertEquals("Ravi 127.0 78.9 Video Tap", history.get(0).getName() + " " + history.get(0).getKmh() + " "
                + history.get(0).getMph() + " " + history.get(0).getRecord_type());
    }

    @Test
    public void videosLoadOnceThePermissionIsGranted() {
        SelectVideoActivity_AFLI select = Robolectric.buildActivity(SelectVideoActivity_AFLI.class).setup().get();
        // No permission has been granted, so setup requests it with code 30 and sets no adapter.
        assertEquals(30, shadowOf(select).getLastRequestedPermission().requestCode);
        assertNull(((RecyclerView) select.findViewById(R.id.rvVideo)).getAdapter());

        select.onRequestPermissionsResult(30, new String[]{Manifest.permission.READ_MEDIA_VIDEO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(((RecyclerView) select.findViewById(R.id.rvVideo)).getAdapter());
        // The grant is set in the shadow before the granted result is reported, so the app's own
        // permission state matches the result passed in.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        select.onRequestPermissionsResult(30, new String[]{Manifest.permission.READ_MEDIA_VIDEO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, ((RecyclerView) select.findViewById(R.id.rvVideo)).getAdapter().getItemCount());
    }

    @Test
    public void reachPointIsRejectedBeforeReleaseOrOutsideTheSpeedRange() {
        SelectVideoActivity_AFLI.mainUri = Uri.parse(CLIP);
        ImportVideoActivity_AFLI player = playerOnClip();
        player.findViewById(R.id.btnReachPoint).performClick();
        assertEquals("Enter The Release Point First.", ShadowToast.getTextOfLatestToast());

        // The release is set at 4 × 160 = 640 ms; four minus4 steps then return to 0 ms, which is
        // before the release, so the reach is refused and no speed dialog opens.
        step(player, R.id.plus4, 4);
        player.findViewById(R.id.btnRelPoint).performClick();
        step(player, R.id.minus4, 4);
        player.findViewById(R.id.btnReachPoint).performClick();
        assertEquals("Invalid Reach Point.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The refused reach also cleared the release point, so a second reach asks for the release
        // point again.
        player.findViewById(R.id.btnReachPoint).performClick();
        assertEquals("Enter The Release Point First.", ShadowToast.getTextOfLatestToast());
        step(player, R.id.plus1, 2);
        step(player, R.id.minus1, 1);
        // From 0 ms, two plus1 steps and one minus1 step leave 20 ms, which is printed as 20, not
        // 020.
        assertEquals("00:00:20", ((TextView) player.findViewById(R.id.current)).getText().toString());
    }

    /** Enters text in the meter dialog: it stays open with an error and the length stays. */
    private static void meterIsRefused(Activity player, String text) {
        player.findViewById(R.id.llChangeMeter).performClick();
        TextInputEditText meter = ShadowDialog.getLatestDialog().findViewById(R.id.edBowlerMeter);
        meter.setText(text);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals("Please enter value.", meter.getError().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("20.12 Meter", ((TextView) player.findViewById(R.id.tvPitchMeter)).getText().toString());
    }

    @Test
    public void playerComesBackAfterAPauseAndTheMeterTakesOnlyNumbers() {
        SelectVideoActivity_AFLI.mainUri = Uri.parse(CLIP);
        ActivityController<ImportVideoActivity_AFLI> screen = Robolectric.buildActivity(ImportVideoActivity_AFLI.class).setup();
        // Pausing and then resuming the built activity must bring the player back to playing once
        // the looper has run.
        ImportVideoActivity_AFLI player = screen.pause().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.mp.isPlaying());
        step(player, R.id.plus4, 1);
        assertEquals("00:00:160", ((TextView) player.findViewById(R.id.current)).getText().toString());
        // One plus4 step moved the clip to 160 ms; after the step, the play/pause button leaves
        // the player playing.
        player.findViewById(R.id.btnPlayPause).performClick();
        assertTrue(player.mp.isPlaying());

        // A lone dot is refused in the same way as an empty entry.
        meterIsRefused(player, ".");
    }

    @Test
    public void olderPlayerKeepsItsVideoWhenTheSurfaceReturnsAndReleasesItOnClose() {
        SelectVideoActivity_AFLI.mainUri = Uri.parse(CLIP);
        ActivityController<ImportVideoActivity> screen = Robolectric.buildActivity(ImportVideoActivity.class).setup();
        ImportVideoActivity player = screen.get();
        SurfaceHolder holder = ((SurfaceView) player.findViewById(R.id.surface)).getHolder();
        // This older activity is the surface callback itself, so surfaceCreated is called
        // directly; the second call stands for the surface returning.
        player.surfaceCreated(holder);
        // As on a device, a prepared player refuses a second data source when the surface returns.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(CLIP)), new IllegalStateException());
        // The registered exception makes the second data source fail, and the assert below
        // requires playback to work after it.
        player.surfaceCreated(holder);
        player.findViewById(R.id.btnPlayPause).performClick();
        assertTrue(player.mp.isPlaying());

        meterIsRefused(player, "");

        // Running pause, stop and destroy must leave the media player in END, the state a released
        // player reaches.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mp).getState());
    }

    @Test
    public void timeFormats() {
        SelectVideoActivity_AFLI.mainUri = Uri.parse(CLIP);
        ImportVideoActivity_AFLI player = playerOnClip();
        // 3723456 ms is 1 h 2 min 3 s 456 ms. The hour field is left out when it is zero, so 65432
        // ms gives 01:05:432, and 5 ms is printed as 05.
        assertEquals("01:02:03:456", player.timeConversion(3723456));
        assertEquals("01:05:432", player.timeConversion(65432));
        assertEquals("00:00:05", player.timeConversion(5));
        // The picker's format has no milliseconds: 3723000 ms gives 01:02:03 and 125000 ms (2 min
        // 5 s) gives 02:05. The activity is only built, not set up, because only this method is
        // needed.
        SelectVideoActivity_AFLI select = Robolectric.buildActivity(SelectVideoActivity_AFLI.class).get();
        assertEquals("01:02:03", select.timeConversion(3723000));
        assertEquals("02:05", select.timeConversion(125000));
    }

    @Test
    public void staticHelpers() {
        assertEquals("a+b+c", SelectVideoActivity_AFLI.replace("a-b-c", "-", "+"));
        // Twenty minutes after 10:50 AM gives 11:10.
        assertTrue(SelectVideoActivity_AFLI.addMinutes("Dec 17, 2026 10:50 AM", 20).contains("11:10"));
        // The result is read from the DURATION column of the provider's single row.
        assertEquals(65432L, ImportVideoActivity_AFLI.getVideoDuration(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        assertTrue(ImportVideoActivity_AFLI.startsWithIgnoreCase("Movie.mp4", "mov"));
        // A prefix longer than the string, or a null string, gives false rather than an error.
        assertFalse(ImportVideoActivity_AFLI.startsWithIgnoreCase("mov", "Movie.mp4"));
        assertFalse(ImportVideoActivity_AFLI.startsWithIgnoreCase(null, "mov"));
        // trimLeading removes only the leading spaces, and trimTrailing only the trailing ones.
        assertEquals("clip ", VideoAdapter_AFLI.trimLeading("  clip "));
        assertEquals("  clip", VideoAdapter_AFLI.trimTrailing("  clip "));
    }
}
