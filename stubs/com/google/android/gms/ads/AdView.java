/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves in a usable version: it serves no
 * ads and reaches no network. Only the members this app calls are here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty view that takes the size of the banner it stands for. */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(adSize == null ? 0 : Math.round(adSize.width * density),
                adSize == null ? 0 : Math.round(adSize.height * density));
    }
}
