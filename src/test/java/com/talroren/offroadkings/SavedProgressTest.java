/*
 * Writes one set of progress through the game's own singletons, records it as text with
 * progress(), and then starts the game twice more in a simulated new process. The first restart
 * must read the same text back. Before the second restart, the coins in the shared preferences are
 * overwritten behind the game's back, and everything must come back at its defaults. newProcess()
 * must run between runs: only the singletons it clears reload from the store, so without it a
 * restart would reuse what is in memory.
 */
package com.talroren.offroadkings;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.badlogic.gdx.utils.Base64Coder;
import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.levels.AbstractLevel;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.SettingsManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.player.CareerStats;
import com.talroren.offroadkings.player.PlayerStats;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import java.util.Arrays;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs P1-P6: coins, XP, level, perks, career stats, level and vehicle progress and settings
 * survive a restart of the game; coins edited in the store wipe the save at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedProgressTest {

    @Test
    public void progressSurvivesARestartAndTamperedCoinsWipeTheSave() {
        Play play = Play.start();
        String saved;
        try {
            // All writes and the snapshot happen in one read, so the snapshot sees exactly what
            // was just written.
            saved = play.read(() -> {
                PlayerStats player = PlayerStats.getInstance();
                player.addCoinsAndSave(12345);
                // Worked number: 1200 XP, saved and then levelled up, gives level 2 with 200 XP
                // left; the point from that level goes to the coins perk, giving points 0 and perk
                // 1.05.
                player.addXp(1200);
                player.save();
                player.tryLevelUp();
                player.upgradeCoinsBonus();
                CareerStats career = CareerStats.getInstance();
                career.incrementBoxes();
                career.addFrontFlips(2);
                career.addStatsCoins(777);
                career.save();
                AbstractLevel desert = LevelManager.getInstance().getLevels().get(2);
                desert.unlock();
                desert.raiseScore(321);
                desert.saveProgress();
                // One win and one loss make up the "1-1" in the expected text.
                desert.recordWin();
                desert.recordLoss();
                AbstractVehicle suv = VehicleManager.getInstance().getVehicles().get(1);
                suv.unlock();
                // Wheels go from level 1 to 2 on the unlocked vehicle.
                suv.upgradeWheels();
                suv.refresh();
                SettingsManager.getInstance().setMusicEnabled(false);
                SettingsManager.getInstance().setAccelerometerEnabled(true);
                // progress() builds the same text that every later start is compared against.
                return progress().call();
            });
        } finally {
            play.stop();
        }
        // Sound is never touched, so it stays true here and in both later runs.
        assertEquals("coins 12345 xp 200 level 2 points 0 perk 1.05 boxes 1 flips 2 statsCoins 777"
                + " desert locked false 321 1-1 suv locked false wheels 2 music false tilt true sound true", saved);

        // Clearing the singletons makes the next start load from the saved store, not from memory.
        newProcess();
        play = Play.start();
        try {
            assertEquals(saved, play.read(progress()));
        } finally {
            play.stop();
        }
        // the coins edited outside the game no longer match their saved hash
        RuntimeEnvironment.getApplication().getSharedPreferences("com.talroren.offroadkings.prefs", Context.MODE_PRIVATE)
                .edit().putString("coins", Base64Coder.encodeString("999999")).commit();

        newProcess();
        play = Play.start();
        try {
            // The wipe resets everything, not only coins: XP, level, perk, career stats, the
            // level, the vehicle and the settings all return to their defaults.
            assertEquals("coins 0 xp 0 level 1 points 0 perk 1.0 boxes 0 flips 0 statsCoins 0"
                    + " desert locked true 0 0-0 suv locked true wheels 1 music true tilt false sound true", play.read(progress()));
        } finally {
            play.stop();
        }
    }

    /** The saved progress as the game reads it back. */
    private static Callable<String> progress() {
        // Each getter runs inside the read that calls this, so the values are those the game holds
        // at that moment.
        return () -> {
            PlayerStats player = PlayerStats.getInstance();
            CareerStats career = CareerStats.getInstance();
            AbstractLevel desert = LevelManager.getInstance().getLevels().get(2);
            AbstractVehicle suv = VehicleManager.getInstance().getVehicles().get(1);
            SettingsManager settings = SettingsManager.getInstance();
            return String.join(" ", Arrays.asList("coins", "" + player.getCoins(), "xp", "" + player.getXp(),
                    "level", "" + player.getLevel(), "points", "" + player.getPoints(), "perk", "" + player.getCoinsBonus(),
                    "boxes", "" + career.getBoxes(), "flips", "" + ReflectionHelpers.getField(career, "frontFlips"),
                    "statsCoins", "" + career.getStatsCoins(), "desert locked", "" + desert.isLocked(), "" + desert.getScore(),
                    desert.getWins() + "-" + desert.getLosses(), "suv locked", "" + suv.isLocked(),
                    "wheels", "" + suv.getWheelsLevel(), "music", "" + settings.isMusicEnabled(),
                    "tilt", "" + settings.isAccelerometerEnabled(), "sound", "" + settings.isSoundEnabled()));
        };
    }

    /** A new process has none of the game's singletons: they load from the saved store again. */
    private static void newProcess() {
        // Each class's static "instance" is set to null, so its getInstance() builds a new one
        // from the store.
        for (Class<?> singleton : Arrays.asList(PrefsManager.class, SettingsManager.class, CareerStats.class)) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
    }
}
