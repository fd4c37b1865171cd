/*
 * Handles a tap on the level screen's exit button. The button pulses, scaling up by 0.05 over 0.2
 * s and back down over another 0.2 s, then the effect sound plays and the exit dialog type is
 * shown on the screen's stage through the dialog helper.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.screens.dialogs.DialogHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ExitClickListener extends ClickListener {
	final LevelSelectScreen screen;

	ExitClickListener(LevelSelectScreen levelSelectScreen) {
		super();
		screen = levelSelectScreen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.exitButton
				.addAction(Actions.sequence(Actions.scaleBy(0.05f, 0.05f, 0.2f), Actions.scaleBy(-0.05f,
						-0.05f, 0.2f)));
		SoundHelper.playEffect();
		
		DialogHelper.showUpgradeDialog(DialogHelper.DialogTypes.EXIT_DIALOG, screen.stage);
	}
}
