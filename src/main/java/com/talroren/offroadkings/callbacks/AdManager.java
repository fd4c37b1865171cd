/*
 * Implements the game's ad and video callbacks by posting each request (show or hide banner,
 * offers, tap points, loading a full-screen ad, showing the interstitial) to the activity's UI
 * thread as a runnable that gets this manager. The constructor builds an interstitial, attaches
 * the listener and starts loading at once, so an ad can be ready before the first show request. A
 * full-screen ad response posts the show step to the UI thread the same way. A failed response
 * only logs. The cash receiver set through setCashListener is read back with getListener.
 */
package com.talroren.offroadkings.callbacks;

import android.app.Activity;
import android.util.Log;

import com.talroren.offroadkings.analytics.GameEventListener;
import com.talroren.offroadkings.services.reward.CashReceiver;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tapjoy.TapjoyFullScreenAdNotifier;
import com.tapjoy.TapjoyVideoNotifier;

public final class AdManager implements GameEventListener, TapjoyFullScreenAdNotifier, TapjoyVideoNotifier {

    private Activity activity;
    /**
     * These fields are package-private, so other classes in this package can read the banner,
     * tracker, interstitial and cash receiver through the manager.
     */
    AdView bannerView;
    AnalyticsTracker tracker;
    InterstitialAd interstitialAd;
    CashReceiver listener;
    /**
     * Set up before the constructor body runs, so it already exists when the constructor attaches
     * it to the interstitial.
     */
    private AdListener adListener = new AdLoadListener(this);

    public AdManager(Activity activity, AdView bannerView, AnalyticsTracker tracker) {
        this.activity = activity;
        this.bannerView = bannerView;
        this.tracker = tracker;
        this.interstitialAd = new InterstitialAd(activity);

        this.interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        this.interstitialAd.setAdListener(this.adListener);
        AdRequest request = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(request);
    }

    @Override
    public final void showBanner() {
        activity.runOnUiThread(new ShowBannerRunnable(this));
    }

    @Override
    public final void hideBanner() {
        activity.runOnUiThread(new HideBannerRunnable(this));
    }

    @Override
    public final void showOffers() {
        activity.runOnUiThread(new ShowOffersRunnable(this));
    }

    @Override
    public final void requestTapPoints() {
        activity.runOnUiThread(new TapPointsSetupRunnable(this));
    }

    @Override
    public final void requestFullScreenAd() {
        activity.runOnUiThread(new LoadFullScreenAdRunnable(this));
    }

    @Override
    public final void showInterstitial() {
        activity.runOnUiThread(new ShowInterstitialRunnable(this));
    }

    @Override
    public final void videoStart() {

    }

    @Override
    public final void videoComplete() {
    }

    @Override
    public final void videoError(int error) {

    }

    @Override
    public final void getFullScreenAdResponse() {
        activity.runOnUiThread(new ShowFullScreenAdRunnable(this));
    }

    @Override
    public final void getFullScreenAdResponseFailed(int error) {
        // Nothing retries here, so no full-screen ad follows this failure unless another request
        // is made.
        Log.d("Ads", "video response failed");
    }

    public final CashReceiver getListener() {
        return listener;
    }

    @Override
    public final void setCashListener(CashReceiver listener) {
        this.listener = listener;
    }
}
