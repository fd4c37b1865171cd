/*
 * Handler for the rating dialog's No button. It does nothing, so the dialog just closes and no
 * preference is saved.
 */
package com.talroren.offroadkings.callbacks;

import android.content.DialogInterface;

final class RateCancelListener implements DialogInterface.OnClickListener {

    final RateDialogRunnable owner;
    RateCancelListener(RateDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
