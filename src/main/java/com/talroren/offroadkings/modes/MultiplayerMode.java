/*
 * Runs a two-player race: the constructor picks a target distance from the vehicle's total level
 * and trims both names for the HUD, and endGame settles the local result and persists it through
 * finish. For a flip, a win or a multiplayer end, endGame stamps the local time, and saveState
 * packs an end code, a flip flag, the distance and that time into bytes for the opponent.
 * loadState unpacks the opponent's bytes and posts a ResultRunnable to the application thread,
 * which calls syncState to pick WIN or END through RaceManager. update posts a RematchRunnable
 * that shows the rematch prompt.
 */
package com.talroren.offroadkings.modes;

import com.talroren.offroadkings.utils.NumberFormatter;
import com.talroren.offroadkings.utils.ScoreTracker;
import com.talroren.offroadkings.utils.Scoring;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.modes.interfaces.HudMessenger;
import com.talroren.offroadkings.modes.interfaces.HudMessenger.MessageType;
import com.talroren.offroadkings.race.RaceSession;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.StringBuilder;

import java.nio.ByteBuffer;

public final class MultiplayerMode extends GameMode {
    /**
     * Milliseconds stamped by endGame for FLIP, WIN and END_MULTIPLAYER and zero until then;
     * saveState sends it and syncState compares it with the opponent's time.
     */
    private long startTime;
    /**
     * Set true by WIN and END_MULTIPLAYER and false by FLIP; it makes syncState compare start
     * times instead of distances.
     */
    private boolean timed = false;
    /**
     * Recomputed on every buildSideText call and only read there.
     */
    private int opponentDistance = 0;
	
	public MultiplayerMode(HudMessenger messenger) {
		super(GameTypes.MULTIPLAYER, messenger);
		scoring = new Scoring();
		fuelTank = new ScoreTracker();
		int i = VehicleManager.getInstance().getCurrentVehicle().getTotalLevel();
		// Example: total level 17 gives 500, 30 gives 1000, 45 gives 1500 and 50 gives 2000.
		targetDistance = i <= 17 ? 500 : i > 17 && i <= 37 ? 1000 : i > 37 && i <= 49 ? 1500 : 2000;
		// A match joined by invitation always uses 2000, replacing the level-based value.
		if (GameAssets.getInstance().gameServices.isJoinedByInvitation()) targetDistance = 2000;
		score = profile.getCoins();
		playerName = GameAssets.getInstance().gameServices.getPlayerName();
		// A name longer than six characters keeps its first five plus "...", so "Racer1234"
		// becomes "Racer...".
		if(playerName.length() > 6) playerName = playerName.substring(0,5) + "...";
		opponentName = GameAssets.getInstance().gameServices.getOpponentName();
		if(opponentName.length() > 6) opponentName = opponentName.substring(0,5) + "...";
	}
	
	/* (non-Javadoc)
	 * @see com.talroren.offroadkings.modes.GameMode#start()
	 */
	@Override
	public final void start() {
		scoring.start(); // starts the score counter
		fuelTank.start();
	}

	/* (non-Javadoc)
	 * @see com.talroren.offroadkings.modes.GameMode#endGame(com.talroren.offroadkings.modes.GameMode.GameOverType)
	 */
	
