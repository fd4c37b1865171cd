package com.talroren.offroadkings.screens.dialogs;

/**
 * Removes the pause window first, then runs the two PauseDialog steps in this order.
 */
final class DismissRunnable implements Runnable {

    final PauseDialog menu;

    DismissRunnable(PauseDialog pausemenu) {
        menu = pausemenu;
    }

    @Override
    public final void run() {
        menu.window.remove();
        PauseDialog.access$3400(menu);
        PauseDialog.access$5100(menu);
    }
}
