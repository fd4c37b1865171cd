package com.talroren.offroadkings.gameover;

/**
 * Wraps GameHud.resetMessageShown(hud) so it can be handed over as a Runnable.
 */
final class UpdateRunnable implements Runnable {
    final GameHud hud;
    UpdateRunnable(GameHud hud) {
        this.hud = hud;
    }

    @Override
    public final void run() {
        GameHud.resetMessageShown(hud);
    }
}
