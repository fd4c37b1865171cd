/*
 * Checks that the HUD drives the player's vehicle in a free ride. It covers the score, scoring and
 * distance labels, the pedals by touch and by DPAD keys, and the engine sound following the up
 * key. It also covers the boost with its 20 s cooldown by tap and SPACE, back to pause and resume,
 * and tilt steering only once the accelerometer setting is on. A shadow accelerometer is
 * registered before the app starts, so sensor events can be pushed to the game's listeners. The
 * helpers read physics and audio state through play.read, in one step between frames.
 */
package com.talroren.offroadkings.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.talroren.offroadkings.Play;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.managers.RaceManager.RaceState;
import com.talroren.offroadkings.managers.SettingsManager;
import com.talroren.offroadkings.modes.GameMode;
import com.talroren.offroadkings.view.VehicleActor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

/** Jobs G1-G6: the pedals and the engine, the boost and its cooldown, the keyboard, the gauges, and tilt steering. */
@RunWith(RobolectricTestRunner.class)
public class HudControlsTest {
    /**
     * Shadow of the system SensorManager, used to push accelerometer events to the listeners the
     * game registers.
     */
    private ShadowSensorManager sensors;
    private Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private RaceRun run;
    /**
     * Shared with speed() and tilted(); it is fetched again after the second start because a new
     * race builds a new vehicle.
     */
    private VehicleActor vehicle;

    @Test
    public void pedalsBoostKeysGaugesAndTiltDriveTheVehicle() {
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        // The sensor is added before Play.start, so it already exists when the app starts.
        sensors.addSensor(accelerometer);
        run = new RaceRun(Play.start());
        Play play = run.play;
        try {
            run.toModeScreen();
            run.start(RaceRun.FREE_RIDE);
            GameMode mode = run.mode();
            vehicle = run.vehicle();
            play.read(() -> {
                for (String text : new String[] {mode.getScoreText().toString(), mode.getScoringText().toString(),
                        mode.getDistance() + " m of " + mode.getTargetDistance() + " m"}) {
                    // All three texts are taken from the mode inside one read, so the score cannot
                    // change between reading it and finding its label.
                    assertNotNull(text, RaceRun.find(run.hud.getRoot(), text, null));
                }
                return null;
            });

            float x = run.x();
            float wheel = run.wheelSpeed();
            run.drive(run.hud.accelControl, 90);
            // Accelerating must make the front wheel's angular velocity more than 3 rad/s lower
            // while x grows by over 0.5 m; braking must then raise it by more than 3.
            assertTrue(run.wheelSpeed() < wheel - 3);
            assertTrue(run.x() > x + 0.5);
            wheel = run.wheelSpeed();
            run.drive(run.hud.brakeControl, 90);
            assertTrue(run.wheelSpeed() > wheel + 3);
            wheel = run.wheelSpeed();
            // DPAD_UP acts as the accelerator: the engine sound must be playing while it is held
            // and stopped once it is released.
            run.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
            play.phone.waitFrames(90);
            assertTrue(engineRunning());
            run.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP);
            assertTrue(run.wheelSpeed() < wheel - 3);
            assertFalse(engineRunning());
            wheel = run.wheelSpeed();
            run.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
            play.phone.waitFrames(90);
            run.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN);
            assertTrue(run.wheelSpeed() > wheel + 3);
            // A second for the vehicle to steady before the speed deltas of the boost are
            // measured.
            play.phone.waitSeconds(1);

