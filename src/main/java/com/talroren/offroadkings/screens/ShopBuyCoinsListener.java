/*
 * Click handler for the shop's coins image button. It logs the event to the tracker first, and the
 * purchase itself is left to the social service on the shared gameManager.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShopBuyCoinsListener extends ClickListener {
    final ShopScreen screen;

    ShopBuyCoinsListener(ShopScreen screen) {
        this.screen = screen;
    }

    /**
     * Plays the click, tracks BUY_COINS, then passes the purchase to social.buyCoins().
     */
    public final void clicked(InputEvent event, float x, float y) {
        SoundHelper.playEffect();
        screen.gameManager.tracker.sendShopEvent("BUY_COINS");
        screen.gameManager.social.buyCoins();
    }

}
