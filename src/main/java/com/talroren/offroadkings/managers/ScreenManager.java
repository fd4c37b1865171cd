/*
 * Switches the game between its screens through the shared GameAssets game object and remembers
 * which screen is current. Menu screens are built on first request and reused afterwards, while
 * the race screen is disposed and rebuilt on every showGameScreen call. Each menu call first
 * records the type of the current screen so showPreviousScreen can return to it, so some screen
 * must already be current before any menu call.
 */
package com.talroren.offroadkings.managers;

import com.talroren.offroadkings.screens.CarSelectionScreen;
import com.talroren.offroadkings.screens.GameModeScreen;
import com.talroren.offroadkings.screens.LevelSelectScreen;
import com.talroren.offroadkings.screens.LoadingScreen;
import com.talroren.offroadkings.screens.OptionsScreen;
import com.talroren.offroadkings.screens.PlayerScreen;
import com.talroren.offroadkings.screens.RaceScreen;
import com.talroren.offroadkings.screens.ShopScreen;
import com.talroren.offroadkings.screens.abstraction.BaseScreen;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;

public final class ScreenManager
{
	private static ScreenManager instance = new ScreenManager();

	private BaseScreen loadingScreen;
	private BaseScreen gameScreen;
	private BaseScreen carScreen;
	private BaseScreen levelScreen;
	private BaseScreen playerScreen;
	private BaseScreen optionsScreen;
	private BaseScreen shoppingScreen;
	private BaseScreen currentScreen;
	private BaseScreen gameModeScreen;
	/**
	 * Holds the type of the screen that was current when a menu screen was last opened. showPreviousScreen
	 * uses it to go back.
	 */
	private ScreenTypes previousScreenType;
	/**
	 * Becomes true at the first showGameScreen call and is never cleared by this class.
	 */
	private boolean gameScreenSet = false;
	private GameAssets assets;

	private ScreenManager()
	{
		assets = GameAssets.getInstance();
	}

	public static ScreenManager getInstance()
	{
		if (instance == null)
		{
			instance = new ScreenManager();
		}
		return instance;
	}

	public static void reset()
	{
		instance = null;
	}

	/**
	 * A null screen is ignored, leaving both the game and currentScreen unchanged.
	 */
	private void setScreen(BaseScreen screen)
	{
		if (screen != null)
		{
			assets.game.setScreen(screen);
			currentScreen = screen;
		}
	}

	public final void showLevelScreen()
	{
		// Reads currentScreen, so this throws NullPointerException if no screen has been shown
		// yet.
		previousScreenType = currentScreen.getScreenType();
		if (levelScreen == null)
		{
			levelScreen = new LevelSelectScreen();
		}
		setScreen(levelScreen);
		// Requests a garbage collection after the switch; the other menu methods do the same, but
		// the loading and race screens do not.
		System.gc();
	}

	public final void showLoadingScreen()
	{
		if (loadingScreen == null)
		{
			loadingScreen = new LoadingScreen();
		}
		setScreen(loadingScreen);
	}

	/**
	 * The previous race screen is disposed before its replacement is built. previousScreenType is not
	 * updated here.
	 */
	public final void showGameScreen()
	{
		if (gameScreen != null)
		{
			gameScreen.dispose();
			gameScreen = null;
		}
		gameScreen = new RaceScreen();
		currentScreen = gameScreen;
		setScreen(gameScreen);
		gameScreenSet = true;
	}

	public final void showCarScreen()
	{
		previousScreenType = currentScreen.getScreenType();
		if (carScreen == null)
		{
			carScreen = new CarSelectionScreen();
		}
		setScreen(carScreen);
		System.gc();
	}

	public final void showGameModeScreen()
	{
		previousScreenType = currentScreen.getScreenType();
		if (gameModeScreen == null)
		{
			gameModeScreen = new GameModeScreen();
		}
		setScreen(gameModeScreen);
		System.gc();
	}

	public final void showPlayerScreen()
	{
		previousScreenType = currentScreen.getScreenType();
		if (playerScreen == null)
		{
			playerScreen = new PlayerScreen();
		}
		setScreen(playerScreen);
		System.gc();
	}

	public final void showOptionsScreen()
	{
		previousScreenType = currentScreen.getScreenType();
		if (optionsScreen == null)
		{
			optionsScreen = new OptionsScreen();
		}
		setScreen(optionsScreen);
		System.gc();
	}

	public final void showShoppingScreen()
	{
		previousScreenType = currentScreen.getScreenType();
		if (shoppingScreen == null)
		{
			shoppingScreen = new ShopScreen();
		}
		setScreen(shoppingScreen);
		System.gc();
	}

	// returns to the screen that was shown before the current one
	public final void showPreviousScreen()
	{
		// previousScreenType must have been recorded by an earlier menu call, because switching on null
		// throws NullPointerException.
		switch (previousScreenType)
		{
		// Each branch calls a menu method, which overwrites previousScreenType with the current
		// type: opening Options from the car screen stores CAR_SCREEN, going back stores
		// OPTIONS_SCREEN, and a second back returns to Options, so repeated backs alternate
		// between two screens.
		case CAR_SCREEN:
			showCarScreen();
			break;
		case LEVEL_SCREEN:
			showLevelScreen();
			break;
		case PLAYER_SCREEN:
			showPlayerScreen();
			break;
		case GAME_SCREEN:
			// Going back to the game screen builds a new race screen rather than restoring the old
			// one.
			showGameScreen();
			break;
		case SHOPPING_SCREEN:
			showShoppingScreen();
			break;
		case LOADING_SCREEN:
			showLoadingScreen();
			break;
		case OPTIONS_SCREEN:
			showOptionsScreen();
			break;
		case GAME_MODE:
			showGameModeScreen();
			break;
		// Types without a case fall back to the car screen.
		default:
			showCarScreen();
		}
	}

	public final BaseScreen getCurrentScreen()
	{
		return currentScreen;
	}

	public final boolean isGameScreenSet()
	{
		return gameScreenSet;
	}
}
