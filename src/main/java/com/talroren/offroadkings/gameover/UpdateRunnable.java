package com.talroren.offroadkings.gameover;

/**
 * Wraps screen.updateStats() so it can be handed over as a Runnable.
 */
final class UpdateRunnable implements Runnable {
    final GameHud screen;
    UpdateRunnable(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.updateStats();
    }
}
