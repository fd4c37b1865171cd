package com.talroren.offroadkings.screens.dialogs;

/**
 * Removes the pause window first, then clears both PauseDialog flags so show works again.
 */
final class DismissRunnable implements Runnable {

    final PauseDialog menu;

    DismissRunnable(PauseDialog pausemenu) {
        menu = pausemenu;
    }

    @Override
    public final void run() {
        menu.window.remove();
        menu.isShown = false;
        menu.isAnimating = false;
    }
}
