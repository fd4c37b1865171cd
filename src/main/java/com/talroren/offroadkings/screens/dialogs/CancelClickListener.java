/*
 * Wires a dialog's cancel button so that each click plays the shared sound effect and removes that
 * dialog's window from its stage, without calling its confirm hook.
 */
package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.sound.SoundHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CancelClickListener extends ClickListener {

    final MessageDialog dialog;

    CancelClickListener(MessageDialog uiwindow) {
        dialog = uiwindow;
    }

    @Override
    public final void clicked(InputEvent inputevent, float f, float f1) {
        SoundHelper.playEffect();
        dialog.hide();
    }
}
