package com.talroren.offroadkings.callbacks;

import android.content.Intent;
import android.util.Log;

final class ShowInvitationInboxRunnable
        implements Runnable
{

    @Override
    public final void run() {
        Log.d("GameServices", "showInvitationInbox");
        // Checks gameHelper directly; when signed out, it only starts sign-in and the inbox stays
        // closed.
        if (host.gameHelper.isSignedIn()) {
            host.resetState();
            Intent i = host.gameHelper.getGamesClient().getInvitationInboxIntent();
            // The chosen invitation returns under request code 10001.
            host.activity.startActivityForResult(i, 10001);
        } else {
            host.signIn();
        }
    }

    ShowInvitationInboxRunnable(GameServices gameServices) {
        host = gameServices;
    }

    final GameServices host;
}
