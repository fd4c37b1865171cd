package com.talroren.offroadkings.achievements;

import com.talroren.offroadkings.levels.AbstractLevel.LevelType;
import com.talroren.offroadkings.managers.GameAssets;

/**
 * Utility class for reporting scores to platform-specific leaderboards.
 */
public final class LeaderboardReporter {

    /**
     * Reports a completed level's score to the corresponding leaderboard.
     * 
     * @param type The level type that was completed
     * @param score The score to report
     */
    public static void reportLevelScore(LevelType type, int score) {
        // Switching on a null type throws NullPointerException. Level types without a case below
        // submit nothing.
        switch (type) {
            // Board names differ from level type names: WINTER goes to MOUNTAIN and FIELD goes to
            // COUNTRYSIDE.
            case WINTER:
                GameAssets.getInstance().gameServices.submitLeaderboardScore(AchievementValues.LeaderboardTypes.MOUNTAIN, score);
                break;
            case CITY:
                GameAssets.getInstance().gameServices.submitLeaderboardScore(AchievementValues.LeaderboardTypes.CITY, score);
                break;
            case FIELD:
                GameAssets.getInstance().gameServices.submitLeaderboardScore(AchievementValues.LeaderboardTypes.COUNTRYSIDE, score);
                break;
            case JUNGLE:
                GameAssets.getInstance().gameServices.submitLeaderboardScore(AchievementValues.LeaderboardTypes.JUNGLE, score);
                break;
            case DESERT:
                GameAssets.getInstance().gameServices.submitLeaderboardScore(AchievementValues.LeaderboardTypes.DESERT, score);
                break;
        }
    }
}
