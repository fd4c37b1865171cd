/*
 * Flips the four toggles on the options screen, checks the music at once, and checks the saved
 * preferences after each tap. It then walks BACK, NEXT, NEXT and START into a race, where the race
 * screen's engine sound and the vehicle must follow the saved toggles. The race part relies on the
 * toggles saved earlier in the same run, so the two halves cannot be reordered.
 */
package com.talroren.offroadkings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.screens.RaceScreen;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs K1-K4: the music, sound, tilt and lights toggles are saved; the music stops and starts at
 * once, and the next race reads all four (its music, engine sound, tilt steering and lights).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void theTogglesAreSavedAndTheNextRaceFollowsThem() {
        Play play = Play.start();
        // The assets are captured once, so the music objects can be checked before and after the
        // race.
        GameAssets assets = play.read(GameAssets::getInstance);
        try {
            play.tap(Menus.image(play, GameAssets::getSettingsButton));
            play.waitFor(ScreenTypes.OPTIONS_SCREEN);
            // Turning music off stops the menu track at once and saves music_enabled as false.
            Menus.tap(play, "Music");
            assertFalse(play.read(() -> assets.caddyBluesMusic.isPlaying()));
            assertFalse(play.read(() -> PrefsManager.getInstance().getBoolean("music_enabled")));
            Menus.tap(play, "Sound");
            Menus.tap(play, "Tilt");
            Menus.tap(play, "Lights");
            assertFalse(play.read(() -> PrefsManager.getInstance().getBoolean("sound_enabled")));
            // Tilt is saved under the flag "accelerometer", read with getFlag, not with getBoolean
            // like the other three.
            assertTrue(play.read(() -> PrefsManager.getInstance().getFlag("accelerometer")));
            assertFalse(play.read(() -> PrefsManager.getInstance().getBoolean("lights_enabled")));
            // A second tap turns music back on, so the race below starts with music on and the
            // other three toggles changed.
            Menus.tap(play, "Music");
            assertTrue(play.read(() -> assets.caddyBluesMusic.isPlaying()));
            assertTrue(play.read(() -> PrefsManager.getInstance().getBoolean("music_enabled")));

            // BACK from the options screen lands on the level screen, the start of the walk into a
            // race.
            Menus.tap(play, "BACK");
            play.waitFor(ScreenTypes.LEVEL_SCREEN);
            Menus.tap(play, "NEXT");
            play.waitFor(ScreenTypes.CAR_SCREEN);
            Menus.tap(play, "NEXT");
            play.waitFor(ScreenTypes.GAME_MODE);
            Menus.tap(play, "START");
            play.waitFor(ScreenTypes.GAME_SCREEN);
            // The race plays one of two tracks, so either one passes.
            assertTrue(play.read(() -> assets.bigBuddyMusic.isPlaying() || assets.funkyMeisterMusic.isPlaying()));
            RaceScreen race = play.read(() -> (RaceScreen) ScreenManager.getInstance().getCurrentScreen());
            // The engine sound is the object in the field "audio" of the race screen's "stage",
            // and its soundEnabled is read there.
            Object engineSound = ReflectionHelpers.getField(ReflectionHelpers.getField(race, "stage"), "audio");
            assertEquals(false, ReflectionHelpers.getField(engineSound, "soundEnabled"));
            Object vehicle = play.read(() -> race.getWorld().getVehicle());
            // The vehicle read from the race world carries both the tilt toggle and the lights
            // toggle.
            assertEquals(true, ReflectionHelpers.getField(vehicle, "usesAccelerometer"));
            assertEquals(false, ReflectionHelpers.getField(vehicle, "lightsEnabled"));
        } finally {
            play.stop();
        }
    }
}
