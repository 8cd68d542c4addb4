/*
 * Links an app-open ad to the process and activity lifecycles. The constructor registers for
 * activity callbacks, which track the activity to draw over. It also registers for process start,
 * which triggers showAdIfAvailable, and then begins the first load. At most one ad is held in
 * appOpenAd: fetchAd skips when one is present, and dismissal clears it and starts a new load.
 * Each early exit in showAdIfAvailable also calls fetchAd, so a missing ad is retried on the next
 * foreground.
 */
package bowling.speed.meter.bowlometer.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps one app-open ad loaded and shows it over the current activity each time the app comes to
 * the foreground, but only while AppsForLight_Const.is_show_open_ad is 1.
 */
public class AppOpenManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    private final Application application;
    /**
     * Last activity started or resumed. It is cleared only when that same activity is destroyed,
     * so it can point at a stopped one.
     */
    private Activity currentActivity;
    /**
     * True from the shown callback until dismissal; blocks a second show meanwhile.
     */
    private boolean isShowingAd = false;
    public AppOpenAd appOpenAd;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        // Process-level observation makes onStart fire once per trip to the foreground, not once
        // per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        fetchAd();
    }

    /**
     * Loads an ad unless one is held, with the same consent extra as the other ad requests.
     */
    public void fetchAd() {
        // Only a held ad stops the request.
        if (appOpenAd != null) {
            return;
        }
        AdRequest adRequest;
        // ads_const 0, which is also the default when unset, gives a plain request. Any other
        // value, such as the 1 stored when consent is declined, adds npa=1, the AdMob extra asking
        // for non-personalized ads.
        if (application.getSharedPreferences("pref_ads", Context.MODE_PRIVATE).getInt("ads_const", 0) == 0) {
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        AppOpenAd.load(application, AppsForLight_Const.OPEN_APP_AD_PUB_ID, adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
            }
        });
    }

    public void showAdIfAvailable() {
        // The flag must equal exactly 1. With 0, the show is skipped and fetchAd returns at once
        // because an ad is held, so the same ad stays.
        if (isShowingAd || appOpenAd == null || currentActivity == null || AppsForLight_Const.is_show_open_ad != 1) {
            fetchAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before fetchAd, so its held-ad check passes and a fresh ad is requested.
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }
        });
        appOpenAd.show(currentActivity);
    }

    /** The whole app came to the foreground. */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        showAdIfAvailable();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Updated on both start and resume, so it follows the activity in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only the matching activity clears it, so a late destroy of an older activity leaves a
        // newer one in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
