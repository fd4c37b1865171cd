/*
 * Holds one lazily created shared java.util.Random. initialize replaces the whole instance, and
 * the public random field can be reseeded or swapped directly.
 */
package com.talroren.offroadkings.utils;

import java.util.Random;

/**
 * The one random source of track generation. A mode may swap in a fresh generator, and a
 * multiplayer race seeds it, so both players build the same track.
 */
public final class RandomSource {

    private static RandomSource instance;

    public Random random = new Random();

    public static void initialize() {
        instance = new RandomSource();
    }

    public static RandomSource getInstance() {
        if (instance == null) {
            initialize();
        }
        return instance;
    }

    /**
     * Both bounds are inclusive, so random(0, 1) is a coin flip.
     */
    public int random(int min, int max) {
        // nextInt's bound is exclusive, hence the +1: random(3, 5) draws 0 to 2 and returns 3, 4
        // or 5. When max is below min the bound is zero or negative, and nextInt throws.
        return min + random.nextInt(max - min + 1);
    }
}
