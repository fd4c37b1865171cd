/*
 * Builds a level card group from a backdrop, a framed preview and three labelled stat lines read
 * from an AbstractLevel, placed at fixed offsets scaled by uiScale. Each draw checks the level's
 * lock state. Unlocked cards refresh the stat texts and draw at full colour; locked ones hide the
 * texts, dim every child, then draw a lock icon and cost label on top. The cost icon and label are
 * never added as children, so only the locked branch of draw renders them. The card answers
 * touches as a whole rather than passing them to its children.
 */
package com.talroren.offroadkings.menus;

import com.talroren.offroadkings.levels.AbstractLevel;
import com.talroren.offroadkings.managers.GameAssets;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.Iterator;

/**
 * Card for one level with distance, wins and losses. When the level reports isLocked, the card is
 * dimmed and shows a lock and a cost instead of the stats.
 */
public final class LevelCard extends Group {

	private Image frame, backdrop, costIcon;

	private LabeledImage distanceLabel, winsLabel, lossesLabel;

	private Label costLabel;

	private AbstractLevel level;

	public LevelCard(TextureRegion normTexture, AbstractLevel level) {
		frame = new Image(normTexture);
		this.level = level;
		backdrop = new Image(GameAssets.getInstance().worldBg);
		distanceLabel = new LabeledImage(GameAssets.getInstance().distanceLine,
				level.getScore() + " m", "default");

		winsLabel = new LabeledImage(GameAssets.getInstance().winLine,
				level.getWins() + " wins", "default");

		lossesLabel = new LabeledImage(GameAssets.getInstance().loseLine,
				level.getLosses() + " loses", "default");
		costIcon = new Image(GameAssets.getInstance().getLock());
		costLabel = new Label("COST: " + level.getPrice(),
				GameAssets.getInstance().skin);
		// 1 = centered
		costLabel.setAlignment(1, 1);
		frame.setPosition(40 * GameAssets.getInstance().uiScale, 57 * GameAssets.getInstance().uiScale);
		distanceLabel.setPosition(390 * GameAssets.getInstance().uiScale, 270 * GameAssets.getInstance().uiScale);
		winsLabel.setPosition(390 * GameAssets.getInstance().uiScale, 180 * GameAssets.getInstance().uiScale);
		lossesLabel.setPosition(390 * GameAssets.getInstance().uiScale, 90
				* GameAssets.getInstance().uiScale);
		// The culling area spans one screen from the group's origin, so children whose bounds fall
		// outside that rectangle are skipped when drawn.
		setCullingArea(new Rectangle(0.0F, 0.0F,
				GameAssets.getInstance().screenWidth,
				GameAssets.getInstance().screenHeight));
		// The backdrop is added first so it draws beneath the frame and stat lines, and the card's
		// width and height come from it.
		addActor(backdrop);
		addActor(frame);
		addActor(distanceLabel);
		addActor(lossesLabel);
		addActor(winsLabel);
		setWidth(backdrop.getWidth());
		setHeight(backdrop.getHeight());
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		if (level.isLocked()) {
			distanceLabel.setLabelVisible(false);
			winsLabel.setLabelVisible(false);
			lossesLabel.setLabelVisible(false);
			setColor(0.4F, 0.4F, 0.4F, 1.0F);
			super.draw(batch, parentAlpha);
			// Positions add the card's own X and Y because the icon is drawn after super.draw, in
			// the parent's coordinates. Only the icon's half height is multiplied by uiScale here.
			costIcon.setPosition(getX() + getWidth() / 2.0F
					- costIcon.getWidth() / 2.0F, getY() + getHeight()
					/ 2.0F - costIcon.getHeight() / 2.0F
					* GameAssets.getInstance().uiScale);
			costIcon.draw(batch, parentAlpha);
			costLabel.setPosition(getX() + getWidth() / 2.0F
					- costLabel.getWidth() / 2.0F, getY()
					+ 35.0F * GameAssets.getInstance().uiScale);
			costLabel.draw(batch, parentAlpha);
		} else {
			distanceLabel.setLabelVisible(true);
			winsLabel.setLabelVisible(true);
			lossesLabel.setLabelVisible(true);
			// The stat texts are rebuilt as new strings on every unlocked frame, so
			// LabeledImage.setText always pushes them to the label and changed scores show at
			// once.
			distanceLabel.setText(level.getScore() + " m");
			winsLabel.setText(level.getWins() + " wins");
			lossesLabel.setText(level.getLosses() + " loses");
			setColor(1.0F, 1.0F, 1.0F, 1.0F);
			super.draw(batch, parentAlpha);
		}
	}

	@Override
	public final void setColor(float r, float g, float b, float a) {
		// Unlike LabeledImage, this recolours every child unconditionally; each LabeledImage child
		// then applies its own red-change check.
		for (Iterator<Actor> iterator = getChildren().iterator(); iterator
				.hasNext();) {
			Actor actor = iterator.next();
			if (actor != null)
				actor.setColor(r, g, b, a);
		}
	}

	@Override
	public final Actor hit(float x, float y, boolean touchable) {
		// The bounds are strict, so points on the edge miss. Points inside return the card itself,
		// so no child ever becomes the touch target.
		if (x > 0.0F && x < getWidth() && y > 0.0F && y < getHeight())
			return this;
		else
			return null;
	}
}
