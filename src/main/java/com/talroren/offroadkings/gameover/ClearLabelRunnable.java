package com.talroren.offroadkings.gameover;

/**
 * Empties copsLabel's text when run; the label itself stays in place.
 */
final class ClearLabelRunnable implements Runnable {

    final GameHud screen;
    ClearLabelRunnable(GameHud screen) {  this.screen = screen; }

    @Override
    public final void run() {
        screen.copsLabel.setText("");
    }
}
