package com.talroren.offroadkings.screens.abstraction;

import com.talroren.offroadkings.managers.GameAssets;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Accepting an invite grants a fuel bonus and closes the popup.
 */
final class InviteAcceptListener extends ClickListener {
	
	final MenuScreen menuScreen;
	
	InviteAcceptListener(MenuScreen menuScreen) {
		super();
		this.menuScreen = menuScreen;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		GameAssets.getInstance().profile.upgradeFuelBonus();
		this.menuScreen.invitePopup.remove();
	}

}
