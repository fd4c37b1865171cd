/*
 * Stacks a small badge image over the top-right area of a base image or text button. The group
 * takes the base's size, and the badge can be shown or hidden on its own.
 */
package com.talroren.offroadkings.menus;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public final class BadgedImage extends Group {

	private Image base, badge;

	public BadgedImage(TextureRegion texture, TextureRegion badgeTexture) {
		base = new Image(texture);
		badge = new Image(badgeTexture);
		// The badge origin sits 20 units left of and below the base's top-right corner. With a
		// 100x60 base it lands at (80, 40), so a badge wider or taller than 20 overhangs the edge.
		badge.setPosition(base.getWidth() - 20.0F, base.getHeight() - 20.0F);
		addActor(base);
		addActor(badge);
		setSize(base.getWidth(), base.getHeight());
	}

	public BadgedImage(TextButton button, TextureRegion badgeTexture) {
		badge = new Image(badgeTexture);
		badge.setPosition(button.getWidth() - 20.0F, button.getHeight() - 20.0F);
		addActor(button);
		addActor(badge);
		setSize(button.getWidth(), button.getHeight());
	}

	public final void setBadgeVisible(boolean visible) {
		badge.setVisible(visible);
	}
}
