package com.talroren.offroadkings.analytics;

import com.talroren.offroadkings.achievements.AchievementValues.AchievementsTypes;
import com.talroren.offroadkings.achievements.AchievementValues.LeaderboardTypes;

public interface PlatformServices {
    void requestSync();
    boolean isSupported();
    void signIn();
    void signOut();
    boolean isSignedIn();
    String getPlayerId();
    String getPlayerName();
    void submitScore2(int score);
    void unlockAchievement2(AchievementsTypes achievementType);
    void reportProgress(int progress);
    void incrementAchievement(int amount);
    void showAchievements();
    void submitLeaderboardScore(LeaderboardTypes type, int score);
    void showLeaderboards();
    void showRateDialog();
    void restorePurchases();

    void flushQueue();

    void disconnect();
}
