/*
 * Builds the game mode menu once in the constructor and keeps its highlight in sync with the mode
 * stored in RaceManager. Tile listeners write a mode to RaceManager and call selectMode, which
 * sets selectedMode, highlights one tile and recentres the title; StartClickListener later
 * branches on selectedMode. show() re-reads the stored mode each time the screen appears, and
 * render() toggles the inbox badge from CounterManager on every frame.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.managers.CounterManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.menus.BadgedImage;
import com.talroren.offroadkings.menus.SelectableItem;
import com.talroren.offroadkings.modes.GameMode;
import com.talroren.offroadkings.screens.abstraction.BaseScreen;
import com.talroren.offroadkings.screens.abstraction.MenuScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Mode picker with five selectable tiles, a locked tile with no listener, an inbox button, and
 * back and start buttons. The chosen mode is stored in RaceManager and mirrored in selectedMode.
 */
public final class GameModeScreen extends MenuScreen {
	/**
	 * Field initializers run after the MenuScreen constructor, so gameManager is read only once
	 * the superclass has set it up.
	 */
	private SelectableItem freeRideButton = new SelectableItem(gameManager.freeRide, "FREE RIDE", true);
	private SelectableItem copChaseButton = new SelectableItem(gameManager.copChase, "COP CHASE", false);
	private SelectableItem raceButton = new SelectableItem(gameManager.race, "RACE", false);
	private SelectableItem quickMatchButton = new SelectableItem(gameManager.quickMatch, "QUICKMATCH", false);
	private SelectableItem inviteFriendButton = new SelectableItem(gameManager.inviteFriend, "INVITE FRIEND", false);
	/**
	 * selectMode never changes this tile's selection.
	 */
	private SelectableItem lockedButton = new SelectableItem(gameManager.lockMode, "LOCKED", false);
	private BadgedImage inboxButton = new BadgedImage(gameManager.message, gameManager.notification);
	private Label modeLabel;
	private Button backButton;
	private Button startButton;
	/**
	 * Package-private so StartClickListener can branch on it. selectMode writes it on every call.
	 */
	GameMode.GameTypes selectedMode;

	public GameModeScreen() {
		super(BaseScreen.ScreenTypes.GAME_MODE);

		// Positions are design coordinates multiplied by uiScale; for example, with uiScale 0.5
		// the inbox sits at (185, 303.75).
		inboxButton.setPosition(370f * gameManager.uiScale, 607.5f * gameManager.uiScale);

		// The tiles form a 3 x 2 grid, with columns at x 260, 540 and 820 and rows at y 380 and
		// 180 before scaling.
		freeRideButton.setPosition(260f * gameManager.uiScale, 380f * gameManager.uiScale);
		copChaseButton.setPosition(540f * gameManager.uiScale, 380f * gameManager.uiScale);
		raceButton.setPosition(820f * gameManager.uiScale, 380f * gameManager.uiScale);
		quickMatchButton.setPosition(260f * gameManager.uiScale, 180f * gameManager.uiScale);
		inviteFriendButton.setPosition(540f * gameManager.uiScale, 180f * gameManager.uiScale);
		lockedButton.setPosition(820f * gameManager.uiScale, 180f * gameManager.uiScale);

		// game mode title
		modeLabel = new Label("", gameManager.skin);
		// Centred from the preferred width of the still-empty text. selectMode recentres after
		// each setText, because the width follows the text; for example, a screen width of 1280
		// and a text width of 200 give x = 540.
		modeLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - modeLabel.getPrefWidth() / 2,
				655f * gameManager.uiScale);

		stage.addActor(freeRideButton);
		stage.addActor(copChaseButton);
		stage.addActor(raceButton);
		stage.addActor(quickMatchButton);
		stage.addActor(modeLabel);
		stage.addActor(inviteFriendButton);
		stage.addActor(lockedButton);
		stage.addActor(inboxButton);

		inboxButton.addListener(new InboxClickListener(this));

		// back button
		backButton = new Button(new TextureRegionDrawable(gameManager.getButtonNormal()), 
				new TextureRegionDrawable(gameManager.getButtonNormal()));
		backButton.setSkin(gameManager.skin);
		backButton.add(" BACK");
		backButton.addListener(new BackClickListener(this));
		backButton.setPosition(20f * gameManager.uiScale, 100f * gameManager.uiScale);

		// start button
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(
				new NinePatchDrawable(gameManager.getForwardPatch()),
				new NinePatchDrawable(gameManager.getForwardPatch()),
				new NinePatchDrawable(gameManager.getForwardPatch()),
				gameManager.defaultFont);

