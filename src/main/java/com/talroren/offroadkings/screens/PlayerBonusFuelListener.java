/*
 * Press-and-release handler for the player screen's fuel bonus icon. touchDown starts a 0.1 s
 * tween (type 4) of the icon toward 1.1, 1.1 on the screen's tweenManager and plays the click
 * sound. touchUp returns it to 1, 1 and shows the fuel bonus upgrade dialog on the stage.
 */
package com.talroren.offroadkings.screens;

import aurelienribon.tweenengine.Tween;
import com.talroren.offroadkings.screens.dialogs.DialogHelper;
import com.talroren.offroadkings.sound.SoundHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class PlayerBonusFuelListener extends InputListener {
    final PlayerScreen screen;

    PlayerBonusFuelListener(final PlayerScreen screen) {
        this.screen = screen;
    }

    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Tween.to(screen.bonusFuelIcon, 4, 0.1f).target(1.1f, 1.1f).start(screen.tweenManager);
        SoundHelper.playEffect();
        // Returning true keeps this listener as the touch target, so its touchUp runs on release.
        return true;
    }

    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        Tween.to(screen.bonusFuelIcon, 4, 0.1f).target(1f, 1f).start(screen.tweenManager);
        // The release is not checked against the icon's bounds, so releasing outside the icon
        // still opens the dialog.
        DialogHelper.showUpgradeDialog(DialogHelper.DialogTypes.BONUS_FUEL_DIALOG, screen.stage);
    }

}
