/*
 * Confirm dialog whose confirm asks libGDX to close the application and then runs the base
 * MessageDialog handling.
 */
package com.talroren.offroadkings.screens.dialogs;

import com.badlogic.gdx.Gdx;

final class BackKeyExitDialog extends MessageDialog {

    BackKeyExitDialog(final String title, final String message, final String okText, final String cancelText) {
        super(title, message, okText, cancelText);
    }

    @Override
    public final void onConfirm() {
        // libGDX only schedules the exit, so the base confirm handling below still runs.
        Gdx.app.exit();
        super.onConfirm();
    }
}
