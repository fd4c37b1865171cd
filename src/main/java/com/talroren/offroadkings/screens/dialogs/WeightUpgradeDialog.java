/*
 * Confirm dialog that buys one weight upgrade for the vehicle that is current when OK is pressed.
 * It spends the weight price and refreshes the vehicle, and the window closes afterwards in every
 * case.
 */
package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.player.PlayerStats;

final class WeightUpgradeDialog extends MessageDialog {

    private final VehicleManager vehicleManager;

    WeightUpgradeDialog(String title, String message, String okText, String cancelText, VehicleManager vehicleManager) {
        super(title, message, okText, cancelText);
        this.vehicleManager = vehicleManager;
    }

    @Override
    public final void onConfirm() {
        // Level and coins are read again on confirm, so at the cap nothing is bought. Below the
        // cap, coins at or above the price pay for the upgrade; for example, 250 coins cover a
        // price of 200. With fewer coins the shopping screen opens.
        if (vehicleManager.getCurrentVehicle().getWeightLevel() < vehicleManager.getCurrentVehicle().getMaxWeight()) {
            if (PlayerStats.getInstance().getCoins() >= vehicleManager.getCurrentVehicle().getWeightPrice()) {
                PlayerStats.getInstance().spendCoins(vehicleManager.getCurrentVehicle().getWeightPrice());
                vehicleManager.getCurrentVehicle().upgradeWeight();
                vehicleManager.getCurrentVehicle().refresh();
            } else {
                ScreenManager.getInstance().showShoppingScreen();
            }
        }
        super.onConfirm();
    }
}
