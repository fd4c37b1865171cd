package com.talroren.offroadkings.gameover;

/**
 * Wraps GameHud.resetBannerPending(screen) so it can be handed over as a Runnable.
 */
final class RefreshRunnable implements Runnable {

    final GameHud screen;
    RefreshRunnable(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        GameHud.resetBannerPending(screen);
    }
}
