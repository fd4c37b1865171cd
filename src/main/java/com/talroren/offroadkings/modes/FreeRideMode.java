/*
 * Runs free ride, which has no fixed finish. The target starts at the level's best score rounded
 * up to a multiple of 200 m. Each time the run's best passes the target, the target steps up by
 * 200 m and a level bonus is paid. buildTopText must be called repeatedly, since it is where the
 * best distance and levels are updated. endGame saves through the base finish, so the level's
 * stored score is raised too.
 */
package com.talroren.offroadkings.modes;

import com.talroren.offroadkings.utils.NumberFormatter;
import com.talroren.offroadkings.utils.RandomSource;
import com.talroren.offroadkings.utils.ScoreTracker;
import com.talroren.offroadkings.utils.Scoring;
import com.talroren.offroadkings.modes.interfaces.HudMessenger;
import com.talroren.offroadkings.modes.interfaces.HudMessenger.MessageType;
import com.badlogic.gdx.utils.StringBuilder;

import java.util.Random;

public final class FreeRideMode extends GameMode {

    /**
     * Seeded from the level's score in start and raised by buildTopText as the run goes further.
     */
    private int bestDistance;
    private int levelNumber;

    public FreeRideMode(HudMessenger hudMessenger) {
        super(GameTypes.FREE_RIDE_MODE, hudMessenger);

        scoring = new Scoring();
        fuelTank = new ScoreTracker();

        RandomSource.getInstance().random = new Random();
    }

    @Override
    public void start() {

        scoring.start();
        fuelTank.start();

        bestDistance = currentLevel.getScore();
        score = profile.getCoins();

        int targetScore = 0;

        // Rounds up to the next multiple of 200: a best of 450 gives 600, while 400 stays 400 and
        // 0 stays 0. The first level-up therefore needs the run to pass that mark.
        while (bestDistance > targetScore) {
            targetScore += 200;
        }

        targetDistance = targetScore;
    }

    @Override
    public void endGame(GameOverType type) {

        if (over) {
            return;
        }

        switch (type) {

            case END:
            case FLIP:
            case FUEL:
            case EXIT:
                // These endings go through the base finish, which computes experience and raises
                // and saves the level score with this run's distance.
                over = true;
                // A run that END_CURRENT_GAME has settled is not settled again.
                if (gameOverType != GameOverType.END_CURRENT_GAME)
                    finish();
                gameOverType = type;
                hudMessenger.showMessage(MessageType.END,"");
                break;

            case END_CURRENT_GAME:
                // Saves without setting over or showing the end message; a later ending then only
                // shows the message.
                gameOverType = type;
                finish();
                break;
        }
    }

    @Override
    public void pause() {

        super.pause();
        scoring.pause();
        fuelTank.pause();
    }

    @Override
    public void resume() {

        super.resume();
        scoring.start();
        fuelTank.resume();
    }

    @Override
    public StringBuilder buildTopText() {

        textBuilder.setLength(0);
        NumberFormatter.appendNumber(textBuilder, distance);
        textBuilder.append(" m");
        textBuilder.append(" of ");

        // bestDistance is updated at the end of this method, so a level-up is seen on the next
        // call. Only one 200 m step is taken per call.
        if (bestDistance > targetDistance) {

            // The partial distance line is dropped, so on a level-up the returned text starts with
            // the level lines.
            textBuilder.setLength(0);

            targetDistance += 200;

            // Example: with target 600 and best 650, the target moves to 800, the level becomes 4,
            // and a bonus of 20000 is added to both coinsEarned and score.
            levelNumber = targetDistance / 200;

            int extraBonus = levelNumber * 5000;
            coinsEarned += extraBonus;
            score += extraBonus;

            textBuilder.append("LEVEL " + levelNumber);
            textBuilder.append("\n" + "+");

            NumberFormatter.appendNumber(textBuilder, (levelNumber * 5000));

            hudMessenger.showMessage(MessageType.LEVEL,textBuilder);
        }

        NumberFormatter.appendNumber(textBuilder, targetDistance);
        textBuilder.append(" m");

        // distance only rises through setDistance, so this keeps the run's maximum.
        if (distance > bestDistance) {
            bestDistance = distance;
        }

        return textBuilder;
    }

    @Override
    protected StringBuilder buildBottomText() {

        return null;
    }
}
