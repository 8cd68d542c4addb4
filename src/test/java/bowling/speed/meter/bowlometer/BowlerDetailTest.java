/*
 * Robolectric tests for the bowler details screen and its two insert forms. Tests build activities
 * directly, drive them with performClick, and read results from RecyclerView rows, TextInputLayout
 * errors or a fresh DBHelper on the test application. fill types into the ids both forms share and
 * presses insert. firstRow forces a layout pass so that row holders exist. Each test gets its own
 * application, so rows stored in one test are not seen in another.
 */
package bowling.speed.meter.bowlometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.Adapter.BowlerAdapter_AFLI;
import bowling.speed.meter.bowlometer.Util.DBHelper;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BowlerDetailTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Works for both forms because the pitcher form inherits the bowler form's view ids. setText
     * with false skips filtering, so no drop-down popup opens.
     */
    private static void fill(InsertBowlerDetailsActivity_AFLI form, String name, String age, String type, String style) {
        ((TextInputEditText) form.findViewById(R.id.edBowlerName)).setText(name);
        ((TextInputEditText) form.findViewById(R.id.edBowlerAge)).setText(age);
        ((AutoCompleteTextView) form.findViewById(R.id.atBowlerType)).setText(type, false);
        ((AutoCompleteTextView) form.findViewById(R.id.atBowlerStyle)).setText(style, false);
        form.findViewById(R.id.btnInsert).performClick();
    }

    /**
     * A RecyclerView binds no holders until it is measured and laid out; 500x1000 leaves room for
     * the first row. With an empty list, findViewHolderForAdapterPosition(0) returns null, so
     * callers need at least one row.
     */
    private static String firstRow(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void addedBowlerAndPitcherAreListedOnTheirTabs() {
        // setup runs create, start and resume, as a real launch would.
        ActivityController<BowlerDetailActivity_AFLI> controller = Robolectric.buildActivity(BowlerDetailActivity_AFLI.class).setup();
        BowlerDetailActivity_AFLI details = controller.get();

        details.findViewById(R.id.addBowler).performClick();
        // Robolectric records the started intent without launching it, so the test builds the form
        // from that intent itself.
        Intent add = shadowOf(details).getNextStartedActivity();
        InsertBowlerDetailsActivity_AFLI bowlerForm = Robolectric.buildActivity(InsertBowlerDetailsActivity_AFLI.class, add).setup().get();
        fill(bowlerForm, "Ravi", "24", "Fast", "Right Arm Over");
        // Finishing shows that all three required fields passed and the insert ran.
        assertTrue(bowlerForm.isFinishing());

        // Switching to the pitcher tab first, because the pitcher add button is pressed there.
        details.findViewById(R.id.llPitcherDetail).performClick();
        details.findViewById(R.id.addPitcher).performClick();
        add = shadowOf(details).getNextStartedActivity();
        assertEquals(InsertPitcherDetailsActivity_AFLI.class.getName(), add.getComponent().getClassName());
        InsertBowlerDetailsActivity_AFLI pitcherForm = Robolectric.buildActivity(InsertPitcherDetailsActivity_AFLI.class, add).setup().get();
        fill(pitcherForm, "Joe", "30", "Left", "Right");
        // The details screen is expected to reload its lists on resume, which makes both new rows
        // appear.
        controller.pause().resume();

        assertEquals(View.VISIBLE, details.findViewById(R.id.rlPitcher).getVisibility());
        RecyclerView pitchers = details.findViewById(R.id.rvPitcherDetails);
        // One stored pitcher, so its label reads Pitcher 1.
        assertEquals("Pitcher 1", firstRow(pitchers, R.id.tvCount));
        assertEquals("Joe 30 Left Right", firstRow(pitchers, R.id.tvBName) + " " + firstRow(pitchers, R.id.tvAge) + " "
                + firstRow(pitchers, R.id.tvBowlerType) + " " + firstRow(pitchers, R.id.tvBowlerStyle));
        assertEquals(View.GONE, details.findViewById(R.id.tvNoPitcher).getVisibility());

        // Back on the bowler tab, the bowler row stored earlier must still be listed.
        details.findViewById(R.id.llBowlerDetail).performClick();
        RecyclerView bowlers = details.findViewById(R.id.rvBowlerDetails);
        assertEquals("Bowler 1", firstRow(bowlers, R.id.tvCount));
        assertEquals("Ravi 24 Fast Right Arm Over", firstRow(bowlers, R.id.tvBName) + " " + firstRow(bowlers, R.id.tvAge) + " "
                + firstRow(bowlers, R.id.tvBowlerType) + " " + firstRow(bowlers, R.id.tvBowlerStyle));
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingIsStored() {
        InsertBowlerDetailsActivity_AFLI form = Robolectric.buildActivity(InsertBowlerDetailsActivity_AFLI.class).setup().get();
        // Name given, age and type empty. Only age and type are marked, the name error stays null,
        // and the empty style raises nothing.
        fill(form, "Ravi", "", "", "");
        assertNull(((TextInputLayout) form.findViewById(R.id.outBowlerName)).getError());
        assertEquals("Please enter value.", ((TextInputLayout) form.findViewById(R.id.outBowlerAge)).getError().toString());
        assertEquals("Please enter value.", ((TextInputLayout) form.findViewById(R.id.outBowlerType)).getError().toString());
        // Not finishing means insert and finish were both skipped.
        assertFalse(form.isFinishing());

        InsertBowlerDetailsActivity_AFLI pitcherForm = Robolectric.buildActivity(InsertPitcherDetailsActivity_AFLI.class).setup().get();
        // A single space trims to empty, so the name is marked even though age and type are
        // filled.
        fill(pitcherForm, " ", "30", "Left", "");
        assertEquals("Please enter value.", ((TextInputLayout) pitcherForm.findViewById(R.id.outBowlerName)).getError().toString());
        // Neither form stored a row.
        assertEquals(0, new DBHelper(app).getBowlerDetails().size());
        assertEquals(0, new DBHelper(app).getPitcherDetails().size());
    }

    @Test
    public void emptyListsShowTheirText() {
        // With no rows, both empty texts show; the bowler add button is visible on the bowler tab
        // and hidden on the pitcher tab.
        BowlerDetailActivity_AFLI details = Robolectric.buildActivity(BowlerDetailActivity_AFLI.class).setup().get();
        assertEquals(View.VISIBLE, details.findViewById(R.id.tvNoBowler).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.addBowler).getVisibility());
        details.findViewById(R.id.llPitcherDetail).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.tvNoPitcher).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.addBowler).getVisibility());
    }

    @Test
    public void staticHelpers() throws Exception {
        // Matching ignores case, and a null input gives false instead of an exception.
        assertTrue(BowlerDetailActivity_AFLI.endsWithIgnoreCase("clip.MP4", ".mp4"));
        assertFalse(BowlerDetailActivity_AFLI.endsWithIgnoreCase("a", ".mp4"));
        assertFalse(BowlerDetailActivity_AFLI.endsWithIgnoreCase(null, ".mp4"));
        assertEquals("media", BowlerDetailActivity_AFLI.createImageUri(app).getAuthority());
        // Outer spaces are trimmed; spaces alone give an empty string. removeWhitespace drops
        // inner runs too, e.g. "5 ft  10" becomes "5ft10".
        assertEquals("leg spin", BowlerAdapter_AFLI.trimBowlerName("  leg spin "));
        assertEquals("", BowlerAdapter_AFLI.trimBowlerName("   "));
        assertEquals("5ft10", BowlerAdapter_AFLI.removeWhitespace("5 ft  10"));
    }
}
