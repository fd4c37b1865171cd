/*
 * Builds and shows the three-button rating prompt on the SocialController's activity. Yes and
 * Never both save the rate_us_never flag, and Yes also opens the store listing. No does nothing.
 * It must run on the UI thread, and SocialController posts it there.
 */
package com.talroren.offroadkings.callbacks;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class RateDialogRunnable implements Runnable {

    final SocialController owner;

    RateDialogRunnable(SocialController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
        // Created first so that title, message and buttons are set on the dialog itself before it
        // is shown.
        AlertDialog dialog = builder.create();
        dialog.setTitle("Rate Offroad Kings?");
        dialog.setMessage("Would you like to rate Offroad Kings?");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new RateYesListener(this));
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Never", new RateNeverListener(this));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new RateCancelListener(this));
        dialog.show();
    }
}
