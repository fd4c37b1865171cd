/*
 * Checks that Play Games features stay off while the player is signed out, then work once signed
 * in. Sign-in is declined through a static GameHelper flag before the game starts. A free ride
 * then submits and unlocks nothing, and quick match only shows a sign-in alert. After the flag is
 * cleared, the first achievements tap signs in and later taps open each UI. A second free ride is
 * then checked for unlocked achievements and the submitted level score. The flag is static, so the
 * finally block clears it to keep it from leaking into later tests.
 */
package com.talroren.offroadkings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.games.GamesClient;
import com.google.example.games.basegameutils.GameHelper;
import com.talroren.offroadkings.callbacks.GameServices;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.player.CareerStats;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs L1-L5 and L6's guard: signed out, runs unlock and submit nothing and quick match asks to
 * sign in first; a Play Games button signs in, then the achievements and leaderboards buttons open
 * their own UIs, and a run unlocks achievements and submits its level score.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

    @Test
    public void signedOutGuardsThenSignInTheirOwnUisAndARunsAchievementsAndScores() {
        // Must be set before Play.start, so sign-in is already declined when the game starts up.
        GameHelper.setSignInDeclinedForTest(true);
        Play play = Play.start();
        try {
            GameServices services = (GameServices) Steps.assets(play).gameServices;
            GamesClient games = services.getGameHelper().getGamesClient();
            Activity activity = play.phone.getActivity();
            assertFalse(play.read(services::isPlayerSignedIn));
            // Career counts reach what the later achievement checks expect, so only the signed-out
            // state can hold the first run back.
            play.read(() -> {
                CareerStats career = CareerStats.getInstance();
                for (int box = 0; box < 100; box++) {
                    career.incrementBoxes();
                }
                career.addStatsCoins(1000000);
                return career;
            });

            Steps.toGameModes(play);
            freeRide(play);
            // GamesClient records unlocks and scores, so empty lists mean the signed-out run sent
            // nothing.
            assertTrue(games.getUnlockedAchievements().isEmpty());
            assertTrue(games.getSubmittedScores().isEmpty());

            Steps.startMode(play, "quickMatchButton");
            // Half a second for the alert to appear before reading it.
            play.phone.waitSeconds(0.5);
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Sing in", shadowOf(alert).getTitle().toString());
            assertEquals("You must sign in first!", shadowOf(alert).getMessage().toString());
            // The player stays on the mode screen, and no room is created.
            assertEquals(ScreenTypes.GAME_MODE, play.screenType());
            assertNull(Steps.field(services, "roomId"));

            // a Play Games button while signed out signs in; then each button opens its own UI
            GameHelper.setSignInDeclinedForTest(false);
            Steps.tapScreenField(play, "achievementsButton");
            play.waitUntil(services::isPlayerSignedIn, "signed in");
            assertEquals("Signing in…", ShadowToast.getTextOfLatestToast());
            // The first tap only signs in; no achievements UI is started.
            assertNull(Steps.activity(play).getNextStartedActivityForResult());
            Steps.tapScreenField(play, "achievementsButton");
            // Request code 0 for both Play Games UIs.
            assertEquals(0, Steps.nextForResult(play, "com.google.android.gms.games.SHOW_ACHIEVEMENTS").requestCode);
            Steps.tapScreenField(play, "leaderboardButton");
            assertEquals(0, Steps.nextForResult(play, "com.google.android.gms.games.SHOW_LEADERBOARDS").requestCode);

            freeRide(play);
            // Read after the run has exited, from the mode still held by RaceManager.
            int distance = play.read(() -> RaceManager.getInstance().getMode().getDistance());
            assertTrue(games.getUnlockedAchievements().contains(activity.getString(R.string.achievement_destroy_100_boxes_)));
            assertTrue(games.getUnlockedAchievements().contains(activity.getString(R.string.achievement_collect_1000000_coins)));
            // The score submitted equals the run's distance, boxed as Long.
            assertEquals(Long.valueOf(distance), games.getSubmittedScores().get(activity.getString(R.string.leaderboard_countryside)));
        } finally {
            // Cleared even when an assertion fails.
            GameHelper.setSignInDeclinedForTest(false);
            play.stop();
        }
    }

    /** From the game modes: a free ride ended from the pause menu, then EXIT back to the modes. */
    private static void freeRide(Play play) {
        // Starts from and returns to the game modes screen, so it can be called twice in a row.
        Steps.startMode(play, "freeRideButton");
        play.waitFor(ScreenTypes.GAME_SCREEN);
        Steps.exitToGameModes(play);
    }
}
