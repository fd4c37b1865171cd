/*
 * Last step of the start fade: act() opens the game screen and returns true, so the sequence
 * completes in the frame this action first runs.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.managers.ScreenManager;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

final class StartTransitionAction extends RunnableAction {
	final StartClickListener startListener;

	StartTransitionAction(final StartClickListener _startListener) {
		startListener = _startListener;
	}

	@Override
	public final boolean act(float delta) {
		ScreenManager.getInstance().showGameScreen();
		return true;
	}
}
