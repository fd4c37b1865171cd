/*
 * Opens the Play Games invitation inbox for a signed-in player, resetting host state first. The
 * chosen invitation returns to the activity under REQUEST_INVITATION_INBOX. A signed-out player is
 * sent to sign-in instead.
 */
package com.talroren.offroadkings.callbacks;

import android.content.Intent;
import android.util.Log;

final class ShowInvitationInboxRunnable
        implements Runnable
{

    @Override
    public final void run() {
        Log.d("GameServices", "showInvitationInbox");
        // Signed-in state is read straight from gameHelper here.
        if (host.gameHelper.isSignedIn()) {
            host.resetState();
            Intent i = host.gameHelper.getGamesClient().getInvitationInboxIntent();
            host.activity.startActivityForResult(i, GameServices.REQUEST_INVITATION_INBOX);
        } else {
            host.signIn();
        }
    }

    ShowInvitationInboxRunnable(GameServices gameServices) {
        host = gameServices;
    }

    final GameServices host;
}
