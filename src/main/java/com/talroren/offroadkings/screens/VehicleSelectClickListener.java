/*
 * Next-button handler on the car selection screen. It pulses the button and plays the click sound,
 * then opens the unlock dialog if the current vehicle is locked, or otherwise goes on to the game
 * mode screen.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.screens.dialogs.DialogHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class VehicleSelectClickListener extends ClickListener {
	final CarSelectionScreen screen;

	VehicleSelectClickListener(final CarSelectionScreen _screen) {
		screen = _screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// The button grows by 0.05, then shrinks by the same 0.05 at 0.2 s each, so it returns to
		// its original scale after 0.4 s.
		screen.nextButton.addAction(Actions.sequence(Actions.scaleBy(0.05f, 0.05f, 0.2f),
				Actions.scaleBy(-0.05f, -0.05f, 0.2f)));
		SoundHelper.playEffect();
		if (VehicleManager.getInstance().getCurrentVehicle().isLocked()) {
			DialogHelper.showUnlockDialog(DialogHelper.DialogTypes.VEHICLE_DIALOG, screen.stage);
		}
		else {
			ScreenManager.getInstance().showGameModeScreen();
		}
	}
}
