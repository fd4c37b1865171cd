/*
 * Opens the Play Games achievements screen for a signed-in player, or starts sign-in otherwise.
 */
package com.talroren.offroadkings.callbacks;

import android.content.Intent;

final class ShowAchievementsRunnable
        implements Runnable
{

    @Override
    public final void run() {
        if (host.isPlayerSignedIn()) {
            Intent i = host.gameHelper.getGamesClient().getAchievementsIntent();
            // Request code 0 is used here, unlike the multiplayer screens, which use named request
            // codes.
            host.activity.startActivityForResult(i, 0);
        } else {
            host.signIn();
        }
    }

    ShowAchievementsRunnable(GameServices gameServices) {
        host = gameServices;
    }

    final GameServices host;
}
