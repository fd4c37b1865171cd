/*
 * Click handler for a timed invite notice. RaceScreen.showInvite attaches it to the same notice it
 * passes in, so tapping the notice accepts the invite and removes that notice.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.menus.TimedNotice;
import com.talroren.offroadkings.screens.abstraction.BaseScreen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Accepts through the game services, then removes the notice so it cannot be tapped again.
 */
public final class InviteAcceptListener extends ClickListener {
	final BaseScreen screen;

	/**
	 * Kept so this listener can take its own notice off the stage right after accepting.
	 */
	private final TimedNotice inviteDialog;

	public InviteAcceptListener(BaseScreen screen, TimedNotice notice) {
		super();
		this.screen = screen;
		inviteDialog = notice;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		GameAssets.getInstance().gameServices.acceptInvitation();
		inviteDialog.remove();
	}

}
