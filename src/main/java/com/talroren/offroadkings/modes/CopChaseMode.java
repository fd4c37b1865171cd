/*
 * Runs a cop chase. The target distance is picked once from the current vehicle's total upgrade
 * level, the HUD top line shows progress towards it, and endGame settles the run. A win adds a
 * fixed 15000 coins and experience with a 50 bonus before saving; busts, flips, exits and plain
 * ends save without adding either. The finish override saves career stats, profile and
 * achievements but leaves the level's stored score alone.
 */
package com.talroren.offroadkings.modes;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.utils.NumberFormatter;
import com.talroren.offroadkings.utils.RandomSource;
import com.talroren.offroadkings.utils.ScoreTracker;
import com.talroren.offroadkings.utils.Scoring;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.modes.interfaces.HudMessenger;
import com.talroren.offroadkings.modes.interfaces.HudMessenger.MessageType;
import com.badlogic.gdx.utils.StringBuilder;

import java.util.Random;

public final class CopChaseMode extends GameMode {

    public CopChaseMode(HudMessenger hudMessenger) {
        super(GameTypes.COP_CHASE_MODE, hudMessenger);

        scoring = new Scoring();
        fuelTank = new ScoreTracker();

        // Tiers: up to 18 gives 500 m, 19 to 36 gives 1000 m, 37 to 48 gives 1500 m, and anything
        // higher gives 2000 m. For example, a total level of 20 gives 1000.
        int totalVehicleLevel = VehicleManager.getInstance().getCurrentVehicle().getTotalLevel();

        if (totalVehicleLevel <= 18) {
            targetDistance = 500;
        } else if (totalVehicleLevel > 18 && totalVehicleLevel <= 36) {
            targetDistance = 1000;
        } else if (totalVehicleLevel > 36 && totalVehicleLevel <= 48) {
            targetDistance = 1500;
        } else {
            targetDistance = 2000;
        }

        score = profile.getCoins();

        // Replaces the shared random source with a fresh unseeded one each time a chase is
        // constructed.
        RandomSource.getInstance().random = new Random();
    }

    @Override
    public void start() {

        scoring.start();
        fuelTank.start();
    }

    @Override
    public void endGame(GameOverType type) {

        if (over) {
            return;
        }

        // The siren is stopped on every call that passes the guard, whatever the end type.
        SoundHelper.stopSiren();

        switch (type) {

            case EXIT:
            case END:
            case BUSTED:
            case FLIP:
                // These endings call neither addEarnings nor computeExperience here, so finish
                // saves the experience already held, which stays zero unless an earlier call
                // computed it.
                over = true;
                // A run that END_CURRENT_GAME has settled is not settled again.
                if (gameOverType != GameOverType.END_CURRENT_GAME)
                    finish();
                gameOverType = type;
                hudMessenger.showMessage(MessageType.END, "");
                break;

            case WIN:
                // Earnings are added before computeExperience and finish, so the saved profile and
                // career stats include the 15000 bonus.
                addEarnings(15000);
                computeExperience();
                over = true;
                gameOverType = type;
                finish();
                GameAssets.getInstance().sirenMusic.stop();
                hudMessenger.showMessage(MessageType.END, "");
                break;

            // over is left false here, so a later ending still runs; only its finish is skipped by
            // the check above.
            case END_CURRENT_GAME:

                hudMessenger.showMessage(MessageType.END_CURRENT_GAME,"");
                GameAssets.getInstance().sirenMusic.stop();
                addEarnings(15000);
                computeExperience();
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
        // Scoring is restarted with start, while the fuel tracker uses resume.
        scoring.start();
        fuelTank.resume();
    }

    @Override
    public void finish() {

        persistCareerStats();
        persistProfile();
        unlockAchievements();
    }

    @Override
    public StringBuilder buildTopText() {

        textBuilder.setLength(0);
        NumberFormatter.appendNumber(textBuilder, distance);
        textBuilder.append(" m");
        textBuilder.append(" of ");
        NumberFormatter.appendNumber(textBuilder, targetDistance);
        textBuilder.append(" m");

        return textBuilder;
    }

    @Override
    protected StringBuilder buildBottomText() {

        return null;
    }

    @Override
    protected void computeExperience() {

        super.computeExperience();
        // Example: distance 1000 with exp bonus 1 and difficulty 1 gives 100 from the base
        // formula, then 150.
        experience += 50;
    }
}
