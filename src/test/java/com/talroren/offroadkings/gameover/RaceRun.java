/*
 * Wraps the Play driver with the steps the tests share. These are tapping through screens at fixed
 * points, taking the HUD that has input on the race screen, pedals and keys held for a number of
 * frames, pausing and quitting, and waiting for the results overlay. Vehicles and other bodies are
 * also moved in the Box2D world. The hud field is set by start and findHud, and every world
 * accessor goes through it, so one of those must run first on each new race screen. World reads
 * and writes go through play.read to happen in one step between frames; bodies and ahead do not,
 * and must be called inside such a read.
 */
package com.talroren.offroadkings.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.talroren.offroadkings.Play;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.modes.GameMode;
import com.talroren.offroadkings.modes.GameMode.GameOverType;
import com.talroren.offroadkings.player.StuntResolver;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import com.talroren.offroadkings.view.VehicleActor;

/**
 * A race as a player reaches it: from the level screen through the car and mode screens, a mode
 * tile and START; then the HUD the race screen built, its world and the player's vehicle.
 */
final class RaceRun {
    /**
     * Screen points passed to play.phone.tap for the mode tiles, the locked tile and NEXT, which
     * also acts as START.
     */
    static final int[] FREE_RIDE = {385, 250};
    static final int[] COP_CHASE = {665, 250};
    static final int[] RACE = {945, 250};
    static final int[] LOCKED = {945, 450};
    private static final int[] NEXT = {1160, 585};

    final Play play;
    /**
     * Set by findHud; after a restart it still points to the old HUD until findHud runs again.
     */
    GameHud hud;

    RaceRun(Play play) {
        this.play = play;
    }

    /** From the level or car screen to the mode screen, by NEXT. */
    void toModeScreen() {
        // NEXT on the level screen leads to the car screen, and NEXT on the car screen to the mode
        // screen, so a car-screen start needs only the second tap.
        if (play.screenType() == ScreenTypes.LEVEL_SCREEN) {
            tapAndWait(NEXT, ScreenTypes.CAR_SCREEN);
        }
        tapAndWait(NEXT, ScreenTypes.GAME_MODE);
    }

    void tap(int[] point) {
        play.phone.tap(point[0], point[1]);
        // 0.3 s after each tap, so the tap is handled before the next step.
        play.phone.waitSeconds(0.3);
    }

    /** A key going down or up (KeyEvent.ACTION_DOWN or ACTION_UP), as a keyboard sends it. */
    void key(int action, int keyCode) {
        // The key goes through the activity, as a keyboard's would; two frames let the game see
        // it.
        play.phone.getActivity().dispatchKeyEvent(new KeyEvent(action, keyCode));
        play.phone.waitFrames(2);
    }

    /** Taps the mode's tile and START, and waits for the race screen and its first frames. */
    void start(int[] tile) {
        tap(tile);
        tapAndWait(NEXT, ScreenTypes.GAME_SCREEN);
        // Half a second of first frames before the HUD is taken from the input processor.
        play.phone.waitSeconds(0.5);
        findHud();
    }

    /** Takes the HUD of the race screen now shown, which takes input from its start. */
    void findHud() {
        // Whatever has input is cast to GameHud, so this fails if another stage has input.
        hud = play.read(() -> (GameHud) Gdx.input.getInputProcessor());
    }

    private void tapAndWait(int[] point, ScreenTypes type) {
        // The half-second wait before the tap gives the current screen time to take input; waitFor
        // then blocks until the screen of the given type shows.
        play.phone.waitSeconds(0.5);
        play.phone.tap(point[0], point[1]);
        play.waitFor(type);
    }

    /** Waits for the results overlay, which takes input once it shows. */
    void awaitResults() {
        play.waitUntil(() -> Gdx.input.getInputProcessor() instanceof GameOverStage, "the results");
    }

    /** The pause button, and the pause window given the time to slide in. */
    void pause() {
        play.tap(hud.pauseButton);
        play.phone.waitSeconds(1.2);
    }

    /** Pause, then EXIT in the pause window and in its confirm dialog, to the results. */
    void quit() {
        pause();
        // The first EXIT is the pause window's, the second the confirm dialog's.
        tap("EXIT");
        tap("EXIT");
        awaitResults();
    }

