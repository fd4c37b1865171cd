/*
 * Builds a VIEW intent for a fixed web page and launches it with startActivityForResult on the
 * owner's activity, so that activity receives the result tagged with request code 10.
 */
package com.talroren.offroadkings.callbacks;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens the like page. Its result returns under request code 10, where MainActivity pays the
 * like reward once.
 */
final class OpenLikePageRunnable implements Runnable {

    /**
     * Gives access to the activity that starts the intent.
     */
    final SocialController owner;
    OpenLikePageRunnable(SocialController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Uri uri = Uri.parse("https://www.facebook.com/YOUR_FACEBOOK_PAGE");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        this.owner.activity.startActivityForResult(intent, 10);
    }
}
