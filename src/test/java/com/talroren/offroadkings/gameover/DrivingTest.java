/*
 * Drives one free ride through RaceRun and throws the vehicle into set situations. The first throw
 * takes a single coin and one air time, and the second makes one front flip. A crate is then
 * dropped onto the vehicle, and another is tipped and tagged, and the pieces it breaks into are
 * checked. A half turn lands the vehicle on its roof and must end the run. The steps share the
 * same mode and vehicle, and later counts are read as differences from earlier ones.
 */
package com.talroren.offroadkings.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.talroren.offroadkings.Play;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.modes.GameMode;
import com.talroren.offroadkings.modes.GameMode.GameOverType;
import com.talroren.offroadkings.player.CareerStats;
import com.talroren.offroadkings.player.PlayerStats;
import com.talroren.offroadkings.player.StuntResolver;
import com.talroren.offroadkings.view.VehicleActor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs F7 and F8: a flip, air time, a coin and a crate counted once each, a crate's pieces laid out
 * as it lay; a landing on the roof ends the run.
 */
@RunWith(RobolectricTestRunner.class)
public class DrivingTest {

    @Test
    public void stuntsAndPickupsCountOnceAndTheRoofEndsTheRun() {
        // RaceRun wraps the running Play and holds the race helpers used below.
        RaceRun run = new RaceRun(Play.start());
        Play play = run.play;
        try {
            run.toModeScreen();
            run.start(RaceRun.FREE_RIDE);
            GameMode mode = run.mode();
            VehicleActor vehicle = run.vehicle();
            play.phone.waitSeconds(1);

            // Worked number: a coin pays 100 x the coins perk x the level's difficulty x the
            // player's level multiplier, cut to an int where it is compared.
            float coin = play.read(() -> 100f * PlayerStats.getInstance().getCoinsBonus()
                    * LevelManager.getInstance().getCurrentLevel().getDifficulty()
                    * PlayerStats.getInstance().getLevelMultiplier());
            // past the start, where free ride pays its first LEVEL bonus, so that bonus is not taken for the coin
            run.move(2, 0.2f);
            // The move is waited out until the mode's target distance reads 200.
            play.waitUntil(() -> mode.getTargetDistance() == 200, "the first LEVEL");
            run.move(-2, 0.2f);
            play.phone.waitSeconds(0.5);
            // thrown up without a turn: a coin taken 8 m up, out of reach of any other, and the fall
            // counted as one air time
            int airTimes = run.spin(0);
            int coins = play.read(mode::getCoinsEarned);
            play.read(() -> {
                // Moving the coin body ahead onto the chassis makes the vehicle take it right
                // away.
                run.ahead("coin").setTransform(vehicle.chassis.getPosition(), 0);
                return null;
            });
            // The copy is needed because coins is reassigned below and the lambda needs a final
            // value.
            int before = coins;
            play.waitUntil(() -> mode.getCoinsEarned() > before, "the coin paid");
            assertEquals(coins + (int) coin, (int) play.read(mode::getCoinsEarned));
            // This throw's fall must count as exactly one stunt past the count spin returned.
            play.waitUntil(() -> StuntResolver.getInstance().getStuntCount() == airTimes + 1, "the landing");

            // thrown up again, spinning: a whole turn in the air, back on the wheels
            coins = play.read(mode::getCoinsEarned);
            int counted = run.spin(18);
            play.waitUntil(() -> StuntResolver.getInstance().getStuntCount() > counted, "the landing");
            play.phone.waitSeconds(1);
            // The spin counts as one front flip and no back flip.
            assertEquals(1, (int) play.read(mode.getStunts()::getFrontFlipCount));
            assertEquals(0, (int) play.read(mode.getStunts()::getBackFlipCount));
            // counted per jump, not per frame on the ground; a landing may bounce into one more jump
            int jumps = play.read(StuntResolver.getInstance()::getStuntCount) - counted;
            assertTrue("air times " + jumps, jumps == 1 || jumps == 2);
            int paid = play.read(mode::getCoinsEarned) - coins;
            // Worked number: a flip pays 1000, so the payout is over 1000 only with the air time
            // added, and each part is a multiple of 100.
            assertTrue(paid > 1000 && paid % 100 == 0);
            assertNotNull(run.label("FLIP\n+1000"));

            int boxes = play.read(CareerStats.getInstance()::getBoxes);
            Body box = play.read(() -> {
                // the crate ahead, one that its spawner draws (and so blows up)
                Body crate = run.ahead("box");
                // The crate is placed 2 m above the chassis and falls at 20 m/s, so it hits the
                // vehicle.
                crate.setTransform(vehicle.chassis.getPosition().x, vehicle.chassis.getPosition().y + 2, 0);
                crate.setLinearVelocity(0, -20);
                return crate;
            });
            play.waitUntil(() -> CareerStats.getInstance().getBoxes() > boxes, "the crate broken");
            play.phone.waitSeconds(0.5);
            assertEquals(boxes + 1, (int) play.read(CareerStats.getInstance()::getBoxes));
            // A broken crate keeps "destroyed" as its user data, checked again for the tipped
            // crate below.
            assertEquals("destroyed", play.read(box::getUserData));

            // a crate hit while it lies on its side (tagged as a hit tags it, still in the air)
            // breaks into pieces that lie as its parts lay: each turned as the crate was
            Body tipped = play.read(() -> {
                Body crate = run.ahead("box");
                // 5 m up, turned a quarter turn, and at rest, so the pieces inherit only that
                // angle.
                crate.setTransform(crate.getPosition().x, crate.getPosition().y + 5, MathUtils.HALF_PI);
                crate.setLinearVelocity(0, 0);
                crate.setAngularVelocity(0);
                crate.setUserData("destroy");
                return crate;
            });
            play.waitUntil(() -> "destroyed".equals(tipped.getUserData()), "the tipped crate broken");
            Array<Float> pieces = play.read(() -> {
                Array<Body> all = new Array<Body>();
                tipped.getWorld().getBodies(all);
                Array<Float> angles = new Array<Float>();
                for (Body piece : all) {
                    // Pieces are taken as active bodies other than the crate that sit within 0.01
                    // m of its x.
                    if (piece != tipped && piece.isActive() && Math.abs(piece.getPosition().x - tipped.getPosition().x) < 0.01f) {
                        angles.add(piece.getAngle());
                    }
                }
                return angles;
            });
            assertEquals(7, pieces.size);
            for (float angle : pieces) {
                // Each piece must keep the crate's quarter turn, within 0.001 rad.
                assertEquals(MathUtils.HALF_PI, angle, 0.001f);
            }

            // half a turn: down on the roof
            run.spin(8);
            // The roof landing ends the run as a FLIP game over, whose label counts the one front
            // flip made earlier.
            run.assertEnded(mode, GameOverType.FLIP, "FLIP x 1");
            assertNotNull(run.label("BACK FLIP x 0"));
        } finally {
            // Stopping in finally ends the race even when an assert fails.
            play.stop();
        }
    }
}
