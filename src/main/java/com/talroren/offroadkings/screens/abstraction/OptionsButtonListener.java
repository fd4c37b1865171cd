/*
 * Handles the menu's options button. Pressing it enlarges the button to 1.1 and plays the click
 * effect; releasing it shrinks the button back to 1.0 and asks the screen manager for the options
 * screen. Each tween takes 0.1 s on the menu's tweenManager.
 */
package com.talroren.offroadkings.screens.abstraction;

import aurelienribon.tweenengine.Tween;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.tween.ImageAccessor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Press feedback for optionsButton; releasing it opens the options screen.
 */
final class OptionsButtonListener extends InputListener {
	
	final MenuScreen menuScreen;
	
	OptionsButtonListener(MenuScreen menuScreen) {
		super();
		this.menuScreen = menuScreen;
	}

	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {

		Tween.to(this.menuScreen.optionsButton, ImageAccessor.SCALE, 0.1f).target(1.1f, 1.1f).start(this.menuScreen.tweenManager);
		SoundHelper.playEffect();

		// Claiming the touch here is what routes the later release to touchUp.
		return true;

	}

	@Override
	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {

		Tween.to(this.menuScreen.optionsButton, ImageAccessor.SCALE, 0.1f).target(1.0f, 1.0f).start(this.menuScreen.tweenManager);
		// The screen switch is asked for as the shrink tween starts, not after it ends.
		this.menuScreen.screenManager.showOptionsScreen();

	}

}
