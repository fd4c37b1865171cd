/*
 * Declares multiplayer, achievement and leaderboard hooks with no logic of their own: sign-in and
 * invitations, starting and ending a game, player and opponent names, and unlocking or submitting
 * scores keyed by the AchievementValues enums.
 */
package com.talroren.offroadkings.analytics;

import com.talroren.offroadkings.achievements.AchievementValues.AchievementsTypes;
import com.talroren.offroadkings.achievements.AchievementValues.LeaderboardTypes;

public interface PlatformServices {
    void endMultiplayerGame();
    boolean isJoinedByInvitation();
    void signIn();
    void showWelcomeBack();
    boolean isGameStarted();
    String getPlayerName();
    String getOpponentName();
    void startMultiplayerGame(int variant);
    void unlockAchievement(AchievementsTypes achievementType);
    /**
     * Both send methods take a single int, whereas RaceSession decodes its state and level packets
     * from byte arrays.
     */
    void sendUnreliableMessage(int message);
    void sendReliableMessage(int opcode);
    void showAchievements();
    void submitLeaderboardScore(LeaderboardTypes type, int score);
    void showLeaderboards();
    void showInvitationInbox();
    void acceptInvitation();

    void invitePlayers();

    void cancelRematch();
}
