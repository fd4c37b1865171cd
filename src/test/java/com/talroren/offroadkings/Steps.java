/*
 * Collects the taps, waits and reads that the service tests repeat. Screen actors are reached by
 * reflection, by the field names of the current screen, and taps go through Play. Navigation
 * helpers rely on the screen they start from: toGameModes needs the level screen, and exitRace and
 * exitToGameModes need a running race. Logs and started activities are read from Robolectric's
 * ShadowLog and ShadowActivity.
 */
package com.talroren.offroadkings;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import com.talroren.offroadkings.screens.dialogs.PauseDialog;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** A player's steps through the menus and the race, and the stand-ins' logs, for the service tests. */
final class Steps {

    private Steps() {
    }

    /**
     * The cast to T is unchecked, so a wrong type fails only where the caller uses the result.
     */
    static <T> T field(Object owner, String name) {
        return ReflectionHelpers.getField(owner, name);
    }

    /**
     * Reads the current screen through play.read, the same way every other game read here is made.
     */
    static Object screen(Play play) {
        return play.read(() -> ScreenManager.getInstance().getCurrentScreen());
    }

    /** Taps the named actor of the current screen (a field of the screen). */
    static void tapScreenField(Play play, String name) {
        // Fails if the current screen has no field with that name.
        play.tap(Steps.<Actor>field(screen(play), name));
    }

    /** From the level screen: NEXT, NEXT, to the game modes. */
    static void toGameModes(Play play) {
        // Both screens name their forward button "nextButton", so the same field name works twice.
        tapScreenField(play, "nextButton");
        play.waitFor(ScreenTypes.CAR_SCREEN);
        tapScreenField(play, "nextButton");
        play.waitFor(ScreenTypes.GAME_MODE);
    }

    /** On the game modes: the mode's tile, then START. */
    static void startMode(Play play, String tile) {
        tapScreenField(play, tile);
        tapScreenField(play, "startButton");
    }

    /**
     * The race screen's field "stage" holds its HUD stage.
     */
    static Stage hud(Play play) {
        return field(screen(play), "stage");
    }

    /** The first actor of the type on the stage, or null. */
    static <T extends Actor> T find(Play play, Stage stage, Class<T> type) {
        return play.read(() -> find(stage.getRoot(), type));
    }

    /**
     * Searches depth first; a matching Group is returned before any of its children are searched.
     */
    static <T extends Actor> T find(Group group, Class<T> type) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor)) {
                return type.cast(actor);
            }
            if (actor instanceof Group) {
                T found = find((Group) actor, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** In a race: the back key pauses it, EXIT and its confirm end it; waits for the results. */
    static void exitRace(Play play) {
        Stage hud = hud(play);
        // The back key is pressed only after the HUD's field "inputLocked" reads false.
        play.waitUntil(() -> !Steps.<Boolean>field(hud, "inputLocked"), "the countdown over");
        play.phone.back();
        PauseDialog pause = field(hud, "pauseDialog");
        // The pause window counts as shown once its actor has a stage.
        play.waitUntil(() -> ((Actor) field(pause, "window")).getStage() != null, "the pause window shown");
        play.phone.waitSeconds(1);
        // The confirm is found as one more child on the stage root, so the count is taken just
        // before EXIT is tapped.
        int shown = play.read(() -> hud.getRoot().getChildren().size);
        play.tap(field(pause, "exitButton"));
        play.waitUntil(() -> hud.getRoot().getChildren().size > shown, "the exit confirm");
        play.phone.waitSeconds(1);
        tapDialogOk(play, hud);
        // The results are ready when the overlay exists, takes input, and its share button has no
        // actions left to run.
        play.waitUntil(() -> field(hud, "overlay") != null && Gdx.input.getInputProcessor() == field(hud, "overlay")
                && Steps.<Actor>field(field(hud, "overlay"), "shareButton").getActions().size == 0, "the results overlay");
    }

    /** From a race: EXIT through the pause window, EXIT on the results, then NEXT to the game modes. */
    static void exitToGameModes(Play play) {
        Stage hud = hud(play);
        exitRace(play);
        // Uses the overlay's exit button, not the share button.
        play.tap(field(field(hud, "overlay"), "exitButton"));
        play.waitFor(ScreenTypes.CAR_SCREEN);
        tapScreenField(play, "nextButton");
        play.waitFor(ScreenTypes.GAME_MODE);
    }

    /** Taps OK on the newest MessageDialog window shown on the stage. */
    static void tapDialogOk(Play play, Stage stage) {
        Actor ok = play.read(() -> {
            // peek() gives the child added last, which is the newest window, and it is cast to
            // Group.
            Actor window = stage.getRoot().getChildren().peek();
            // An empty window gives null, which is then passed to play.tap.
            return ((Group) window).getChildren().size > 0 ? findButton((Group) window) : null;
        });
        play.tap(ok);
    }

    /**
     * Checks only the window's direct children and takes the first Button.
     */
    private static Actor findButton(Group window) {
        for (Actor actor : window.getChildren()) {
            if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Button) {
                return actor;
            }
        }
        return null;
    }

    /**
     * Copies just the message text, in logged order.
     */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The analytics hits (and session lines) logged so far, as text. */
    static String analytics() {
        // One line per message, in logged order.
        return String.join("\n", log("GoogleAnalytics"));
    }

    static ShadowActivity activity(Play play) {
        return shadowOf(play.phone.getActivity());
    }

    /** The next activity the game started for a result, waiting for it on the main thread. */
    static ShadowActivity.IntentForResult nextForResult(Play play, String action) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        // The wait is capped at 30 seconds, measured with nanoTime.
        long end = System.nanoTime() + 30_000_000_000L;
        while (found[0] == null && System.nanoTime() < end) {
            ShadowActivity.IntentForResult next = activity(play).getNextStartedActivityForResult();
            // A null action accepts any activity; an activity with another action is taken off the
            // queue and not returned.
            if (next != null && (action == null || action.equals(next.intent.getAction()))) {
                found[0] = next;
            }
            if (found[0] == null) {
                // The wait lets the game's main thread run between polls.
                play.phone.waitSeconds(0.1);
            }
        }
        if (found[0] == null) {
            throw new AssertionError("no activity started for a result: " + action);
        }
        return found[0];
    }

    /** That activity returns its result to the game. */
    static void answer(Play play, ShadowActivity.IntentForResult started, int resultCode, Intent data) {
        // The wait gives the game time to handle the result.
        activity(play).receiveResult(started.intent, resultCode, data);
        play.phone.waitSeconds(0.3);
    }

    static GameAssets assets(Play play) {
        return play.read(GameAssets::getInstance);
    }
}
