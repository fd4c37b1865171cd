/*
 * Shows the AdMob interstitial only when the "lights" preference is true and an ad has finished
 * loading. In every other case it does nothing.
 */
package com.talroren.offroadkings.callbacks;

import com.talroren.offroadkings.config.PrefsManager;

final class ShowInterstitialRunnable
        implements Runnable
{

    @Override
    public final void run() {
        // Calling show before loading completes is avoided, and AdLoadListener starts the next
        // load after each close.
        if(PrefsManager.getInstance().getBoolean("lights") && host.interstitialAd.isLoaded())
            host.interstitialAd.show();
    }

    ShowInterstitialRunnable(AdManager adManager) {
        host = adManager;
    }

    final AdManager host;
}
