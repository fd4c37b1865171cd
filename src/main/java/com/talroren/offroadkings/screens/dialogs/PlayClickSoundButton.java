package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.managers.GameAssets;

/**
 * Confirm dialog that plays profile sound 18 before running the base confirm handling.
 */
final class PlayClickSoundButton extends MessageDialog {

    PlayClickSoundButton(final String title, final String message, final String cancelMessage, final String confirmMessage) {
        super(title, message, cancelMessage, confirmMessage);
    }

    @Override
    public final void onConfirm() {
        GameAssets.getInstance().profile.sendReliableMessage(18);
        super.onConfirm();
    }
}
