/*
 * Confirming buys AWD for whichever vehicle the VehicleManager reports as current at confirm time.
 * Below the AWD cap it either trades coins for upgradeAwd() and refresh(), or sends a player short
 * of coins to the shop. At or above the cap nothing is charged and no shop opens.
 */
package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.player.PlayerStats;

/**
 * Confirm dialog that buys one AWD level for the current vehicle of the given VehicleManager.
 */
final class AwdUpgradeDialog extends MessageDialog {
    /**
     * Queried through getCurrentVehicle() on each use, so a change of current vehicle before
     * confirm is respected.
     */
    private final VehicleManager upgradeManager;

    AwdUpgradeDialog (final String title, final String message, final String okText, final String cancelText, final VehicleManager upgradeManager) {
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
        if (upgradeManager.getCurrentVehicle().getAwdLevel() < upgradeManager.getCurrentVehicle().getMaxAwd()){
            // Reached only below the AWD cap, so at the cap nothing is bought. A balance equal to
            // the price is enough.
            if (PlayerStats.getInstance().getCoins() >=upgradeManager.getCurrentVehicle().getAwdPrice()) {
                // Example: 450 coins against a 450 price leave 0 coins. Spending comes first, then
                // the level change, then refresh() on the same vehicle.
                PlayerStats.getInstance().spendCoins(upgradeManager.getCurrentVehicle().getAwdPrice());
                upgradeManager.getCurrentVehicle().upgradeAwd();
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
