/*
 * Seeds the saved start count and XP, starts the game and checks that the first menu counts the
 * start, plays the menu music and applies the level-up. It then runs a pause, stop, restart, start
 * and resume through the platform's Instrumentation and reads the GameServices log. The exit
 * dialog is opened from the back key and from EXIT, and CANCEL is checked to keep the game
 * running. Finally EXIT is confirmed, and after stop() the shared assets must be released.
 */
package com.talroren.offroadkings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.player.PlayerStats;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Jobs A3, A4, A5 and B6: the first menu counts the start, plays the menu music and applies a
 * pending level-up; the activity's pause, stop, start and resume reach the game and its services;
 * the exit dialog of the EXIT button and of the back key (CANCEL stays), whose EXIT quits and
 * releases the game.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndQuitTest {

    @Test
    public void theStartIsCountedTheLifecycleReachesTheGameAndExitReleasesIt() {
        // Worked numbers: 4 saved starts become 5; 1500 saved XP becomes level 2 with 500 XP and
        // one free point.
        Menus.saveBeforeStart("game_started", 4);
        Menus.saveBeforeStart("xp", 1500);
        Play play = Play.start();
        GameAssets assets = play.read(GameAssets::getInstance);
        try {
            assertEquals(5, Menus.savedInt(play, "game_started"));
            assertTrue(play.read(() -> assets.caddyBluesMusic.isPlaying()));
            assertEquals(2, (int) play.read(() -> PlayerStats.getInstance().getLevel()));
            assertEquals(500, (int) play.read(() -> PlayerStats.getInstance().getXp()));
            assertEquals(1, (int) play.read(() -> PlayerStats.getInstance().getPoints()));
            assertEquals(2, Menus.savedInt(play, "level"));

            Activity activity = play.phone.getActivity();
            // Instrumentation calls the activity's lifecycle methods in the order the system
            // would.
            Instrumentation android = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
            android.callActivityOnPause(activity);
            android.callActivityOnStop(activity);
            android.callActivityOnRestart(activity);
            android.callActivityOnStart(activity);
            android.callActivityOnResume(activity);
            // The launch gives the first onStart; the stop and the restart add onStop and onStart.
            assertEquals("onStart onStop onStart", ShadowLog.getLogsForTag("GameServices").stream()
                    .map(log -> log.msg).filter(message -> message.equals("onStart") || message.equals("onStop")).collect(Collectors.joining(" ")));

            play.phone.back();
            assertEquals("EXIT?", Menus.dialog(play));
            Menus.tap(play, "CANCEL");
            assertNull(Menus.dialog(play));
            // The wait gives a quit time to begin before isFinishing is read.
            play.phone.waitSeconds(0.5);
            assertFalse(activity.isFinishing());

            // The EXIT button opens the same dialog as the back key.
            Menus.tap(play, "EXIT");
            assertEquals("EXIT?", Menus.dialog(play));
            Menus.tap(play, "CANCEL");
            assertNull(Menus.dialog(play));
            play.phone.back();
            Menus.tap(play, "EXIT");
            play.phone.waitSeconds(0.5);
            // Only the dialog's EXIT finishes the activity.
            assertTrue(activity.isFinishing());
        } finally {
            play.stop();
        }
        // Checked after stop(), which must clear both the shared instance and its asset manager.
        assertNull(GameAssets.instance);
        assertNull(assets.assetManager);
    }
}
