/*
 * Builds the settings and pitch-tips screens under Robolectric and checks that choices land in
 * PreferencesUtil. Drawables are compared by the resource id they were created from, which
 * Robolectric's drawable shadow records. Pitch lengths edited in settings are checked by building
 * QuickTapMeaurment_AFLI afterwards, because that screen reads the stored length for the current
 * game type. The last test feeds the static helpers dates and fake MediaStore cursors.
 */
package bowling.speed.meter.bowlometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import bowling.speed.meter.bowlometer.Util.PreferencesUtil;

import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsTipsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static int icon(Activity screen, int id) {
        // Returns the drawable resource id, so callers can compare it with R.drawable constants.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void gameTypeChoiceIsSavedAtOnce() {
        new PreferencesUtil(app).setGameType("Cricket");
        SettingActivity_AFLI settings = Robolectric.buildActivity(SettingActivity_AFLI.class).setup().get();
        assertEquals(R.drawable.ic_check_circle, icon(settings, R.id.ivCricketType));
        assertEquals(R.drawable.ic_unchecked, icon(settings, R.id.ivBaseballType));

        // One tap saves the choice with no confirmation, and both check icons swap.
        settings.findViewById(R.id.rlBaseballType).performClick();
        assertEquals("Baseball", new PreferencesUtil(app).getGameType());
        assertEquals(R.drawable.ic_unchecked, icon(settings, R.id.ivCricketType));
        assertEquals(R.drawable.ic_check_circle, icon(settings, R.id.ivBaseballType));
    }

    @Test
    public void meterEditNeedsAValueAndReachesTheMeasuringScreens() {
        new PreferencesUtil(app).setGameType("Baseball");
        SettingActivity_AFLI settings = Robolectric.buildActivity(SettingActivity_AFLI.class).setup().get();
        settings.findViewById(R.id.rlBaseballMeter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextInputEditText meter = dialog.findViewById(R.id.edBowlerMeter);
        // 18.44 m is the stored Baseball length before any edit.
        assertEquals("18.44", meter.getText().toString());
        // Both an empty value and a lone "-" are rejected: the error is set, the dialog stays
        // open, and the stored length is untouched.
        for (String notANumber : new String[]{"", "-"}) {
            meter.setText(notANumber);
            dialog.findViewById(R.id.btnYes).performClick();
            assertEquals("Please enter value.", meter.getError().toString());
            assertTrue(dialog.isShowing());
        }
        assertEquals(18.44f, new PreferencesUtil(app).getBaseballMeter(), 0f);

        meter.setText("18.5");
        dialog.findViewById(R.id.btnYes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(18.5f, new PreferencesUtil(app).getBaseballMeter(), 0f);

        // The Cricket length is changed too, so the next check can tell which stored length the
        // tap screen picks.
        settings.findViewById(R.id.rlCricketMeter).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((TextInputEditText) dialog.findViewById(R.id.edBowlerMeter)).setText("22");
        dialog.findViewById(R.id.btnYes).performClick();
        assertEquals(22f, new PreferencesUtil(app).getCricketMeter(), 0f);

        // With Baseball stored as the game type, the tap screen uses the Baseball length 18.5, not
        // the Cricket 22.
        QuickTapMeaurment_AFLI tap = Robolectric.buildActivity(QuickTapMeaurment_AFLI.class).setup().get();
        assertEquals("18.5 Meter", ((TextView) tap.findViewById(R.id.tvPitchMeter)).getText().toString());
        assertEquals(18.5f, tap.pitchMeters, 0f);
    }

    @Test
    public void eachTipsScreenShowsItsOwnPitch() {
        Class<?>[] screens = {CricketGroundActivity_AFLI.class, BaseballGroundActivity_AFLI.class};
        // Paired by index with screens: each tips screen must show its own pitch image.
        int[] pitches = {R.drawable.cricket_pitch, R.drawable.baseball_ground};
        for (int i = 0; i < 2; i++) {
            AppCompatActivity tips = Robolectric.buildActivity(screens[i].asSubclass(AppCompatActivity.class)).setup().get();
            // The action bar hides the title and shows the up arrow.
            assertEquals(0, tips.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
            assertTrue((tips.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            // The first child of the content frame is the inflated layout root; if it holds
            // several ImageViews, the last one scanned is the one compared.
            ViewGroup content = (ViewGroup) ((ViewGroup) tips.findViewById(android.R.id.content)).getChildAt(0);
            int shown = 0;
            for (int child = 0; child < content.getChildCount(); child++) {
                if (content.getChildAt(child) instanceof ImageView) {
                    shown = shadowOf(((ImageView) content.getChildAt(child)).getDrawable()).getCreatedFromResId();
                }
            }
            assertEquals(pitches[i], shown);
            // Back finishes the tips screen.
            tips.onBackPressed();
            assertTrue(tips.isFinishing());
        }
    }

    @Test
    public void staticHelpers() {
        String parsed = SettingActivity_AFLI.formatDateAmPm("Dec 17, 2026 10:50 AM");
        // The result reads like Date.toString: weekday, month, day and time, then zone and year.
        assertTrue(parsed.startsWith("Thu Dec 17 10:50:00"));
        // An empty input comes back as an empty string.
        assertEquals("", SettingActivity_AFLI.formatDate(""));
        assertTrue(SettingActivity_AFLI.formatDate("Dec 17, 2026 10:50 AM").contains("2026"));

        Uri clip = Uri.parse("content://clips/1");
        // The cursor is registered again before each call, so each read starts from a fresh
        // cursor.
        shadowOf(app.getContentResolver()).setCursor(clip, durations(1500L, 2500L));
        // With two rows the result is 2500, the second row's value.
        assertEquals(2500L, CricketGroundActivity_AFLI.getVideoDuration(app, clip));
        shadowOf(app.getContentResolver()).setCursor(clip, durations(1500L, 2500L));
        assertEquals(2500L, BaseballGroundActivity_AFLI.getVideoDuration(app, clip));
        shadowOf(app.getContentResolver()).setCursor(clip, durations());
        // A cursor with no rows gives -1.
        assertEquals(-1L, BaseballGroundActivity_AFLI.getVideoDuration(app, clip));
    }

    /**
     * Builds a one-column cursor named MediaStore's DURATION column, with one row per value.
     */
    private static RoboCursor durations(Object... values) {
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.Video.Media.DURATION));
        Object[][] rows = new Object[values.length][];
        for (int i = 0; i < values.length; i++) {
            rows[i] = new Object[]{values[i]};
        }
        cursor.setResults(rows);
        return cursor;
    }
}
