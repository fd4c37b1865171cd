/*
 * Order matters: the reliable message goes out before super.onConfirm(), so if sending throws, the
 * base handling does not run.
 */
package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.managers.GameAssets;

/**
 * Confirm dialog that sends message 18 through the game services before running the base confirm handling.
 */
final class RematchDialog extends MessageDialog {

    RematchDialog(final String title, final String message, final String okText, final String cancelText) {
        super(title, message, okText, cancelText);
    }

    @Override
    public final void onConfirm() {
        GameAssets.getInstance().gameServices.sendReliableMessage(18);
        super.onConfirm();
    }
}
