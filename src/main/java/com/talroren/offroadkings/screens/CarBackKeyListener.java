/*
 * Listens for key presses on the car selection screen and sends the BACK key to the level screen.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.managers.ScreenManager;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class CarBackKeyListener extends InputListener {
    final CarSelectionScreen baseScreen;

    CarBackKeyListener(CarSelectionScreen baseScreen) {
        this.baseScreen = baseScreen;
    }

    /**
     * The back key goes to showLevelScreen(), unlike the player and shop listeners, which call
     * showPreviousScreen(). Returns true for every key.
     */
    public final boolean keyDown(InputEvent event, int keycode) {
        // Only BACK changes the screen. Because true is returned either way, the stage reports
        // every key as handled, including keys this code ignores.
        if (keycode == Input.Keys.BACK) {
            ScreenManager.getInstance().showLevelScreen();
        }
        return true;
    }
}
