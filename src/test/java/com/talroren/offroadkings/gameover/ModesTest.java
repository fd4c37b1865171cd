/*
 * Runs the three modes one after another in one app session. On the mode screen it taps RACE and
 * then the locked tile. It then plays a free ride through its level banners, a fuel can and an
 * empty tank, and a race that ignores the pedal until GO and is won at the finish. Last comes a
 * cop chase whose police car appears only after the vehicle moves and ends the run as BUSTED. Each
 * mode after the first starts from the previous results through RaceRun.again, so each part needs
 * the one before it to have reached its results.
 */
package com.talroren.offroadkings.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.talroren.offroadkings.Play;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.modes.CopChaseMode;
import com.talroren.offroadkings.modes.FreeRideMode;
import com.talroren.offroadkings.modes.GameMode;
import com.talroren.offroadkings.modes.GameMode.GameOverType;
import com.talroren.offroadkings.modes.GameMode.GameTypes;
import com.talroren.offroadkings.modes.RaceMode;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import com.talroren.offroadkings.view.VehicleActor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs F1-F5: a mode chosen on the mode screen and START; free ride, a race and a cop chase to their ends. */
@RunWith(RobolectricTestRunner.class)
public class ModesTest {

    @Test
    public void eachModeRunsFromStartToItsEnding() {
        RaceRun run = new RaceRun(Play.start());
        Play play = run.play;
        try {
            run.toModeScreen();
            run.tap(RaceRun.RACE);
            // After RACE, a tap on the locked tile must leave the game type at RACE_MODE and the
            // screen on the mode screen.
            run.tap(RaceRun.LOCKED);
            assertEquals(GameTypes.RACE_MODE, play.read(RaceManager.getInstance()::getGameType));
            assertEquals(ScreenTypes.GAME_MODE, play.screenType());

            run.start(RaceRun.FREE_RIDE);
            GameMode mode = run.mode();
            assertTrue(mode instanceof FreeRideMode);
            VehicleActor vehicle = run.vehicle();
            // The vehicle's weight must be the exact density of the chassis' first fixture.
            assertEquals(play.read(() -> VehicleManager.getInstance().getCurrentVehicle().getWeight()),
                    play.read(() -> vehicle.chassis.getFixtureList().get(0).getDensity()), 0f);
            // 180 frames on the accelerator must carry the vehicle more than 3 m.
            run.drive(run.hud.accelControl, 180);
            assertTrue(play.read(mode::getDistance) > 3);
            // the first metre beats the level's best of 0: LEVEL 1; 200 m more: LEVEL 2
            assertNotNull(run.label("LEVEL 1\n+5,000"));
            int coins = play.read(mode::getCoinsEarned);
            play.read(() -> {
                // From 250 m the next 200 m level must be reached, paying 10,000 coins on top of
                // the reading above.
                mode.setDistance(250);
                return null;
            });
            play.waitUntil(() -> mode.getCoinsEarned() >= coins + 10000, "LEVEL 2 paid");
            assertNotNull(run.label("LEVEL 2\n+10,000"));

            play.read(() -> {
                // With the tank updated by 50 no banner may be pending; the next fuel can ahead is
                // then put on the chassis and must raise the fuel above 55.
                mode.getFuelTank().update(50);
                return null;
            });
            assertFalse(play.read(() -> run.hud.bannerPending));
            play.read(() -> {
                // ahead() skips cans already touched, which stay where they were, so this one is
                // still to be picked up.
                run.ahead("fuel").setTransform(vehicle.chassis.getPosition(), 0);
                return null;
            });
            play.waitUntil(() -> mode.getFuelTank().getFuel() > 55, "the tank refilled by the can");
            play.read(() -> {
                // Updating the tank by 100 must end the run as FUEL under GAME OVER.
                mode.getFuelTank().update(100);
                return null;
            });
            run.assertEnded(mode, GameOverType.FUEL, "GAME OVER");

            GameMode race = run.again(RaceRun.RACE);
            assertTrue(race instanceof RaceMode);
            // The race starts with input locked: holding the accelerator must leave the motor
            // speed at 0 until GO, then make it negative.
            assertTrue(play.read(() -> run.hud.inputLocked));
            assertEquals(0, run.motorSpeedWhileHeld(run.hud.accelControl), 0f);
            play.waitUntil(() -> !run.hud.inputLocked, "GO");
            assertTrue(run.motorSpeedWhileHeld(run.hud.accelControl) < 0);
            run.toFinish(race);
            run.assertEnded(race, GameOverType.WIN, "YOU WIN!");

            GameMode chase = run.again(RaceRun.COP_CHASE);
            assertTrue(chase instanceof CopChaseMode);
            assertFalse(play.read(() -> run.hud.inputLocked));
            // The vehicle is moved 10 m on and 1 m up; no police car exists yet, and exactly one
            // must appear later.
            run.move(10, 1);
            assertEquals(0, (int) play.read(() -> run.bodies("ai_vehicle").size));
            play.waitUntil(() -> run.bodies("ai_vehicle").size == 1, "the police car");
            assertEquals("Cops are behind us, DRIVE!", play.read(() -> run.hud.copsLabel.getText().toString()));
            assertEquals(null, play.read(chase::getGameOverType));
            VehicleActor chased = run.vehicle();
            play.read(() -> {
                Body cop = run.bodies("ai_vehicle").first();
                // The police car is placed 3 m ahead of the chased chassis and 1 m up, which must
                // end the chase as BUSTED.
                RaceRun.move(cop, chased.chassis.getPosition().x + 3 - cop.getPosition().x, 1);
                return null;
            });
            run.assertEnded(chase, GameOverType.BUSTED, "BUSTED!");
        } finally {
            play.stop();
        }
    }
}