	@Override
	public final void endGame(GameOverType type) {
		// The over flag makes any later call a no-op, including one made by syncState after this
		// player has already ended.
		if (!over) {
			over = true;
			gameOverType = type;
			String message = "";
			// Any pending rematch is cancelled for every end type before the result is handled.
			GameAssets.getInstance().gameServices.cancelRematch();
			switch (type) {
			// FUEL, BUSTED and END_CURRENT_GAME only set over and the type; nothing is paid,
			// recorded or persisted.
			case FUEL:
				break;
			case EXIT:
				// Code 16 tells the opponent this player quit, and saveState writes the same code
				// for EXIT.
				GameAssets.getInstance().gameServices.sendReliableMessage(16);
				message = "";
				hudMessenger.showMessage(MessageType.END, message);
				LevelManager.getInstance().getCurrentLevel().recordLoss();
				finish();
				break;
			case FLIP:
				 // The time is stamped but timed stays false, so a later syncState here compares
				 // distances, while the opponent sees the flip flag.
				 startTime = System.currentTimeMillis();
				 timed = false;
				 GameAssets.getInstance().gameServices.sendReliableMessage(14);
				 message = "";
				 hudMessenger.showMessage(MessageType.END, message);
				 LevelManager.getInstance().getCurrentLevel().recordLoss();
				 finish();
				 break;			
			case BUSTED:
				break;
			case WIN:
				// This calls the override below, which adds 100 to the base experience, whereas
				// WIN_MULTIPLAYER calls the base version and adds 50.
				addEarnings(25000);
				computeExperience();
				profile.recordPvpResult(1);
				LevelManager.getInstance().getCurrentLevel().recordWin();
				startTime = System.currentTimeMillis();
				// With timed set, syncState compares stamped times, and the earlier stamp wins.
				timed = true;
				GameAssets.getInstance().gameServices.sendReliableMessage(14);
				message = "";
				finish();
				hudMessenger.showMessage(MessageType.END, message);
				break;
			case END:
				message = "";
				// END records no loss here, because syncState records it before it requests END.
				finish();
				hudMessenger.showMessage(MessageType.END, message);
				break;
			case END_CURRENT_GAME:
				break;
			case END_MULTIPLAYER:
				startTime = System.currentTimeMillis();
				timed = true;
				GameAssets.getInstance().gameServices.sendReliableMessage(14);
				message = "";
				hudMessenger.showMessage(MessageType.END, message);
				LevelManager.getInstance().getCurrentLevel().recordLoss();
				finish();
				break;
			case WIN_MULTIPLAYER:
				// Unlike WIN, this case sends no message and stamps no time.
				addEarnings(5000);
				super.computeExperience();
				experience += 50;
				profile.recordPvpResult(2);
				LevelManager.getInstance().getCurrentLevel().recordWin();
				message = "";
				hudMessenger.showMessage(MessageType.END, message);
				finish();
				break;
			default:
				break;
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.talroren.offroadkings.modes.GameMode#pause()
	 */
	@Override
	public final void pause() {
		hudMessenger.showMessage(MessageType.PAUSE_MULTIPLAYER, "");
		scoring.stop(); // stops the score counter
		fuelTank.stop(); // stops the fuel tank

	}

	/* (non-Javadoc)
	 * @see com.talroren.offroadkings.modes.GameMode#finish()
	 */
	@Override
	public final void finish() {
		// Career stats are saved first, then the profile, then achievements are unlocked.
		persistCareerStats();
		persistProfile();
		unlockAchievements();
	}

	/* (non-Javadoc)
	 * @see com.talroren.offroadkings.modes.GameMode#buildTopText()
	 */

	@Override
	public final StringBuilder buildTopText() {
		// Every build method clears and refills the shared textBuilder, so the returned builder
		// holds valid text only until the next build call.
		textBuilder.setLength(0);
		NumberFormatter.appendNumber(textBuilder, distance);
		textBuilder.append(" m");
		textBuilder.append(" of ");
		NumberFormatter.appendNumber(textBuilder, targetDistance);
		textBuilder.append(" m");
		return textBuilder;
	}

	/* (non-Javadoc)
	 * @see com.talroren.offroadkings.modes.GameMode#resume()
	 */
	
		@Override
	    public final void resume() {
	        // Besides the base resume, only the score counter restarts here.
	        super.resume();
	        scoring.start(); // resume the score
	    }
		
	/* (non-Javadoc)
	 * @see com.talroren.offroadkings.modes.GameMode#computeExperience()
	 */
	
		@Override
		protected final void computeExperience() {
			super.computeExperience();
			experience += 100;
		}
		/* (non-Javadoc)
		 * @see com.talroren.offroadkings.modes.GameMode#saveState()
		 */
		
		@Override
		public final byte[] saveState() {
			ByteBuffer buffer;
			// 14 bytes hold a 1-byte code, a 1-byte flip flag, a 4-byte distance and an 8-byte
			// start time.
			buffer = ByteBuffer.allocate(14);
			// 16 marks an exit and 14 marks any other end. These match the codes passed to
			// sendReliableMessage.
			if (gameOverType == GameOverType.EXIT) {
		    	buffer.put((byte) 16);
		    }
		    else
		    	buffer.put((byte) 14);
		    // The flag is 1 only when this run ended by FLIP, and the opponent's syncState reads
		    // it as a win.
		    if (gameOverType == GameOverType.FLIP) buffer.put((byte) 1);
			else
		    	buffer.put((byte) 0);
			buffer.putInt(distance);
			buffer.putLong(startTime);
			return buffer.array();
		}

		/* (non-Javadoc)
		 * @see com.talroren.offroadkings.modes.GameMode#loadState(byte[])
		 */
		
		@Override
		public final void loadState(byte[] state) {
			ByteBuffer buffer;
			// Fields are read in the order saveState writes them; an array shorter than 14 bytes
			// makes a get throw BufferUnderflowException.
			buffer = ByteBuffer.wrap(state);
			byte code = buffer.get();
			byte flipped = buffer.get();
			int otherDistance = buffer.getInt();
			long otherStartTime = buffer.getLong();
			// The result goes through Gdx.app.postRunnable, so syncState runs on the application
			// thread during a later frame, not on the caller's thread.
			Gdx.app.postRunnable(new ResultRunnable(this, code, otherDistance, otherStartTime, flipped));
		}
		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.talroren.offroadkings.modes.GameMode#syncState(int, int, long,
		 * boolean)
		 */
		
		@Override
		public final void syncState(int code, int otherDistance, long otherStartTime, boolean otherFlipped) {
			// Checks run in this order: opponent exited, then opponent flipped, then start-time
			// comparison if timed, else distance comparison.
			// A win is recorded once, by endGame(WIN); a loss is recorded here.
			if (code == 16) {
				// An opponent exit wins regardless of either distance or time.
				RaceManager.getInstance().gameOver(GameOverType.WIN);
			}
			else {
				if (otherFlipped) {
					RaceManager.getInstance().gameOver(GameOverType.WIN);
				}
				else {
					if (timed) {
						// Example: a local stamp of 1000 against 1200 is a WIN, and equal stamps
						// give END.
						if (startTime < otherStartTime) {
							RaceManager.getInstance().gameOver(GameOverType.WIN);
						}
						else {
							LevelManager.getInstance().getCurrentLevel().recordLoss();
							RaceManager.getInstance().gameOver(GameOverType.END);
						}
					}
					else {
						// Example: 300 against a local 450 is a WIN; equal distances give END.
						if (otherDistance < distance) {
							RaceManager.getInstance().gameOver(GameOverType.WIN);
						}
						else {
							LevelManager.getInstance().getCurrentLevel().recordLoss();
							RaceManager.getInstance().gameOver(GameOverType.END);
						}
					}
				}
			}
		}
		/*
	     * (non-Javadoc)
	     * 
	     * @see com.talroren.offroadkings.modes.GameMode#update()
	     */
	    @Override
	    public final void update() {
	        // Each call posts a new prompt, so every update shows the rematch message again.
	        Gdx.app.postRunnable(new RematchRunnable(this));
	    }

	/* (non-Javadoc)
	 * @see com.talroren.offroadkings.modes.GameMode#buildBottomText()
	 */
	
	@Override
	protected final StringBuilder buildBottomText() {
		textBuilder.setLength(0);
	    NumberFormatter.appendNumber(textBuilder, distance);
	    textBuilder.append(" m");
	    textBuilder.append(" - ");
	    textBuilder.append(playerName);
	    return textBuilder;
	}

	
	/* (non-Javadoc)
	 * @see com.talroren.offroadkings.modes.GameMode#buildSideText()
	 */
	
	@Override
	protected final StringBuilder buildSideText() {
		textBuilder.setLength(0);
	    // Example: positionX 120.7 and startX 30 give 90 m. A negative result is shown as 0.
	    opponentDistance = (int) (RaceSession.getInstance().getPositionX() - startX);
	    // A negative difference is shown as 0, but opponentDistance itself keeps the raw value.
	    NumberFormatter.appendNumber(textBuilder, opponentDistance >= 0 ? opponentDistance : 0);
	    textBuilder.append(" m");
	    textBuilder.append(" - ");
	    textBuilder.append(opponentName);
	    return textBuilder;
	}
}
