/*
 * Hides the AdManager's banner with View.GONE, so it also gives up its layout space, and does
 * nothing if no banner view exists yet.
 */
package com.talroren.offroadkings.callbacks;

import android.view.View;

final class HideBannerRunnable
        implements Runnable
{

    @Override
    public final void run() {
        if(host.bannerView != null)
            host.bannerView.setVisibility(View.GONE);
    }

    HideBannerRunnable(AdManager adManager) {
        host = adManager;
    }

    final AdManager host;
}
