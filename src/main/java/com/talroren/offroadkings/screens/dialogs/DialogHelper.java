/*
 * Builds and shows the game's modal message dialogs from a dialog type and a scene2d stage. Two
 * entry points split the types between them. showUnlockDialog handles world and vehicle purchases.
 * showUpgradeDialog handles part upgrades, perks, exit, restart, rematch and plain notices. Each
 * picks a MessageDialog subclass, fills its text from the current level, the current vehicle or
 * the player stats, and adds it to the stage. Part upgrades first compare the part's level with
 * its maximum and show a max-level notice when it is reached, and purchase buttons read GET COINS
 * when the price exceeds the player's coins.
 */
package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.levels.AbstractLevel;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.player.PlayerStats;
import com.talroren.offroadkings.utils.TextFormatter;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.badlogic.gdx.scenes.scene2d.Stage;

public final class DialogHelper {

    /**
     * Selects which dialog the two show methods build. Each method handles only its own subset,
     * and any other type falls to the default branch, so nothing is shown; for example,
     * WORLD_DIALOG passed to showUpgradeDialog does nothing.
     */
    public enum DialogTypes {
        ENGINE_DIALOG,
        ACCELERATION_DIALOG,
        WHEELS_DIALOG,
        SUSPENSION_DIALOG,
        AWD_DIALOG,
        WEIGHT_DIALOG,
        ROTATION_DIALOG,
        EXIT_DIALOG,
        GAMEOVER_DIALOG,
        RESTART_DIALOG,
        WORLD_DIALOG,
        VEHICLE_DIALOG,
        BONUS_COINS_DIALOG,
        BONUS_DISCOUNT_DIALOG,
        BONUS_FUEL_DIALOG,
        BONUS_XP_DIALOG,
        MAX_LEVEL,
        SHOP_DIALOG,
        NEW_LEVEL,
        PROMO_DIALOG,
        REMATCH_DIALOG
    }

    /**
     * Shows the purchase dialog for the currently selected level or vehicle. A null stage returns
     * before anything is built, while a null type throws NullPointerException at the enum switch.
     */
    public static void showUnlockDialog(DialogTypes type, Stage stage) {
        if (stage == null) {
            return;
        }
        // Stays null for unhandled types or when there is no current level, and the final check
        // then skips showing.
        MessageDialog dialog = null;

        switch (type) {
            case WORLD_DIALOG:
                AbstractLevel level = LevelManager.getInstance().getCurrentLevel();
                // With no current level the dialog stays null and nothing appears.
                if (level != null) {
                    // The message joins the title, the formatted level type, the bonus text and
                    // the price. The level object itself is handed to the dialog, whose confirm
                    // spends coins and unlocks that same instance.
                    dialog = new UnlockLevelDialog("UNLOCK " + level.getTitle() + "?", TextFormatter.format(level.getLevelType()) + "\n\nBonus coins and xp: " + level.getBonusText() + "\n\nCOST: " + level.getPrice(), getUnlockLabel(level.getPrice()), "CANCEL", level);
                }
                break;
            case VEHICLE_DIALOG:
                AbstractVehicle vehicle = VehicleManager.getInstance().getCurrentVehicle();
                // The message joins the formatted vehicle type and the price, and the vehicle
                // object is passed on for the dialog's confirm action.
                dialog = new UnlockVehicleDialog("UNLOCK " + vehicle.getName() + "?", TextFormatter.format(vehicle.getVehicleType()) + "\n\nCOST: " + vehicle.getPrice(), getUnlockLabel(vehicle.getPrice()), "CANCEL", vehicle);
                break;
            default:
                break;
        }

        if (dialog != null) {
            dialog.show(stage);
        }
    }

