/*
 * Click handler for the LIKE US button. The shop event is logged before control passes to the
 * social service that opens the like page.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShopLikeUsListener extends ClickListener {
    final ShopScreen screen;

    ShopLikeUsListener(ShopScreen screen) {
        this.screen = screen;
    }

    /**
     * Plays the click, tracks LIKE_US, then calls social.openLikePage().
     */
    public final void clicked(InputEvent event, float x, float y) {
        SoundHelper.playEffect();
        screen.gameManager.tracker.sendShopEvent("LIKE_US");
        screen.gameManager.social.openLikePage();
    }

}
