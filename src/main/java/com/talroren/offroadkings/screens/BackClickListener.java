/*
 * Back-button handler that fades the whole stage out over 0.25 s and then hands off to
 * BackTransitionAction, which opens the car screen. The click sound plays at once, before the fade
 * ends.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BackClickListener extends ClickListener {
	final GameModeScreen screen;

	BackClickListener(final GameModeScreen _screen) {
		screen = _screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		screen.stage.getRoot().addAction(Actions.sequence(Actions.fadeOut(0.25f),
				new BackTransitionAction(this)));
		SoundHelper.playEffect();

	}
}
