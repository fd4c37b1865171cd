/*
 * Listener for the pause button. A press tweens the button to 1.1 scale in 0.1 s, and release
 * tweens it back to 1 and then pauses in the way the current game type needs. Multiplayer and
 * invite games use pauseRaceManager, and the other types use pauseRace. Whether the touch is
 * claimed decides whether release, and so the pause, happens at all.
 */
package com.talroren.offroadkings.gameover;

import aurelienribon.tweenengine.Tween;

import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.modes.GameMode;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ButtonScaleListener extends InputListener {

    /**
     * Null until the first getModeOrdinals call, then reused.
     */
    private static int[] modeOrdinals; //maps GameTypes ordinals to switch cases
    final GameHud hud;

    ButtonScaleListener(GameHud hud) {
        super();
        this.hud = hud;
    }

    //lazily builds the GameTypes switch map
    private static int[] getModeOrdinals() {
        int[] data = modeOrdinals;
        if (data == null) {
            // Same numbers as ShareRunnable's table: race 1, free ride 2, cop chase 3, multiplayer
            // 4, invite 5. Unset slots stay 0 and land on default.
            data = new int[GameMode.GameTypes.values().length];
            // Each constant is guarded on its own, so one missing at runtime leaves only that slot
            // at 0.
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
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Tween.to(this.hud.pauseButton, 4, 0.1F).target(1.1F, 1.1F).start(this.hud.tweenManager);
        // Returning false, once the hud is finished or exit is blocked, means touchUp is not
        // delivered, so neither the scale-back nor the pause follows this press.
        return !this.hud.finished && !this.hud.exitBlocked;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The game type is read at release time, so a type change between press and release picks
        // the newer pause path.
        Tween.to(this.hud.pauseButton, 4, 0.1F).target(1F, 1F).start(this.hud.tweenManager);
        // Multiplayer (4) and invite (5) games use the multiplayer pause. Every other type,
        // including unmapped ones, uses pauseRace.
        switch (getModeOrdinals()[RaceManager.getInstance().getGameType().ordinal()]) {
            default:
            case 1:
            case 2:
            case 3:
                this.hud.screen.pauseRace();
                break;
            case 4:
            case 5:
                this.hud.screen.pauseRaceManager();
                break;
        }
    }
}
