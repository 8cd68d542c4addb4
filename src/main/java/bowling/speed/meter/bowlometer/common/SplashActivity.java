/*
 * Launch screen that settles ad consent, tries to show a splash interstitial and then opens
 * MainActivity. When offline it skips ads and goes home after waiting_second seconds. When online
 * it runs a consent update: a stored EEA status is written as ads_const, UNKNOWN shows the dialog,
 * and a location outside the EEA or a failed request continues directly. ContinueAdsProcess starts
 * the interstitial load, a 5-second fallback timer and the shared Bowling_Ads_Class. The Ad_Show
 * flag lets only the first path that claims the hand-off go home; the later timers and callbacks
 * see false and skip.
 */
package bowling.speed.meter.bowlometer.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import bowling.speed.meter.bowlometer.MainActivity;
import bowling.speed.meter.bowlometer.R;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class SplashActivity extends AppCompatActivity {


    /**
     * Used only on the offline path: 3 × 1000 gives a 3000 ms delay.
     */
    int waiting_second = 3;

    int ads_const;
    SharedPreferences spref;
    /**
     * Static so later screens can reach the same helper. It stays null until ContinueAdsProcess
     * runs, and remains null on the offline path.
     */
    public static Bowling_Ads_Class bowling_ads_class;
    InterstitialAd ad_mob_interstitial;
    /**
     * True from the start of the interstitial load until one path claims the hand-off to the home
     * screen.
     */
    boolean Ad_Show = false;
    AdRequest interstitial_adRequest;
    SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setContentView(R.layout.splashactivity);
        // Cleared first so the app-level flag reads 0 for the whole splash run; each route to
        // MainActivity sets it back to 1.
        AppsForLight_Const.is_show_open_ad = 0;

        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        editor = spref.edit();

        if (isOnline()) {
            ConsentInformation consentInformation = ConsentInformation.getInstance(this);
            consentInformation.requestConsentInfoUpdate(new String[]{AppsForLight_Const.pubid}, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                    if (ConsentInformation.getInstance(SplashActivity.this).isRequestLocationInEeaOrUnknown()) {
                        // In the EEA or an unknown region, PERSONALIZED stores 0 and
                        // NON_PERSONALIZED stores 1. UNKNOWN waits for the dialog. Any other
                        // status leads nowhere and starts no timer.
                        if (consentStatus == ConsentStatus.PERSONALIZED) {
                            editor.putInt("ads_const", 0);
                            editor.commit();
                            ContinueAdsProcess();

                        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                            editor.putInt("ads_const", 1);
                            editor.commit();
                            ContinueAdsProcess();

                        } else if (consentStatus == ConsentStatus.UNKNOWN) {
                            // No timer has been posted yet, so the splash screen waits until the
                            // user taps a dialog button.
                            showdailog();
                        }

                    } else {
                        // Nothing is written outside the EEA, so the previously stored value (0 by
                        // default) is used for requests.
                        ContinueAdsProcess();

                    }
                }

                @Override
                public void onFailedToUpdateConsentInfo(String s) {
                    /*this is the case where request for consent fail due to some error, In that case, continue the process without showing user consent form*/
                    ContinueAdsProcess();
                }
            });


        } else {
            ContinueWithoutAdsProcess();
        }


    }

    /**
     * A network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Uses the same dialog as ChangeConsent_Activity. Here both buttons store the choice and then
     * continue into the ad flow instead of finishing.
     */
    private void showdailog() {
        Dialog dialog = new Dialog(SplashActivity.this);
        dialog.setContentView(R.layout.consent_form_apps_for_light);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout lin_yes = dialog.findViewById(R.id.lin_yes);
        LinearLayout lin_no = dialog.findViewById(R.id.lin_no);
        TextView txt_privacy = dialog.findViewById(R.id.txt_privacy);
        txt_privacy.setText(Html.fromHtml("<a href='https://privacy.example/policy'>Learn how our partners will collect and use data under our Privacy Policy.</a>"));
        txt_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i_privacy = new Intent(SplashActivity.this, Privacy_Policy_activity.class);
                i_privacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i_privacy);
            }
        });
        lin_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("ads_const", 0);
                editor.commit();
                dialog.dismiss();
                ContinueAdsProcess();

            }
        });
        lin_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("ads_const", 1);
                editor.commit();
                dialog.dismiss();
                ContinueAdsProcess();
            }
        });

        dialog.show();
    }

    /**
     * The fallback timer is posted first, and LoadAdMobInterstitialAd sets Ad_Show to true
     * synchronously, so the timer finds it true unless another path has claimed the hand-off. If
     * the load fails at 1 s, the failure handler goes home at 4 s and the 5 s timer skips. If the
     * load succeeds at 2 s, the ad is shown and the timer skips. If the ad loads at 6 s, the timer
     * has already gone home and onAdLoaded does nothing.
     */
    public void ContinueAdsProcess() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Ad_Show) {
                    HomeScreen();
                }
            }
        }, 5000);


        LoadAdMobInterstitialAd();

        // Its constructor starts loading a second interstitial in parallel and reads the ads_const
        // value that has already been committed.
        bowling_ads_class = new Bowling_Ads_Class(SplashActivity.this);

    }


    /**
     * The offline path neither requests consent nor loads ads and always goes home after the
     * delay.
     */
    public void ContinueWithoutAdsProcess() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeScreen();
            }
        }, waiting_second * 1000);
    }


    /**
     * Reads ads_const fresh from preferences, so a choice just made in the dialog applies to this
     * request.
     */
    private void LoadAdMobInterstitialAd() {

        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        ads_const = spref.getInt("ads_const", 0);
        if (ads_const == 0) {
            interstitial_adRequest = new AdRequest.Builder().build();
        } else {
            interstitial_adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }

        // Set before the load starts, so the fallback timer posted earlier sees an ad that is
        // still pending.
        Ad_Show = true;

        InterstitialAd.load(this, AppsForLight_Const.SPLASH_INTRESTITIAL_AD_PUB_ID, interstitial_adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                ad_mob_interstitial = interstitialAd;
                if (Ad_Show) {
                    // The ad is shown only while some activity of the process is at least STARTED.
                    // When the app is in the background, it is skipped and the fallback timer goes
                    // home instead.
                    if (ProcessLifecycleOwner.get().getLifecycle().
                            getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        // MainActivity is started underneath while the splash stays open. The ad
                        // shows over it, and the splash finishes when the ad is dismissed or fails to show.
                        HomeScreenWithoutFinish();
                        Ad_Show = false;
                        DisplayInterstitialAd();
                        // A zero animation suppresses the transition for the MainActivity start
                        // made just above.
                        overridePendingTransition(0, 0);

                    }

                }

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                ad_mob_interstitial = null;

                // The 3000 ms delay still checks Ad_Show, so it cannot open a second MainActivity
                // if the fallback timer has already gone home.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Ad_Show) {
                            HomeScreen();
                        }
                    }
                }, 3000);
            }
        });
    }

    /**
     * The callback is attached before show, so both a dismissal and a failure to show close the
     * splash that sits over the already started MainActivity.
     */
    public void DisplayInterstitialAd() {
        if (ad_mob_interstitial != null) {
            ad_mob_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.e("TAG", "The ad was dismissed.");
                    finish();
                    // HomeScreenWithoutFinish has already set this flag to 1, and it is set again
                    // on dismissal.
                    AppsForLight_Const.is_show_open_ad = 1;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show. MainActivity was already
                    // started beneath, so the splash closes as it does when the ad is dismissed.
                    Log.e("TAG", "The ad failed to show.");
                    finish();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    ad_mob_interstitial = null;
                    Log.e("TAG", "The ad was shown.");
                }
            });
        }
        ad_mob_interstitial.show(SplashActivity.this);
    }


    /**
     * Keeps the splash open so the interstitial can be shown from it. The ad callbacks finish the
     * splash later.
     */
    public void HomeScreenWithoutFinish() {
        Ad_Show = false;

        AppsForLight_Const.is_show_open_ad = 1;


        Intent i_home = new Intent(this, MainActivity.class);
        startActivity(i_home);
    }


    /**
     * Clears Ad_Show first so any pending timer or callback skips its own hand-off.
     */
    public void HomeScreen() {
        Ad_Show = false;

        AppsForLight_Const.is_show_open_ad = 1;

        Intent i_home = new Intent(this, MainActivity.class);
        startActivity(i_home);
        finish();
    }

    /**
     * The default back handling finishes the splash, and ExitApp then ends the whole app.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ExitApp();
    }

    /**
     * Ending the process resets all static state, such as bowling_ads_class and the ad flags, for
     * the next launch.
     */
    public void ExitApp() {
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }


}
