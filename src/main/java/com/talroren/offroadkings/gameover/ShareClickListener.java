/*
 * Handles the share button. It plays the click sound, reports a share event to the tracker, then
 * passes the race mode's distance and the current level's title to the social share call.
 */
package com.talroren.offroadkings.gameover;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.RaceManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShareClickListener extends ClickListener {
    final GameOverStage menuScreen;

    ShareClickListener(GameOverStage menuScreen) {
        this.menuScreen = menuScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        SoundHelper.playEffect();
        GameAssets.getInstance().tracker.sendShopEvent("SHARED_ON_FB");
        // Distance and title are read when the click happens rather than stored when the listener
        // is built.
        GameAssets.getInstance().social.share(RaceManager.getInstance().getMode().getDistance(), LevelManager.getInstance().getCurrentLevel().getTitle());
    }
}
