/*
 * Tracks the active game mode and race state. setGameType chooses which mode the next start
 * builds, start creates and starts that mode with the given HUD, and pause, resume and gameOver
 * forward to the mode and update state. The HUD passed to start is also the target of both
 * showMessage overloads.
 */
package com.talroren.offroadkings.managers;

import com.talroren.offroadkings.modes.CopChaseMode;
import com.talroren.offroadkings.modes.FreeRideMode;
import com.talroren.offroadkings.modes.GameMode;
import com.talroren.offroadkings.modes.GameMode.GameOverType;
import com.talroren.offroadkings.modes.GameMode.GameTypes;
import com.talroren.offroadkings.modes.MultiplayerMode;
import com.talroren.offroadkings.modes.RaceMode;
import com.talroren.offroadkings.modes.interfaces.HudMessenger;
import com.talroren.offroadkings.modes.interfaces.HudMessenger.MessageType;

public final class RaceManager
{
	public enum RaceState
	{
		RUNNING, PAUSED, ENDED;
	}

	private static RaceManager instance = new RaceManager();

	private GameMode mode;
	private GameTypes gameType = GameTypes.FREE_RIDE_MODE;
	/**
	 * Begins as RUNNING and is set back to RUNNING by every start, whatever the state was before.
	 */
	private RaceState state = RaceState.RUNNING;

	private HudMessenger hud;

	private RaceManager()
	{
	}

	public static RaceManager getInstance()
	{
		if (instance == null)
		{
			instance = new RaceManager();
		}
		return instance;
	}

	public final void start(HudMessenger newHud)
	{
		// the HUD is kept on the shared instance
		instance.hud = newHud;
		state = RaceState.RUNNING;
		switch (gameType)
		{
		case COP_CHASE_MODE:
			mode = new CopChaseMode(newHud);
			GameAssets.getInstance().tracker.sendEvent("Game Mode", "Cop Chase");
			break;
		// Multiplayer and invite share one mode class and one tracker label.
		case MULTIPLAYER:
		case INVITE_PLAYER:
			mode = new MultiplayerMode(newHud);
			GameAssets.getInstance().tracker.sendEvent("Game Mode", "Multiplayer mode");
			break;
		case RACE_MODE:
			mode = new RaceMode(newHud);
			GameAssets.getInstance().tracker.sendEvent("Game Mode", "Race mode");
			break;
		case FREE_RIDE_MODE:
			mode = new FreeRideMode(newHud);
			GameAssets.getInstance().tracker.sendEvent("Game Mode", "Free ride");
			break;
		// Any other game type falls back to free ride without sending a tracker event.
		default:
			mode = new FreeRideMode(newHud);
			break;
		}

		if (mode != null)
		{
			mode.start();
		}
	}

	public final void pause()
	{
		// Before the first start there is no mode, so pause, resume and gameOver do nothing and
		// leave state unchanged.
		if (mode != null)
		{
			mode.pause();
			state = RaceState.PAUSED;
		}
	}

	public final void gameOver(GameOverType type)
	{
		if (mode != null)
		{
			mode.endGame(type);
			state = RaceState.ENDED;
		}
	}

	public final void resume()
	{
		if (mode != null)
		{
			mode.resume();
			state = RaceState.RUNNING;
		}
	}

	public final GameMode getMode()
	{
		return mode;
	}

	public final GameTypes getGameType()
	{
		return gameType;
	}

	public final void setGameType(GameTypes newGameType)
	{
		gameType = newGameType;
	}

	public final void showMessage(MessageType type, String msg)
	{
		// Requires start to have stored a HUD first; before that hud is null and this throws
		// NullPointerException.
		hud.showMessage(type, msg);
	}

	public final void showMessage(MessageType type, com.badlogic.gdx.utils.StringBuilder b)
	{
		hud.showMessage(type, b);
	}

	public final RaceState getState()
	{
		return state;
	}
}
