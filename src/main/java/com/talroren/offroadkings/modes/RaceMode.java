/*
 * Runs the single-player race: the constructor sets the target distance from the vehicle's total
 * level, loads the coin balance and gives the shared RandomSource a new unseeded Random. start,
 * pause and resume drive the score counter and fuel tank, and endGame pays earnings and experience
 * for a win or a finished race, then persists through finish. buildTopText shows progress toward
 * the target.
 */
package com.talroren.offroadkings.modes;

import com.talroren.offroadkings.utils.NumberFormatter;
import com.talroren.offroadkings.utils.RandomSource;
import com.talroren.offroadkings.utils.ScoreTracker;
import com.talroren.offroadkings.utils.Scoring;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.modes.interfaces.HudMessenger;
import com.talroren.offroadkings.modes.interfaces.HudMessenger.MessageType;
import com.badlogic.gdx.utils.StringBuilder;

import java.util.Random;

public final class RaceMode extends GameMode {

	public RaceMode(HudMessenger distanceMessageHandler) {
		super(GameTypes.RACE_MODE, distanceMessageHandler);
		scoring = new Scoring();
		fuelTank = new ScoreTracker();
		int i = VehicleManager.getInstance().getCurrentVehicle()
				.getTotalLevel();
		// These thresholds differ from multiplayer: 18 gives 500, 19 gives 1000, 37 gives 1500 and
		// 49 gives 2000.
		targetDistance = i <= 18 ? 500 : i > 18 && i <= 36 ? 1000
				: i > 36 && i <= 48 ? 1500 : 2000;
		score = profile.getCoins();
		RandomSource.getInstance().random = new Random();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talroren.offroadkings.modes.GameMode#start()
	 */

	@Override
	public final void start() {
		scoring.start(); // starts the score counter
		fuelTank.start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talroren.offroadkings.modes.GameMode#endGame(com.talroren.offroadkings.modes
	 * .GameMode.GameOverType)
	 */

	@Override
	public final void endGame(GameOverType type) {
		if (!over) {
			String message;
			switch (type) {
			case END_CURRENT_GAME:
				message = "";
				hudMessenger.showMessage(MessageType.END_CURRENT_GAME,
						message);
				// This case pays and persists but leaves over false, so a later end call still
				// shows the END message without persisting again.
				addEarnings(15000);
				computeExperience();
				gameOverType = type;
				finish();
				break;
			case WIN:
				addEarnings(15000);
				computeExperience();
			// WIN falls through into this shared case after paying 15000 and experience.
			case LOOSE:
			case END:
			case EXIT:
			case FLIP:
				// over is set before finish, so a repeat call cannot persist twice, and a run that
				// END_CURRENT_GAME has settled is not settled again.
				over = true;
				if (gameOverType != GameOverType.END_CURRENT_GAME)
					finish();
				// The type is stored after the END_CURRENT_GAME check, so the check sees the type
				// from the earlier call.
				gameOverType = type;
				message = "";
				hudMessenger.showMessage(MessageType.END, message);
				break;
			case FUEL:
			// These types are ignored, and over stays false.
			case BUSTED:
			case END_MULTIPLAYER:
			case WIN_MULTIPLAYER:
			default:
				break;
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talroren.offroadkings.modes.GameMode#pause()
	 */

	@Override
	public final void pause() {
		super.pause();
		scoring.stop(); // stops the score counter
		fuelTank.stop();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talroren.offroadkings.modes.GameMode#finish()
	 */

	@Override
	public final void finish() {
		persistCareerStats();
		persistProfile();
		unlockAchievements();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talroren.offroadkings.modes.GameMode#buildTopText()
	 */

	@Override
	public final StringBuilder buildTopText() {
		textBuilder.setLength(0);
		NumberFormatter.appendNumber(textBuilder, distance);
		textBuilder.append(" m");
		textBuilder.append(" of ");
		NumberFormatter.appendNumber(textBuilder, targetDistance);
		textBuilder.append(" m");
		return textBuilder;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talroren.offroadkings.modes.GameMode#resume()
	 */

	@Override
	public final void resume() {
		super.resume();
		scoring.start(); // resume the score
		// The fuel tank continues through resume, while the score counter is restarted with start.
		fuelTank.resume();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talroren.offroadkings.modes.GameMode#computeExperience()
	 */

	@Override
	protected final void computeExperience() {
		super.computeExperience();
		// A race adds 50 over the base experience.
		experience += 50;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talroren.offroadkings.modes.GameMode#buildBottomText()
	 */

	@Override
	protected final StringBuilder buildBottomText() {
		// This mode has no bottom text, so callers get null.
		return null;
	}
}
