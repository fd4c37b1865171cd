/*
 * Stage-level key listener for the player screen. The device BACK key returns to the previous
 * screen straight away, with no fade and no sound, unlike the BACK button.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.managers.ScreenManager;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class PlayerBackKeyListener extends InputListener {
    final PlayerScreen screen;

    PlayerBackKeyListener(PlayerScreen screen) {
        this.screen = screen;
    }

    public final boolean keyDown(InputEvent event, int keycode) {
        if (keycode == Input.Keys.BACK) {
            ScreenManager.getInstance().showPreviousScreen();
        }
        // Returns true for every key, not only BACK, so each key event counts as handled.
        return true;
    }

}
