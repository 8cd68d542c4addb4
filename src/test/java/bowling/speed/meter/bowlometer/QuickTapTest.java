/*
 * Drives QuickTapMeaurment_AFLI: a first click on btnTap starts timing, simulated main-looper time
 * passes, and a second click stops it and shows a speed worked out from the pitch length. A save
 * dialog then leads to a bowler list, and picking a bowler writes a history row. Setup stores
 * Cricket as the game type before each test. Other tests cover taps that are too fast, the
 * redirect when no players exist, the per-screen pitch-length dialog, and static helpers.
 */
package bowling.speed.meter.bowlometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;


import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickTapTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        new PreferencesUtil(app).setGameType("Cricket");
        // Pauses Robolectric's choreographer before any screen is built in these tests.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * A stored bowler is what stops the screen from opening the "no players" dialog that the test
     * at 303 expects.
     */
    private QuickTapMeaurment_AFLI screenWithBowler() {
        BowlerModel bowler = new BowlerModel();
        bowler.setName("Ravi");
        new DBHelper(app).insertBowlerData(bowler);
        return Robolectric.buildActivity(QuickTapMeaurment_AFLI.class).setup().get();
    }

    private static String text(QuickTapMeaurment_AFLI screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * idleFor advances the main looper's clock, so the time measured between the two clicks is
     * exactly millis.
     */
    private static void tap(QuickTapMeaurment_AFLI screen, long millis) {
        screen.findViewById(R.id.btnTap).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        screen.findViewById(R.id.btnTap).performClick();
    }

    @Test
    public void measuredTapIsSavedUnderTheChosenBowler() {
        QuickTapMeaurment_AFLI screen = screenWithBowler();
        // 20.12 m is the Cricket pitch length the screen starts with.
        assertEquals("20.12 Meter", text(screen, R.id.tvPitchMeter));
        assertEquals("Cricket", text(screen, R.id.tvGameType));

        tap(screen, 1000);
        // mph tracks km/h through the usual factor, 72.8 / 1.609 ≈ 45.2; the timer reads
        // minutes:seconds:millis, so 1000 ms shows as "0:01:000".
        assertEquals("72.8 Km/h 45.2 Mph", text(screen, R.id.tvSpeed));
        assertEquals("Time - 0:01:000 Secs", text(screen, R.id.tvTimer));
        // Yes on the save dialog opens a second dialog, which now becomes the latest dialog and
        // holds the bowler list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        RecyclerView players = ShadowDialog.getLatestDialog().findViewById(R.id.bowlerList);
        players.measure(0, 0);
        // The list is laid out by hand so the holder at position 0 exists before it is clicked.
        players.layout(0, 0, 500, 500);
        players.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlMainView).performClick();

        assertEquals("Insert", ShadowToast.getTextOfLatestToast());
        // The row is stored under the current game type with the km/h and mph text exactly as
        // displayed.
        List<HistoryModel> history = new DBHelper(app).getHistoryDetails("Cricket");
        assertEquals(1, history.size());
        HistoryModel row = history.get(0);
        assertEquals("Ravi 72.8 45.2 Quick Tap", row.getName() + " " + row.getKmh() + " " + row.getMph() + " " + row.getRecord_type());
        assertNotNull(row.getDate_time());
    }

    @Test
    public void tooFastTapOffersNoSaveAndAgainResets() {
        QuickTapMeaurment_AFLI screen = screenWithBowler();
        // 400 ms counts as too fast where 1000 ms does not; no save dialog appears and the button
        // turns into "Again".
        tap(screen, 400);
        assertEquals("You taped too fast!", text(screen, R.id.tvSpeed));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Again", text(screen, R.id.btnTap));

        // Clicking "Again" resets the display to zeros and "Start" instead of starting a new
        // timing.
        screen.findViewById(R.id.btnTap).performClick();
        assertEquals("00.0 Km/h 00.0 Mph", text(screen, R.id.tvSpeed));
        assertEquals("0:00:000 Secs", text(screen, R.id.tvTimer));
        assertEquals("Start", text(screen, R.id.btnTap));
    }

    @Test
    public void withoutPlayersTheScreenSendsToPlayerDetails() {
        // No players are inserted here, so every build shows the redirect dialog, worded for the
        // stored game type.
        for (String gameType : new String[]{"Cricket", "Baseball"}) {
            new PreferencesUtil(app).setGameType(gameType);
            QuickTapMeaurment_AFLI screen = Robolectric.buildActivity(QuickTapMeaurment_AFLI.class).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(gameType.equals("Cricket") ? "Add Bowler" : "Add Pitcher",
                    ((TextView) dialog.findViewById(R.id.tvButtonText)).getText().toString());
            assertTrue(((TextView) dialog.findViewById(R.id.tvInfo)).getText().toString().contains(gameType.toLowerCase()));
            dialog.findViewById(R.id.btnYes).performClick();
            assertEquals(BowlerDetailActivity_AFLI.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            // Yes opens BowlerDetailActivity_AFLI and finishes this screen.
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void meterDialogNeedsAValueAndChangesThisScreenOnly() {
        QuickTapMeaurment_AFLI screen = screenWithBowler();
        screen.findViewById(R.id.llChangeMeter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextInputEditText meter = dialog.findViewById(R.id.edBowlerMeter);
        // The field is prefilled with the current pitch length.
        assertEquals("20.12", meter.getText().toString());

        meter.setText("");
        dialog.findViewById(R.id.btnYes).performClick();
        assertEquals("Please enter value.", meter.getError().toString());
        assertTrue(dialog.isShowing());
        // "." raises no asserted error text, but it is still rejected: the dialog stays open and
        // the label is unchanged.
        meter.setText(".");
        dialog.findViewById(R.id.btnYes).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("20.12 Meter", text(screen, R.id.tvPitchMeter));

        meter.setText("22");
        dialog.findViewById(R.id.btnYes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("22 Meter", text(screen, R.id.tvPitchMeter));
        assertEquals(22f, screen.pitchMeters, 0f);
        // 22 is shown without decimals and changes this screen's pitchMeters, while the stored
        // Cricket length stays at 20.12.
        assertEquals(20.12f, new PreferencesUtil(app).getCricketMeter(), 0f);
    }

    @Test
    public void staticHelpers() throws Exception {
        assertTrue(QuickTapMeaurment_AFLI.matchesAt("bowler", 2, "wl"));
        // An empty pattern at index 6, the length of "bowler", matches; at index 1 'o' differs
        // from 'w'.
        assertTrue(QuickTapMeaurment_AFLI.matchesAt("bowler", 6, ""));
        assertFalse(QuickTapMeaurment_AFLI.matchesAt("bowler", 5, "rx"));
        assertFalse(QuickTapMeaurment_AFLI.matchesAt("bowler", 1, "wx"));
        assertEquals("media", QuickTapMeaurment_AFLI.createVideoUri(app).getAuthority());
    }
}
