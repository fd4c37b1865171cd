/*
 * Shows the full-screen ad that Tapjoy fetched when asked by LoadFullScreenAdRunnable.
 */
package com.talroren.offroadkings.callbacks;

import com.tapjoy.TapjoyConnect;

final class ShowFullScreenAdRunnable
        implements Runnable
{

    @Override
    public final void run() {
        TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
    }

    ShowFullScreenAdRunnable(AdManager adManager) {
        host = adManager;
    }

    final AdManager host;
}
