package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.screens.dialogs.DialogHelper;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * The first BACK press creates the exit dialog, and every press shows it. Returning true marks
 * every key event as handled.
 */
final class BackKeyListener extends InputListener {
	final LevelSelectScreen screen;

	BackKeyListener(LevelSelectScreen levelSelectScreen) {
		super();
		screen = levelSelectScreen;
	}

	@Override
	public boolean keyDown(InputEvent event, int keycode) {
		if (keycode == Keys.BACK) {
			if (screen.exitDialog == null) {
				screen.exitDialog = DialogHelper.createExitDialog();
			}
			screen.exitDialog.show(screen.stage);
		}

		return true;
	}
}
