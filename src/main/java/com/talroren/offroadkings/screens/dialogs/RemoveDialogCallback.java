package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.managers.GameAssets;

/**
 * Final step of hideAndResume. It tells the platform, resumes the race, takes the window off the
 * stage and resets both flags so show works again.
 */
final class RemoveDialogCallback implements Runnable {
    final PauseDialog pauseDialog;

    RemoveDialogCallback(PauseDialog pauseDialog) {
        this.pauseDialog = pauseDialog;
    }

    @Override
    public final void run() {
        GameAssets.getInstance().ads.hideBanner();
        pauseDialog.screen.resumeRace();
        pauseDialog.window.remove();
        pauseDialog.isShown = false;
        pauseDialog.isAnimating = false;
    }
}
