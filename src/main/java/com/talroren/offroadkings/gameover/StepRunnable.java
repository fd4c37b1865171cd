package com.talroren.offroadkings.gameover;

/**
 * Wraps screen.showOverlay() so it can be passed where a Runnable is expected.
 */
final class StepRunnable implements Runnable {

    final GameHud screen;
    StepRunnable(GameHud screen) { this.screen = screen; }

    @Override
    public final void run() {
        screen.showOverlay();
    }
}
