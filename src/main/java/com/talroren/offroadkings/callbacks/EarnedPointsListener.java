/*
 * Forwards Tapjoy earned-points notifications to the host listener's onCashReceived. It reaches
 * the AdManager through the TapPointsSetupRunnable that created it and registered it with Tapjoy.
 */
package com.talroren.offroadkings.callbacks;

import android.util.Log;

import com.tapjoy.TapjoyEarnedPointsNotifier;

final class EarnedPointsListener
        implements TapjoyEarnedPointsNotifier
{

    @Override
    public final void earnedTapPoints(int amount) {
        // If no listener is set, the amount is only logged and the player is not credited.
        if(parent.host.listener != null) {
            parent.host.listener.onCashReceived(amount);
        } else {
            Log.v("Ads", "Callback is null! This shouldnt happen.");
        }
    }

    EarnedPointsListener(TapPointsSetupRunnable runnable) {
        parent = runnable;
    }

    final TapPointsSetupRunnable parent;
}
