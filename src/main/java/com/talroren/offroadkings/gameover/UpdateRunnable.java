package com.talroren.offroadkings.gameover;

/**
 * Wraps GameHud.resetMessageShown(screen) so it can be handed over as a Runnable.
 */
final class UpdateRunnable implements Runnable {
    final GameHud screen;
    UpdateRunnable(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        GameHud.resetMessageShown(screen);
    }
}
