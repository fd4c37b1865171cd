/*
 * Turns keyboard keys into HUD and vehicle actions for GameHud, reading and writing its
 * package-private fields directly. BACK pauses the race, the up and down D-pad keys press throttle
 * or brake, and SPACE fires a boost with a cooldown; releasing any key lets both pedals go. Touch
 * events are passed on unhandled.
 */
package com.talroren.offroadkings.gameover;

import com.talroren.offroadkings.managers.RaceManager;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class HudKeyListener extends InputListener {
    final GameHud hud;

    HudKeyListener(GameHud hud) {
        super();
        this.hud = hud;
    }

    @Override
    public final boolean keyDown(InputEvent event, int keycode) {
        if (keycode == Input.Keys.BACK) {
            // The condition fails only when finished and exitBlocked are both true. Multiplayer
            // types pause through the race manager, and all others pause the race.
            if (!hud.finished || !hud.exitBlocked) {
                switch (RaceManager.getInstance().getGameType()) {
                    case MULTIPLAYER:
                    case INVITE_PLAYER:
                        hud.screen.pauseRaceManager();
                        break;
                    default:
                        hud.screen.pauseRace();
                        break;
                }
            }
        } else if (keycode == Input.Keys.DPAD_DOWN) {
            // Acts only while input is unlocked, but returns false either way so that other
            // listeners still see the key.
            if (!hud.inputLocked) {
                hud.audio.start();
                hud.brakeControl.press();
                hud.dashboard.updateCenterNeedle();
                hud.screen.getWorld().getVehicle().pressBrake();
            }
            return false;
        } else if (keycode == Input.Keys.DPAD_UP) {
            if (!hud.inputLocked) {
                hud.audio.start();
                hud.accelControl.press();
                hud.dashboard.updateCenterNeedle();
                hud.screen.getWorld().getVehicle().pressAccelerate();
            }
            return false;
        } else if (keycode == Input.Keys.DPAD_LEFT || keycode == Input.Keys.DPAD_RIGHT) {
            // Left and right are left unhandled, reporting false.
            return false;
        } else if (keycode == Input.Keys.SPACE) {
            if (hud.boostReady && !hud.inputLocked) {
                hud.screen.getWorld().getVehicle().boost();
                hud.boostReady = false;
                // The boost needs boostReady and unlocked input. The flag drops here, and
                // BlinkTask runs 20 s later unless the HUD timer is cleared first.
                hud.timer.scheduleTask(new BlinkTask(this), 20.0f);
            }
        }
        // BACK, SPACE and any key not listed above report the key as handled.
        return true;
    }

    @Override
    public final boolean keyUp(InputEvent event, int keycode) {
        // Releasing any key, space included, releases both pedals and both pedal images.
        hud.dashboard.resetCenterNeedle();
        hud.screen.getWorld().getVehicle().releaseBrake();
        hud.screen.getWorld().getVehicle().releaseAccelerate();
        hud.brakeControl.release();
        hud.accelControl.release();
        hud.audio.stop();
        return false;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning false means this listener gets no later touchUp or touchDragged for the touch.
        return false;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    }
}
