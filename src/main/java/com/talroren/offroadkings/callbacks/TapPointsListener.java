/*
 * Callback for Tapjoy's point-balance request. Both the total and the failure message are dropped,
 * and cash is credited through EarnedPointsListener instead.
 */
package com.talroren.offroadkings.callbacks;

import com.tapjoy.TapjoyNotifier;

final class TapPointsListener
        implements TapjoyNotifier
{

    @Override
    public final void getUpdatePointsFailed(String error) {}

    @Override
    public final void getUpdatePoints(String currencyName, int pointTotal) {}

    TapPointsListener(TapPointsSetupRunnable runnable) {
        parent = runnable;
    }

    final TapPointsSetupRunnable parent;
}