    /** Waits for the results and checks how the run ended and the title they show. */
    void assertEnded(GameMode mode, GameOverType type, String title) {
        awaitResults();
        assertEquals(type, play.read(mode::getGameOverType));
        assertNotNull(title, label(title));
    }

    /**
     * Moves the player's vehicle a metre past the mode's finish line; returns the coins earned until
     * then, read in the same step, so that no landing or pickup is paid in between.
     */
    int toFinish(GameMode mode) {
        return play.read(() -> {
            Body chassis = hud.screen.getWorld().getVehicle().chassis;
            // Example: with a target of 500, a start x of 10 and the chassis at 200, dx = 500 + 10
            // + 1 - 200 = 311, which puts it at 511 and 1 m up.
            move(chassis, mode.getTargetDistance() + mode.getStartX() + 1 - chassis.getPosition().x, 1);
            return mode.getCoinsEarned();
        });
    }

    /** From the results, EXIT, and START in the mode of the given tile. */
    GameMode again(int[] tile) {
        // EXIT on the results leads to the car screen, so toModeScreen needs one NEXT there.
        exitResults();
        toModeScreen();
        start(tile);
        return mode();
    }

    /** EXIT on the results once its buttons have slid in, back to the car screen. */
    void exitResults() {
        // One second for the results buttons to slide in before EXIT is looked up.
        play.phone.waitSeconds(1);
        tap("EXIT");
        play.waitFor(ScreenTypes.CAR_SCREEN);
    }

    GameMode mode() {
        return play.read(RaceManager.getInstance()::getMode);
    }

    VehicleActor vehicle() {
        return play.read(() -> hud.screen.getWorld().getVehicle());
    }

    float x() {
        return play.read(() -> hud.screen.getWorld().getVehicle().chassis.getPosition().x);
    }

    /**
     * The speed the front wheel's motor is set to drive at while a finger is on the pedal: 0 when
     * the pedal does nothing, as the vehicle coasts.
     */
    float motorSpeedWhileHeld(Actor pedal) {
        Vector2 point = play.centre(pedal);
        // The finger stays down while the motor speed is read after 0.3 s, and is lifted only
        // afterwards.
        play.phone.down((int) point.x, (int) point.y);
        play.phone.waitSeconds(0.3);
        // The front wheel's first joint is read as the WheelJoint whose motor the pedal sets.
        float speed = play.read(() -> ((WheelJoint) hud.screen.getWorld().getVehicle().frontWheel
                .getJointList().first().joint).getMotorSpeed());
        play.phone.up((int) point.x, (int) point.y);
        return speed;
    }

    /**
     * A finger on the pedal for the given frames: the world steps a set time each frame, so what
     * the pedal does depends on the frames that pass, not on the seconds.
     */
    void drive(Actor pedal, int frames) {
        Vector2 point = play.centre(pedal);
        play.phone.down((int) point.x, (int) point.y);
        // The finger is held for a count of frames, not seconds, so a run's result does not depend
        // on how fast frames come.
        play.phone.waitFrames(frames);
        play.phone.up((int) point.x, (int) point.y);
    }

    /** How fast the vehicle's front wheel turns, in radians a second. */
    float wheelSpeed() {
        return play.read(() -> hud.screen.getWorld().getVehicle().frontWheel.getAngularVelocity());
    }

    /** Moves the player's vehicle by the given metres. */
    void move(float dx, float dy) {
        play.read(() -> {
            move(hud.screen.getWorld().getVehicle().chassis, dx, dy);
            return null;
        });
    }

    /** Moves a vehicle's chassis and the wheels joined to it by the given metres, as one (on the GL thread). */
    static void move(Body chassis, float dx, float dy) {
        // The chassis and every body joined to it by a joint are gathered.
        Array<Body> parts = new Array<Body>();
        parts.add(chassis);
        for (JointEdge joint : chassis.getJointList()) {
            parts.add(joint.other);
        }
        for (Body body : parts) {
            // Each body shifts by the same dx and dy with its angle kept, so the joints are not
            // stretched.
            body.setTransform(body.getPosition().x + dx, body.getPosition().y + dy, body.getAngle());
        }
    }

