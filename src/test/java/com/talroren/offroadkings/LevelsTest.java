/*
 * Picks the locked night countryside level with one swipe. It shows that NEXT and the level's card
 * both open the unlock dialog, that CANCEL closes it and that GET COINS spends nothing. It then
 * unlocks the level with one coin to spare, and its card leads to the car screen with that level
 * still chosen.
 */
package com.talroren.offroadkings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.levels.AbstractLevel;
import com.talroren.offroadkings.levels.AbstractLevel.LevelType;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.menus.LevelCard;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs E1-E3: choosing a level by swiping, a locked level's unlock dialog (CANCEL, and GET COINS to
 * the Shop with nothing spent), unlocking it for its cost, and its card on to the garage.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    @Test
    public void aLockedLevelIsUnlockedForItsCostAndItsCardLeadsToTheGarage() {
        Play play = Play.start();
        try {
            Menus.swipe(play, 900, 350, 360);
            // A right-to-left swipe from the starting level selects FIELD_NIGHT, which the dialog
            // names COUNTRYSIDE NIGHT.
            play.waitUntil(() -> level().getLevelType() == LevelType.FIELD_NIGHT, "the night countryside chosen by a swipe");
            assertTrue(play.read(() -> level().isLocked()));

            Menus.tap(play, "NEXT");
            assertEquals("UNLOCK COUNTRYSIDE NIGHT?", Menus.dialog(play));
            Menus.tap(play, "CANCEL");
            assertNull(Menus.dialog(play));
            play.tap(card(play));
            assertEquals("UNLOCK COUNTRYSIDE NIGHT?", Menus.dialog(play));
            Menus.tap(play, "GET COINS");
            play.waitFor(ScreenTypes.SHOPPING_SCREEN);
            assertEquals(0, Menus.coins(play));
            assertTrue(play.read(() -> level().isLocked()));
            play.phone.back();
            play.waitFor(ScreenTypes.LEVEL_SCREEN);

            int cost = play.read(() -> level().getPrice());
            assertEquals(50000, cost);
            // One coin over the cost shows the unlock takes exactly the 50000 price, leaving a
            // balance of 1.
            Menus.giveCoins(play, cost + 1);
            play.tap(card(play));
            Menus.tap(play, "UNLOCK");
            assertEquals(1, Menus.coins(play));
            assertFalse(play.read(() -> level().isLocked()));
            // Unlocking also turns the saved field_level_night flag false, alongside the level's
            // own isLocked.
            assertFalse(play.read(() -> PrefsManager.getInstance().getBoolean("field_level_night")));

            // Once the level is unlocked, the same card leads straight to the car screen with no
            // dialog to answer.
            play.tap(card(play));
            play.waitFor(ScreenTypes.CAR_SCREEN);
            assertEquals(LevelType.FIELD_NIGHT, play.read(() -> level().getLevelType()));
        } finally {
            play.stop();
        }
    }

    private static AbstractLevel level() {
        return LevelManager.getInstance().getCurrentLevel();
    }

    private static LevelCard card(Play play) {
        // The first LevelCard that Menus.shown returns is treated as the current level's card.
        return play.read(() -> Menus.shown(LevelCard.class).get(0));
    }
}
