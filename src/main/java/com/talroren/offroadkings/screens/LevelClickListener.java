package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.levels.AbstractLevel;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.menus.OnItemTapListener;
import com.talroren.offroadkings.screens.dialogs.DialogHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * pageId indexes levels directly. A locked level opens the unlock dialog. Otherwise the level is
 * selected, the stage fades out for 0.25 s, and the car screen follows. The sound plays in both
 * cases.
 */
final class LevelClickListener implements OnItemTapListener {
	final LevelSelectScreen screen;

	LevelClickListener(LevelSelectScreen levelSelectScreen) {
		screen = levelSelectScreen;
	}

	@Override
	public void onItemTap(int pageId, InputEvent event) {
		
			
		if (((AbstractLevel) screen.levels.get(pageId)).isLocked()) {
			DialogHelper.showUnlockDialog(DialogHelper.DialogTypes.WORLD_DIALOG, screen.stage);	
		} else {
			LevelManager.getInstance().selectLevel(((AbstractLevel) screen.levels.get(pageId)).getLevelType());
			screen.stage.getRoot().addAction(Actions.sequence(Actions.fadeOut(0.25f), new ShowCarScreenAction(this)));
		}
		SoundHelper.playEffect();
	}
}
