/*
 * Robolectric tests for the consent and policy screens, the overflow menu, banner and interstitial
 * ads, and the app-open ad. setUp resets shared state first, because static fields can carry over
 * between tests. It saves a game type so MainActivity skips its dialog, clears the static ad
 * helper so screens load no ads unless a test installs one, and zeroes the back-press counter.
 * Started activities are read back from Robolectric's record rather than launched.
 */
package bowling.speed.meter.bowlometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import bowling.speed.meter.bowlometer.Util.PreferencesUtil;
import bowling.speed.meter.bowlometer.common.AppOpenManager;
import bowling.speed.meter.bowlometer.common.AppsForLight_Const;
import bowling.speed.meter.bowlometer.common.Bowling_Ads_Class;
import bowling.speed.meter.bowlometer.common.ChangeConsent_Activity;
import bowling.speed.meter.bowlometer.common.Privacy_Policy_activity;
import bowling.speed.meter.bowlometer.common.SplashActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConsentMenuAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        new PreferencesUtil(app).setGameType("Cricket");
        SplashActivity.bowling_ads_class = null;
        MainActivity.BSMInter = 0;
    }

    /**
     * Pops the next recorded intent, so each call checks a different start.
     */
    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void changeConsentNoStoresOneAndPrivacyLinkOpensPolicy() {
        ChangeConsent_Activity screen = Robolectric.buildActivity(ChangeConsent_Activity.class).setup().get();
        // Runs posted work so the consent dialog and its text are in place.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You are in EEA Country ", ((TextView) screen.findViewById(R.id.txtConcent)).getText().toString());

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_privacy).performClick();
        assertEquals(Privacy_Policy_activity.class.getName(), startedClass(screen));
        // Choosing no stores 1 under ads_const, the value AppOpenManager turns into a
        // non-personalized request, and closes the screen.
        dialog.findViewById(R.id.lin_no).performClick();
        assertEquals(1, app.getSharedPreferences("pref_ads", Context.MODE_PRIVATE).getInt("ads_const", -1));
        assertTrue(screen.isFinishing());

        Privacy_Policy_activity policy = Robolectric.buildActivity(Privacy_Policy_activity.class).setup().get();
        WebView web = policy.findViewById(R.id.privacy_webview);
        assertEquals(Privacy_Policy_activity.PRIVACY_POLICY_URL, shadowOf(web).getLastLoadedUrl());
        // Up acts as back, so the policy screen finishes.
        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void overflowMenuSendsItsIntentsAndNeedsNetworkToShareOrRate() {
        // The history screen serves as the menu host; it answers the same items as MainActivity.
        HistoryActivity_AFLI screen = Robolectric.buildActivity(HistoryActivity_AFLI.class).setup().get();
        shadowOf(screen).clickMenuItem(R.id.share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        // Share wraps its intent in a chooser, so the text is read from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=bowling.speed.meter.bowlometer"));

        shadowOf(screen).clickMenuItem(R.id.rate);
        assertEquals("http://play.google.com/store/apps/details?id=bowling.speed.meter.bowlometer",
                shadowOf(screen).getNextStartedActivity().getData().toString());
        shadowOf(screen).clickMenuItem(R.id.contact);
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        shadowOf(screen).clickMenuItem(R.id.change_consent);
        assertEquals(ChangeConsent_Activity.class.getName(), startedClass(screen));
        shadowOf(screen).clickMenuItem(R.id.privacy);
        assertEquals(Privacy_Policy_activity.class.getName(), startedClass(screen));

        // Null network info makes isOnline return false for the rest of the test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(screen).clickMenuItem(R.id.share);
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        shadowOf(screen).clickMenuItem(R.id.rate);
        // Offline rating starts nothing.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        // Up on this screen counts as one back press and steps BSMInter from 0 to 1.
        assertEquals(1, MainActivity.BSMInter);
    }

    @Test
    public void everyThirdBackPressShowsTheInterstitialAndScreensGetABanner() {
        // Built but not set up; it serves only as the Context for the ad helper.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).get();
        SplashActivity.bowling_ads_class = new Bowling_Ads_Class(splash);
        // Lets the interstitial load finish, so InterstialAd_Normal exists before its callback is
        // replaced.
        shadowOf(Looper.getMainLooper()).idle();
        // A one-slot array, because the anonymous callback can only capture effectively final
        // locals.
        final int[] shown = {0};
        SplashActivity.bowling_ads_class.InterstialAd_Normal.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0]++;
            }
        });

        // Three back presses in a row: the counter goes 0 to 1, then 1 to 2, and the third press
        // finds 2, resets it and shows the ad. Only i == 2 sees a show, and the counter ends at 0.
        Class<?>[] screens = {SettingActivity_AFLI.class, HistoryActivity_AFLI.class, BowlerReportActivity_AFLI.class};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            // Each screen must put an AdView as the first child of its adView container.
            assertTrue(((ViewGroup) screen.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
            screen.onBackPressed();
            assertEquals(i == 2 ? 1 : 0, shown[0]);
        }
        assertEquals(0, MainActivity.BSMInter);
    }

    @Test
    public void appOpenAdShowsOnForegroundOnlyWhileAllowed() throws Exception {
        // Cleared so the test sees the manager that the app start creates.
        AppsForLight_Const.appOpenManager = null;
        // Starts the manifest's providers, which brings up ProcessLifecycleOwner as a real process
        // start would.
        AppProcess.start();
        // Still absent at 2400 ms but present 200 ms later, so the manager is created between
        // those points in looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertEquals(null, AppsForLight_Const.appOpenManager);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AppOpenManager manager = AppsForLight_Const.appOpenManager;
        assertNotNull(manager);
        shadowOf(Looper.getMainLooper()).idle();
        // Starting an activity puts the process in the foreground and gives the manager an
        // activity to show over.
        Robolectric.buildActivity(MainActivity.class).setup();

        AppOpenAd held = manager.appOpenAd;
        assertNotNull(held);
        AppsForLight_Const.is_show_open_ad = 0;
        manager.onStart(ProcessLifecycleOwner.get());
        shadowOf(Looper.getMainLooper()).idle();
        // With the flag at 0, the same ad object is kept.
        assertSame(held, manager.appOpenAd);

        AppsForLight_Const.is_show_open_ad = 1;
        manager.onStart(ProcessLifecycleOwner.get());
        shadowOf(Looper.getMainLooper()).idle();
        // With the flag at 1, the held ad is shown, dropped on dismissal and replaced, so a
        // different non-null ad is held afterwards.
        assertNotSame(held, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);
    }
}
