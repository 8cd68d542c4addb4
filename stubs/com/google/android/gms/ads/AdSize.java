/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves in a usable version: it serves no
 * ads and reaches no network. Only the members this app calls are here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner as wide as asked and, as the real one, about a sixth as high, 50 dp at least. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, width / 6));
    }
}
