/*
 * Buys one specific vehicle passed in at construction, instead of looking up a current one. Only
 * the vehicle's price and the player's coins decide between buying and opening the shop.
 */
package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.player.PlayerStats;
import com.talroren.offroadkings.vehicles.AbstractVehicle;

/**
 * Confirm dialog that buys the given vehicle with coins.
 */
final class UnlockVehicleDialog extends MessageDialog {
    /**
     * The vehicle to unlock; fixed for the dialog's lifetime.
     */
    private final AbstractVehicle vehicle;

    UnlockVehicleDialog(final String title, final String message, final String okText, final String cancelText, final AbstractVehicle vehicle) {
        super(title, message, okText, cancelText);
        this.vehicle = vehicle;
    }

    @Override
    public final void onConfirm() {
        // check if enough coins are available
        //     - spend coins
        //     - unlock vehicle
        // if not enough coins available
        //    - show shop
        if(vehicle.getPrice() <= PlayerStats.getInstance().getCoins()){
            // A price equal to the balance still buys. Coins are spent before the vehicle is
            // unlocked.
            PlayerStats.getInstance().spendCoins(vehicle.getPrice());
            vehicle.unlock();
            // Stores the unlock right after it is made.
            vehicle.save();
        }else{
            // Short of coins: the vehicle stays locked and the shop screen opens.
            ScreenManager.getInstance().showShoppingScreen();
        }
        // Runs after either branch. Example: a price of 2000 with 1500 coins opens the shop and
        // leaves the 1500 untouched.
        super.onConfirm();
    }
}
