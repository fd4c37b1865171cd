package com.talroren.offroadkings.gameover;

/**
 * Wraps hud.showOverlay() so it can be passed where a Runnable is expected.
 */
final class StepRunnable implements Runnable {

    final GameHud hud;
    StepRunnable(GameHud hud) { this.hud = hud; }

    @Override
    public final void run() {
        hud.showOverlay();
    }
}
