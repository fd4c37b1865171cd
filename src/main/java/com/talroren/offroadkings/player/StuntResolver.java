/*
 * Turns air time into stunt scores as one shared instance. startAirTime starts the air timer.
 * update, called each frame, advances the timer, converts the elapsed time past a 0.3 threshold
 * into whole 0.3 steps and sends a graded STUNT text to the HUD through RaceManager. finishAirTime
 * then stops the timer, pays the current mode 100 earnings per step, counts the stunt and hides
 * the air-time message. The step count lives in airTimeUnits between those calls.
 */
package com.talroren.offroadkings.player;

import com.talroren.offroadkings.utils.NumberFormatter;
import com.talroren.offroadkings.utils.Stopwatch;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.modes.interfaces.HudMessenger;
import com.badlogic.gdx.utils.StringBuilder;

public final class StuntResolver {

    /**
     * Elapsed time up to this threshold earns nothing; each full stuntStep beyond it adds one
     * unit.
     */
    private static float airTimeThreshold = .3f;
    private static float stuntStep = 0.3f;

    public static StuntResolver instance = new StuntResolver();
    private Stopwatch airTimer = new Stopwatch();
    private Stopwatch landingTimer = new Stopwatch();
    /**
     * Reused for every announcement, so the HUD gets the same builder each time with its text
     * replaced.
     */
    private StringBuilder message = new StringBuilder();

    /**
     * Counts finished air times that scored. Only resetStuntCount clears it.
     */
    private int stuntCount;
    /**
     * Set by update while the air timer runs and read by finishAirTime, which pays it and then
     * clears it.
     */
    private int airTimeUnits;

    public static StuntResolver getInstance() {
        if (instance == null) {
            instance = new StuntResolver();
        }
        return instance;
    }

    private StuntResolver() {

    }

    public enum StuntTypes {
        AIR_TIME,
        CRAZY_AIR_TIME,
        MONSTER_AIR_TIME,
        LEGENDERY_AIR_TIME,
        MIND_BLOWING_AIR_TIME,

        PERFECT_LANDING,
        EXCELLENT_LANDING,
        BAD_LANDING,

        FLIP,
        BACK_FLIP,
        WHEELIE

    }

    public final void resetStuntCount() {
        stuntCount = 0;
    }

    public final void startAirTime() {
        airTimer.start();
    }

    /**
     * Scores the units from the last update, then zeroes them so the next jump starts from
     * nothing. It runs on every frame on the ground, so only the first one after a scoring jump
     * counts it.
     */
    public final void finishAirTime() {
        airTimer.stop();
        if (airTimeUnits > 0) {
            stuntCount++;
            // Uses the same 100-per-unit rate as the announced amount, so the payout matches the
            // last text shown.
            RaceManager.getInstance().getMode().addEarnings(airTimeUnits * 100);
            RaceManager.getInstance().showMessage(HudMessenger.MessageType.HIDE_AIRTIME, "");
        }
        airTimeUnits = 0;
    }

    /**
     * Both timers advance on every call. Once elapsed passes 40, airTimeUnits keeps its last
     * value, so finishAirTime still pays that amount.
     */
    public final void update(float deltaTime) {
        airTimer.update(deltaTime);
        landingTimer.update(deltaTime);
        // Air time above 40 is ignored and leaves the last announcement untouched
        if (airTimer.getElapsed() > airTimeThreshold && !(airTimer.getElapsed() > 40)) {
            // Truncated division: elapsed 1.0 gives (1.0 - 0.3) / 0.3 = 2.33, so 2 units and AIR
            // TIME +200. Elapsed 2.2 gives 6.33, so 6 units and CRAZY AIR TIME. Between 0.3 and
            // 0.6 the result is 0, and nothing is announced.
            airTimeUnits = (int) ((airTimer.getElapsed() - airTimeThreshold) / stuntStep);
            // The grade is re-sent on every update, so the HUD text climbs with the units. The
            // bands are 1-5, 6-10, 11-15, 16-20 and above 20.
            if (airTimeUnits > 0 && airTimeUnits <= 5)
                announceStunt(StuntTypes.AIR_TIME);
            else if (airTimeUnits > 5 && airTimeUnits <= 10)
                announceStunt(StuntTypes.CRAZY_AIR_TIME);
            else if (airTimeUnits > 10 && airTimeUnits <= 15)
                announceStunt(StuntTypes.MONSTER_AIR_TIME);
            else if (airTimeUnits > 15 && airTimeUnits <= 20)
                announceStunt(StuntTypes.LEGENDERY_AIR_TIME);
            else if (airTimeUnits > 20)
                announceStunt(StuntTypes.MIND_BLOWING_AIR_TIME);
        }

    }

