/*
 * Common base for the game's libGDX screens: each instance records its ScreenTypes value and
 * caches the shared singletons for assets, screen switching, settings and player stats when it is
 * built. render clears the colour buffer, and show passes the screen type to the asset manager's
 * tracker, so subclasses call super in both to keep that behaviour, as MenuScreen does.
 */
package com.talroren.offroadkings.screens.abstraction;

import com.talroren.offroadkings.OffRoadKingsGame;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.managers.SettingsManager;
import com.talroren.offroadkings.player.PlayerStats;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

public abstract class BaseScreen implements Screen {
	
	/**
	 * Names each kind of screen; the value is fixed per instance, handed to the tracker on every
	 * show and exposed through getScreenType.
	 */
	public static enum ScreenTypes {
		
		CAR_SCREEN,
		
		GAME_SCREEN,
		
		LOADING_SCREEN,
		
		PLAYER_SCREEN,
		
		WORKSHOP,
		
		LEVEL_SCREEN,
		
		OPTIONS_SCREEN,
		
		SHOPPING_SCREEN,
		
		GAME_MODE;

	}
	
	protected ScreenTypes screenType;
	public GameAssets gameManager;
	protected ScreenManager screenManager;
	public SettingsManager preferencesManager;
	protected OffRoadKingsGame game;
	protected PlayerStats playerProfile;
	
	/**
	 * gameManager must be assigned before game, which is read from gameManager.game.
	 */
	public BaseScreen(ScreenTypes screenType) {
		this.screenType = screenType;
		this.gameManager = GameAssets.getInstance();
		this.screenManager = ScreenManager.getInstance();
		this.preferencesManager = SettingsManager.getInstance();
		this.game = this.gameManager.game;
		this.playerProfile = PlayerStats.getInstance();
	}

	@Override
	public void render(float delta) {
		// Clears only the colour buffer, to black with zero alpha, each frame before subclasses
		// draw on top.
		final GL20 g1 = Gdx.graphics.getGL20();
		g1.glClearColor(0, 0, 0, 0);
	    g1.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		// Runs each time the screen becomes current, so one view is reported per show rather than
		// per construction.
		this.gameManager.tracker.sendScreenView(this.screenType);
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}
	
	/**
	 * Final so the type reported to the tracker and returned here always match the constructor
	 * argument.
	 */
	public final ScreenTypes getScreenType() {
		return this.screenType;
	}
	
	/**
	 *<b><i>Show screen with popup which asks to accept invite from someone.</i></b>
	 * @param nickName - Nickname of user requesting invite.
	 */
	public abstract void showInvite(String nickName);
	
}
