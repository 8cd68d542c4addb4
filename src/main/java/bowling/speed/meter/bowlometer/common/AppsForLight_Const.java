/*
 * Holds the app's ad settings as mutable static fields and, 2.5 seconds after the process starts,
 * builds an AppOpenManager with this application as its argument. Other classes read the ad unit
 * ids from here. SplashActivity sets is_show_open_ad to 0 while it runs and back to 1 when it
 * hands off to MainActivity.
 */
package bowling.speed.meter.bowlometer.common;

import android.os.Handler;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class AppsForLight_Const extends MultiDexApplication {
    public static boolean isActive_adMob = true;


    public static String pubid="YOUR_ADMOB_PUBLISHER_ID";
    public static String SPLASH_INTRESTITIAL_AD_PUB_ID ="YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID";
    public static String INTRESTITIAL_AD_PUB_ID ="YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String NATIVE_AD_PUB_ID = "YOUR_NATIVE_AD_UNIT_ID";
    public static String BANNER_AD_PUB_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static String OPEN_APP_AD_PUB_ID = "YOUR_APP_OPEN_AD_UNIT_ID";

    /**
     * Process-wide flag written by SplashActivity: 0 while the splash screen runs, 1 once the home
     * screen is reached.
     */
    public static int is_show_open_ad = 1;

    public static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);


        int SPLASH_TIME_OUT = 2500;
        // The no-argument Handler binds to the main looper because onCreate runs on the main
        // thread, so appOpenManager stays null for the first 2500 ms.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {

                        appOpenManager = new AppOpenManager(AppsForLight_Const.this);

                    }
                },
                SPLASH_TIME_OUT);


    }




}
