/*
 * Two enums of fixed keys: achievement checks named by milestone thresholds, and leaderboards
 * named per terrain plus a PVP board.
 */
package com.talroren.offroadkings.achievements;

public final class AchievementValues {

   
        /*
         * Achievement check values
         */
        public static enum AchievementsTypes {

            COINS_1M,
            COINS_10M,
            COINS_100M,
            ALL_VEHICLES,
            ALL_STAGES,
            BOXES_100,
            BOXES_1000,
            BOXES_10000,
            UPGRADE_ALL,
            LEVEL_5,
            LEVEL_10,
            DISTANCE_500,
            DISTANCE_1000,
            DISTANCE_10000
        };

        /*
         * Leaderboard tracking values
         */
        public static enum LeaderboardTypes {

            /**
             * Keys for leaderboard score submission; the level reporter maps five level types onto
             * these and none onto PVP.
             */
            COUNTRYSIDE,
            DESERT,
            CITY,
            JUNGLE,
            MOUNTAIN,
            PVP
        };
    }
