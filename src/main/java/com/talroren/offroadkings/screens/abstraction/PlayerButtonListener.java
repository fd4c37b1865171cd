/*
 * Handles the menu's player button with the same press and release pattern as the other menu
 * buttons. Here the tween uses ActorAccessor.SCALE rather than ImageAccessor. Release scales the
 * button back to 1.0 and opens the player screen through the menu screen's screenManager.
 */
package com.talroren.offroadkings.screens.abstraction;

import aurelienribon.tweenengine.Tween;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.tween.ActorAccessor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Press feedback for playerButton; releasing it opens the player screen.
 */
final class PlayerButtonListener extends InputListener {
	
	final MenuScreen menuScreen;
	
	PlayerButtonListener(MenuScreen menuScreen) {
		super();
		this.menuScreen = menuScreen;
	}

	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {

		Tween.to(this.menuScreen.playerButton, ActorAccessor.SCALE, 0.1f).target(1.1f, 1.1f).start(this.menuScreen.tweenManager);
		SoundHelper.playEffect();

		// Returning true is required for touchUp to run on release.
		return true;

	}

	@Override
	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {

		Tween.to(this.menuScreen.playerButton, ActorAccessor.SCALE, 0.1f).target(1.0f, 1.0f).start(this.menuScreen.tweenManager);		
		// The screen switch is requested right away, while the 0.1 s tween back to full size has
		// only just started.
		this.menuScreen.screenManager.showPlayerScreen();


	}

}
