/*
 * Handles a click on the boost button. When the HUD reports boost ready and input unlocked, it
 * boosts the world's vehicle, clears the ready flag and the button's actions, and sends an
 * unreliable message in networked modes. It then schedules a RestartBlinkTask on the HUD timer.
 * The mode is matched through a lazily built table keyed by enum ordinal, so the switch numbers
 * stay fixed even if the enum's constants are reordered.
 */
package com.talroren.offroadkings.gameover;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.modes.GameMode;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Boost button handler. Clicks are ignored unless the boost is ready and input is not locked.
 */
final class BoostClickListener extends ClickListener {

    /**
     * Null until the first getModeOrdinals() call, then reused by every instance; it has one slot
     * per GameTypes constant.
     */
    private static int[] modeOrdinals;  //maps GameTypes ordinals to switch cases
    /**
     * The HUD whose boostReady, inputLocked, boostButton, timer and screen this listener reads and
     * changes.
     */
    final GameHud hud;

    BoostClickListener(GameHud hud) {
        super();
        this.hud = hud;
    }

    //lazily builds the GameTypes switch map
    private static int[] getModeOrdinals() {
        // Cached map from GameTypes ordinal to case number. Types not listed stay 0 and take the
        // default branch. A constant missing from the enum at runtime is skipped instead of
        // failing.
        int[] data = modeOrdinals;
        if (data == null) {
            // Every slot starts at 0. RACE_MODE's slot becomes 1 and MULTIPLAYER's becomes 4, and
            // clicked() switches on these numbers.
            data = new int[GameMode.GameTypes.values().length];
            try {
                data[GameMode.GameTypes.COP_CHASE_MODE.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                data[GameMode.GameTypes.FREE_RIDE_MODE.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                data[GameMode.GameTypes.INVITE_PLAYER.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                data[GameMode.GameTypes.MULTIPLAYER.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                data[GameMode.GameTypes.RACE_MODE.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }

            modeOrdinals = data;
        }
        return data;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (hud.boostReady && !hud.inputLocked) {
            hud.screen.getWorld().getVehicle().boost();
            // Clearing the flag first turns repeat clicks into no-ops until RestartBlinkTask sets
            // it again.
            hud.boostReady = false;
            // Removes every action queued or running on the button, leaving it in whatever state
            // it has at this moment.
            hud.boostButton.clearActions();

            // Only multiplayer (4) and invite (5) games send event 5. Race, free ride, cop chase
            // and unmapped types send nothing.
            switch (getModeOrdinals()[RaceManager.getInstance().getGameType().ordinal()]) {
                default:
                case 1:
                case 2:
                case 3:
                    break;
                case 4:
                case 5:
                    GameAssets.getInstance().gameServices.sendUnreliableMessage(5);
                    break;
            }

            // The boost and the flashing come back 20 seconds after this click.
            hud.timer.scheduleTask(new RestartBlinkTask(this), 20.0F);
        }
    }
}
