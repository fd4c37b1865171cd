/*
 * Handles the pause menu's restart button by playing the click sound. When the pause menu has a
 * stage, it shows a RestartConfirmDialog that keeps this listener, so confirming can reset the
 * menu's screen and dismiss the menu.
 */
package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.sound.SoundHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RestartClickListener extends ClickListener {

    final PauseDialog menu;

    RestartClickListener(PauseDialog pausemenu) {
        menu = pausemenu;
    }

    @Override
    public final void clicked(InputEvent inputevent, float f, float f1) {
        SoundHelper.playEffect();
        MessageDialog uiwindow = new RestartConfirmDialog(this, "RESTART?", "Restart will discard current progress, but you get to keep al the coins you have collected so far.", "RESTART", "CANCEL");

        if (menu.stage != null) {
            uiwindow.show(menu.stage);
        }
    }
}
