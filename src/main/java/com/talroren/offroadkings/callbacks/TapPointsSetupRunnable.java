/*
 * Registers an EarnedPointsListener with Tapjoy and then requests the current point balance with a
 * TapPointsListener. Both listeners keep this runnable, which gives them access to the AdManager.
 */
package com.talroren.offroadkings.callbacks;

import com.tapjoy.TapjoyConnect;

final class TapPointsSetupRunnable
        implements Runnable
{

    @Override
    public final void run() {
        EarnedPointsListener pntsListener = new EarnedPointsListener(this);
        // Registered first, so the earned-points notifier is in place before the balance request
        // below is sent.
        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(pntsListener);

        TapPointsListener tplistener = new TapPointsListener(this);
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(tplistener);
    }

    TapPointsSetupRunnable(AdManager adManager) {
        host = adManager;
    }

    final AdManager host;
}