            // the boost, then nothing from a tap or SPACE until its 20 s have passed
            float speed = speed();
            // The first tap must add over 3 to the horizontal speed; a second tap and SPACE during
            // the cooldown must each add less than 1.
            play.tap(run.hud.boostButton);
            assertTrue(speed() > speed + 3);
            speed = speed();
            play.tap(run.hud.boostButton);
            assertTrue(speed() < speed + 1);
            speed = speed();
            run.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE);
            assertTrue(speed() < speed + 1);
            run.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SPACE);
            play.read(() -> {
                // Stopping the timer, delaying it by -20000 ms and starting it again brings the
                // cooldown's end 20 s forward instead of waiting it out.
                run.hud.timer.stop();
                run.hud.timer.delay(-20000);
                run.hud.timer.start();
                return null;
            });
            play.waitUntil(() -> run.hud.boostReady, "the boost back");
            // Once ready, the first SPACE must boost and the one right after it must not, as the
            // cooldown has started again.
            for (boolean boosts : new boolean[] {true, false}) {
                speed = speed();
                run.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE);
                assertEquals(boosts, speed() > speed + 1);
                run.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SPACE);
            }

            // Back pauses the race and shows PAUSED; a second back after a second resumes it.
            play.phone.back();
            assertNotNull(run.label("PAUSED"));
            assertEquals(RaceState.PAUSED, play.read(RaceManager.getInstance()::getState));
            play.phone.waitSeconds(1);
            play.phone.back();
            play.waitUntil(() -> RaceManager.getInstance().getState() == RaceState.RUNNING, "the race resumed");

            // tilting does nothing while the setting is off
            assertEquals(0, tilted(9), 0.5f);
            run.quit();
            run.exitResults();
            // The setting is changed on the GL thread between races, and the next free ride must
            // pick it up.
            play.read(() -> {
                SettingsManager.getInstance().setAccelerometerEnabled(true);
                return null;
            });
            run.toModeScreen();
            run.start(RaceRun.FREE_RIDE);
            vehicle = run.vehicle();
            float turn = tilted(9);
            // One tilt must turn the chassis faster than 1 rad/s, and the opposite tilt must turn
            // it the other way: a product below -1 needs opposite signs.
            assertTrue(Math.abs(turn) > 1);
            assertTrue(tilted(-9) * turn < -1);
        } finally {
            play.stop();
        }
    }

    private float speed() {
        // The chassis' horizontal linear velocity, read between frames.
        return run.play.read(() -> vehicle.chassis.getLinearVelocity().x);
    }

    private boolean engineRunning() {
        // Reads the private "playing" field of the HUD's audio by reflection.
        return run.play.read(() -> ReflectionHelpers.<Boolean>getField(run.hud.audio, "playing"));
    }

    /**
     * The chassis' turning speed 0.5 s after the phone is tilted, up in the air; then the vehicle is
     * put back at rest where it stood, so that no landing ends the run.
     */
    private float tilted(float tilt) {
        // The vehicle settles first, so the pose saved for the restore is a still one.
        run.settle();
        Body[] parts = {vehicle.chassis, vehicle.rearWheel, vehicle.frontWheel};
        float[][] rest = run.play.read(() -> {
            float[][] places = new float[parts.length][];
            for (int i = 0; i < parts.length; i++) {
                places[i] = new float[] {parts[i].getPosition().x, parts[i].getPosition().y, parts[i].getAngle()};
                // Spin is cleared before the 6 m lift, so the turn measured afterwards comes from
                // the tilt alone.
                parts[i].setAngularVelocity(0);
            }
            RaceRun.move(vehicle.chassis, 0, 6);
            return places;
        });
        // The same value goes on the x and y axes, with the current time as the timestamp.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {tilt, tilt, 0}).setTimestamp(System.nanoTime()).build());
        run.play.phone.waitSeconds(0.5);
        return run.play.read(() -> {
            float turn = vehicle.chassis.getAngularVelocity();
            for (int i = 0; i < parts.length; i++) {
                // All three bodies are put back and stopped in the same step that reads the turn,
                // so no landing happens between.
                parts[i].setTransform(rest[i][0], rest[i][1], rest[i][2]);
                parts[i].setLinearVelocity(0, 0);
                parts[i].setAngularVelocity(0);
            }
            return turn;
        });
    }
}
