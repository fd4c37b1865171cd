/*
 * Interstitial listener that logs a tracker event when an ad finishes loading and when the user
 * leaves the app through it. On close it starts loading a fresh interstitial on the host, so the
 * next show request finds one ready.
 */
package com.talroren.offroadkings.callbacks;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Interstitial listener that reports load and click events through the host's tracker.sendEvent.
 */
final class AdLoadListener extends AdListener {
    final AdManager host;

    AdLoadListener(AdManager adManager) {
        host = adManager;
    }

    @Override
    public final void onAdLoaded() {
        host.tracker.sendEvent("Ads", "AdLoaded");
    }

    @Override
    public final void onAdOpened() {}

    @Override
    public final void onAdClosed() {
        // Reloads after every close with a default request, so ShowInterstitialRunnable's isLoaded
        // check can pass again for the next show.
        AdRequest rq = new AdRequest.Builder().build();
        host.interstitialAd.loadAd(rq);
    }

    @Override
    public final void onAdLeftApplication() {
        host.tracker.sendEvent("Ads", "AdClicked");
    }
}
