/*
 * Builds the shop menu on the stage inherited from MenuScreen. It holds an image button for buying
 * coins with a caption, three text buttons (free coins, watch to earn, like us), a centred title
 * and a BACK button. Each control gets a package-private listener that holds this screen and
 * routes through gameManager's tracker, social and ads services. show requests tap points, hides
 * the banner, takes input and fades the stage in, and resume requests tap points again.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import com.talroren.offroadkings.screens.abstraction.MenuScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public final class ShopScreen extends MenuScreen {

    /**
     * Built before the constructor body and added to the stage last, so the device BACK key leaves
     * the shop.
     */
    InputListener inputListener = new ShopBackKeyListener(this);

    private Button buyCoinsButton;

    private TextButton freeCoinsButton;
    private TextButton watchToEarnButton;
    private TextButton likeUsButton;

    private Label adFreeLabel;

    private Label titleLabel;


    private Button backButton;


    public ShopScreen() {
        super(ScreenTypes.SHOPPING_SCREEN);
        // SET PARAMETERS
        shopButton.setVisible(false);

        // The up and down drawables wrap the same texture, so the button has no pressed look.
        buyCoinsButton = new Button(new TextureRegionDrawable(new TextureRegion(gameManager.coinsTexture2)), new TextureRegionDrawable(new TextureRegion(gameManager.coinsTexture2)));
        buyCoinsButton.setSkin(gameManager.skin);
        // One style instance is shared by all three text buttons, so changing it affects all of
        // them.
        TextButtonStyle style = new TextButtonStyle(new NinePatchDrawable(gameManager.buttonPatch), new NinePatchDrawable(gameManager.buttonPatch),
                new NinePatchDrawable(gameManager.buttonPatch), gameManager.defaultFont);

        freeCoinsButton = new TextButton("FREE COINS", style);
        freeCoinsButton.setSkin(gameManager.skin);

        watchToEarnButton = new TextButton("WATCH TO EARN", style);
        watchToEarnButton.setSkin(gameManager.skin);

        likeUsButton = new TextButton("LIKE US! + 20,000", style);
        likeUsButton.setSkin(gameManager.skin);

        adFreeLabel = new Label("COINS + AD FREE", gameManager.skin);

        buyCoinsButton.setPosition(520 * gameManager.uiScale, 270 * gameManager.uiScale);
        // The caption shares the coins button's x of 520 scaled units and sits 50 units below it.
        adFreeLabel.setPosition(520 * gameManager.uiScale, 220 * gameManager.uiScale);
        adFreeLabel.setAlignment(Align.center);


        playerButton.setVisible(false);
        optionsButton.setVisible(false);

        achievementsButton.setPosition(1170 * gameManager.uiScale, 607.5f * gameManager.uiScale);
        leaderboardButton.setPosition(1060 * gameManager.uiScale, 607.5f * gameManager.uiScale);

        titleLabel = new Label("", gameManager.skin);
        titleLabel.setText("SHOP");
        // The width comes from getPrefWidth after setText("SHOP"), so centring uses the final
        // text.
        titleLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - titleLabel.getPrefWidth() / 2, 655 * gameManager.uiScale);

        // ADD ACTORS
        stage.addActor(buyCoinsButton);
        stage.addActor(freeCoinsButton);
        stage.addActor(watchToEarnButton);
        stage.addActor(adFreeLabel);
        stage.addActor(likeUsButton);

        stage.addActor(titleLabel);


        backButton = new Button(new TextureRegionDrawable(gameManager.getButtonNormal()),
                new TextureRegionDrawable(gameManager.getButtonNormal()));
        backButton.setSkin(gameManager.skin);
        backButton.add(" BACK");
        backButton.setPosition(20 * gameManager.uiScale, 120 * gameManager.uiScale);

        // Lays the three text buttons out right to left from the screen edge. For example, width
        // 1280, uiScale 1 and a 200-wide FREE COINS button give x = 1280 - 200 - 30 = 1050, WATCH
        // TO EARN at 670 and LIKE US at 270. This needs the button's width, so it runs after the
        // buttons are built.
        freeCoinsButton.setPosition(GameAssets.getInstance().screenWidth - freeCoinsButton.getWidth() - 30 * gameManager.uiScale, 120 * gameManager.uiScale);
        watchToEarnButton.setPosition(freeCoinsButton.getX() - 380 * gameManager.uiScale, 120 * gameManager.uiScale);
        likeUsButton.setPosition(watchToEarnButton.getX() - 400 * gameManager.uiScale, 120 * gameManager.uiScale);

        stage.addActor(backButton);

        // ADD LISTENERS

        backButton.addListener(new ShopBackClickListener(this));

        // FREE COINS opens the ads offers and WATCH TO EARN requests a full-screen ad; the
        // listener class names differ from the button labels.
        freeCoinsButton.addListener(new ShopFreeCashListener(this));
        watchToEarnButton.addListener(new ShopVideoCashListener(this));
        buyCoinsButton.addListener(new ShopBuyCoinsListener(this));

        likeUsButton.addListener(new ShopLikeUsListener(this));

        stage.addListener(inputListener);

    }


    @Override
    public final void render(float delta) {
        super.render(delta);
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void show() {
        // Tap points are requested on every show and again from resume.
        gameManager.ads.requestTapPoints();
        gameManager.ads.hideBanner();
        Gdx.input.setInputProcessor(stage);
        // Resets the root to transparent, then fades it in over 0.25 s, which also clears the fade
        // left by an earlier BACK click.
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
        gameManager.ads.requestTapPoints();
    }

    @Override
    public final void dispose() {

    }
}
