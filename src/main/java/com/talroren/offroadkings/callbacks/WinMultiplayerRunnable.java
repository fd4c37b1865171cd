/*
 * Ends the current race as a multiplayer win by passing GameOverType.WIN_MULTIPLAYER to the
 * RaceManager singleton.
 */
package com.talroren.offroadkings.callbacks;

import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.modes.GameMode.GameOverType;

final class WinMultiplayerRunnable
        implements Runnable
{

    @Override
    public final void run() {
        RaceManager.getInstance().gameOver(GameOverType.WIN_MULTIPLAYER);
    }

    WinMultiplayerRunnable(GameServices gameServices) {
        host = gameServices;
    }

    final GameServices host;
}