    /**
     * Every case sends a STUNT message. update passes in only the air-time grades; the other types
     * would send an empty text because buildStuntMessage appends nothing for them.
     */
    private void announceStunt(StuntTypes stunt) {
        switch (stunt) {
            case AIR_TIME:
                RaceManager.getInstance().showMessage(HudMessenger.MessageType.STUNT, buildStuntMessage(StuntTypes.AIR_TIME));
                break;
            case CRAZY_AIR_TIME:
                RaceManager.getInstance().showMessage(HudMessenger.MessageType.STUNT, buildStuntMessage(StuntTypes.CRAZY_AIR_TIME));
                break;
            case MONSTER_AIR_TIME:
                RaceManager.getInstance().showMessage(HudMessenger.MessageType.STUNT, buildStuntMessage(StuntTypes.MONSTER_AIR_TIME));
                break;
            case LEGENDERY_AIR_TIME:
                RaceManager.getInstance().showMessage(HudMessenger.MessageType.STUNT, buildStuntMessage(StuntTypes.LEGENDERY_AIR_TIME));
                break;
            case MIND_BLOWING_AIR_TIME:
                RaceManager.getInstance().showMessage(HudMessenger.MessageType.STUNT, buildStuntMessage(StuntTypes.MIND_BLOWING_AIR_TIME));
                break;
            case PERFECT_LANDING:
                RaceManager.getInstance().showMessage(HudMessenger.MessageType.STUNT, buildStuntMessage(StuntTypes.PERFECT_LANDING));
                break;
            case EXCELLENT_LANDING:
                RaceManager.getInstance().showMessage(HudMessenger.MessageType.STUNT, buildStuntMessage(StuntTypes.EXCELLENT_LANDING));
                break;
            case BAD_LANDING:
                RaceManager.getInstance().showMessage(HudMessenger.MessageType.STUNT, buildStuntMessage(StuntTypes.BAD_LANDING));
                break;
            case FLIP:
                RaceManager.getInstance().showMessage(HudMessenger.MessageType.STUNT, buildStuntMessage(StuntTypes.FLIP));
                break;
            case BACK_FLIP:
                RaceManager.getInstance().showMessage(HudMessenger.MessageType.STUNT, buildStuntMessage(StuntTypes.BACK_FLIP));
                break;
            case WHEELIE:
                RaceManager.getInstance().showMessage(HudMessenger.MessageType.STUNT, buildStuntMessage(StuntTypes.WHEELIE));
                break;
        }

    }

    private StringBuilder buildStuntMessage(StuntTypes stunt) {
        // Clearing first means the text holds only this stunt. For 7 units with CRAZY_AIR_TIME, it
        // reads the label, a line break, a plus sign and 700 as written by NumberFormatter.
        message.setLength(0);
        switch (stunt) {
            case AIR_TIME:
                message.append("AIR TIME \n +");
                NumberFormatter.appendNumber(message, airTimeUnits * 100);
                break;
            case CRAZY_AIR_TIME:
                message.append("CRAZY AIR TIME \n +");
                NumberFormatter.appendNumber(message, airTimeUnits * 100);
                break;
            case MONSTER_AIR_TIME:
                message.append("MONSTER AIR TIME \n +");
                NumberFormatter.appendNumber(message, airTimeUnits * 100);
                break;
            case LEGENDERY_AIR_TIME:
                message.append("LEGENDERY AIR TIME \n +");
                NumberFormatter.appendNumber(message, airTimeUnits * 100);
                break;
            case MIND_BLOWING_AIR_TIME:
                message.append("MIND BLOWING AIR TIME \n +");
                NumberFormatter.appendNumber(message, airTimeUnits * 100);
                break;

            case PERFECT_LANDING:
                break;
            case EXCELLENT_LANDING:
                break;
            case BAD_LANDING:
                break;
            case FLIP:
                break;
            case BACK_FLIP:
                break;
            case WHEELIE:
                break;
        }
        return message;
    }


    public final int getStuntCount() {
        return stuntCount;
    }
}
