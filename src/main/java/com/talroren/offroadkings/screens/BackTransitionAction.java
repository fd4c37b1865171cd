/*
 * Last step of the back fade: when the sequence reaches it, act() opens the car screen and returns
 * true, so the action finishes in the frame it first runs.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.managers.ScreenManager;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

final class BackTransitionAction extends RunnableAction {
	final BackClickListener backListener;

	BackTransitionAction(final BackClickListener _backListener) {
		backListener = _backListener;
	}

	@Override
	public final boolean act(float delta) {
		ScreenManager.getInstance().showCarScreen();
		return true;
	}

}
