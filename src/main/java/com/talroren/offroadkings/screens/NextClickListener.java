package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.screens.dialogs.DialogHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Uses the current level, which render selects from the visible page each frame. A locked level
 * opens the unlock dialog. Otherwise it goes straight to the car screen with no fade, unlike a tap
 * on a level card.
 */
final class NextClickListener extends ClickListener {
	final LevelSelectScreen screen;

	NextClickListener(LevelSelectScreen levelSelectScreen) {
		super();
		screen = levelSelectScreen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.nextButton
				.addAction(Actions.sequence(Actions.scaleBy(0.05f, 0.05f, 0.2f), Actions.scaleBy(-0.05f,
						-0.05f, 0.2f)));
		SoundHelper.playEffect();
		if (LevelManager.getInstance().getCurrentLevel().isLocked()) {
			DialogHelper.showUnlockDialog(DialogHelper.DialogTypes.WORLD_DIALOG, screen.stage);	
		} else {
			ScreenManager.getInstance().showCarScreen();
		}
		

	}
}
