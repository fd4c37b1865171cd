/*
 * Builds the player profile menu on the stage inherited from MenuScreen. It shows level,
 * experience and free-points labels read from the PlayerStats singleton, a player picture, four
 * bonus icons and a BACK button, all placed in uiScale-scaled coordinates. The constructor wires
 * package-private listener classes, which reach back into this screen's stage, tweenManager and
 * icon fields. show takes input, attempts a level-up, refreshes the labels and fades in, while
 * render keeps the free-points text current every frame.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.player.PlayerStats;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import com.talroren.offroadkings.screens.abstraction.MenuScreen;
import com.talroren.offroadkings.view.CenteredImage;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class PlayerScreen extends MenuScreen {

    /**
     * Built during field initialisation, before the constructor body runs, and added to the stage
     * at the end of the constructor so the device BACK key leaves this screen.
     */
    InputListener backKeyListener = new PlayerBackKeyListener(this);
    private Label titleLabel;
    private Label levelLabel;
    private Label expLabel;
    private Label freePointsLabel;
    private Image playerImage;

    /**
     * Package-private so the bonus listeners can tween them; all four are CenteredImage instances
     * assigned in the constructor.
     */
    Image bonusCoinsIcon;
    Image bonusDiscountIcon;
    Image bonusFuelIcon;
    Image bonusXpIcon;


    private Button backButton;


    public PlayerScreen() {
        super(ScreenTypes.PLAYER_SCREEN);
        // SET PARAMETERS
        shopButton.setVisible(false);
        titleLabel = new Label("PLAYER", gameManager.skin);
        // Initial text only; show rewrites level, exp and points so they reflect progress made
        // after the screen was built.
        levelLabel = new Label("LEVEL " + (PlayerStats.getInstance().getLevel()), gameManager.skin);
        // Formats current XP over the amount needed for the level, e.g. 40 of 100 reads "EXP:
        // 40/100".
        expLabel = new Label("EXP: " + PlayerStats.getInstance().getXp() + "/" + PlayerStats.getInstance().getXpForLevel(), gameManager.skin);

        freePointsLabel = new Label("FREE POINTS: " + PlayerStats.getInstance().getPoints(), gameManager.skin);

        playerImage = new Image(gameManager.getPlayerImg());

        bonusCoinsIcon = new CenteredImage(gameManager.getCoinsBonus());
        bonusDiscountIcon = new CenteredImage(gameManager.getDiscountBonus());
        bonusFuelIcon = new CenteredImage(gameManager.getFuelBonus());
        bonusXpIcon = new CenteredImage(gameManager.getXpBonus());

        // SET POSITION
        playerImage.setPosition(300 * gameManager.uiScale, 350 * gameManager.uiScale);


        playerButton.setVisible(false);
        optionsButton.setVisible(false);

        achievementsButton.setPosition(1170 * gameManager.uiScale, 607.5f * gameManager.uiScale);
        leaderboardButton.setPosition(1060 * gameManager.uiScale, 607.5f * gameManager.uiScale);

        // Centres the title horizontally, e.g. a 1280-wide screen and a 160-wide label give x =
        // 640 - 80 = 560.
        titleLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - titleLabel.getWidth() / 2, 625 * gameManager.uiScale);
        levelLabel.setPosition(600 * gameManager.uiScale, 520 * gameManager.uiScale);
        expLabel.setPosition(600 * gameManager.uiScale, 460 * gameManager.uiScale);
        freePointsLabel.setPosition(600 * gameManager.uiScale, 400 * gameManager.uiScale);

        // The four icons share y 180 and are spaced 200 scaled units apart, from x 300 to 900.
        bonusCoinsIcon.setPosition(300 * gameManager.uiScale, 180 * gameManager.uiScale);
        bonusDiscountIcon.setPosition(500 * gameManager.uiScale, 180 * gameManager.uiScale);
        bonusFuelIcon.setPosition(700 * gameManager.uiScale, 180 * gameManager.uiScale);
        bonusXpIcon.setPosition(900 * gameManager.uiScale, 180 * gameManager.uiScale);

        // ADD ACTORS

        stage.addActor(titleLabel);
        stage.addActor(levelLabel);
        stage.addActor(expLabel);
        stage.addActor(freePointsLabel);
        stage.addActor(playerImage);

        stage.addActor(bonusCoinsIcon);
        stage.addActor(bonusDiscountIcon);
        stage.addActor(bonusFuelIcon);
        stage.addActor(bonusXpIcon);

        // The up and down drawables are the same region, so the button does not change when
        // pressed.
        backButton = new Button(new TextureRegionDrawable(gameManager.getButtonNormal()),
                new TextureRegionDrawable(gameManager.getButtonNormal()));
        backButton.setSkin(gameManager.skin);
        // add(String) builds its label from the button's skin, which is why setSkin must come
        // first.
        backButton.add(" BACK");
        backButton.setPosition(20 * gameManager.uiScale, 120 * gameManager.uiScale);


        stage.addActor(backButton);

        // ADD LISTENERS

        backButton.addListener(new PlayerBackClickListener(this));
        bonusCoinsIcon.addListener(new PlayerBonusCoinsListener(this));
        bonusFuelIcon.addListener(new PlayerBonusFuelListener(this));
        bonusXpIcon.addListener(new PlayerBonusXpListener(this));
        bonusDiscountIcon.addListener(new PlayerBonusDiscountListener(this));


        stage.addListener(backKeyListener);

    }


    @Override
    public final void render(float delta) {
        super.render(delta);
        // Refreshed every frame, so any change to free points appears on the next frame while the
        // screen is open; level and exp change only in show.
        freePointsLabel.setText("FREE POINTS: " + PlayerStats.getInstance().getPoints());
    }

    @Override
    public final void resize(int width, int height) {

    }

    @Override
    public final void show() {
        Gdx.input.setInputProcessor(stage);
        // The level-up attempt comes before the labels are read, so they show the state after any
        // level-up.
        PlayerStats.getInstance().tryLevelUp();
        levelLabel.setText("LEVEL " + PlayerStats.getInstance().getLevel());
        expLabel.setText("EXP: " + PlayerStats.getInstance().getXp() + "/" + PlayerStats.getInstance().getXpForLevel());
        freePointsLabel.setText("FREE POINTS: " + PlayerStats.getInstance().getPoints());


        // fadeOut(0) makes the root transparent at once, then it fades in over 0.25 s; this also
        // clears the fade-out left by the BACK click when the screen is shown again.
        stage.getRoot().addAction(Actions.sequence(Actions.fadeOut(0), Actions.fadeIn(0.25f)));

        super.show();
    }

    @Override
    public final void hide() {

    }

    @Override
    public final void pause() {

    }

    @Override
    public final void resume() {

    }

    @Override
    public final void dispose() {

    }
}
