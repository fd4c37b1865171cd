/*
 * Builds, on first use, two int tables indexed by enum ordinal that turn each AchievementsTypes
 * and LeaderboardTypes constant into a fixed small number, and caches each table in a static field
 * so later calls return the same array. Callers look up a number with table[type.ordinal()]. Each
 * assignment has its own try, so a constant absent from the running enum class raises
 * NoSuchFieldError for that one slot only and the other slots are still filled. Any slot left
 * unassigned reads 0, which no listed constant uses. There is no locking, so two threads can each
 * build a table, but both builds fill the same values.
 */
package com.talroren.offroadkings.callbacks;

import com.talroren.offroadkings.achievements.AchievementValues;

/**
 *  Lazily built lookup tables that map achievement and leaderboard
 *  types to fixed indices.
 *
 */
public final class AchievementIndexMaps {
    /**
     * Null until achievementTypeIndices first runs, then holds the finished table.
     */
    static int[] achievementIndices;
    static int[] leaderboardIndices;

    static int[] achievementTypeIndices() {
        // The field is read once into a local, so the null check and the returned value use the
        // same reference.
        int[] indices = achievementIndices;
        if (indices == null) {
            // Sized from the enum as loaded at run time, so every ordinal is a valid index.
            indices = new int[AchievementValues.AchievementsTypes.values().length];
            // Types missing from the running enum are skipped
            try {
                // Example: ALL_STAGES is stored at position ALL_STAGES.ordinal() with value 5, so
                // achievementTypeIndices()[ALL_STAGES.ordinal()] returns 5 whatever that ordinal
                // is.
                indices[AchievementValues.AchievementsTypes.ALL_STAGES.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.AchievementsTypes.ALL_VEHICLES.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.AchievementsTypes.BOXES_100.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.AchievementsTypes.BOXES_1000.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.AchievementsTypes.BOXES_10000.ordinal()] = 8;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.AchievementsTypes.COINS_100M.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.AchievementsTypes.COINS_10M.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.AchievementsTypes.COINS_1M.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.AchievementsTypes.DISTANCE_1000.ordinal()] = 13;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.AchievementsTypes.DISTANCE_10000.ordinal()] = 14;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.AchievementsTypes.DISTANCE_500.ordinal()] = 12;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.AchievementsTypes.LEVEL_10.ordinal()] = 11;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.AchievementsTypes.LEVEL_5.ordinal()] = 10;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.AchievementsTypes.UPGRADE_ALL.ordinal()] = 9;
            } catch (NoSuchFieldError e) {}
            // Stored in the field only after every slot is set, so a caller reading the field gets
            // the complete table.
            achievementIndices = indices;
        }
        return indices;
    }

    static int[] leaderboardTypeIndices() {
        int[] indices = leaderboardIndices;
        if (indices == null) {
            // Same scheme for leaderboards: the listed types map to 1 through 6, and 0 means
            // unmapped.
            indices = new int[AchievementValues.LeaderboardTypes.values().length];
            // Types missing from the running enum are skipped
            try {
                indices[AchievementValues.LeaderboardTypes.CITY.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.LeaderboardTypes.COUNTRYSIDE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.LeaderboardTypes.DESERT.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.LeaderboardTypes.JUNGLE.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.LeaderboardTypes.MOUNTAIN.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                indices[AchievementValues.LeaderboardTypes.PVP.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            leaderboardIndices = indices;
        }
        return indices;
    }
}
