/*
 * Confirm dialog for the discount bonus. This method only tests the point total and takes no
 * points itself. Example: at 3 points upgradeDiscountBonus() runs; at 0 only super.onConfirm()
 * does.
 */
package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.player.PlayerStats;

/**
 * Confirm dialog that raises the discount bonus while the player has points.
 */
final class BonusDiscountDialog extends MessageDialog {

    BonusDiscountDialog(final String title, final String message, final String okText, final String cancelText) {
        super(title, message, okText, cancelText);
    }

    @Override
    public final void onConfirm() {
        // At zero or fewer points the bonus is left as is, and base handling still runs.
        if (PlayerStats.getInstance().getPoints() > 0) {
            PlayerStats.getInstance().upgradeDiscountBonus();
        }
        super.onConfirm();
    }
}
