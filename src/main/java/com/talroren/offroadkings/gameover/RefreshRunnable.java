package com.talroren.offroadkings.gameover;

/**
 * Wraps GameHud.resetBannerPending(hud) so it can be handed over as a Runnable.
 */
final class RefreshRunnable implements Runnable {

    final GameHud hud;
    RefreshRunnable(GameHud hud) {
        this.hud = hud;
    }

    @Override
    public final void run() {
        GameHud.resetBannerPending(hud);
    }
}
