/*
 * Grants XP through PlayerStats before the player screen opens, then checks that the screen turns
 * it into a level, leftover XP and free points that are shown and saved. Points are spent through
 * the perk dialog's UPGRADE button, and each result is read back from PlayerStats, from the saved
 * ints and from the prices of a vehicle and a level. The steps run in order on one game, so the
 * point count carries from one perk to the next. The last tap is made with no points left, to
 * check that the dialog then offers only CANCEL.
 */
package com.talroren.offroadkings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.player.PlayerStats;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs J1 and J2: the player screen applies the XP earned since and shows level, XP and free
 * points; a point raises a perk (not past level 5), and the discount perk lowers every price; with
 * no points only CANCEL is offered.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void freePointsRaisePerksUpToTheirCapAndTheDiscountLowersPrices() {
        // The XP perk is saved at level 5 before the game starts, so its upgrade below meets the
        // cap.
        Menus.saveBeforeStart("bonus_exp", 5);
        Play play = Play.start();
        try {
            play.read(() -> {
                // Only the XP is added here; the asserts below show the screen turning 5000 XP
                // into level 3 with 500/5500 left and two free points.
                PlayerStats.getInstance().addXp(5000);
                return null;
            });
            play.tap(Menus.image(play, GameAssets::getPlayerButton));
            play.waitFor(ScreenTypes.PLAYER_SCREEN);
            assertTrue(Menus.shows(play, "LEVEL 3"));
            assertTrue(Menus.shows(play, "EXP: 500/5500"));
            assertTrue(Menus.shows(play, "FREE POINTS: 2"));
            // The level-up is saved as soon as the screen applies it, before any perk is touched.
            assertEquals(3, Menus.savedInt(play, "level"));

            play.tap(Menus.image(play, GameAssets::getXpBonus));
            assertEquals("UPGRADE PERK?", Menus.dialog(play));
            Menus.tap(play, "UPGRADE");
            assertNull(Menus.dialog(play));
            // A perk already at its cap is not raised: the dialog closes, the points stay at 2 and
            // the bonus stays 1.25, which is 5 steps of 0.05.
            assertEquals(2, (int) play.read(() -> PlayerStats.getInstance().getPoints()));
            assertEquals(1.25f, play.read(() -> PlayerStats.getInstance().getExpBonus()), 0f);

            play.tap(Menus.image(play, GameAssets::getCoinsBonus));
            Menus.tap(play, "UPGRADE");
            // One step from level 0 gives 1.05, with saved level 1, and spends the first point.
            assertEquals(1.05f, play.read(() -> PlayerStats.getInstance().getCoinsBonus()), 0f);
            assertEquals(1, Menus.savedInt(play, "bonus_coins"));
            play.tap(Menus.image(play, GameAssets::getDiscountBonus));
            Menus.tap(play, "UPGRADE");
            // The discount step works the other way, 1 - 0.02 = 0.98, and spends the last point.
            assertEquals(0.98f, play.read(() -> PlayerStats.getInstance().getDiscountBonus()), 0f);
            assertEquals(0, (int) play.read(() -> PlayerStats.getInstance().getPoints()));
            // Two frames let the label redraw before its text is read.
            play.phone.waitFrames(2);
            assertTrue(Menus.shows(play, "FREE POINTS: 0"));

            // Vehicle 1 and level 1 are read after the 0.98 discount; the vehicle price, its
            // engine upgrade price and the level price all reflect it.
            AbstractVehicle suv = play.read(() -> VehicleManager.getInstance().getVehicles().get(1));
            assertEquals(49000, (int) play.read(suv::getPrice));
            assertEquals(4900, (int) play.read(suv::getEnginePrice));
            assertEquals(49000, (int) play.read(() -> LevelManager.getInstance().getLevels().get(1).getPrice()));

            play.tap(Menus.image(play, GameAssets::getFuelBonus));
            assertEquals("UPGRADE PERK?", Menus.dialog(play));
            // With 0 points, the dialog keeps its question but has no UPGRADE button.
            assertFalse(Menus.shows(play, "UPGRADE"));
            Menus.tap(play, "CANCEL");
            assertNull(Menus.dialog(play));
            // CANCEL leaves the fuel perk at its base 1.
            assertEquals(1f, play.read(() -> PlayerStats.getInstance().getFuelBonus()), 0f);
        } finally {
            // Stopping in finally shuts the game even when an assert fails, so the next test
            // starts clean.
            play.stop();
        }
    }
}
