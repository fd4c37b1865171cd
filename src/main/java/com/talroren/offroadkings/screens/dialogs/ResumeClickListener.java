/*
 * Resume button handler for the pause dialog. Each click plays the effect and calls
 * hideAndResume() on the PauseDialog it was built with.
 */
package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.sound.SoundHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ResumeClickListener extends ClickListener {

    /**
     * The pause dialog to close, set once in the constructor.
     */
    final PauseDialog menu;

    ResumeClickListener(PauseDialog pausemenu) {
        menu = pausemenu;
    }

    @Override
    public final void clicked(InputEvent inputevent, float f, float f1) {
        SoundHelper.playEffect();
        // The click sound plays before the menu is hidden and removed.
        menu.hideAndResume();
    }
}
