/*
 * Click handler for the FREE COINS button: logs a FREE_CASH shop event, then asks the ads service
 * to show its offers, without a click sound.
 */
package com.talroren.offroadkings.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShopFreeCashListener extends ClickListener {
    final ShopScreen screen;

    ShopFreeCashListener(ShopScreen screen) {
        this.screen = screen;
    }

    public final void clicked(InputEvent event, float x, float y) {
        screen.gameManager.tracker.sendShopEvent("FREE_CASH");
        screen.gameManager.ads.showOffers();
    }

}
