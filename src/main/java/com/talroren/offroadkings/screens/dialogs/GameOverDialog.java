package com.talroren.offroadkings.screens.dialogs;

/**
 * Confirm dialog with no action of its own. Confirming only runs the base handling.
 */
final class GameOverDialog extends MessageDialog {

    GameOverDialog(final String title, final String message, final String cancelMessage, final String confirmMessage) {
        super(title, message, cancelMessage, confirmMessage);
    }

    @Override
    public final void onConfirm() {
        super.onConfirm();
    }
}
