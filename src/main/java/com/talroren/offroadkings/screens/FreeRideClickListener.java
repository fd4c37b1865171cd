/*
 * Free ride tile handler that writes FREE_RIDE_MODE to RaceManager and then calls selectMode,
 * keeping the stored mode, the highlighted tile and the screen's selectedMode field in step before
 * the click sound plays.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.modes.GameMode.GameTypes;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class FreeRideClickListener extends ClickListener {
	final GameModeScreen screen;

	FreeRideClickListener(final GameModeScreen _screen) {
		screen = _screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		RaceManager.getInstance().setGameType(GameTypes.FREE_RIDE_MODE);
		screen.selectMode(GameTypes.FREE_RIDE_MODE);
		SoundHelper.playEffect();
	}

}
