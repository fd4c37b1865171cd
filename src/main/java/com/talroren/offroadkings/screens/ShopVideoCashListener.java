/*
 * Click handler for the WATCH TO EARN button. It plays the click sound, asks the ads service for a
 * full-screen ad, and only then logs a VIDEO_CASH shop event, unlike the other shop listeners,
 * which log first.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShopVideoCashListener extends ClickListener {
    final ShopScreen screen;

    ShopVideoCashListener(ShopScreen screen) {
        this.screen = screen;
    }

    public final void clicked(InputEvent event, float x, float y) {
        SoundHelper.playEffect();
        screen.gameManager.ads.requestFullScreenAd();
        screen.gameManager.tracker.sendShopEvent("VIDEO_CASH");
    }
}
