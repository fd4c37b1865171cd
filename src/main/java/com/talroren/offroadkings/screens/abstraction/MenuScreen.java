/*
 * Shared menu layout for screens built on BaseScreen: the constructor builds a Stage with a
 * stretch viewport sized to the asset manager's screen dimensions, places the background, title,
 * coin counter and a row of top-right buttons on it, and gives each button a press listener. show
 * brings up the ad banner and routes input to the stage; render advances the shared tween manager,
 * draws the stage, then refreshes the coin text and badges from player stats and the counter.
 * showInvite puts a popup on the stage, hide removes it and dispose releases the stage.
 */
package com.talroren.offroadkings.screens.abstraction;

import aurelienribon.tweenengine.TweenManager;

import com.talroren.offroadkings.managers.CounterManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.menus.BadgedImage;
import com.talroren.offroadkings.menus.LabeledImage;
import com.talroren.offroadkings.menus.TimedNotice;
import com.talroren.offroadkings.screens.InviteAcceptListener;
import com.talroren.offroadkings.view.CenteredImage;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class MenuScreen extends BaseScreen {

	protected Image

	backgroundImage,

	titleImage;

	protected Image

	optionsButton,

	achievementsButton,

	leaderboardButton,

	shopButton;

	protected BadgedImage playerButton;
	
	public TextButton nextButton;

	protected LabeledImage coinsLabel;

	protected BadgedImage inviteBadge;

	protected TimedNotice invitePopup;

	/**
	 * Camera size is fixed at construction from the asset manager's screen size; a later resize
	 * does not change it.
	 */
	protected OrthographicCamera camera = new OrthographicCamera(GameAssets.getInstance().screenWidth, GameAssets.getInstance().screenHeight);
	public Stage stage;
	public TweenManager tweenManager;

	public MenuScreen(ScreenTypes screenType) {
		super(screenType);
		// Puts the camera centre at half the screen size, so world origin is the bottom-left
		// corner; a 1280 by 720 screen centres it at 640, 360.
		this.camera.position.set(GameAssets.getInstance().screenWidth / 2, GameAssets.getInstance().screenHeight / 2, 0);

		this.stage = new Stage(new StretchViewport(GameAssets.getInstance().screenWidth, GameAssets.getInstance().screenHeight));

		// Shared instance, so tweens that listeners start on it are advanced by the update call in
		// render.
		this.tweenManager = this.gameManager.tweenManager;

		this.backgroundImage = new Image(this.gameManager.getMenuBg());		
		this.titleImage = new Image(this.gameManager.getAddressLine());
		this.optionsButton = new CenteredImage(this.gameManager.getSettingsButton());
		this.playerButton = new BadgedImage(this.gameManager.getPlayerButton(), this.gameManager.notification);		
		this.achievementsButton = new CenteredImage(this.gameManager.getAchievementsButton());		
		this.leaderboardButton = new CenteredImage(this.gameManager.getLeaderboardButton());	
		this.coinsLabel = new LabeledImage(this.gameManager.coinsLine, this.playerProfile.getCoinsText(), "default");
		this.shopButton = new CenteredImage(this.gameManager.getShopping());


		this.backgroundImage.setSize(GameAssets.getInstance().screenWidth, GameAssets.getInstance().screenHeight);

		// Centres the title horizontally and places it 130 scaled units below the top edge.
		this.titleImage.setPosition(GameAssets.getInstance().screenWidth / 2 - this.titleImage.getWidth() / 2, GameAssets.getInstance().screenHeight - 130 * this.gameManager.uiScale);		
		this.coinsLabel.setPosition(60 * this.gameManager.uiScale, 600 * this.gameManager.uiScale);	

		// Positions come from a reference layout multiplied by uiScale; at uiScale 1 the five
		// buttons sit 80 units apart from x 850 to 1170 at y 607.5.
		this.optionsButton.setPosition(1170 * this.gameManager.uiScale, 607.5f * this.gameManager.uiScale);		
		this.playerButton.setPosition(1090 * this.gameManager.uiScale, 607.5f * this.gameManager.uiScale);
		this.achievementsButton.setPosition(1010 * this.gameManager.uiScale, 607.5f * this.gameManager.uiScale);
		this.leaderboardButton.setPosition(930 * this.gameManager.uiScale, 607.5f * this.gameManager.uiScale);
		this.shopButton.setPosition(850 * this.gameManager.uiScale, 607.5f * this.gameManager.uiScale);

		

		// Actors draw in the order they are added, so the background goes first and everything
		// else is drawn over it.
		this.stage.addActor(this.backgroundImage);
		this.stage.addActor(this.titleImage);
		this.stage.addActor(this.optionsButton);
		this.stage.addActor(this.playerButton);
		this.stage.addActor(this.achievementsButton);
		this.stage.addActor(this.leaderboardButton);
		this.stage.addActor(this.shopButton);
		this.stage.addActor(this.coinsLabel);		

		// Each listener keeps this screen to reach its button and the tween manager.
		this.optionsButton.addListener(new OptionsButtonListener(this));

		this.playerButton.addListener(new PlayerButtonListener(this));

		this.achievementsButton.addListener(new AchievementsButtonListener(this));

		this.leaderboardButton.addListener(new LeaderboardButtonListener(this));

		this.shopButton.addListener(new ShopButtonListener(this));

	}

	@Override
	public void show() {
		this.gameManager.ads.showBanner();
		// Without this the stage receives no touches and none of the button listeners fire.
		Gdx.input.setInputProcessor(this.stage);
		super.show();
	}

	@Override
	public void render(float delta) {
		// Clears the frame first so the stage draws onto an empty buffer.
		super.render(delta);

		// Tweens are advanced before drawing so a scale change shows in the same frame.
		this.tweenManager.update(delta);

		this.camera.update();
		this.stage.act();
		this.stage.draw();

		// Text is set after drawing, so a coin change appears on the next frame.
		this.coinsLabel.setText(this.playerProfile.getCoinsText());

		// The player button badge shows only while points are above zero.
		if ((this.playerProfile.getPoints() > 0)) {
			this.playerButton.setBadgeVisible(true);
		}
		else {
			this.playerButton.setBadgeVisible(false);
		}

		// The invite badge follows the pending count from CounterManager; both branches check for
		// null because the field may be unset.
		if ((CounterManager.getInstance().getCount() > 0)) {
			if ((this.inviteBadge != null)) {
				this.inviteBadge.setBadgeVisible(true);
			}
		}
		else if ((this.inviteBadge != null)) {
			this.inviteBadge.setBadgeVisible(false);
		}

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void hide() {
		// invitePopup stays null until showInvite has run, so the check avoids removing a popup
		// that was never made.
		if ((this.invitePopup != null)) {
			this.invitePopup.remove();
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Releases the stage created in the constructor along with its resources.
		this.stage.dispose();
	}
	@Override
	public final void showInvite(final String nickName) {
		// The notice is kept in invitePopup so hide can take it off the stage; its listener
		// receives both this screen and the popup.
		this.invitePopup = TimedNotice.create(nickName + "\n" +" invited you to play, click here to accept.", 6).show(this.stage);
		this.invitePopup.addListener(new InviteAcceptListener(this, this.invitePopup));
	}

}
