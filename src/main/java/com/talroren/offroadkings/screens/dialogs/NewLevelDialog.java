/*
 * Passes its four texts straight to MessageDialog and keeps no state of its own; confirming
 * behaves exactly as in the base class.
 */
package com.talroren.offroadkings.screens.dialogs;

/**
 * Confirm dialog with no action of its own. Confirming only runs the base handling.
 */
final class NewLevelDialog extends MessageDialog{

    NewLevelDialog(final String title, final String message, final String okText, final String cancelText) {
        super(title, message, okText, cancelText);
    }

    @Override
    public final void onConfirm() {
        super.onConfirm();
    }
}
