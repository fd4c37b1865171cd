/*
 * Runnable that blanks the hud's cops label by setting its text to an empty string.
 */
package com.talroren.offroadkings.gameover;

final class ClearLabelRunnable implements Runnable {

    final GameHud hud;
    ClearLabelRunnable(GameHud hud) {  this.hud = hud; }

    @Override
    public final void run() {
        hud.copsLabel.setText("");
    }
}
