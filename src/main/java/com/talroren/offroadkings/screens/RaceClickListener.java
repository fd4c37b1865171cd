/*
 * Race tile handler that writes RACE_MODE to RaceManager, then calls selectMode so the highlight,
 * the title and selectedMode follow. The click sound plays after the state changes.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.modes.GameMode.GameTypes;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RaceClickListener extends ClickListener {
	final GameModeScreen screen;

	RaceClickListener(final GameModeScreen _screen) {
		screen = _screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		RaceManager.getInstance().setGameType(GameTypes.RACE_MODE);
		screen.selectMode(GameTypes.RACE_MODE);
		SoundHelper.playEffect();
	}

}
