/*
 * Stacks an on image and an off image at the same origin and shows exactly one of them after
 * setOn. Until then both are visible, and the group's size comes from the on image.
 */
package com.talroren.offroadkings.menus;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class ToggleIcon extends Group {

	private Image onIcon, offIcon;

	public ToggleIcon(TextureRegion onTexture, TextureRegion offTexture) {
		onIcon = new Image(onTexture);
		offIcon = new Image(offTexture);
		addActor(onIcon);
		addActor(offIcon);
		setSize(onIcon.getWidth(), onIcon.getHeight());
	}

	public final void setOn(boolean on) {
		if (on) {
			onIcon.setVisible(true);
			offIcon.setVisible(false);
		} else {
			onIcon.setVisible(false);
			offIcon.setVisible(true);
		}
	}
}
