/*
 * Confirm dialog that buys one rotation upgrade for whichever vehicle the manager reports as
 * current when OK is pressed, rather than when the dialog was built.
 */
package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.player.PlayerStats;

final class RotationUpgradeDialog extends MessageDialog {

    private final VehicleManager vehicleManager;

    RotationUpgradeDialog(String title, String message, String okText, String cancelText, VehicleManager m) {
        super(title, message, okText, cancelText);
        vehicleManager = m;
    }

    @Override
    public final void onConfirm() {
        // rotation uses the AWD level, limit and price
        if (vehicleManager.getCurrentVehicle().getAwdLevel() < vehicleManager.getCurrentVehicle().getMaxAwd()) {
            // The cap and the coins are checked again at confirm time. With a price of 400, a
            // balance of 400 buys the upgrade and refreshes the vehicle, while 399 opens the
            // shopping screen. At the cap neither happens and the dialog just closes.
            if (PlayerStats.getInstance().getCoins() >= vehicleManager.getCurrentVehicle().getAwdPrice()) {
                PlayerStats.getInstance().spendCoins(vehicleManager.getCurrentVehicle().getAwdPrice());
                vehicleManager.getCurrentVehicle().upgradeAwd();
                vehicleManager.getCurrentVehicle().refresh();
            } else {
                ScreenManager.getInstance().showShoppingScreen();
            }
        }
        super.onConfirm();
    }
}
