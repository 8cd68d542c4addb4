/*
 * Loads and shows AdMob interstitials and an adaptive banner for an Activity. The constructor
 * reads the stored consent choice once, initializes the Mobile Ads SDK and immediately starts
 * loading an interstitial. Show_Inter later shows that cached ad and starts loading the next one.
 * An ads_const of 0 sends plain requests, and any other value adds the npa=1 extras for
 * non-personalized ads. The loaded ad lives on the instance, while the load-failure flag is static
 * and shared by every instance.
 */
package bowling.speed.meter.bowlometer.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Bowling_Ads_Class {
    Activity context;

    /**
     * Read only in the constructor, so a later consent change takes effect only for instances
     * created after it.
     */
    int ads_const;
    SharedPreferences spref;



    ConnectivityManager connecion_check;


    public Bowling_Ads_Class(Activity context) {
        this.context = context;

        //getting SharedPreferences
        spref = this.context.getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        ads_const = spref.getInt("ads_const", 0);

        MobileAds.initialize(this.context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        connecion_check = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Load_Inter(this.context);
    }

    /**
     * AdMob treats npa=1, passed through the AdMobAdapter network extras, as a request for
     * non-personalized ads.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }



    public InterstitialAd InterstialAd_Normal;
    /**
     * Starts at 0. Set to 0 after a successful load and to 1 after a failed one.
     */
    public static int Inter_Failed_Normal;


    /**
     * Loading is asynchronous, and this returns before the callback runs. An exception thrown
     * while building or starting the request is swallowed, which leaves the previous ad and flag
     * in place.
     */
    public void Load_Inter(Activity context) {
        try {
            AdRequest adRequest;
            if (ads_const == 0) {
                adRequest = new AdRequest.Builder().build();
            } else {
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                        .build();
            }
            InterstitialAd.load(context, AppsForLight_Const.INTRESTITIAL_AD_PUB_ID, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    Inter_Failed_Normal = 0;
                    InterstialAd_Normal = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    InterstialAd_Normal = null;
                    Inter_Failed_Normal = 1;
                }
            });
        } catch (Exception ex) {
        }
    }



    /**
     * Does nothing while offline, including no reload. While online, it shows the cached ad only
     * if the last load succeeded, then always starts a new load so a later call has an ad ready.
     */
    public void Show_Inter(Activity context) {
        if (isNetworkConnected(context)) {
            if (Inter_Failed_Normal == 0) {
                if (InterstialAd_Normal!=null){
                    InterstialAd_Normal.show(context);
                }
            }
            Load_Inter(context);
        }
    }

        /**
         * A network that is still connecting counts as connected. Without an active network, the
         * result is false.
         */
        private boolean isNetworkConnected(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        }


    public AdView adView;

    /**
     * Each call creates a new AdView and adds it to the given layout. The adView field refers to
     * the most recent one. The ad size must be set before loadAd is called.
     */
    public void loadBanner(Activity context, RelativeLayout linear_Adview) {
        adView = new AdView(context);
        adView.setAdUnitId(AppsForLight_Const.BANNER_AD_PUB_ID);
        linear_Adview.addView(adView);

        AdRequest adRequest;
        if (ads_const == 0) {
            adRequest = new AdRequest.Builder().build();
        } else {
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
        }
        adView.setAdSize(getAdSize(context));
        adView.loadAd(adRequest);

    }

    /**
     * Converts the screen width from pixels to dp for the anchored adaptive size. For example,
     * 1080 px at density 2.75 gives 392.7, which is truncated to 392 dp.
     */
    private AdSize getAdSize(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }


}
