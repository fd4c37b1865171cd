/*
 * Runnable that starts PayActivity from the owner's activity with startActivityForResult and
 * request code 0, so any result comes back to that activity.
 */
package com.talroren.offroadkings.callbacks;

import android.content.Intent;

import com.talroren.offroadkings.PayActivity;

final class OpenPayRunnable implements Runnable {

    final SocialController owner;
    OpenPayRunnable(SocialController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.owner.activity, PayActivity.class);
        this.owner.activity.startActivityForResult(intent, 0);
    }
}
