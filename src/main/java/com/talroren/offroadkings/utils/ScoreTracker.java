/*
 * Counts fuel down from a full tank on each running update and reports to the race manager. It
 * posts a low-fuel message on every update below 15, and calls game over once at zero. start
 * refills and runs, while stop and pause only halt the countdown. refill tops up without changing
 * whether the tank is running.
 */
package com.talroren.offroadkings.utils;

import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.modes.GameMode.GameOverType;
import com.talroren.offroadkings.modes.interfaces.HudMessenger.MessageType;
import com.talroren.offroadkings.player.PlayerStats;

/**
 * The fuel tank. A full tank holds 60 and burns 1 a second while running, less with the fuel perk.
 * Below a quarter it posts LOW_FUEL on every update; when it runs dry it stops and ends the game
 * with GameOverType.FUEL.
 */
public final class ScoreTracker {

    private static final float FULL = 60f;
    private static final float LOW = FULL / 4;

    private boolean running;
    private float fuel = FULL;

    public void start() {
        fuel = FULL;
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void pause() {
        running = false;
    }

    public void resume() {
        running = true;
    }

    public void refill() {
        fuel = FULL;
    }

    /**
     * Called every frame while the tank is in use.
     */
    public void update(float delta) {
        if (!running) {
            return;
        }
        // Dividing by the fuel bonus stretches the tank. With a bonus of 1.2, a second costs about
        // 0.83, so a full tank of 60 lasts 72 seconds.
        fuel -= delta / PlayerStats.getInstance().getFuelBonus();
        if (fuel <= 0) {
            fuel = 0;
            // Clearing running before gameOver makes later updates return early, so gameOver is
            // called only once per empty tank until start or resume runs it again.
            running = false;
            RaceManager.getInstance().gameOver(GameOverType.FUEL);
        } else if (fuel < LOW) {
            RaceManager.getInstance().showMessage(MessageType.LOW_FUEL, "");
        }
    }

    /**
     * The fuel left, from 0 (empty) to 60 (full).
     */
    public float getFuel() {
        return fuel;
    }

    public String getInfo() {
        return "FUEL " + (int) fuel;
    }
}
