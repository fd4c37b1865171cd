/*
 * Back-button click handler for OptionsScreen. It queues a 0.25-second fade-out on the stage root
 * followed by a BackNavigationAction, so the previous screen appears only after the fade, then
 * plays the click sound.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OptionsBackClickListener extends ClickListener {

    final OptionsScreen screen;

    OptionsBackClickListener(OptionsScreen screen) {
        this.screen = screen;
    }

    public void clicked(InputEvent event, float x, float y) {
        screen.stage.getRoot().addAction(Actions.sequence(Actions.fadeOut(0.25f), new BackNavigationAction(this)));
        SoundHelper.playEffect();
    }

}
