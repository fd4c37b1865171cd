/*
 * Drives the pause window during a cop chase. The vehicle must not move while paused, and RESTART
 * and EXIT each ask to confirm, with CANCEL going back to the window. A confirmed RESTART must
 * build a new mode at distance 0 that is running, with exactly one police car. RESUME must set the
 * race running again, and sending the app to the background must pause it. A confirmed EXIT must
 * end the run.
 */
package com.talroren.offroadkings.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.talroren.offroadkings.Play;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.managers.RaceManager.RaceState;
import com.talroren.offroadkings.modes.GameMode;
import com.talroren.offroadkings.modes.GameMode.GameOverType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs H1-H5: the pause window and its RESUME, RESTART and EXIT (with their confirm dialogs), and
 * the app sent to the background.
 */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {

    @Test
    public void pauseResumeRestartBackgroundAndExit() {
        RaceRun run = new RaceRun(Play.start());
        Play play = run.play;
        try {
            run.toModeScreen();
            run.start(RaceRun.COP_CHASE);
            GameMode first = run.mode();
            // Half a second on the accelerator, so the vehicle is moving when paused; its x must
            // then hold over 0.5 s.
            play.hold(run.hud.accelControl, 0.5);
            pause(run);
            float x = run.x();
            play.phone.waitSeconds(0.5);
            assertEquals(x, run.x(), 0f);

            run.tap("RESTART");
            assertNotNull(run.label("RESTART?"));
            run.tap("CANCEL");
            assertNull(run.label("RESTART?"));
            assertNotNull(run.label("PAUSED"));
            assertEquals(RaceState.PAUSED, play.read(RaceManager.getInstance()::getState));
            run.tap("RESTART");
            // The second RESTART is the confirm dialog's; findHud is needed because the restarted
            // race screen takes input with its own HUD.
            run.tap("RESTART");
            run.findHud();
            GameMode second = run.mode();
            assertNotSame(first, second);
            assertEquals(0, (int) play.read(second::getDistance));
            assertEquals(RaceState.RUNNING, play.read(RaceManager.getInstance()::getState));
            // the first race's police car, still due, is not spawned into its disposed world
            run.move(10, 1);
            play.phone.waitSeconds(2);
            play.waitUntil(() -> run.bodies("ai_vehicle").size == 1, "the police car");
            // out of the police car's reach while no second one comes and the pause button is
            // tapped (the vehicle may have rolled back towards where it starts)
            run.move(20, 1);
            play.phone.waitSeconds(1);
            // After another second out of reach there must still be exactly one police car.
            assertEquals(1, (int) play.read(() -> run.bodies("ai_vehicle").size));
            pause(run);
            run.tap("RESUME");
            play.waitUntil(() -> RaceManager.getInstance().getState() == RaceState.RUNNING, "the race resumed");
            assertNull(run.label("PAUSED"));

            play.phone.sendToBackgroundAndBack();
            // 1.2 s gives the pause window the same time to slide in that pause() allows.
            play.phone.waitSeconds(1.2);
            assertEquals(RaceState.PAUSED, play.read(RaceManager.getInstance()::getState));
            assertNotNull(run.label("PAUSED"));
            run.tap("EXIT");
            assertNotNull(run.label("EXIT?"));
            run.tap("CANCEL");
            assertNull(run.label("EXIT?"));
            run.tap("EXIT");
            run.tap("EXIT");
            // A chase exited from the pause window must end as EXIT, though the results title it
            // BUSTED!.
            run.assertEnded(second, GameOverType.EXIT, "BUSTED!");
        } finally {
            play.stop();
        }
    }

    /** The pause button, and the pause window once it has slid in. */
    private static void pause(RaceRun run) {
        // run.pause() already waits for the slide-in, so the label and state checks can follow at
        // once.
        run.pause();
        assertNotNull(run.label("PAUSED"));
        assertEquals(RaceState.PAUSED, run.play.read(RaceManager.getInstance()::getState));
    }
}
