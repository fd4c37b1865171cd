/*
 * Routes an OK click to the dialog by playing the shared click sound and then calling onConfirm,
 * so any subclass override performs its action before the window is hidden.
 */
package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.sound.SoundHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OkClickListener extends ClickListener {

    final MessageDialog dialog;

    OkClickListener(MessageDialog uiwindow) {
        dialog = uiwindow;
    }

    @Override
    public final void clicked(InputEvent inputevent, float f, float f1) {
        SoundHelper.playEffect();
        dialog.onConfirm();
    }
}
