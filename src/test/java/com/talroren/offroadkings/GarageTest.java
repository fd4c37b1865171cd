/*
 * Plays through the garage in one session. It starts with the Jeep's engine saved at level 14 and
 * the motocross bike unlocked, picks the locked SUV by swiping, and tries to unlock it with no
 * coins. It then unlocks it with coins for the price plus six upgrades. Each of the six parts is
 * upgraded once through upgrade, and the coins must land at exactly zero. It ends with the Jeep's
 * capped engine, a WHEELS tap with no coins and the bike's AWD button asking for ROTATION.
 */
package com.talroren.offroadkings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.menus.ToggleIcon;
import com.talroren.offroadkings.menus.UpgradeButton;
import com.talroren.offroadkings.menus.UpgradeButton.UpgradeType;
import com.talroren.offroadkings.menus.VehicleUpgradePanel;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.talroren.offroadkings.vehicles.AbstractVehicle.VehicleType;
import java.util.function.Function;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs C1-C4: choosing a vehicle by swiping, NEXT, unlocking with coins (or the Shop when short),
 * each of the six upgrades with its own price and pips, the cap's notice and the bikes' ROTATION.
 */
@RunWith(RobolectricTestRunner.class)
public class GarageTest {

    @Test
    public void aLockedVehicleIsBoughtAndEachPartUpgradedForItsOwnPrice() {
        // Saved before launch so the Jeep starts at engine level 14, which the later MAXIMUM LEVEL
        // dialog and the 14-pip count rely on.
        Menus.saveBeforeStart("jeep_engine", 14);
        Menus.saveBeforeStart("motocross_locked", false);
        Play play = Play.start();
        try {
            Menus.tap(play, "NEXT");
            play.waitFor(ScreenTypes.CAR_SCREEN);
            assertEquals(VehicleType.JEEP, play.read(() -> vehicle().getVehicleType()));
            float jeepAwd = play.read(() -> vehicle().getAwdRating());
            // Swipes from x 900 to x 350 at height 360, moving the selection one vehicle on from
            // the Jeep to the SUV; the reverse swipe goes back.
            Menus.swipe(play, 900, 350, 360);
            play.waitUntil(() -> vehicle().getVehicleType() == VehicleType.SUV, "the SUV chosen by a swipe");
            assertTrue(play.read(() -> vehicle().isLocked()));
            // the first AWD level drives the rear wheel at the same share on the Jeep as on the SUV
            assertEquals(play.read(() -> vehicle().getAwdRating()), jeepAwd, 0f);

            Menus.tap(play, "NEXT");
            assertEquals("UNLOCK SUV?", Menus.dialog(play));
            Menus.tap(play, "GET COINS");
            play.waitFor(ScreenTypes.SHOPPING_SCREEN);
            // GET COINS only opens the Shop: the balance stays 0 and the SUV stays locked.
            assertEquals(0, Menus.coins(play));
            assertTrue(play.read(() -> vehicle().isLocked()));
            play.phone.back();
            play.waitFor(ScreenTypes.CAR_SCREEN);

            int price = play.read(() -> vehicle().getPrice());
            assertEquals(50000, price);
            // Gives the 50000 price plus 6 * 5000, meant as one first upgrade per part, for 80000
            // in all. The final zero balance holds only if the six prices add up to 30000.
            Menus.giveCoins(play, price + 6 * 5000);
            // Tapping the vehicle panel itself opens the same unlock dialog that NEXT did.
            play.tap(play.read(() -> Menus.shown(VehicleUpgradePanel.class).get(0)));
            assertEquals("UNLOCK SUV?", Menus.dialog(play));
            Menus.tap(play, "UNLOCK");
            assertEquals(6 * 5000, Menus.coins(play));
            // Unlocking also writes suv_locked as false to preferences, not only to the vehicle
            // object.
            assertFalse(play.read(() -> PrefsManager.getInstance().getBoolean("suv_locked")));
            Menus.tap(play, "NEXT");
            // NEXT now goes on to the game modes, showing the SUV counts as owned; BACK returns to
            // the garage to upgrade it.
            play.waitFor(ScreenTypes.GAME_MODE);
            Menus.tap(play, "BACK");
            play.waitFor(ScreenTypes.CAR_SCREEN);

            upgrade(play, UpgradeType.ENGINE, "ENGINE", "engine", AbstractVehicle::getEngineLevel, AbstractVehicle::getEnginePower);
            upgrade(play, UpgradeType.ACCELERATION, "ACCELERATION", "acceleration", AbstractVehicle::getAccelerationLevel, AbstractVehicle::getAcceleration);
            upgrade(play, UpgradeType.AWD, "AWD", "awd", AbstractVehicle::getAwdLevel, AbstractVehicle::getAwdRating);
            upgrade(play, UpgradeType.WHEELS, "WHEELS", "wheels", AbstractVehicle::getWheelsLevel, AbstractVehicle::getWheelFriction);
            upgrade(play, UpgradeType.SUSPENSION, "SUSPENSION", "suspension", AbstractVehicle::getSuspensionLevel, AbstractVehicle::getSuspensionDamping);
            upgrade(play, UpgradeType.WEIGTH, "WEIGHT", "weight", AbstractVehicle::getWeightLevel, AbstractVehicle::getWeight);
            // A zero balance confirms the six upgrades together cost exactly the 30000 given on
            // top of the price.
            assertEquals(0, Menus.coins(play));

            Menus.swipe(play, 350, 900, 360);
            play.waitUntil(() -> vehicle().getVehicleType() == VehicleType.JEEP, "the Jeep chosen again");
            // Back on the Jeep, whose engine was saved at 14: the tap gets a notice with only OK,
            // with no UPGRADE or CANCEL button.
            play.tap(button(play, UpgradeType.ENGINE));
            assertEquals("MAXIMUM LEVEL", Menus.dialog(play));
            assertFalse(Menus.shows(play, "UPGRADE"));
            assertFalse(Menus.shows(play, "CANCEL"));
            Menus.tap(play, "OK");
            assertNull(Menus.dialog(play));
            UpgradeButton engine = button(play, UpgradeType.ENGINE);
            assertEquals(14, (int) play.read(() -> pips(engine)));

            // With no coins left, the WHEELS tap offers GET COINS, which goes to the Shop while
            // the current vehicle's wheels stay at level 1.
            play.tap(button(play, UpgradeType.WHEELS));
            Menus.tap(play, "GET COINS");
            play.waitFor(ScreenTypes.SHOPPING_SCREEN);
            assertEquals(1, (int) play.read(() -> VehicleManager.getInstance().getCurrentVehicle().getWheelsLevel()));
            Menus.tap(play, "BACK");
            play.waitFor(ScreenTypes.CAR_SCREEN);

            Menus.swipe(play, 900, 350, 360);
            Menus.swipe(play, 900, 350, 360);
            play.waitUntil(() -> vehicle().getVehicleType() == VehicleType.MOTOCROSS_BIKE, "the motocross bike chosen");
            // On the motocross bike, the AWD button's dialog asks about ROTATION.
            play.tap(button(play, UpgradeType.AWD));
            assertEquals("UPGRADE ROTATION?", Menus.dialog(play));
        } finally {
            play.stop();
        }
    }

