/*
 * Touch listener for the brake control. A press brakes the vehicle, starts the hud audio and, once
 * the online game has started, sends unreliable event 6. Release undoes each step and sends 7.
 * While hud input is locked, a press only animates the control.
 */
package com.talroren.offroadkings.gameover;

import com.talroren.offroadkings.managers.GameAssets;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class BrakeListener extends InputListener {

    final GameHud hud;
    BrakeListener(GameHud hud) {
        super();
        this.hud = hud;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (!hud.inputLocked) {
            hud.screen.getWorld().getVehicle().pressBrake();
            hud.audio.start();

            if (GameAssets.getInstance().gameServices.isGameStarted()) GameAssets.getInstance().gameServices.sendUnreliableMessage(6);
        }
        hud.brakeControl.press();
        // Returning true claims the touch, so scene2d delivers the matching touchUp to this
        // listener.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Release runs even when the press was ignored, so brake, sound and event 7 always fire.
        hud.screen.getWorld().getVehicle().releaseBrake();
        hud.brakeControl.release();
        hud.audio.stop();
        if (GameAssets.getInstance().gameServices.isGameStarted()) GameAssets.getInstance().gameServices.sendUnreliableMessage(7);
    }
}
