/*
 * Seeds the database through DBHelper, builds the history and report screens with Robolectric, and
 * reads the text of RecyclerView rows to check what each tab lists. The speed and players helpers
 * write fixture rows before any activity is built, because the assertions expect the screens to
 * show that data as soon as setup finishes. The row helper forces a layout pass so view holders
 * exist, then joins the chosen TextViews' text with '|'. The last test calls the activities' and
 * adapter's static helpers directly.
 */
package bowling.speed.meter.bowlometer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bowling.speed.meter.bowlometer.Adapter.HistoryAdapter_AFLI;
import bowling.speed.meter.bowlometer.Util.BowlerModel;
import bowling.speed.meter.bowlometer.Util.DBHelper;
import bowling.speed.meter.bowlometer.Util.HistoryModel;
import bowling.speed.meter.bowlometer.Util.PitcherModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryReportTest {
    /**
     * JUnit builds a new instance for each test method, so this DBHelper is bound to the
     * application Robolectric provides for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final DBHelper db = new DBHelper(app);

    /**
     * Inserts one history row where only the name, km/h and game type vary; mph, date and record
     * type are fixed, so those fixed strings reappear verbatim in the row assertions below.
     */
    private void speed(String name, String kmh, String gameType) {
        HistoryModel row = new HistoryModel();
        row.setName(name);
        row.setKmh(kmh);
        row.setMph("1.0");
        row.setDate_time("17-Dec-2026 07:30 PM");
        row.setRecord_type("Quick Tap");
        row.setGame_type(gameType);
        db.insertHistoryData(row);
    }

    /**
     * Two bowlers and two pitchers; Dale and Sam get no speeds anywhere, so they are the rows the
     * report test expects to show zeros.
     */
    private void players() {
        for (String name : new String[]{"Ravi", "Dale"}) {
            BowlerModel bowler = new BowlerModel();
            bowler.setName(name);
            db.insertBowlerData(bowler);
        }
        for (String name : new String[]{"Joe", "Sam"}) {
            PitcherModel pitcher = new PitcherModel();
            pitcher.setName(name);
            db.insertPitcherData(pitcher);
        }
    }

    /**
     * RecyclerView only creates view holders for laid-out children, so without measure and layout
     * findViewHolderForAdapterPosition returns null; 500x2000 leaves room for every row used here.
     * The result keeps a trailing '|', e.g. "Joe|Baseball|".
     */
    private static String row(RecyclerView list, int position, int... ids) {
        list.measure(0, 0);
        list.layout(0, 0, 500, 2000);
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void historyTabsListTheirGameType() {
        players();
        // Two Cricket rows and one Baseball row; the first list shown holds only the two Cricket
        // rows, with Ravi, inserted first, at position 0.
        speed("Ravi", "120.5", "Cricket");
        speed("Dale", "110.0", "Cricket");
        speed("Joe", "140.2", "Baseball");
        HistoryActivity_AFLI history = Robolectric.buildActivity(HistoryActivity_AFLI.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rvHistoryList);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ravi|120.5|1.0|Quick Tap|17-Dec-2026 07:30 PM|Cricket|", row(list, 0,
                R.id.tvBName, R.id.tvKMH, R.id.tvMph, R.id.tvType, R.id.tvDateTime, R.id.tvGameType));

        // Switching to the pitcher tab; the list is looked up again before its adapter is read.
        history.findViewById(R.id.llPitcherDetail).performClick();
        list = history.findViewById(R.id.rvHistoryList);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Joe|Baseball|", row(list, 0, R.id.tvBName, R.id.tvGameType));
        assertEquals(View.GONE, history.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void emptyHistoryTabShowsNoDataAndHidesBanner() {
        // Only a Cricket row exists, so the pitcher tab has nothing to show.
        speed("Ravi", "120.5", "Cricket");
        HistoryActivity_AFLI history = Robolectric.buildActivity(HistoryActivity_AFLI.class).setup().get();
        history.findViewById(R.id.llPitcherDetail).performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.tvNoData).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void reportShowsMinAverageMaxPerPlayer() {
        players();
        // Ravi's speeds give min 60, average 211 / 3 = 70.333..., shown as "70.33", and max 81;
        // min and max keep the stored text, while the average is formatted to two decimals.
        speed("Ravi", "60", "Cricket");
        speed("Ravi", "70", "Cricket");
        speed("Ravi", "81", "Cricket");
        speed("Joe", "90.5", "Baseball");
        BowlerReportActivity_AFLI report = Robolectric.buildActivity(BowlerReportActivity_AFLI.class).setup().get();
        RecyclerView list = report.findViewById(R.id.rvBowlerList);
        assertEquals(2, list.getAdapter().getItemCount());
        int[] columns = {R.id.tvName, R.id.tvMinSpeed, R.id.tvAvgSpeed, R.id.tvMaxSpeed};
        assertEquals("Ravi|60|70.33|81|", row(list, 0, columns));
        // A player with no history rows still appears, with "0.0" in every column.
        assertEquals("Dale|0.0|0.0|0.0|", row(list, 1, columns));

        report.findViewById(R.id.llPitcherDetail).performClick();
        list = report.findViewById(R.id.rvBowlerList);
        // A single row makes min, average and max the same value.
        assertEquals("Joe|90.5|90.5|90.5|", row(list, 0, columns));
        assertEquals("Sam|0.0|0.0|0.0|", row(list, 1, columns));
    }

    @Test
    public void staticHelpers() throws Exception {
        assertEquals("a+b+c", HistoryActivity_AFLI.replace("a-b-c", "-", "+"));
        // "aaa" with "aa" becomes "xa": matches are replaced left to right without overlapping.
        assertEquals("xa", HistoryActivity_AFLI.replace("aaa", "aa", "x"));
        // Twenty minutes after 10:50 crosses the hour to 11:10.
        assertTrue(HistoryActivity_AFLI.addMinutes("Dec 17, 2026 10:50 AM", 20).contains("11:10"));
        assertEquals("media", BowlerReportActivity_AFLI.createVideoUri(app).getAuthority());
        // Characters 2 and 3 of "bowler" are 'w' and 'l'; at index 5 only 'r' remains, so the
        // two-character "rx" fails.
        assertTrue(BowlerReportActivity_AFLI.matchesAt("bowler", 2, "wl"));
        assertFalse(BowlerReportActivity_AFLI.matchesAt("bowler", 5, "rx"));

        // A null drawable yields null rather than an empty array.
        assertNull(HistoryAdapter_AFLI.toPngBytes(app, null));
        Bitmap dot = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        byte[] png = HistoryAdapter_AFLI.toPngBytes(app, new BitmapDrawable(app.getResources(), dot));
        assertEquals(2, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
        // The first four bytes are the PNG signature, and decoding the bytes gives back the
        // 2-pixel width.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, java.util.Arrays.copyOf(png, 4));
        assertTrue(HistoryAdapter_AFLI.getAvailableExternalBytes() >= 0);
    }
}
