package com.talroren.offroadkings.menus;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public interface OnItemTapListener {

	/**
	 * page is counted from 0; the event is the tap itself.
	 */
	public abstract void onItemTap(int page, InputEvent event);
}
