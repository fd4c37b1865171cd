/*
 * Key listener on the options stage. The BACK key returns to the previous screen at once, without
 * the button's fade, and returning true marks every key as handled.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.managers.ScreenManager;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class OptionsKeyListener extends InputListener {

    final OptionsScreen screen;

    OptionsKeyListener(OptionsScreen screen) {
        this.screen = screen;
    }

    public boolean keyDown(InputEvent event, int keycode) {
        if (keycode == Input.Keys.BACK) {
            ScreenManager.getInstance().showPreviousScreen();
        }
        return true;
    }

}
