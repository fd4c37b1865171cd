package com.talroren.offroadkings.screens.dialogs;

import com.badlogic.gdx.Gdx;

final class BackKeyExitDialog extends MessageDialog {

    BackKeyExitDialog(final String title, final String message, final String cancelMessage, final String confirmMessage) {
        super(title, message, cancelMessage, confirmMessage);
    }

    @Override
    public final void onConfirm() {
        // libGDX only schedules the exit, so the base confirm handling below still runs.
        Gdx.app.exit();
        super.onConfirm();
    }
}
