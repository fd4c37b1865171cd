/*
 * Asks Tapjoy to fetch a full-screen ad for the given currency ID, with the AdManager passed as
 * the callback that receives the result.
 */
package com.talroren.offroadkings.callbacks;

import com.tapjoy.TapjoyConnect;

final class LoadFullScreenAdRunnable
        implements Runnable
{

    @Override
    public final void run() {
        TapjoyConnect.getTapjoyConnectInstance().getFullScreenAdWithCurrencyID("YOUR_TAPJOY_CURRENCY_ID", host);
    }

    LoadFullScreenAdRunnable(AdManager adManager) {
        host = adManager;
    }

    final AdManager host;
}
