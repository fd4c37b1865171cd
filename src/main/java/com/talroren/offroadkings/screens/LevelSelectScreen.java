/*
 * Builds and runs the level picker. The constructor lays out one scroller page per level, a row of
 * page-indicator check boxes, the arrows and the exit and next buttons, and wires up the listener
 * classes. It then runs start-up work such as counting the game start, signing in, showing the
 * banner, starting music, the level-up check, the rate prompt and a promo check kept in
 * preferences. Each frame, render syncs the check boxes, the title label and the selected level
 * with the scroller's current page. The listener classes read and write package-private fields
 * here, such as exitButton, exitDialog, levels and stage, so those are shared state.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.levels.AbstractLevel;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.SettingsManager;
import com.talroren.offroadkings.menus.BadgedImage;
import com.talroren.offroadkings.menus.LevelCard;
import com.talroren.offroadkings.menus.OnItemTapListener;
import com.talroren.offroadkings.menus.PagedScroller;
import com.talroren.offroadkings.player.CareerStats;
import com.talroren.offroadkings.player.PlayerStats;
import com.talroren.offroadkings.screens.abstraction.MenuScreen;
import com.talroren.offroadkings.screens.dialogs.DialogHelper;
import com.talroren.offroadkings.screens.dialogs.MessageDialog;
import com.talroren.offroadkings.view.CenteredImage;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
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

public final class LevelSelectScreen extends MenuScreen {
	Button exitButton;
	/**
	 * BackKeyListener creates this lazily on the first BACK press and reuses it afterwards, so it
	 * stays null until then.
	 */
	MessageDialog exitDialog;
	
	InputListener backKeyListener = new BackKeyListener(this);
	OnItemTapListener levelSelectListener = new LevelClickListener(this);
	/**
	 * Page i of the scroller and check box i both stand for levels.get(i), because pages and boxes
	 * are added in this list's order. LevelClickListener relies on this when it indexes levels by
	 * page id.
	 */
	ArrayList levels = LevelManager.getInstance().getLevels();
	private Array levelCheckBoxes = new Array();
	Image previousArrow = new CenteredImage(gameManager.getArrowLeft());
	Image nextArrow = new CenteredImage(gameManager.getArrowRight());
	private Label titleLabel = new Label("", gameManager.skin);

	

	PagedScroller levelList;

	public LevelSelectScreen() {
		super(ScreenTypes.LEVEL_SCREEN);
		// The left arrow sits 100 scaled units from the left edge and is centred vertically. With
		// screenHeight 720, height 64 and uiScale 1, its y is 360 - 32 = 328.
		previousArrow.setPosition(gameManager.uiScale * 100, (GameAssets.getInstance().screenHeight / 2) - (previousArrow.getHeight() / 2) * gameManager.uiScale);
		previousArrow.setVisible(true);
		// The right arrow mirrors the left one: x is screenWidth minus 100 scaled units minus the
		// arrow's own unscaled width.
		nextArrow.setPosition(GameAssets.getInstance().screenWidth - GameAssets.getInstance().uiScale * 100 - nextArrow.getWidth(),  (GameAssets.getInstance().screenHeight / 2) - (nextArrow.getHeight() / 2) * gameManager.uiScale);
	
		stage.addActor(titleLabel);
		
		levelList  = new PagedScroller(levelSelectListener);
		
		
		for (int i = 0; i < levels.size(); i++) {
			Table itemTable = new Table();
			// Both nested loops run exactly once, so each page holds a single card padded 120
			// scaled units at the top.
			for (int row = 0; row <= 0; row++) {
				itemTable.row();
				for (int col = 0; col <= 0; col++) {
					itemTable.add(new LevelCard(((AbstractLevel)levels.get(i)).getBackgroundRegion(), (AbstractLevel)levels.get(i))).pad(120 * gameManager.uiScale, 10 * gameManager.uiScale, 10 * gameManager.uiScale, 10 * gameManager.uiScale);
				}
			}
			levelList.addPage(itemTable);
		}
		stage.addActor(levelList);
		
		// Exit button
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(new NinePatchDrawable(gameManager.buttonPatch), 
				new NinePatchDrawable(gameManager.buttonPatch), new NinePatchDrawable(gameManager.buttonPatch), gameManager.defaultFont);
		exitButton = new TextButton("EXIT", style);
		exitButton.setSkin(gameManager.skin);
		exitButton.setPosition(20 * gameManager.uiScale , 100 * gameManager.uiScale);
		stage.addActor(exitButton);

		// Next button
		style = new TextButton.TextButtonStyle(new NinePatchDrawable(gameManager.getForwardPatch()), 
				new NinePatchDrawable(gameManager.getForwardPatch()), new NinePatchDrawable(gameManager.getForwardPatch()), gameManager.defaultFont);
		nextButton = new TextButton("NEXT", style);
		nextButton.setSkin(gameManager.skin);
		inviteBadge = new BadgedImage(nextButton, gameManager.notification);
		inviteBadge.setPosition(gameManager.screenWidth - 210 * gameManager.uiScale , 100 * gameManager.uiScale);
		stage.addActor(inviteBadge);
		
		CheckBox.CheckBoxStyle style2 = new CheckBox.CheckBoxStyle(new TextureRegionDrawable(gameManager.pageLeft), new TextureRegionDrawable(gameManager.pageRight), gameManager.defaultFont, Color.WHITE);

		for (int i = 0; i < levelList.getPageCount(); i++) {
			CheckBox checkBox = new CheckBox("", style2);
			// Boxes are spaced 30 scaled units apart in a row centred on the screen. With width
			// 1280, 4 pages and uiScale 1, the x values are 640 - 60 = 580, then 610, 640 and 670.
			checkBox.setPosition((gameManager.screenWidth / 2) - (levelList.getPageCount() * 30 * gameManager.uiScale) / 2 + i * 30 * GameAssets.getInstance().uiScale, 120 * gameManager.uiScale);
			checkBox.setChecked(false);
			stage.addActor(checkBox);
			levelCheckBoxes.add(checkBox);
		}
		stage.addActor(previousArrow);
		stage.addActor(nextArrow);
		// BACK presses reach this listener only once the stage is the input processor, which show
		// sets.
		stage.addListener(backKeyListener);

		exitButton.addListener(new ExitClickListener(this));
		nextButton.addListener(new NextClickListener(this));
		previousArrow.addListener(new PreviousLevelClickListener(this));
		nextArrow.addListener(new NextLevelClickListener(this));

		// Runs once each time this screen is constructed, not on each show.
		SettingsManager.getInstance().incrementGameStartCount();
		
		gameManager.gameServices.signIn();
		gameManager.ads.showBanner();
		SoundHelper.playMusic();
		
		PlayerStats.getInstance().tryLevelUp();
		
		if(CareerStats.getInstance().shouldPromptRateUs()) {
			gameManager.social.showRateDialog();
		}
		
        Stage pre = stage;
        // Promo window bounds in epoch milliseconds, compared below against
        // System.currentTimeMillis.
        final long FB_PROMO_START = 1388570400000l; // 01/01/14
        final long FB_PROMO_END = 1388772000000l; // 03/01/2014
        // This block runs on every construction until the fb flag is saved. That happens only when
        // a launch falls inside the window, so the coin grant and promo dialog happen at most
        // once.
        if (!PrefsManager.getInstance().getFlag("fb")) {
            long now = System.currentTimeMillis();
            long installTime = GameAssets.getInstance().social.getInstallTime();
            // Both ends are inclusive. Inside the window, fb is set, lights is cleared, the banner
            // shown above is hidden, 5000000 coins are added and saved, and the promo dialog opens
            // on this stage.
            if (now >= FB_PROMO_START && now <= FB_PROMO_END) {
                PrefsManager.getInstance().saveBoolean("fb", true);
                PrefsManager.getInstance().saveBoolean("lights", false);
                
                GameAssets.getInstance().ads.hideBanner();
                PlayerStats.getInstance().addCoinsAndSave(5000000);
                DialogHelper.showUpgradeDialog(DialogHelper.DialogTypes.PROMO_DIALOG, pre);
            }
            
            // While fb is unset, box is rewritten on every launch: true only for installs before
            // the window start.
            if (installTime < FB_PROMO_START) {
                PrefsManager.getInstance().saveBoolean("box", true);
            } else {
                PrefsManager.getInstance().saveBoolean("box", false);
            }
            
        }
        // Once fb is set, box keeps the value saved on the last launch before that.
        boolean installDateOn = PrefsManager.getInstance().getFlag("box");
        PrefsManager.getInstance().getFlag("fb");
        boolean eventOn = PrefsManager.getInstance().getFlag("fb-on");

        // lights ends up true unless both box and fb-on are set. Because this runs after the promo
        // block, it can overwrite the false saved there in the same call.
        if (!installDateOn) {
            PrefsManager.getInstance().saveBoolean("lights", true);
        }
        if (!eventOn) {
            PrefsManager.getInstance().saveBoolean("lights", true);
        }
        gameManager.gameServices.showWelcomeBack();
        
	}
	
	@Override
	public void show() {
		stage.addListener(backKeyListener);
		// Routes input to this stage so clicks and the BACK key reach its listeners.
		Gdx.input.setInputProcessor(stage);
		// Alpha drops to zero at once and then fades in over 0.25 s. This also restores a root
		// that LevelClickListener faded out before leaving for the car screen.
		stage.getRoot().addAction(Actions.sequence(Actions.fadeOut(0.0f), Actions.fadeIn(0.25f)));
		super.show();
	}
	

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		// Asks the ads service for tap points each time the app resumes on this screen.
		gameManager.ads.requestTapPoints();
	}
	
	@Override
	public void resize(int width, int height) {
		
	}


	@Override
	public void render(float delta) {
		super.render(delta);
		

		
		// The scroller's page index is compared minus one, so page index 1 checks box 0 and shows
		// the title of levels.get(0).
		for (int i = 0; i < levelList.getPageCount(); i++) {
			if (levelCheckBoxes != null) {
				if (i == levelList.getPageIndex() - 1) {
					((CheckBox)levelCheckBoxes.get(i)).setChecked(true);
					titleLabel.setText(((AbstractLevel)levels.get(levelList.getPageIndex() - 1)).getTitle());
					// The label is recentred every frame because its width changes with the title;
					// y stays fixed at 655 scaled units.
					titleLabel.setPosition(GameAssets.getInstance().screenWidth /2 - titleLabel.getPrefWidth() / 2, 655 * gameManager.uiScale);
					// Selecting the visible level every frame is what lets NextClickListener use
					// the current level without reading the scroller.
					LevelManager.getInstance().selectLevel(((AbstractLevel)levels.get(i)).getLevelType());
				} else {
					((CheckBox)levelCheckBoxes.get(i)).setChecked(false);
				}
			}
		}

	}

	@Override
	public void dispose() {
	}
}
