// Stand-in for AdMob's AdListener (Google Mobile Ads; no registry serves it): every callback does
// nothing unless overridden.
package com.google.android.gms.ads;

/**
 * Lacks the real onAdFailedToLoad callback.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
