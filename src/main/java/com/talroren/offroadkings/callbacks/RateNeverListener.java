/*
 * Handler for the Never button. It saves true under rate_us_never through PrefsManager, which is
 * the same flag the Yes handler sets.
 */
package com.talroren.offroadkings.callbacks;

import android.content.DialogInterface;

import com.talroren.offroadkings.config.PrefsManager;

final class RateNeverListener implements DialogInterface.OnClickListener {

    final RateDialogRunnable owner;
    RateNeverListener(RateDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PrefsManager.getInstance().saveBoolean("rate_us_never", true);
    }
}
