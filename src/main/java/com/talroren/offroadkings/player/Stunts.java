/*
 * Tallies front and back flips per instance, and each recorded flip also tells the HUD to show its
 * FLIP or BACKFLIP message with empty text. The flip score counts every flip at 1000, so 2 front
 * flips and 1 back flip give 3000.
 */
package com.talroren.offroadkings.player;

import com.talroren.offroadkings.utils.Stopwatch;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.modes.interfaces.HudMessenger;

public final class Stunts {

    private Stopwatch timer = new Stopwatch();



    private float airTime;
    private float landingScore;
    private int frontFlips;
    private int backFlips;


    public Stunts() {
        // The timer starts at construction. Air time and landing score are only ever given their
        // zero values here.
        timer.start();
        airTime = 0;
        landingScore = 0;
        frontFlips = 0;
        backFlips = 0;
    }

    public enum Flip {
        FRONT_FLIP,
        BACK_FLIP,
    }


    public final void recordFrontFlip() {
        frontFlips++;
        RaceManager.getInstance().showMessage(HudMessenger.MessageType.FLIP, "");
    }

    public final void recordBackFlip() {
        backFlips++;
        RaceManager.getInstance().showMessage(HudMessenger.MessageType.BACKFLIP, "");
    }

    public final int getBackFlipCount() {
        return backFlips;
    }

    public final int getFrontFlipCount() {
        return frontFlips;
    }

    public final int getFlipScore() {
        return backFlips * 1000 + frontFlips * 1000;
    }
}
