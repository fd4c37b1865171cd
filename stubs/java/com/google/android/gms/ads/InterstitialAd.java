// Stand-in for AdMob's InterstitialAd (Google Mobile Ads; no registry serves it): it loads
// nothing but calls its listener as a loaded ad would; shown (a log line, tag AdMob), it opens and
// closes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("AdMob", "interstitial shown");
        loaded = false;
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
