/*
 * Tap handler for the car selection screen's upgrade area that picks a dialog from what was
 * tapped. An UpgradeButton opens the upgrade dialog for its type, and the upgrade panel itself
 * opens the unlock dialog only when the current vehicle is locked. Every tap plays the click
 * sound, even when no dialog opens.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.menus.OnItemTapListener;
import com.talroren.offroadkings.menus.UpgradeButton;
import com.talroren.offroadkings.menus.VehicleUpgradePanel;
import com.talroren.offroadkings.screens.dialogs.DialogHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class UpgradeButtonListener implements OnItemTapListener {
	final CarSelectionScreen screen;

	UpgradeButtonListener(final CarSelectionScreen _screen) {
		screen = _screen;
	}

	@Override
	public final void onItemTap(int itemIndex, InputEvent event) {
		UpgradeButton.UpgradeType upgradeType = UpgradeButton.UpgradeType.ENGINE;
		// The check compares exact classes, not instanceof, so a tap on a subclass or on a child
		// actor matches neither branch and only plays the sound.
		if (event.getTarget().getClass() == UpgradeButton.class) {
			upgradeType = ((UpgradeButton) event.getTarget()).getType();
			switch(upgradeType) {
			case ENGINE:
				DialogHelper.showUpgradeDialog(DialogHelper.DialogTypes.ENGINE_DIALOG, screen.stage);
				break;
			case ACCELERATION:
				DialogHelper.showUpgradeDialog(DialogHelper.DialogTypes.ACCELERATION_DIALOG, screen.stage);
				break;
			case AWD:
				// bikes upgrade rotation instead of all-wheel drive
				switch (VehicleManager.getInstance().getCurrentVehicle().getVehicleType()) {
				case MOTOCROSS_BIKE:
				case SPEED_BIKE:
					DialogHelper.showUpgradeDialog(DialogHelper.DialogTypes.ROTATION_DIALOG, screen.stage);
					break;
				default:
					DialogHelper.showUpgradeDialog(DialogHelper.DialogTypes.AWD_DIALOG, screen.stage);
					break;
				}
				break;
			case WHEELS:
				DialogHelper.showUpgradeDialog(DialogHelper.DialogTypes.WHEELS_DIALOG, screen.stage);
				break;
			case SUSPENSION:
				DialogHelper.showUpgradeDialog(DialogHelper.DialogTypes.SUSPENSION_DIALOG, screen.stage);
				break;
			case WEIGTH:
				DialogHelper.showUpgradeDialog(DialogHelper.DialogTypes.WEIGHT_DIALOG, screen.stage);
				break;
			default:
				break;
			}
		}
		else if (event.getTarget().getClass() == VehicleUpgradePanel.class) {
			if (VehicleManager.getInstance().getCurrentVehicle().isLocked()) {
				DialogHelper.showUnlockDialog(DialogHelper.DialogTypes.VEHICLE_DIALOG, screen.stage);
			}
		}
		SoundHelper.playEffect();
	}
}
