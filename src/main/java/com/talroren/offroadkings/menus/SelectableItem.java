/*
 * Wraps one image that draws at full colour when selected and darkened to 0.2 grey otherwise. The
 * label string is only stored for callers to read.
 */
package com.talroren.offroadkings.menus;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class SelectableItem extends Group {

	private String label;
	private Image image;
	private boolean selected;

	public SelectableItem(TextureRegion region, String label, boolean selected) {
		this.selected = selected;
		this.label = label;
		image = new Image(region);
		addActor(image);
		setSize(image.getWidth(), image.getHeight());
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// The colour is reapplied on every draw, so setSelected takes effect on the next frame
		// with no further call.
		if (!selected) {
			image.setColor(0.2F, 0.2F, 0.2F, 1.0F);
			super.draw(batch, parentAlpha);
		} else {
			image.setColor(1.0F, 1.0F, 1.0F, 1.0F);
			super.draw(batch, parentAlpha);
		}
	}

	public final String getLabel() {
		return label;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

}
