/*
 * Confirm dialog that unlocks the level it was built with by paying the price and saving that
 * level's progress; the dialog closes either way.
 */
package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.levels.AbstractLevel;
import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.player.PlayerStats;

final class UnlockLevelDialog extends MessageDialog {

    private final AbstractLevel level;

    UnlockLevelDialog(String title, String message, String okText, String cancelText, AbstractLevel level) {
        super(title, message, okText, cancelText);
        this.level = level;
    }

    @Override
    public final void onConfirm() {
        // Equal coins are enough, so a price of 300 with 300 coins unlocks the level, and any
        // shortfall opens the shopping screen instead.
        if (level.getPrice() <= PlayerStats.getInstance().getCoins()) {
            PlayerStats.getInstance().spendCoins(level.getPrice());
            level.unlock();
            level.saveProgress();
        } else {
            ScreenManager.getInstance().showShoppingScreen();
        }
        super.onConfirm();
    }
}
