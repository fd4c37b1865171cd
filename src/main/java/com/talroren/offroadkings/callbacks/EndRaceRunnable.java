/*
 * Runnable that ends the current race by passing END to the RaceManager singleton. Its stored
 * GameServices reference is not read in run.
 */
package com.talroren.offroadkings.callbacks;

import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.modes.GameMode;

final class EndRaceRunnable implements Runnable {

    final GameServices helper;
    EndRaceRunnable(GameServices helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        RaceManager.getInstance().gameOver(GameMode.GameOverType.END);
    }
}
