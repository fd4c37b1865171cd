package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.managers.ScreenManager;

final class RestartConfirmDialog extends MessageDialog {

    final RestartClickListener owner;

    RestartConfirmDialog(RestartClickListener restartclicklistener, String title, String message, String okText, String cancelText) {
        super(title, message, okText, cancelText);
        owner = restartclicklistener;
    }

    @Override
    public final void onConfirm() {
        // The screen is reset before the game screen is shown. The pause menu then closes, and
        // super.onConfirm closes this dialog last.
        owner.menu.screen.reset();
        ScreenManager.getInstance().showGameScreen();
        owner.menu.dismiss();
        super.onConfirm();
    }
}
