/*
 * Handler for the Yes button. It opens the app's store listing through a market: URI with a VIEW
 * intent, starting it from the SocialController's activity two owners up.
 */
package com.talroren.offroadkings.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.talroren.offroadkings.config.PrefsManager;

final class RateYesListener implements DialogInterface.OnClickListener {

    final RateDialogRunnable owner;
    RateYesListener(RateDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("market://details?id=com.talroren.offroadkings");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        this.owner.owner.activity.startActivityForResult(intent, 0);
        // Saved only after the launch call returns. If no app handles market: URIs, the launch
        // throws and the flag stays unsaved.
        PrefsManager.getInstance().saveBoolean("rate_us_never", true);
    }
}
