/*
 * A Runnable that makes the AdManager's banner visible; the "lights" preference is read when it
 * runs, not when it is built.
 */
package com.talroren.offroadkings.callbacks;

import android.view.View;

import com.talroren.offroadkings.config.PrefsManager;

final class ShowBannerRunnable
        implements Runnable
{

    @Override
    public final void run() {
        // Shows the banner only if it exists and "lights" is true; otherwise visibility is
        // unchanged.
        if(host.bannerView != null && PrefsManager.getInstance().getBoolean("lights"))
            host.bannerView.setVisibility(View.VISIBLE);
    }

    ShowBannerRunnable(AdManager adManager) {
        host = adManager;
    }

    /**
     * The AdManager whose bannerView is read on each run.
     */
    final AdManager host;
}
