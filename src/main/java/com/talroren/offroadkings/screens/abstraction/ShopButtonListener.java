/*
 * Gives the shop button press feedback and opens the shop on release: touchDown starts a 0.1
 * second scale tween to 1.1 on the menu's shared tween manager and plays the effect sound, and
 * touchUp tweens the button back to 1.0 before asking the screen manager for the shopping screen.
 */
package com.talroren.offroadkings.screens.abstraction;

import aurelienribon.tweenengine.Tween;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.tween.ImageAccessor;
import com.talroren.offroadkings.managers.ScreenManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Press feedback for shopButton; releasing it opens the shopping screen through the
 * ScreenManager singleton.
 */
final class ShopButtonListener extends InputListener {
	
	/**
	 * Package access to the screen's shopButton and tweenManager works because both classes share
	 * this package.
	 */
	final MenuScreen menuScreen;
	
	ShopButtonListener(MenuScreen menuScreen) {
		super();
		this.menuScreen = menuScreen;
	}

	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {

		Tween.to(this.menuScreen.shopButton, ImageAccessor.SCALE, 0.1f).target(1.1f, 1.1f).start(this.menuScreen.tweenManager);		
		SoundHelper.playEffect();
		
		// Returning true makes the stage send the matching touchUp to this listener; returning
		// false would mean touchUp never runs.
		return true;

	}

	@Override
	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {

		Tween.to(this.menuScreen.shopButton, ImageAccessor.SCALE, 0.1f).target(1.0f, 1.0f).start(this.menuScreen.tweenManager);
		// touchUp follows any accepted touchDown even if the pointer slid off the button, so the
		// shop opens on every release.
		ScreenManager.getInstance().showShoppingScreen();

	}

}
