/*
 * Start button handler that branches on the screen's selectedMode. Multiplayer and invite go
 * straight to the platform game services and stay on this screen, while every other mode fades the
 * stage out and lets StartTransitionAction open the game screen.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.analytics.PlatformServices;
import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.modes.GameMode.GameTypes;
import com.talroren.offroadkings.race.RaceSession;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class StartClickListener extends ClickListener {
	final GameModeScreen screen;

	StartClickListener(final GameModeScreen _screen) {
		screen = _screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (screen.selectedMode == GameTypes.MULTIPLAYER) {
			PlatformServices platform = screen.gameManager.gameServices;
			RaceSession.getInstance();
			platform.startMultiplayerGame(RaceSession.getDifficultyLevel());
		}
		else if (screen.selectedMode == GameTypes.INVITE_PLAYER) {
			screen.gameManager.gameServices.invitePlayers();
		}
		else {
			// The screen change waits for the 0.25 s fade. The click sound below plays in every
			// branch, including the platform calls.
			screen.stage.getRoot().addAction(Actions.sequence(Actions.fadeOut(0.25f),
					new StartTransitionAction(this)));
		}
		SoundHelper.playEffect();
	}

}
