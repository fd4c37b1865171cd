/*
 * Menu screen that shows one upgrade panel per vehicle in a paged scroller, with arrow images, a
 * row of page-indicator checkboxes, a name label, and back and next buttons. The constructor
 * builds every actor and wires the listeners once; show fades the stage in. Each render frame
 * compares the scroller's 1-based page index with each indicator. It checks the matching
 * indicator, updates the name label and selects that page's vehicle in VehicleManager.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.menus.BadgedImage;
import com.talroren.offroadkings.menus.OnItemTapListener;
import com.talroren.offroadkings.menus.PagedScroller;
import com.talroren.offroadkings.menus.VehicleUpgradePanel;
import com.talroren.offroadkings.player.PlayerStats;
import com.talroren.offroadkings.screens.abstraction.BaseScreen;
import com.talroren.offroadkings.screens.abstraction.MenuScreen;
import com.talroren.offroadkings.view.CenteredImage;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public final class CarSelectionScreen extends MenuScreen {
    InputListener keyListener = new CarBackKeyListener(this);
    OnItemTapListener selectionListener = new UpgradeButtonListener(this);
    PagedScroller carCarousel;
    Button backButton;
    /**
     * The vehicle list is read once at construction; pages, indicators and the label all index
     * into it, so page i+1 corresponds to vehicles.get(i).
     */
    private ArrayList vehicles = VehicleManager.getInstance().getVehicles();
    private Array checkBoxes = new Array();
    Image previousArrow = new CenteredImage(gameManager.getArrowLeft());
    Image nextArrow = new CenteredImage(gameManager.getArrowRight());
    private Label carNameLabel = new Label("", gameManager.skin);

    public CarSelectionScreen() {
        super(BaseScreen.ScreenTypes.CAR_SCREEN);

        // The left arrow sits 100 scaled units from the left edge and is centred vertically by
        // subtracting half its scaled height from half the screen height.
        previousArrow.setPosition(100 * gameManager.uiScale
                , GameAssets.getInstance().screenHeight / 2 - (previousArrow.getHeight() / 2) * gameManager.uiScale);
        previousArrow.setVisible(true);

        // The right arrow mirrors the left one: screen width minus the 100-unit scaled margin
        // minus the arrow's width.
        nextArrow.setPosition(GameAssets.getInstance().screenWidth - 100 * GameAssets.getInstance().uiScale - nextArrow.getWidth(),
                GameAssets.getInstance().screenHeight / 2 - (nextArrow.getHeight() / 2) * gameManager.uiScale);

        stage.addActor(carNameLabel);

        carCarousel = new PagedScroller(selectionListener);

        for (int i = 0; i < vehicles.size(); i++) {
            Table carPage = new Table();
            // Both nested loops run exactly once, so each page table gets one row holding a single
            // panel.
            for (int y = 0; y <= 0; y++) {
                carPage.row();
                for (int x = 0; x <= 0; x++) {
                    VehicleUpgradePanel carPanel = new VehicleUpgradePanel(((AbstractVehicle) vehicles.get(i)).getIcon(), (AbstractVehicle) vehicles.get(i));
                    // The pad order is top, left, bottom, right, giving 120 scaled units above the
                    // panel and 10 on each other side.
                    carPage.add(carPanel).pad(GameAssets.getInstance().uiScale * 120, GameAssets.getInstance().uiScale * 10,
                            GameAssets.getInstance().uiScale * 10, GameAssets.getInstance().uiScale * 10);
                }
            }
            carCarousel.addPage(carPage);
        }
        stage.addActor(carCarousel);

        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(new NinePatchDrawable(gameManager.buttonPatch), new NinePatchDrawable(gameManager.buttonPatch), new NinePatchDrawable(gameManager.buttonPatch), gameManager.defaultFont);
        backButton = new TextButton("BACK", buttonStyle);
        backButton.setSkin(gameManager.skin);
        backButton.setPosition(20 * gameManager.uiScale, 100 * gameManager.uiScale);
        stage.addActor(backButton);

        TextButton.TextButtonStyle buttonStyle2 = new TextButton.TextButtonStyle(new NinePatchDrawable(gameManager.getForwardPatch()), new NinePatchDrawable(gameManager.getForwardPatch()), new NinePatchDrawable(gameManager.getForwardPatch()), gameManager.defaultFont);
        nextButton = new TextButton("NEXT", buttonStyle2);
        nextButton.setSkin(gameManager.skin);
        // The next button is wrapped in a badged image, and it is the badge, not the button, that
        // is positioned and added to the stage.
        inviteBadge = new BadgedImage(nextButton, gameManager.notification);
        inviteBadge.setPosition(gameManager.screenWidth - 210 * gameManager.uiScale, 100 * gameManager.uiScale);
        stage.addActor(inviteBadge);

        CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle(new TextureRegionDrawable(gameManager.pageLeft), new TextureRegionDrawable(gameManager.pageRight), gameManager.defaultFont, Color.WHITE);
        //Display page indicators
        for (int i = 0; i < carCarousel.getPageCount(); i++) {
            CheckBox checkBox = new CheckBox("", checkBoxStyle);
            // Indicators form a centred row 30 units apart. With 4 pages and uiScale 1 on a
            // 1280-wide screen, the first x is 640 - 60 = 580, followed by 610, 640 and 670.
            checkBox.setPosition((gameManager.screenWidth / 2) - ((carCarousel.getPageCount() * 30) / 2) * GameAssets.getInstance().uiScale + (i * 30 * GameAssets.getInstance().uiScale)
                    , GameAssets.getInstance().uiScale * 120);
            checkBox.setChecked(false);
            stage.addActor(checkBox);
            checkBoxes.add(checkBox);
        }

        stage.addActor(previousArrow);
        stage.addActor(nextArrow);

        stage.addListener(keyListener);
        backButton.addListener(new CarBackClickListener(this));
        nextButton.addListener(new VehicleSelectClickListener(this));
        previousArrow.addListener(new PreviousPageClickListener(this));
        nextArrow.addListener(new NextPageClickListener(this));
        // tryLevelUp runs once, when the screen is built, not each time it is shown.
        PlayerStats.getInstance().tryLevelUp();
    }

    public void show() {
        // The key listener is added on every show, on top of the constructor's registration.
        stage.addListener(keyListener);
        Gdx.input.setInputProcessor(stage);
        // Alpha is set to zero instantly and then faded back in over 0.25 seconds.
        stage.getRoot().addAction(Actions.sequence(Actions.fadeOut(0), Actions.fadeIn(0.25f)));
        super.show();
    }

    public void render(float delta) {
        super.render(delta);

        //Page indicator code
        for (int i = 0; i < carCarousel.getPageCount(); i++) {
            if (checkBoxes != null) {
                // getPageIndex is compared minus one, so a page index of 1 marks the first
                // indicator and vehicles.get(0).
                if (i == carCarousel.getPageIndex() - 1) {
                    ((CheckBox) checkBoxes.get(i)).setChecked(true);

                    carNameLabel.setText(((AbstractVehicle) vehicles.get(carCarousel.getPageIndex() - 1)).getName());
                    // The label is re-centred every frame from its preferred width, so names of
                    // any length stay centred; its y stays fixed at 655 scaled units.
                    carNameLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - carNameLabel.getPrefWidth() / 2, 655 * gameManager.uiScale);

                    // selectVehicle is called on every frame for the current page, not only when
                    // the page changes.
                    VehicleManager.getInstance().selectVehicle(((AbstractVehicle) vehicles.get(i)).getVehicleType());
                } else {
                    ((CheckBox) checkBoxes.get(i)).setChecked(false);
                }
            }
        }
    }

    public void hide() {

    }

    public void resume() {
        gameManager.ads.requestTapPoints();
    }

    public void pause() {

    }

    public void resize(int width, int height) {

    }

    public void dispose() {
    }
}
