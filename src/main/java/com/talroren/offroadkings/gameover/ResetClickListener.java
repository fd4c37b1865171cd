/*
 * Handles the button that leaves the game-over view. It plays the click sound, stops the other
 * sounds and restarts music, shows the car screen, shows an interstitial ad, and ends the
 * multiplayer session.
 */
package com.talroren.offroadkings.gameover;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.ScreenManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ResetClickListener extends ClickListener {
    final GameOverStage menuScreen;

    ResetClickListener(GameOverStage menuScreen) {
        this.menuScreen = menuScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        SoundHelper.playEffect();
        // Stopping every sound before playMusic leaves only the music running.
        SoundHelper.stopAllSounds();
        SoundHelper.playMusic();
        ScreenManager.getInstance().showCarScreen();
        GameAssets.getInstance().ads.showInterstitial();
        GameAssets.getInstance().gameServices.endMultiplayerGame();
    }
}
