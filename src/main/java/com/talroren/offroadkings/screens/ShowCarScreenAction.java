/*
 * A scene2d action that asks ScreenManager for the car screen each time it is acted.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.managers.ScreenManager;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

/**
 * Runs once the fade-out ends. It switches to the car screen and returns true so the sequence
 * finishes.
 */
final class ShowCarScreenAction extends RunnableAction {
	final LevelClickListener listener;

	ShowCarScreenAction(LevelClickListener levelClickListener) {
		super();
		this.listener = levelClickListener;
	}

	/**
	 * This override replaces RunnableAction's own act logic. Returning true marks the action
	 * complete, so an enclosing sequence moves on.
	 */
	@Override
	public boolean act(float delta) {
		ScreenManager.getInstance().showCarScreen();
		return true;
	}
}
