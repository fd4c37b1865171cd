/*
 * On a click of the car screen's back button, it pulses the button, plays the click effect and
 * switches to the level screen.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.managers.ScreenManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CarBackClickListener extends ClickListener  {
	/**
	 * The car selection screen whose backButton is animated.
	 */
	final CarSelectionScreen screen;

	CarBackClickListener(final CarSelectionScreen _screen) {
		screen = _screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Grows the back button by 0.05 and shrinks it back, 0.2 s each way, so its scale ends
		// where it started.
		screen.backButton.addAction(Actions.sequence(Actions.scaleBy(0.05f, 0.05f, 0.2f),
				Actions.scaleBy(-0.05f, -0.05f, 0.2f)));
		SoundHelper.playEffect();
		// The screen change is requested in this same call, without waiting for the 0.4 s pulse to
		// finish.
		ScreenManager.getInstance().showLevelScreen();
	}
}
