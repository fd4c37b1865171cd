/*
 * Builds a toast from a text button whose three states share the toast nine-patch. show then adds
 * it to a stage and animates it: a one-second fade slide from 200 units above the screen top to 30
 * units below it, a pause of delay seconds, a half-second slide back up, and removal through
 * NoticeRemover. Instances come from create, and show returns the notice for chaining.
 */
package com.talroren.offroadkings.menus;

import com.talroren.offroadkings.managers.GameAssets;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public final class TimedNotice extends Group {
	private String text;
	private long delay;

	private TimedNotice(String text, int delay) {
		this.text = text;
		this.delay = delay;
		TextButtonStyle buttonStyle = new TextButtonStyle(
				new NinePatchDrawable(GameAssets.getInstance().toastPatch),
				new NinePatchDrawable(GameAssets.getInstance().toastPatch),
				new NinePatchDrawable(GameAssets.getInstance().toastPatch),
				GameAssets.getInstance().skin.getFont("small-font"));
		button = new TextButton(text, buttonStyle);
		// The group takes the button's size so show can centre it horizontally.
		setSize(button.getWidth(), button.getHeight());
		addActor(button);
	}

	public static TimedNotice create(String text, int delay) {
		return new TimedNotice(text, delay);
	}

	public final TimedNotice show(Stage stage) {
		setPosition(GameAssets.getInstance().screenWidth / 2 - getWidth() / 2.0F,
				GameAssets.getInstance().screenHeight + 200);
		stage.addActor(this);
		addAction(Actions.sequence(
				Actions.moveTo(
						GameAssets.getInstance().screenWidth / 2 - getWidth() / 2.0F,
						GameAssets.getInstance().screenHeight - getHeight() - 30.0F,
						1.0F, Interpolation.fade),
				Actions.delay(delay),
				Actions.moveTo(
						GameAssets.getInstance().screenWidth / 2 - getWidth() / 2.0F,
						GameAssets.getInstance().screenHeight + 200, 0.5F,
						Interpolation.fade), Actions.run(new NoticeRemover(this))));
		return this;
	}

	private TextButton button;
}
