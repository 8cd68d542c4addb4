/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves in a usable version: it serves no
 * ads and reaches no network. Only the members this app calls are here.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** What the stand-in's interstitial and app-open ads share: a show reports shown, then dismissed. */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        final FullScreenContentCallback shown = callback;
        if (shown == null) {
            return;
        }
        shown.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shown.onAdDismissedFullScreenContent();
            }
        });
    }

    /** Reports a loaded ad on the main looper, as the real SDK does once its request is answered. */
    protected static void postLoaded(Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(loaded);
    }
}
