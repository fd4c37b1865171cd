/*
 * Click handler for the Sound checkbox in OptionsScreen. It copies the box's checked state into
 * the preferences manager and plays the shared sound effect.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SoundToggleListener extends ClickListener {

    final OptionsScreen screen;

    SoundToggleListener(OptionsScreen screen) {
        this.screen = screen;
    }

    public void clicked(InputEvent event, float x, float y) {
        screen.preferencesManager.setSoundEnabled(screen.soundCheckBox.isChecked());
        SoundHelper.playEffect();
    }

}
