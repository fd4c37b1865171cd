// Stand-in for AdMob's AdView (Google Mobile Ads; no registry serves it): an empty banner view
// that loads nothing; its showing and hiding is a log line (tag AdMob).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public final class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Does nothing; the real AdView fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility != getVisibility()) {
            Log.i("AdMob", visibility == VISIBLE ? "banner shown" : "banner hidden");
        }
        super.setVisibility(visibility);
    }
}
