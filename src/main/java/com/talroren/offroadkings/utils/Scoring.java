/*
 * Adds per-frame deltas to the race time while running and renders it as m:ss into one reused
 * builder. Nothing in this class resets time, so it starts from zero only when the object is
 * created.
 */
package com.talroren.offroadkings.utils;

import com.badlogic.gdx.utils.StringBuilder;

/**
 * The race clock. It only runs between start and pause or stop; start also resumes, so the time
 * keeps what was counted before.
 */
public final class Scoring {

    private boolean running;
    private float time;
    private StringBuilder text = new StringBuilder();

    public void start() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public void stop() {
        running = false;
    }

    /**
     * Called every frame with the frame's seconds.
     */
    public void step(float delta) {
        if (running) {
            time += delta;
        }
    }

    public float getTime() {
        return time;
    }

    /**
     * The time as minutes and seconds, e.g. "1:05". The builder is reused by the next call.
     */
    public StringBuilder getText() {
        // Fractions are dropped and the seconds split by 60. For 65.7 this gives 65, then "1",
        // ":0" and "5", which is "1:05". Minutes keep growing past 59 and are never wrapped into
        // hours.
        int seconds = (int) time;
        text.setLength(0);
        text.append(seconds / 60);
        text.append(seconds % 60 < 10 ? ":0" : ":");
        text.append(seconds % 60);
        return text;
    }
}