    /**
     * Waits until the vehicle is at rest (3 s at the most), so that what it does next does not
     * depend on a bounce or a roll still going on.
     */
    void settle() {
        Body chassis = hud.screen.getWorld().getVehicle().chassis;
        // At most 180 frames, one at a time, ending once both the linear speed and the turning
        // speed are at or below 0.5.
        for (int frame = 0; frame < 180 && play.read(() -> chassis.getLinearVelocity().len() > 0.5f
                || Math.abs(chassis.getAngularVelocity()) > 0.5f); frame++) {
            play.phone.waitFrames(1);
        }
    }

    /**
     * Throws the vehicle 8 m straight up, turning at the given speed (radians a second, positive:
     * nose up), in one step between frames: it leaves still, its wheels too, so it flies and lands
     * the same way however many frames pass. The tank is filled, so that the run ends only as the
     * throw makes it end, not by an empty tank. Returns the air times counted before the throw.
     */
    int spin(float speed) {
        settle();
        return play.read(() -> {
            VehicleActor vehicle = hud.screen.getWorld().getVehicle();
            // The vehicle is lifted 8 m, then all three parts are stopped before the chassis alone
            // is given the spin.
            move(vehicle.chassis, 0, 8);
            for (Body part : new Body[] {vehicle.chassis, vehicle.rearWheel, vehicle.frontWheel}) {
                part.setLinearVelocity(0, 0);
                part.setAngularVelocity(0);
            }
            vehicle.chassis.setAngularVelocity(speed);
            // The tank is refilled through the current mode.
            RaceManager.getInstance().getMode().getFuelTank().refill();
            // The count is read in the same step as the throw, so any later increase is this
            // throw's landing.
            return StuntResolver.getInstance().getStuntCount();
        });
    }

    /** The world's bodies tagged with the given user data (call it on the GL thread). */
    Array<Body> bodies(String tag) {
        Array<Body> all = new Array<Body>();
        // getBodies fills the array with every body in the Box2D world.
        hud.screen.getWorld().getWorld().getBodies(all);
        Array<Body> tagged = new Array<Body>();
        for (Body body : all) {
            // tag.equals compares the user data, so bodies with null or other user data never
            // match.
            if (tag.equals(body.getUserData())) {
                tagged.add(body);
            }
        }
        return tagged;
    }

    /**
     * The body with the tag nearest ahead of the player's vehicle by more than 3 m, past the
     * pickups it has touched, which stay where they were (on the GL thread).
     */
    Body ahead(String tag) {
        // Only bodies more than 3 m ahead of the chassis count.
        float x = hud.screen.getWorld().getVehicle().chassis.getPosition().x + 3;
        Body next = null;
        for (Body body : bodies(tag)) {
            // Keeps the one with the smallest x beyond that mark; null when none lies ahead.
            if (body.getPosition().x > x && (next == null || body.getPosition().x < next.getPosition().x)) {
                next = body;
            }
        }
        return next;
    }

    /** The topmost label showing the text (spaces around it aside) on the stage taking input, or null. */
    Label label(String text) {
        // The input processor is cast to Stage, which covers the HUD, the pause window and the
        // results overlay alike.
        return play.read(() -> find(((Stage) Gdx.input.getInputProcessor()).getRoot(), text, null));
    }

    /** The topmost label in the group showing the text (spaces around it aside), or null. */
    static Label find(Group group, String text, Label found) {
        for (Actor actor : group.getChildren()) {
            // Later children replace earlier matches, nested groups included, so the last match in
            // child order wins.
            if (actor instanceof Label && ((Label) actor).getText().toString().trim().equals(text)) {
                found = (Label) actor;
            } else if (actor instanceof Group) {
                found = find((Group) actor, text, found);
            }
        }
        return found;
    }

    /** Taps the button with the topmost label showing the text (or else the label). */
    void tap(String text) {
        Label label = label(text);
        if (label == null) {
            throw new AssertionError("no " + text + " shown");
        }
        // A label inside a Button taps the button; any other label is tapped itself.
        play.tap(label.getParent() instanceof Button ? label.getParent() : label);
        play.phone.waitSeconds(0.3);
    }
}
