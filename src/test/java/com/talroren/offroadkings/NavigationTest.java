/*
 * Walks the menus with taps, the back key and swipes, asserting after each move which screen or
 * carousel page is current. It covers the top bar's icons, both carousels and the BACK chain
 * between the level, car and mode screens. levelShown checks a level page three ways: the
 * LevelManager selection, the visible title, and the indicator checkbox that alone is checked.
 * Every move waits for its result before the next one, because taps are found on the screen as it
 * is at that moment.
 */
package com.talroren.offroadkings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.talroren.offroadkings.levels.AbstractLevel;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs B1-B5 and B7: the top bar's Settings, Player and Shop icons, BACK and the back key back to
 * the screen before, the carousels' arrows, swipes and page indicators, and stepping back through
 * the mode, car and level screens.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void theTopBarCarouselsAndBackLeadWhereTheySay() {
        Play play = Play.start();
        try {
            play.tap(Menus.image(play, GameAssets::getSettingsButton));
            play.waitFor(ScreenTypes.OPTIONS_SCREEN);
            Menus.tap(play, "BACK");
            // BACK and the back key both return to the screen that opened Options or Player, here
            // the level screen.
            play.waitFor(ScreenTypes.LEVEL_SCREEN);
            play.tap(Menus.image(play, GameAssets::getPlayerButton));
            play.waitFor(ScreenTypes.PLAYER_SCREEN);
            play.phone.back();
            play.waitFor(ScreenTypes.LEVEL_SCREEN);
            play.tap(Menus.image(play, GameAssets::getShopping));
            play.waitFor(ScreenTypes.SHOPPING_SCREEN);
            Menus.tap(play, "BACK");
            play.waitFor(ScreenTypes.LEVEL_SCREEN);

            // Arrows and swipes alternate. A swipe from right to left (900 to 350) moves forward a
            // page, and the reverse moves back.
            play.tap(Menus.image(play, GameAssets::getArrowRight));
            levelShown(play, 1);
            // Swiped at screen height 360 pixels, across the carousel.
            Menus.swipe(play, 900, 350, 360);
            levelShown(play, 2);
            play.tap(Menus.image(play, GameAssets::getArrowLeft));
            levelShown(play, 1);
            Menus.swipe(play, 350, 900, 360);
            levelShown(play, 0);

            Menus.tap(play, "NEXT");
            play.waitFor(ScreenTypes.CAR_SCREEN);
            play.tap(Menus.image(play, GameAssets::getArrowRight));
            // Identity against the vehicles list, so the index in that list is the carousel
            // position.
            play.waitUntil(() -> VehicleManager.getInstance().getCurrentVehicle() == VehicleManager.getInstance().getVehicles().get(1),
                    "the second vehicle by the right arrow");
            // The second vehicle's label shows once the carousel has moved.
            assertTrue(Menus.shows(play, "SUV"));
            play.tap(Menus.image(play, GameAssets::getArrowLeft));
            play.waitUntil(() -> VehicleManager.getInstance().getCurrentVehicle() == VehicleManager.getInstance().getVehicles().get(0),
                    "the first vehicle by the left arrow");
            play.tap(Menus.image(play, GameAssets::getSettingsButton));
            play.waitFor(ScreenTypes.OPTIONS_SCREEN);
            // From Options, the back key returns to the car screen, the screen that opened it, not
            // to the level screen.
            play.phone.back();
            play.waitFor(ScreenTypes.CAR_SCREEN);

            Menus.tap(play, "NEXT");
            play.waitFor(ScreenTypes.GAME_MODE);
            Menus.tap(play, "BACK");
            play.waitFor(ScreenTypes.CAR_SCREEN);
            Menus.tap(play, "BACK");
            play.waitFor(ScreenTypes.LEVEL_SCREEN);
            Menus.tap(play, "NEXT");
            play.waitFor(ScreenTypes.CAR_SCREEN);
            play.phone.back();
            play.waitFor(ScreenTypes.LEVEL_SCREEN);
        } finally {
            play.stop();
        }
    }

    /**
     * The level of this page is the chosen one (then the page comes to rest), its title shows and its
     * indicator alone is checked.
     */
    private static void levelShown(Play play, int page) {
        // The level for a page is the one at that index in LevelManager's list.
        AbstractLevel level = play.read(() -> (AbstractLevel) LevelManager.getInstance().getLevels().get(page));
        play.waitUntil(() -> LevelManager.getInstance().getCurrentLevel() == level, "level page " + page + " chosen");
        // Waits for the carousel to settle, since shown() drops actors whose centres are still off
        // screen.
        play.phone.waitSeconds(0.5);
        assertTrue(Menus.shows(play, level.getTitle()));
        // Every visible checkbox on the stage, in tree order, which the loop takes as page order.
        List<CheckBox> indicators = play.read(() -> Menus.shown(CheckBox.class));
        for (int i = 0; i < indicators.size(); i++) {
            // A final copy for the lambda, which cannot capture the changing loop variable.
            int index = i;
            assertEquals("indicator " + i, i == page, play.read(() -> indicators.get(index).isChecked()));
        }
    }
}
