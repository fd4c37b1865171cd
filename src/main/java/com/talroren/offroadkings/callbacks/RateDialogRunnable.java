package com.talroren.offroadkings.callbacks;

import android.app.AlertDialog;

final class RateDialogRunnable implements Runnable {

    final SocialController owner;

    RateDialogRunnable(SocialController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
        AlertDialog dialog = builder.create();
        dialog.setTitle("Rate Offroad Kings?");
        dialog.setMessage("Would you like to rate Offroad Kings?");
        // Button ids -1, -3 and -2 are DialogInterface BUTTON_POSITIVE, BUTTON_NEUTRAL and
        // BUTTON_NEGATIVE.
        dialog.setButton(-1, "Yes", new RateYesListener(this));
        dialog.setButton(-3, "Never", new RateNeverListener(this));
        // "No" stores nothing, so the dialog can be shown again later.
        dialog.setButton(-2, "No", new RateCancelListener(this));
        dialog.show();
    }
}
