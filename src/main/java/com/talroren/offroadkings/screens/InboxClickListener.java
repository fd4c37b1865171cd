/*
 * On a click it plays the effect, resets the shared counter and opens the game services'
 * invitation inbox through the screen's game manager.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.managers.CounterManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class InboxClickListener extends ClickListener {
	/**
	 * Supplies gameManager, from which gameServices is read at click time.
	 */
	final GameModeScreen screen;

	InboxClickListener(final GameModeScreen _screen) {
		screen = _screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundHelper.playEffect();
		// Resetting first clears the badge on the next GameModeScreen render, before the
		// invitation inbox opens.
		CounterManager.getInstance().reset();
		screen.gameManager.gameServices.showInvitationInbox();
	}

}
