/*
 * Handles a click on the player screen's BACK button. It fades the stage root out over 0.25
 * seconds and then runs PlayerBackAction to leave the screen, while the click sound plays at once.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PlayerBackClickListener extends ClickListener {
    final PlayerScreen screen;

    PlayerBackClickListener(PlayerScreen screen) {
        this.screen = screen;
    }

    public final void clicked(InputEvent event, float x, float y) {
        // The sequence runs its actions in order, so the screen change waits until the fade-out
        // has completed.
        screen.stage.getRoot().addAction(Actions.sequence(Actions.fadeOut(0.25f), new PlayerBackAction(this)));
        SoundHelper.playEffect();
    }

}
