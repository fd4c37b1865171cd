/*
 * Click handler for a TimedNotice popup. It sends reliable message 18 through the shared game
 * services, then removes the popup.
 */
package com.talroren.offroadkings.gameover;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.menus.TimedNotice;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseMenuListener extends ClickListener {

    final GameHud hud;
    private final TimedNotice popup;
    CloseMenuListener(GameHud hud, TimedNotice popup) {
        super();
        this.hud = hud;
        this.popup = popup;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Sent without an isGameStarted check, unlike the throttle and brake events.
        GameAssets.getInstance().gameServices.sendReliableMessage(18);
        this.popup.remove();
    }
}
