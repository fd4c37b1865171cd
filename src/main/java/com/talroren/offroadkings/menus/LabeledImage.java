/*
 * Overlays a left-aligned skin label on an image. The group takes the image's size, and the label
 * is vertically centred with a small downward nudge scaled by uiScale. Text can be replaced from a
 * String or a libGDX StringBuilder, and tinting recolours the image and label together.
 */
package com.talroren.offroadkings.menus;

import com.talroren.offroadkings.managers.GameAssets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.Iterator;

public final class LabeledImage extends Group {

	private Image image;
	private Label label;
	private String text;

	public LabeledImage(TextureRegion texture, String text, String labelStyle) {
		this.text = text;
		image = new Image(texture);
		label = new Label(text, GameAssets.getInstance().skin, labelStyle);
		addActor(image);
		addActor(label);
		setSize(image.getWidth(), image.getHeight());
		// The styled form indents the label 80 scaled units. For example, image height 100, label
		// preferred height 20 and uiScale 1 give y = 50 - 10 - 2 = 38.
		label.setPosition(80 * GameAssets.getInstance().uiScale, getHeight() / 2.0F
				- label.getPrefHeight() / 2.0F - 2
				* GameAssets.getInstance().uiScale);
		// 8 = left aligned
		label.setAlignment(8, 8);
	}

	public LabeledImage(TextureRegion texture, String text) {
		this.text = text;
		image = new Image(texture);
		label = new Label(text, GameAssets.getInstance().skin, "small");
		addActor(image);
		addActor(label);
		setSize(image.getWidth(), image.getHeight());
		// The default form uses the "small" style and a shorter indent of 30 scaled units.
		label.setPosition(30 * GameAssets.getInstance().uiScale, getHeight() / 2.0F
				- label.getPrefHeight() / 2.0F - 2 * GameAssets.getInstance().uiScale);
		label.setAlignment(8, 8);
	}

	public LabeledImage(TextureRegion texture,
			com.badlogic.gdx.utils.StringBuilder stringBuilder, String labelStyle) {
		this(texture, stringBuilder.toString(), labelStyle);
	}

	public final void setText(String text) {
		// This compares references, so only passing the same String object skips the label update;
		// an equal string built anew still resets the label.
		if (this.text != text) {
			label.setText(text);
			this.text = text;
		}
	}

	public final void setText(com.badlogic.gdx.utils.StringBuilder text) {
		label.setText(text);
	}

	@Override
	public final void setColor(float r, float g, float b, float a) {

		// The tint is applied only when the red component differs from the image's current red, so
		// a change to green, blue or alpha alone is ignored.
		if (r != image.getColor().r) {
			for (Iterator<Actor> iterator = getChildren().iterator(); iterator
					.hasNext();) {
				Actor actor = iterator.next();
				if (actor != null)
					actor.setColor(r, g, b, a);
			}
		}
	}

	public final void setLabelVisible(boolean visible) {
		label.setVisible(visible);
	}
}
