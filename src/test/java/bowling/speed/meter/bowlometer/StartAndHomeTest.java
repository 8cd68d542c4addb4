/*
 * Covers app start and the home screen under Robolectric: the launcher intent reaches
 * SplashActivity, and a consent dialog, or an offline delay, leads to MainActivity. Main-looper
 * idling runs the splash screen's posted work, so the order of idle calls decides what the
 * assertions see. Home tests check the screen each button opens, and the game-type chooser that
 * appears only while no type is stored.
 */
package bowling.speed.meter.bowlometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import bowling.speed.meter.bowlometer.Util.PreferencesUtil;
import bowling.speed.meter.bowlometer.common.AppsForLight_Const;
import bowling.speed.meter.bowlometer.common.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherStartWithYesReachesHome() throws Exception {
        AppProcess.start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The package's launcher entry resolves to SplashActivity.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Idling runs the work the splash posted during setup, after which the consent dialog is
        // showing.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.lin_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After "yes", ads_const is stored as 0 (the default -1 would mean it was never written),
        // MainActivity starts, the splash finishes, and is_show_open_ad is 1.
        assertEquals(0, app.getSharedPreferences("pref_ads", Context.MODE_PRIVATE).getInt("ads_const", -1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(1, AppsForLight_Const.is_show_open_ad);
    }

    @Test
    public void offlineStartOpensHomeAfterThreeSeconds() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash shows no dialog and goes straight to the timed route.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // At 2900 ms nothing has started; another 200 ms (3100 in all) passes the three-second
        // mark, and MainActivity opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The offline route never writes ads_const.
        assertFalse(app.getSharedPreferences("pref_ads", Context.MODE_PRIVATE).contains("ads_const"));
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        // A stored game type keeps the first-run chooser from appearing, which the final assertion
        // checks.
        new PreferencesUtil(app).setGameType("Cricket");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.btnQuickTapMeasurement, R.id.btnVideoMeasurement, R.id.btnBowlerDetail, R.id.btnHistory,
                R.id.btnBowlerReport, R.id.btnSetting, R.id.btnCricketPitchTips, R.id.btnBaseballPitchTips};
        Class<?>[] screens = {QuickTapMeaurment_AFLI.class, SelectVideoActivity_AFLI.class, BowlerDetailActivity_AFLI.class,
                HistoryActivity_AFLI.class, BowlerReportActivity_AFLI.class, SettingActivity_AFLI.class,
                CricketGroundActivity_AFLI.class, BaseballGroundActivity_AFLI.class};
        // Each click is matched by index to the screen it should start; getNextStartedActivity
        // takes each intent off the queue in turn.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newUserChoosesGameTypeOnce() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no game type stored, the chooser appears on first setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rlBaseballType).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Baseball", new PreferencesUtil(app).getGameType());

        // reset clears the latest dialog, so a null result below means the second build showed no
        // chooser once a type was saved.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
