/*
 * Adds per-frame deltas to elapsed while running. A second start while running keeps counting, and
 * stop both halts and clears, so getElapsed reads 0 after stop.
 */
package com.talroren.offroadkings.utils;

/**
 * Counts the seconds passed to update while running. start counts from zero unless it is already
 * running; stop sets it back to zero.
 */
public final class Stopwatch {

    private boolean running;
    private float elapsed;

    public void start() {
        if (!running) {
            elapsed = 0;
            running = true;
        }
    }

    public void stop() {
        elapsed = 0;
        running = false;
    }

    public void update(float delta) {
        if (running) {
            elapsed += delta;
        }
    }

    public float getElapsed() {
        return elapsed;
    }
}