    /**
     * Shows a part-upgrade, perk, confirm or notice dialog. A null stage returns immediately. Part
     * types whose level has already reached the maximum show the max-level notice and return
     * before any upgrade dialog is built.
     */
    public static void showUpgradeDialog(DialogTypes type, Stage stage) {
        if (stage == null) {
            return;
        }
        MessageDialog dialog = null;
        // Fetched once here, and every upgrade dialog receives this manager. The rotation and
        // weight dialogs read the current vehicle again from it when confirmed, so the prices
        // shown here are the values at build time.
        VehicleManager vehicleManager = VehicleManager.getInstance();
        switch (type) {
            case ENGINE_DIALOG:
                // The check uses >=, so an engine at level 5 with a maximum of 5 gets the notice,
                // while level 4 goes on to the upgrade dialog. The other part branches follow the
                // same pattern with their own getters.
                if (vehicleManager.getCurrentVehicle().getEngineLevel() >= vehicleManager.getCurrentVehicle().getMaxEngine()) {
                    showMaxLevelDialog(stage);
                    // Returns instead of breaking because showMaxLevelDialog has already added its
                    // own window to the stage.
                    return;
                }
                // The price feeds both the message text and the button label choice, and both read
                // the same getter at build time.
                dialog = new EngineUpgradeDialog("UPGRADE ENGINE?", "Upgrading engine improves top speed and horsepower. Increased horsepower will result in climbing more steep hills.\n\nUpgrade cost: " + vehicleManager.getCurrentVehicle().getEnginePrice() + " coins", getUpgradeLabel(vehicleManager.getCurrentVehicle().getEnginePrice()), "CANCEL", vehicleManager);
                break;
            case ACCELERATION_DIALOG:
                if (vehicleManager.getCurrentVehicle().getAccelerationLevel() >= vehicleManager.getCurrentVehicle().getMaxAcceleration()) {
                    showMaxLevelDialog(stage);
                    return;
                }
                dialog = new AccelerationUpgradeDialog("UPGRADE ACCELERATION?", "Upgrading acceleration improves rate at which engine can reach maximum speed. \n\nUpgrade cost: " + vehicleManager.getCurrentVehicle().getAccelerationPrice() + " coins", getUpgradeLabel(vehicleManager.getCurrentVehicle().getAccelerationPrice()), "CANCEL", vehicleManager);
                break;
            case WHEELS_DIALOG:
                if (vehicleManager.getCurrentVehicle().getWheelsLevel() >= vehicleManager.getCurrentVehicle().getMaxWheels()) {
                    showMaxLevelDialog(stage);
                    return;
                }
                dialog = new WheelsUpgradeDialog("UPGRADE WHEELS?", "Upgrading wheels improves friction. Higher friction results better grip on surface.\n\nUpgrade cost: " + vehicleManager.getCurrentVehicle().getWheelsPrice() + " coins", getUpgradeLabel(vehicleManager.getCurrentVehicle().getWheelsPrice()), "CANCEL", vehicleManager);
                break;
            case SUSPENSION_DIALOG:
                if (vehicleManager.getCurrentVehicle().getSuspensionLevel() >= vehicleManager.getCurrentVehicle().getMaxSuspension()) {
                    showMaxLevelDialog(stage);
                    return;
                }
                dialog = new SuspensionUpgradeDialog("UPGRADE SUSPENSION?", "Upgrading suspension improves shock absroption. Higher shock absorption improves stability at higher speeds.\n\nUpgrade cost: " + vehicleManager.getCurrentVehicle().getSuspensionPrice() + " coins", getUpgradeLabel(vehicleManager.getCurrentVehicle().getSuspensionPrice()), "CANCEL", vehicleManager);
                break;
            case AWD_DIALOG:
                if (vehicleManager.getCurrentVehicle().getAwdLevel() >= vehicleManager.getCurrentVehicle().getMaxAwd()) {
                    showMaxLevelDialog(stage);
                    return;
                }
                dialog = new AwdUpgradeDialog("UPGRADE AWD?", "Upgrading all wheel drive system improves traction. Better traction results in better handling of the vehicle.\n\nUpgrade cost: " + vehicleManager.getCurrentVehicle().getAwdPrice() + " coins", getUpgradeLabel(vehicleManager.getCurrentVehicle().getAwdPrice()), "CANCEL", vehicleManager);

                break;
            case WEIGHT_DIALOG:
                if (vehicleManager.getCurrentVehicle().getWeightLevel() >= vehicleManager.getCurrentVehicle().getMaxWeight()) {
                    showMaxLevelDialog(stage);
                    return;
                }
                dialog = new WeightUpgradeDialog("UPGRADE WEIGHT?", "Upgrading weight lowers the weight point and improves overall stability of vehicle. Higher mass will also result in better destruction of obstacles.\n\nUpgrade cost: " + vehicleManager.getCurrentVehicle().getWeightPrice() + " coins", getUpgradeLabel(vehicleManager.getCurrentVehicle().getWeightPrice()), "CANCEL", vehicleManager);
                break;
            case ROTATION_DIALOG:
                // rotation uses the AWD level, limit and price
                if (vehicleManager.getCurrentVehicle().getAwdLevel() >= vehicleManager.getCurrentVehicle().getMaxAwd()) {
                    showMaxLevelDialog(stage);
                    return;
                }
                dialog = new RotationUpgradeDialog("UPGRADE ROTATION?", "Upgrading rotation makes your vehicle turn faster while in air.\n\nUpgrade cost: " + vehicleManager.getCurrentVehicle().getAwdPrice() + " coins", getUpgradeLabel(vehicleManager.getCurrentVehicle().getAwdPrice()), "CANCEL", vehicleManager);
                break;
            // Built and shown here directly, while the back-key variant is only returned by
            // createExitDialog.
            case EXIT_DIALOG:
                dialog = new ExitDialog("EXIT?", "Are you sure you want to exit?", "EXIT", "CANCEL");
                break;
            case GAMEOVER_DIALOG:
                dialog = new GameOverDialog("UPGRADE ?", "Upgrading acceleration improves rate at which engine can reach maximum speed. \n\nUpgrade cost: ", "UPGRADE", "CANCEL");
                break;
            case RESTART_DIALOG:
                dialog = new RestartDialog("UPGRADE ?", "Upgrading acceleration improves rate at which engine can reach maximum speed. \n\nUpgrade cost: ", "UPGRADE", "CANCEL");
                break;
            case BONUS_COINS_DIALOG:
                // Perk dialogs show the current bonus percentage. The upgrade button is hidden
                // when free points are zero or below, which leaves only CANCEL to close the
                // dialog.
                dialog = new BonusCoinsDialog("UPGRADE PERK?", "Would you like to spend free points\nfor upgrading Bonus Coins perk?\nEvery level gives you +5%\n\nCurrent Bonus: " + TextFormatter.format(PlayerStats.getInstance().getCoinsBonus()) + "%", "UPGRADE", "CANCEL");
                if (PlayerStats.getInstance().getPoints() <= 0) {
                    dialog.hideOkButton();
                }
                break;
            case BONUS_DISCOUNT_DIALOG:
                dialog = new BonusDiscountDialog("UPGRADE PERK?", "Would you like to spend free point \nfor upgrading Bonus Discount perk?\nEvery level gives you -2%\n\nCurrent Bonus: " + TextFormatter.format(PlayerStats.getInstance().getDiscountBonus()) + "%", "UPGRADE", "CANCEL");
                if (PlayerStats.getInstance().getPoints() <= 0) {
                    dialog.hideOkButton();
                }
                break;
            case BONUS_FUEL_DIALOG:
                dialog = new BonusFuelDialog("UPGRADE PERK?", "Would you like to spend free point \nfor upgrading Bonus Fuel perk?\nEvery level gives you +5%\n\nCurrent Bonus: " + TextFormatter.format(PlayerStats.getInstance().getFuelBonus()) + "%", "UPGRADE", "CANCEL");
                if (PlayerStats.getInstance().getPoints() <= 0) {
                    dialog.hideOkButton();
                }
                break;

            case BONUS_XP_DIALOG:
                dialog = new BonusXpDialog("UPGRADE PERK?", "Would you like to spend free point \nfor upgrading Bonus Experiance perk?\nAfter you reach maximum level\nyou will get coins insted of XP.\nEvery level gives you +5%\n\nCurrent Bonus: " + TextFormatter.format(PlayerStats.getInstance().getExpBonus()) + "%", "UPGRADE", "CANCEL");
                if (PlayerStats.getInstance().getPoints() <= 0) {
                    dialog.hideOkButton();
                }
                break;
            case SHOP_DIALOG:
                // SHOP, NEW_LEVEL and PROMO are notices, so after hideCancelButton only OK remains
                // visible, and it closes the window through onConfirm.
                dialog = new ShopDialog("COMING SOON!", "Ups, store will be up in no time! Stay tuned! Don't forget to check free coins while waiting.", "OK", "CANCEL");
                dialog.hideCancelButton();
                break;
            case NEW_LEVEL:
                // Level and free points are read as the dialog is built, so the text shows
                // PlayerStats as it stands at this call.
                dialog = new NewLevelDialog("CONGRATULATIONS!", "Congratulations! You have reached level " + PlayerStats.getInstance().getLevel() + "\nYou can spend your free points on perks in Player Screen.\nFree points: " + PlayerStats.getInstance().getPoints(), "OK", "CANCEL");
                dialog.hideCancelButton();
                break;
            case PROMO_DIALOG:
                // A plain MessageDialog, whose confirm only hides the window.
                dialog = new MessageDialog("WELCOME", "You have recieved 5,000,000 bonus coins, thanks to App of the Day! Happy holidays!", "Ok", "Cancel");
                dialog.hideCancelButton();
                break;
            case REMATCH_DIALOG:
                // Yes and No take the place of the usual OK and CANCEL captions, and the OK-side
                // handling belongs to RematchDialog.
                dialog = new RematchDialog("REMATCH?", "Opponent wants a rematch. Would you like to play again ?", "Yes", "No");
                break;
            default:
                break;
        }

        if (dialog != null) {
            dialog.show(stage);
        }
    }

