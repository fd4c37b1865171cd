/*
 * Click handler for the Tilt checkbox in OptionsScreen. It stores the box's checked state as the
 * accelerometer-enabled preference and plays the shared sound effect.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TiltToggleListener extends ClickListener {

    final OptionsScreen screen;

    TiltToggleListener(OptionsScreen screen) {
        this.screen = screen;
    }

    public void clicked(InputEvent event, float x, float y) {
        screen.preferencesManager.setAccelerometerEnabled(screen.tiltCheckBox.isChecked());
        SoundHelper.playEffect();
    }

}
