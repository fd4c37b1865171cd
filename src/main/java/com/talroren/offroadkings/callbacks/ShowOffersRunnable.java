/*
 * Opens Tapjoy's offer wall, where the player can earn points.
 */
package com.talroren.offroadkings.callbacks;

import com.tapjoy.TapjoyConnect;

final class ShowOffersRunnable
        implements Runnable
{

    @Override
    public final void run() {
        TapjoyConnect.getTapjoyConnectInstance().showOffers();
    }

    ShowOffersRunnable(AdManager adManager) {
        host = adManager;
    }

    final AdManager host;
}
