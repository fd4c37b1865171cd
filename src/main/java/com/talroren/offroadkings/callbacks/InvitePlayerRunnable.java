/*
 * Opens the Play Games player picker for exactly one opponent, and the choice comes back to the
 * activity under REQUEST_SELECT_PLAYERS. Host state is reset before the picker opens. A signed-out
 * user is sent to sign-in instead, and the picker does not open on this run.
 */
package com.talroren.offroadkings.callbacks;

import android.content.Intent;
import android.util.Log;

final class InvitePlayerRunnable
        implements Runnable
{

    @Override
    public final void run() {
        Log.d("GameServices", "invitePlayer");
        if (host.isPlayerSignedIn()) {
            host.resetState();
            // Exactly one opponent (minimum 1, maximum 1).
            Intent i = host.gameHelper.getGamesClient().getSelectPlayersIntent(1, 1);
            host.activity.startActivityForResult(i, GameServices.REQUEST_SELECT_PLAYERS);
        } else {
            host.signIn();
        }
    }

    InvitePlayerRunnable(GameServices gameServices) {
        host = gameServices;
    }

    final GameServices host;
}
