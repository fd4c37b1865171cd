package com.talroren.offroadkings.gameover;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.managers.GameAssets;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NavigateClickListener extends ClickListener {
    final GameOverStage menuScreen;

    NavigateClickListener(GameOverStage menuScreen) {
        this.menuScreen = menuScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        SoundHelper.playEffect();
        // Plays the click effect first, then sends the rematch request (opcode 17) to the
        // opponent.
        GameAssets.getInstance().gameServices.sendReliableMessage(17);
    }
}
