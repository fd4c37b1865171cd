package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.modes.GameMode.GameOverType;

final class ExitConfirmDialog extends MessageDialog {

    final ExitClickListener owner;

    ExitConfirmDialog(ExitClickListener exitclicklistener, String title, String message, String okText, String cancelText) {
        super(title, message, okText, cancelText);
        owner = exitclicklistener;
    }

    @Override
    public final void onConfirm() {
        // Game over is reported as EXIT before the menu is dismissed and the screen resets.
        // super.onConfirm then removes this dialog.
        RaceManager.getInstance().gameOver(GameOverType.EXIT);
        owner.menu.dismiss();
        owner.menu.screen.reset();
        super.onConfirm();
    }
}