		startButton = new TextButton("START", style);
		startButton.setSkin(gameManager.skin);
		// Right-aligned from the screen edge; for example, a screen width of 1280 and a uiScale of
		// 1 give x = 1070.
		startButton.setPosition(gameManager.screenWidth - 210f * gameManager.uiScale, 100f * gameManager.uiScale);
		startButton.addListener(new StartClickListener(this));

		// listen to select clicks
		freeRideButton.addListener(new FreeRideClickListener(this));
		copChaseButton.addListener(new CopChaseClickListener(this));
		raceButton.addListener(new RaceClickListener(this));
		quickMatchButton.addListener(new MultiplayerClickListener(this));
		inviteFriendButton.addListener(new InviteFriendClickListener(this));
		// Added last, so start and back are drawn on top and are hit first wherever they overlap
		// earlier actors.
		stage.addActor(startButton);
		stage.addActor(backButton);

		selectedMode = GameMode.GameTypes.FREE_RIDE_MODE;
		// Shows the mode already stored in RaceManager instead of the tiles' initial state.
		selectMode(RaceManager.getInstance().getGameType());
	}

	@Override
	public final void show() {
		// The screen is re-synced before the fade starts, so the correct tile and title are
		// visible as it fades in.
		selectMode(RaceManager.getInstance().getGameType());
		// Stage input is claimed again on every show, so clicks reach these actors after another
		// screen has held the input processor.
		Gdx.input.setInputProcessor(stage);
		// fadeOut(0) makes the root transparent at once, then it fades in over 0.25 s. This also
		// clears the zero alpha left by the back or start fade-out when the screen is shown again.
		stage.getRoot().addAction(Actions.sequence(Actions.fadeOut(0), Actions.fadeIn(0.25f)));
		super.show();
	}

	@Override
	public final void render(float delta) {
		super.render(delta);
		// The badge shows only while the counter is above zero. It hides on the first frame after
		// InboxClickListener resets the counter.
		if (CounterManager.getInstance().getCount() > 0) {
			if (inboxButton != null) {
				inboxButton.setBadgeVisible(true);
			} 
		}
		else {
			if (inboxButton != null) {
				inboxButton.setBadgeVisible(false);
			} 
		}
	}

	/**
	 * Stores the type first, then each case selects exactly one of the five tiles, clears the
	 * other four, copies that tile's label into the title and recentres it. For example, RACE_MODE
	 * highlights raceButton, and the title shows its label.
	 */
	void selectMode(GameMode.GameTypes type) {
		selectedMode = type;
		switch(type) {
		case RACE_MODE:
			raceButton.setSelected(true);
			copChaseButton.setSelected(false);
			freeRideButton.setSelected(false);
			quickMatchButton.setSelected(false);
			inviteFriendButton.setSelected(false);
			modeLabel.setText(raceButton.getLabel());
			modeLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - modeLabel.getPrefWidth() / 2, 655f * gameManager.uiScale);
			break;
		case FREE_RIDE_MODE:
			freeRideButton.setSelected(true);
			copChaseButton.setSelected(false);
			quickMatchButton.setSelected(false);
			raceButton.setSelected(false);
			inviteFriendButton.setSelected(false);
			modeLabel.setText(freeRideButton.getLabel());
			modeLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - modeLabel.getPrefWidth() / 2, 655f * gameManager.uiScale);
			break;
		case COP_CHASE_MODE:
			copChaseButton.setSelected(true);
			raceButton.setSelected(false);
			quickMatchButton.setSelected(false);
			freeRideButton.setSelected(false);
			inviteFriendButton.setSelected(false);
			modeLabel.setText(copChaseButton.getLabel());
			modeLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - modeLabel.getPrefWidth() / 2, 655f * gameManager.uiScale);
			break;
		case MULTIPLAYER:
			quickMatchButton.setSelected(true);
			raceButton.setSelected(false);
			copChaseButton.setSelected(false);
			freeRideButton.setSelected(false);
			inviteFriendButton.setSelected(false);
			modeLabel.setText(quickMatchButton.getLabel());
			modeLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - modeLabel.getPrefWidth() / 2, 655f * gameManager.uiScale);
			break;
		case INVITE_PLAYER:
			inviteFriendButton.setSelected(true);
			quickMatchButton.setSelected(false);
			raceButton.setSelected(false);
			copChaseButton.setSelected(false);
			freeRideButton.setSelected(false);
			modeLabel.setText(inviteFriendButton.getLabel());
			modeLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - modeLabel.getPrefWidth() / 2, 655f * gameManager.uiScale);
			break;
		// Any other GameTypes value updates only selectedMode, and the tiles and title keep their
		// previous state.
		default:
			break;
		}
	}	
}
