/*
 * Runs the game for tests through a Phone that starts MainActivity, and blocks until a given
 * screen or condition is reached. All game state is read through read, which runs a Callable on
 * the GL thread and hands its result back to the test thread. waitUntil polls such reads until the
 * condition holds or 60 s pass. Taps turn an actor's stage position into screen pixels and hand
 * them to the phone as a hold. A Play must be stopped when the test ends.
 */
package com.talroren.offroadkings;

import static org.junit.Assert.fail;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talroren.offroadkings.host.Phone;
import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.screens.abstraction.BaseScreen;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The game as a player runs it in tests: MainActivity started on the phone's stand-in, through
 * loading to the level screen; game state is read on the GL thread, input goes in as taps and keys.
 */
public final class Play {
    public final Phone phone;

    private Play(Phone phone) {
        this.phone = phone;
    }

    /** Starts MainActivity and waits until loading has shown the level screen. */
    public static Play start() {
        Play play = new Play(Phone.start(MainActivity.class));
        // Returns only once loading has finished and the level screen is current.
        play.waitFor(BaseScreen.ScreenTypes.LEVEL_SCREEN);
        return play;
    }

    /** Runs the code on the GL thread, between frames, and returns its result. */
    public <T> T read(Callable<T> code) {
        // Carries the result out of the runnable. Returning it right after the call assumes
        // runOnGlThread has run the code by then.
        AtomicReference<T> result = new AtomicReference<T>();
        phone.runOnGlThread(() -> {
            try {
                result.set(code.call());
            } catch (Exception e) {
                // Only checked exceptions get wrapped; Errors such as AssertionError pass through
                // unchanged.
                throw new IllegalStateException(e);
            }
        });
        return result.get();
    }

    public BaseScreen.ScreenTypes screenType() {
        return read(Play::currentType);
    }

    public void waitFor(BaseScreen.ScreenTypes type) {
        // currentType runs inside waitUntil's reads, so ScreenManager is only queried on the GL
        // thread.
        waitUntil(() -> currentType() == type, type + " shown");
    }

    private static BaseScreen.ScreenTypes currentType() {
        BaseScreen screen = ScreenManager.getInstance().getCurrentScreen();
        // Null while no screen is set yet, for example during loading.
        return screen == null ? null : screen.getScreenType();
    }

    public void waitUntil(Callable<Boolean> condition, String what) {
        // The 60 s deadline uses real nanoTime, checked between polls 0.1 s of phone waiting
        // apart. fail throws AssertionError, which ends the loop.
        long end = System.nanoTime() + 60_000_000_000L;
        while (!read(condition)) {
            if (System.nanoTime() > end) {
                fail("not within 60 s: " + what + " (screen " + screenType() + ")");
            }
            phone.waitSeconds(0.1);
        }
    }

    /** A finger's tap on the middle of the actor, where it shows on the screen. */
    public void tap(Actor actor) {
        // A tap is a hold of zero seconds.
        hold(actor, 0);
    }

    public void stop() {
        phone.stop();
    }

    /** A finger held on the middle of the actor, where it shows on the screen, for the given seconds. */
    public void hold(Actor actor, double seconds) {
        Vector2 point = centre(actor);
        // Truncated to whole pixels.
        phone.hold((int) point.x, (int) point.y, seconds);
    }

    /** The screen pixel (origin top left) where the middle of the actor shows. */
    public Vector2 centre(Actor actor) {
        // scene2d's stageToScreenCoordinates flips y, so the result has its origin at the top
        // left, as touch events expect.
        return read(() -> actor.getStage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2))));
    }
}
