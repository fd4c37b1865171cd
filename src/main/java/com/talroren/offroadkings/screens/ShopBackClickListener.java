/*
 * Handles a click on the shop's BACK button. It fades the stage root out over 0.25 seconds, then
 * runs ShopBackAction to leave the shop, and plays the click sound immediately.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShopBackClickListener extends ClickListener {
    final ShopScreen screen;

    ShopBackClickListener(ShopScreen screen) {
        this.screen = screen;
    }

    public final void clicked(InputEvent event, float x, float y) {
        // Actions.sequence runs in order, so the previous screen is shown only after the fade has
        // finished.
        screen.stage.getRoot().addAction(Actions.sequence(Actions.fadeOut(0.25f), new ShopBackAction(this)));
        SoundHelper.playEffect();
    }

}
