package com.talroren.offroadkings.gameover;

/**
 * Wraps screen.refreshMultiplayerStats() so it can be handed over as a Runnable.
 */
final class RefreshRunnable implements Runnable {

    final GameHud screen;
    RefreshRunnable(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.refreshMultiplayerStats();
    }
}
