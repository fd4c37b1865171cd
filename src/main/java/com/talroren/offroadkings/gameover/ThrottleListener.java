/*
 * Touch listener for the throttle control. A press accelerates the vehicle, starts the hud audio
 * and, once the online game has started, sends unreliable event 8. Release undoes each step and
 * sends 9. While hud input is locked, a press only animates the control.
 */
package com.talroren.offroadkings.gameover;

import com.talroren.offroadkings.managers.GameAssets;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ThrottleListener extends InputListener {

    final GameHud hud;
    ThrottleListener(GameHud hud) {
        super();
        this.hud = hud;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (!hud.inputLocked) {
            hud.screen.getWorld().getVehicle().pressAccelerate();
            hud.audio.start();
            if (GameAssets.getInstance().gameServices.isGameStarted()) GameAssets.getInstance().gameServices.sendUnreliableMessage(8);
        }
        this.hud.accelControl.press();
        // Returning true claims the touch, so scene2d delivers the matching touchUp here and the
        // release always reaches the vehicle.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Release runs even when the press was ignored, so gas, sound and event 9 are always sent.
        hud.screen.getWorld().getVehicle().releaseAccelerate();
        hud.accelControl.release();
        hud.audio.stop();
        if (GameAssets.getInstance().gameServices.isGameStarted()) GameAssets.getInstance().gameServices.sendUnreliableMessage(9);
    }
}
