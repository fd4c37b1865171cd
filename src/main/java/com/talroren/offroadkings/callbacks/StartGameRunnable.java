/*
 * Runnable that logs under the GameServices tag and switches the ScreenManager singleton to the
 * game screen. The stored helper is not read in run.
 */
package com.talroren.offroadkings.callbacks;

import android.util.Log;

import com.talroren.offroadkings.managers.ScreenManager;

final class StartGameRunnable implements Runnable {

    final GameServices helper;
    StartGameRunnable(GameServices helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        Log.d("GameServices", "Starting Game");
        ScreenManager.getInstance().showGameScreen();
    }
}
