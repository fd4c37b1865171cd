/*
 * Confirming buys a suspension level for whichever vehicle the VehicleManager reports as current.
 * Below getMaxSuspension(), enough coins lead to spending, upgradeSuspension() and refresh(), and
 * too few coins open the shop. At or above the cap nothing is charged and the shop stays closed;
 * base handling follows in every case.
 */
package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.player.PlayerStats;

/**
 * Confirm dialog that buys one suspension level for the current vehicle of the given
 * VehicleManager.
 */
final class SuspensionUpgradeDialog extends MessageDialog {
    /**
     * Only read from. The current vehicle is fetched through it on each call rather than stored.
     */
    private final VehicleManager upgradeManager;

    SuspensionUpgradeDialog(final String title, final String message, final String okText, final String cancelText, final VehicleManager upgradeManager) {
        super(title, message, okText, cancelText);
        this.upgradeManager = upgradeManager;
    }

    @Override
    public final void onConfirm() {
        // get current vehicle level
        // check if enough coins are available
        //     - spend coins
        //     - add a level
        // if not enough coins available
        //    - show shop
        if (upgradeManager.getCurrentVehicle().getSuspensionLevel() < upgradeManager.getCurrentVehicle().getMaxSuspension()){
            // Reached only below the suspension cap, so at the cap nothing is bought. A balance
            // equal to the price is enough.
            if (PlayerStats.getInstance().getCoins() >=upgradeManager.getCurrentVehicle().getSuspensionPrice()) {
                // Example: 900 coins with a 250 price leave 650, and then upgradeSuspension() and
                // refresh() run. Spending happens before the upgrade, and each step re-reads the
                // current vehicle.
                PlayerStats.getInstance().spendCoins(upgradeManager.getCurrentVehicle().getSuspensionPrice());
                upgradeManager.getCurrentVehicle().upgradeSuspension();
                upgradeManager.getCurrentVehicle().refresh();
            } else {
                // Short of coins: nothing is spent and the shop screen opens.
                ScreenManager.getInstance().showShoppingScreen();
            }
        }
        // Base confirm handling runs on every path.
        super.onConfirm();
    }
}
