/*
 * Drives the app under Robolectric from its launcher activity to its last screen. start() builds
 * the launcher activity and answers the consent dialog. It then loops: it idles the main looper,
 * takes the next intent the current activity started and builds that activity, and gives up only
 * after one extra wait of five seconds of looper time finds nothing. passed() and screenshot() log
 * each stop and capture it, numbered by the shared shot counter.
 */
package bowling.speed.meter.bowlometer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command: launches the manifest's launcher activity with the real
 * Application, answers the consent dialog with Yes, follows each started activity to the home
 * screen, prints each one and writes a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Shared by every screenshot() call and incremented before use, so the first file is 01-...;
     * the two-digit prefix keeps the files sorted in capture order up to 99.
     */
    private int shot = 0;

    @Test
    public void start() throws Exception {
        AppProcess.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is loaded by name, and asSubclass throws ClassCastException if it is
        // not an Activity; setup() takes the activity through creation to resumed and visible.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        passed(activity);
        ShadowLooper.idleMainLooper();
        Dialog consent = ShadowDialog.getLatestDialog();
        screenshot(consent.getWindow().getDecorView(), "consent-dialog");
        consent.findViewById(R.id.lin_yes).performClick();
        System.out.println("answered the consent dialog: Yes");
        while (true) {
            ShadowLooper.idleMainLooper();
            // Robolectric records startActivity calls without launching anything, so the loop pops
            // each recorded intent and builds that activity itself.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                // Nothing has started yet, so the looper clock moves on five seconds to run
                // delayed tasks, such as a timed move to the next screen, and the check is
                // repeated.
                ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            passed(activity);
        }
        Dialog gameType = ShadowDialog.getLatestDialog();
        // getLatestDialog can still return an earlier, dismissed dialog such as the consent one,
        // so the game-type choice is made only if the dialog is showing.
        if (gameType != null && gameType.isShowing()) {
            screenshot(gameType.getWindow().getDecorView(), "game-type-dialog");
            gameType.findViewById(R.id.rlCricketType).performClick();
            System.out.println("answered the game type dialog: Cricket");
            screenshot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        }
        System.out.println("reached " + activity.getClass().getSimpleName());
    }

    private void passed(Activity activity) throws IOException {
        System.out.println("activity: " + activity.getClass().getName());
        ShadowLooper.idleMainLooper();
        screenshot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    private void screenshot(View view, String name) throws IOException {
        if (view.getWidth() == 0) {
            // A dialog's decor view has no size yet when it is not attached; 720 by at most 1280
            // pixels is the 360dp by 640dp screen of the qualifiers at xhdpi's factor of 2.
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++shot, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen: " + file);
    }
}
