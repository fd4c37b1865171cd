/*
 * Shows an upgrade icon with a row of seven pips reflecting one vehicle upgrade level; the
 * UpgradeType chooses which AbstractVehicle getter is read. Each draw reads the current level and
 * rebuilds the pips only when it differs from lastLevel. setColor tints the icon while hiding and
 * rebuilding the pips. While the vehicle is locked, the pips are left untouched and touches are
 * refused.
 */
package com.talroren.offroadkings.menus;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.Iterator;

public class UpgradeButton extends Group {

	public static enum UpgradeType {
		ENGINE, ACCELERATION, AWD, WHEELS, SUSPENSION, WEIGTH
	};

	private UpgradeType type;
	private Image icon;
	private int level;
	private int lastLevel;
	private ArrayList pips;
	private AbstractVehicle vehicle;

	public UpgradeButton(TextureRegion texture, UpgradeType type,
			AbstractVehicle vehicle) {
		icon = new Image(texture);
		this.type = type;
		// Starting at level 1 means the constructor's updatePips shows one half pip on an unlocked
		// vehicle until the first draw reads the real level.
		this.level = 1;
		lastLevel = -1;
		pips = new ArrayList();
		this.vehicle = vehicle;
		setSize(icon.getWidth(), icon.getHeight());
		addActor(icon);
		createPips();
		updatePips();
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		// Only a change in red triggers a retint. The pips are hidden rather than tinted, and
		// updatePips shows them again unless the vehicle is locked.
		if (r != icon.getColor().r) {
			icon.setColor(r, g, b, a);
			for (Iterator iterator = pips.iterator(); iterator.hasNext();) {
				ToggleIcon tip = (ToggleIcon) iterator.next();
				if (tip != null)
					tip.setVisible(false);
			}
			updatePips();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// lastLevel stops the pips from being rewritten every frame; it starts at -1, but the
		// constructor's updatePips already sets it.
		switch (type) {
		case ENGINE:
			level = vehicle.getEngineLevel();
			if (lastLevel != level)
				updatePips();
			break;
		case ACCELERATION:
			level = vehicle.getAccelerationLevel();
			if (lastLevel != level)
				updatePips();
			break;
		case AWD:
			level = vehicle.getAwdLevel();
			if (lastLevel != level)
				updatePips();
			break;
		case WHEELS:
			level = vehicle.getWheelsLevel();
			if (lastLevel != level)
				updatePips();
			break;
		case SUSPENSION:
			level = vehicle.getSuspensionLevel();
			if (lastLevel != level)
				updatePips();
			break;
		case WEIGTH:
			level = vehicle.getWeightLevel();
			if (lastLevel != level)
				updatePips();
			break;
		}
	}

	// Each full pip stands for two levels; an odd level adds a half pip.
	private void updatePips() {
		if (vehicle.isLocked())
			return;
		int i = 0;
		// For example, at level 5, pips 0 and 1 are set on, and pip 2 shows its off image, the
		// half dot.
		for (; i < level / 2; i++) {
			((ToggleIcon) pips.get(i)).setOn(true);
			((ToggleIcon) pips.get(i)).setVisible(true);
		}
		if (level % 2 == 1) {
			((ToggleIcon) pips.get(i)).setOn(false);
			((ToggleIcon) pips.get(i)).setVisible(true);
		}
		lastLevel = level;
	}

	private void createPips() {
		for (int i = 0; i < 7; i++) {
			ToggleIcon ti = new ToggleIcon(
					GameAssets.getInstance().upgradeDot, GameAssets
							.getInstance().upgradeHalfDot);
			ti.setOn(false);
			// With uiScale 1, pip i sits at x = 61 + 15i and y = 17. From the fourth pip on, each
			// moves 1.5 unscaled units left, so pip 3 is at x = 104.5.
			if (i < 3)
				ti.setPosition(61 * GameAssets.getInstance().uiScale
						+ 15 * i * GameAssets.getInstance().uiScale,
						17 * GameAssets.getInstance().uiScale);
			else
				ti.setPosition(61 * GameAssets.getInstance().uiScale
						+ 15 * i * GameAssets.getInstance().uiScale - 1.5F,
						17 * GameAssets.getInstance().uiScale);
			ti.setVisible(false);
			addActor(ti);
			pips.add(ti);
		}
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// The bounds are strict, as in LevelCard. A locked vehicle returns null, so the button
		// takes no touches.
		if (x > 0 && x < getWidth() && y > 0 && y < getHeight()
				&& !vehicle.isLocked())
			return this;
		return null;
	}

	public final UpgradeType getType() {
		return type;
	}
}
