package com.talroren.offroadkings.gameover;

import com.talroren.offroadkings.managers.GameAssets;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Brake pedal listener. The vehicle, the sound and event 6 react to a press only while input is
 * unlocked.
 */
final class BrakeListener extends InputListener {

    final GameHud screen;
    BrakeListener(GameHud screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // While input is locked, only the brake graphic is pressed; the vehicle does not brake.
        if (!screen.inputLocked) {
            screen.screen.getWorld().getVehicle().pressBrake();
            screen.audio.start();

            if (GameAssets.getInstance().gameServices.isGameStarted()) GameAssets.getInstance().gameServices.sendUnreliableMessage(6);
        }
        screen.brakeControl.press();
        // Returning true keeps touchUp coming for this pointer.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Release runs even when the press was ignored, so brake, sound and event 7 always fire.
        screen.screen.getWorld().getVehicle().releaseBrake();
        screen.brakeControl.release();
        screen.audio.stop();
        if (GameAssets.getInstance().gameServices.isGameStarted()) GameAssets.getInstance().gameServices.sendUnreliableMessage(7);
    }
}
