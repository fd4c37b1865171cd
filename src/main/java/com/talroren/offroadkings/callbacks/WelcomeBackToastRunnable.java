/*
 * Greets a signed-in player by display name in a long toast, and shows nothing when the player is
 * signed out.
 */
package com.talroren.offroadkings.callbacks;

import android.widget.Toast;

final class WelcomeBackToastRunnable
        implements Runnable
{

    @Override
    public final void run() {
        if (host.isPlayerSignedIn()) {
            // The name is read from the current player at the moment the toast is built.
            Toast.makeText(host.activity, "Welcome back, " + host.gameHelper.getGamesClient().getCurrentPlayer().getDisplayName() + ".", Toast.LENGTH_LONG).show();
        }
    }

    WelcomeBackToastRunnable(GameServices gameServices) {
        host = gameServices;
    }

    final GameServices host;
}