    /**
     * Shows a one-button notice that the part is already at maximum. Its OK calls the base
     * onConfirm, which only hides it.
     */
    private static void showMaxLevelDialog(Stage stage) {
        if (stage == null) {
            return;
        }
        // CANCEL is passed only because the constructor requires a caption, and the button is
        // hidden on the next line.
        MessageDialog dialog = new MessageDialog("MAXIMUM LEVEL", "This part is already at maximum level.", "OK", "CANCEL");
        dialog.hideCancelButton();
        dialog.show(stage);
    }

    /**
     * Returns the back-key exit dialog without showing it, so the caller chooses the stage and the
     * moment.
     */
    public static MessageDialog createExitDialog() {
        return new BackKeyExitDialog("EXIT?", "Are you sure you want to exit?", "EXIT", "CANCEL");
    }

    /**
     * The comparison is strictly greater-than, so a price equal to the coins still reads UNLOCK;
     * for example, a price of 300 with 300 coins gives UNLOCK and 301 gives GET COINS.
     */
    private static String getUnlockLabel(int price) {
        return price > PlayerStats.getInstance().getCoins() ? "GET COINS" : "UNLOCK";
    }

    /**
     * Follows the same rule as the unlock label: a price of 200 with 150 coins reads GET COINS,
     * while 200 coins reads UPGRADE.
     */
    private static String getUpgradeLabel(int price) {
        return price > PlayerStats.getInstance().getCoins() ? "GET COINS" : "UPGRADE";
    }
}