    private static AbstractVehicle vehicle() {
        return VehicleManager.getInstance().getCurrentVehicle();
    }

    private static UpgradeButton button(Play play, UpgradeType type) {
        return play.read(() -> Menus.shown(UpgradeButton.class).stream().filter(button -> button.getType() == type).findFirst().get());
    }

    /** The level the pips show: a full pip stands for two levels, a half pip for one. */
    private static int pips(UpgradeButton button) {
        // Reaching 14 takes seven visible icons, each with its first child shown; a level of 3
        // would be one full pip and one half pip.
        int level = 0;
        for (Actor child : button.getChildren()) {
            if (child instanceof ToggleIcon && child.isVisible()) {
                level += ((ToggleIcon) child).getChildren().get(0).isVisible() ? 2 : 1;
            }
        }
        return level;
    }

    /**
     * Taps the part's icon and UPGRADE: that part alone goes up a level, for its own price, and its
     * next level costs the next row's price.
     */
    private static void upgrade(Play play, UpgradeType type, String part, String key, Function<AbstractVehicle, Integer> level,
            Function<AbstractVehicle, Float> stat) {
        // Everything is read before the tap, so each assertion compares the part after UPGRADE
        // with its own earlier values. The level goes from 1 to 2, the total level rises by one,
        // and the coins drop by that part's price. The next price must be 10000, suv_<key> must be
        // saved as 2, and the stat must change.
        int coins = Menus.coins(play);
        int total = play.read(() -> vehicle().getTotalLevel());
        float before = play.read(() -> stat.apply(vehicle()));
        int price = play.read(() -> priceOf(type));
        play.tap(button(play, type));
        assertEquals("UPGRADE " + part + "?", Menus.dialog(play));
        Menus.tap(play, "UPGRADE");
        assertNull(Menus.dialog(play));
        assertEquals(part, 2, (int) play.read(() -> level.apply(vehicle())));
        assertEquals(part, total + 1, (int) play.read(() -> vehicle().getTotalLevel()));
        assertEquals(part, coins - price, Menus.coins(play));
        assertEquals(part, 10000, (int) play.read(() -> priceOf(type)));
        assertEquals(part, 2, Menus.savedInt(play, "suv_" + key));
        assertNotEquals(part, before, play.read(() -> stat.apply(vehicle())), 0f);
        // The pips are counted only after two frames pass, so a redraw made after the dialog
        // closes is included.
        play.phone.waitFrames(2);
        UpgradeButton button = button(play, type);
        assertEquals(part, 2, (int) play.read(() -> pips(button)));
    }

    private static int priceOf(UpgradeType type) {
        switch (type) {
        case ENGINE:
            return vehicle().getEnginePrice();
        case ACCELERATION:
            return vehicle().getAccelerationPrice();
        case AWD:
            return vehicle().getAwdPrice();
        case WHEELS:
            return vehicle().getWheelsPrice();
        case SUSPENSION:
            return vehicle().getSuspensionPrice();
        // WEIGTH reaches the default branch, as the only one of the six types left.
        default:
            return vehicle().getWeightPrice();
        }
    }
}
