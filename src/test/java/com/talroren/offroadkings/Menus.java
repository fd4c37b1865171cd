/*
 * Test helpers that find what a menu shows the way a player would, and drive it with input. Each
 * lookup walks the actor tree of the current MenuScreen's stage. It keeps only visible actors
 * whose centre lies horizontally inside the stage. The helpers that take a Play run that walk
 * inside play.read, so scene state is only touched on the GL thread; tap and swipe then send
 * touches from the test thread. While a window is shown, button lookups search only inside the
 * topmost one. Saved values go through PlayerStats and PrefsManager, except saveBeforeStart, which
 * writes shared preferences directly and needs no Play.
 */
package com.talroren.offroadkings;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Base64Coder;
import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.player.PlayerStats;
import com.talroren.offroadkings.screens.abstraction.MenuScreen;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import org.robolectric.RuntimeEnvironment;

/**
 * What the menu screens show a player, found the way a player finds it (by its words or its picture,
 * where it shows on the screen), the finger's swipe, and saved values written or read as the game
 * keeps them.
 */
final class Menus {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private Menus() {
    }

    static Stage stage() {
        // The cast fails with ClassCastException when the current screen is not a MenuScreen, so
        // every lookup here assumes a menu screen is showing.
        return ((MenuScreen) ScreenManager.getInstance().getCurrentScreen()).stage;
    }

    /** The shown actors of the type on the current menu screen, those whose middle is on the screen. */
    static <T extends Actor> List<T> shown(Class<T> type) {
        return shownIn(stage().getRoot(), type);
    }

    private static <T extends Actor> List<T> shownIn(Group group, Class<T> type) {
        // Filled depth-first in child order, so earlier-drawn actors come first in the list.
        List<T> found = new ArrayList<T>();
        collect(group, type, found);
        return found;
    }

    /** The dialog on top of the current menu screen, or null. */
    private static Window dialogWindow() {
        List<Window> windows = shown(Window.class);
        // The last window found is taken as the top one, because scene2d draws later children over
        // earlier ones.
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    private static <T extends Actor> void collect(Group group, Class<T> type, List<T> found) {
        for (Actor actor : group.getChildren()) {
            // Skipping here also skips the whole subtree, since the recursion below is never
            // reached for a hidden group.
            if (!actor.isVisible()) {
                continue;
            }
            // Only x is tested, which filters out carousel pages scrolled sideways. For example,
            // with a stage 1280 wide, an actor centred at x = 1900 on the next page is dropped,
            // while y is never checked.
            Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            if (type.isInstance(actor) && middle.x > 0 && middle.x < stage().getWidth()) {
                found.add(type.cast(actor));
            }
            // Children are searched even when their group's own centre is off screen, so an
            // on-screen child of a wide group is still found.
            if (actor instanceof Group) {
                collect((Group) actor, type, found);
            }
        }
    }

    /** The shown button (or label) that carries these words, in the dialog while one is shown. */
    static Actor button(Play play, String words) {
        return play.read(() -> {
            Window dialog = dialogWindow();
            // While a dialog shows, only its labels are searched, so words on the screen behind it
            // never match. The match is exact and case-sensitive after trimming.
            for (Label label : shownIn(dialog != null ? dialog : stage().getRoot(), Label.class)) {
                if (label.getText().toString().trim().equals(words)) {
                    // Climbs to the nearest Button ancestor so the tap lands on the button's
                    // centre; if there is none, the label itself is returned. The first matching
                    // label in tree order wins.
                    for (Actor actor = label; actor != null; actor = actor.getParent()) {
                        if (actor instanceof Button) {
                            return actor;
                        }
                    }
                    return label;
                }
            }
            // Callers turn this null into an AssertionError (tap) or false (shows).
            return null;
        });
    }

    static boolean shows(Play play, String words) {
        return button(play, words) != null;
    }

    /** The shown image of this picture, e.g. a top-bar icon. */
    static Actor image(Play play, Function<GameAssets, TextureRegion> picture) {
        return play.read(() -> {
            TextureRegion region = picture.apply(GameAssets.getInstance());
            for (Image image : shown(Image.class)) {
                // Regions are compared by identity, so the image must hold the very TextureRegion
                // instance the GameAssets getter returns, not an equal copy.
                if (image.getDrawable() instanceof TextureRegionDrawable
                        && ((TextureRegionDrawable) image.getDrawable()).getRegion() == region) {
                    return image;
                }
            }
            // Unlike button, a miss throws. AssertionError is an Error, so read's catch of
            // Exception does not wrap it.
            throw new AssertionError("no image of " + region + " shown");
        });
    }

    /** The title of the dialog shown on the current menu screen, or null. */
    static String dialog(Play play) {
        // Both dialogWindow calls run in the same GL-thread read, so they see the same tree.
        return play.read(() -> dialogWindow() == null ? null : dialogWindow().getTitleLabel().getText().toString());
    }

    /** Taps the shown button with these words. */
    static void tap(Play play, String words) {
        Actor button = button(play, words);
        if (button == null) {
            // The message adds the current screen type and dialog title, each fetched by its own
            // read.
            throw new AssertionError("no \"" + words + "\" shown on " + play.screenType() + " (dialog " + dialog(play) + ")");
        }
        play.tap(button);
    }

    /** A finger's swipe across the screen at height y, in screen pixels; then the page comes to rest. */
    static void swipe(Play play, int fromX, int toX, int y) {
        // One down time is kept for the whole gesture, as MotionEvent expects for every event of a
        // stroke.
        long down = SystemClock.uptimeMillis();
        int steps = 8;
        // Steps 0 to 9 give DOWN, eight MOVEs, then UP. Math.min clamps step 9 to 8 so UP lands on
        // toX. For 900 to 350, step 1 gives 900 + (-550 * 1) / 8 = 900 - 68 = 832, and step 8
        // gives exactly 350.
        for (int step = 0; step <= steps + 1; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step <= steps ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            int x = fromX + (toX - fromX) * Math.min(step, steps) / steps;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            play.phone.getActivity().dispatchTouchEvent(event);
            event.recycle();
            // One frame per event, so the game handles each move in its own frame instead of all
            // at once.
            play.phone.waitFrames(1);
        }
        play.phone.waitSeconds(0.5);
    }

    static int coins(Play play) {
        return play.read(() -> PlayerStats.getInstance().getCoins());
    }

    /** The coins a player has, given through the game's own saving path. */
    static void giveCoins(Play play, int coins) {
        // Called only for its side effect; the Callable must return something, hence null.
        play.read(() -> {
            PlayerStats.getInstance().addCoinsAndSave(coins);
            return null;
        });
    }

    /** Before the start: a value saved as the game saves it (encoded), e.g. by an earlier session. */
    static void saveBeforeStart(String key, Object value) {
        // String.valueOf lets ints and booleans be stored as text before encoding. commit writes
        // synchronously, so the value is on disk when this returns.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.talroren.offroadkings.prefs", Context.MODE_PRIVATE)
                .edit().putString(key, Base64Coder.encodeString(String.valueOf(value))).commit();
    }

    /** A saved value read back as the game reads it (getInt: saved levels). */
    static int savedInt(Play play, String key) {
        return play.read(() -> PrefsManager.getInstance().getInt(key));
    }
}
