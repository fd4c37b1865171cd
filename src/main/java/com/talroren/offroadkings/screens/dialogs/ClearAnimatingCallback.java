/*
 * Clears the dialog's animating flag when the slide-in ends, so a later show call can toggle
 * again.
 */
package com.talroren.offroadkings.screens.dialogs;

final class ClearAnimatingCallback implements Runnable {

    final PauseDialog pauseDialog;

    ClearAnimatingCallback(PauseDialog pauseDialog) {
        this.pauseDialog = pauseDialog;
    }

    @Override
    public final void run() {
        pauseDialog.isAnimating = false;
    }
}
