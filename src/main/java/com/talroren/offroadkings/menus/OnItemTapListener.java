package com.talroren.offroadkings.menus;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public interface OnItemTapListener {

	/**
	 * i is the page counted from 0; the event is the tap itself.
	 */
	public abstract void onItemTap(int i, InputEvent inputevent);
}
