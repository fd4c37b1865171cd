/*
 * Plays one free ride to an EXIT and checks that its end is paid exactly once. Coins, XP, the
 * saved flip and coin counters and the level score are read before the run, then compared after
 * it. The results labels are matched against those differences. A crash after the end must change
 * nothing, and the results' EXIT must lead to the car screen. A cop chase ended by the
 * GameServices room callbacks must pay the wallet once. The singletons carry over between the two
 * runs, so the chase part depends on the first run having left its results.
 */
package com.talroren.offroadkings.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.talroren.offroadkings.Play;
import com.talroren.offroadkings.callbacks.GameServices;
import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.levels.AbstractLevel;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.modes.GameMode;
import com.talroren.offroadkings.modes.GameMode.GameOverType;
import com.talroren.offroadkings.player.PlayerStats;
import com.talroren.offroadkings.player.StuntResolver;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs I1-I3: a free ride quit by EXIT is settled once, the results show its values, and EXIT
 * goes back to the garage; a chase ended by a room that connects, then left, is settled once.
 */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

    @Test
    public void theRunIsSettledOnceAndTheResultsShowIt() {
        // Every baseline is taken before the mode screen, so each later difference is what this
        // run alone added.
        RaceRun run = new RaceRun(Play.start());
        Play play = run.play;
        try {
            PlayerStats player = PlayerStats.getInstance();
            PrefsManager saved = PrefsManager.getInstance();
            // The level is captured now; its difficulty and score are read after the run, so it
            // must still be the current level then.
            AbstractLevel level = play.read(LevelManager.getInstance()::getCurrentLevel);
            int coins = play.read(player::getCoins);
            int xp = play.read(player::getXp);
            // The saved totals must later be exactly one flip and the earned coins above these
            // readings.
            int flips = play.read(() -> saved.readInt("front_flip"));
            int statsCoins = play.read(() -> saved.readInt("stats_coins"));

            run.toModeScreen();
            run.start(RaceRun.FREE_RIDE);
            GameMode mode = run.mode();
            // spin(18) throws the vehicle up turning nose up at 18 rad/s and returns the stunt
            // count from before the throw. Waiting for a higher count means the landing is
            // resolved before the distance is set.
            int counted = run.spin(18);
            play.waitUntil(() -> StuntResolver.getInstance().getStuntCount() > counted, "the landing");
            play.read(() -> {
                // A fixed distance of 600 gives the experience and score checks a known input.
                mode.setDistance(600);
                return null;
            });
            run.quit();

            assertEquals(GameOverType.EXIT, play.read(mode::getGameOverType));
            // what was paid; the results show it (a coin rolled into after the end counts in the run, unpaid)
            int earned = play.read(player::getCoins) - coins;
            int experience = play.read(mode::getExperience);
            assertEquals(1, (int) play.read(mode.getStunts()::getFrontFlipCount));
            assertEquals(statsCoins + earned, (int) play.read(() -> saved.readInt("stats_coins")));
            assertEquals(flips + 1, (int) play.read(() -> saved.readInt("front_flip")));
            // Example: with an exp bonus of 1 and a difficulty of 1 this gives (int)(600 * 0.1) =
            // 60 XP; the truncation happens only after all the float factors are multiplied.
            assertEquals((int) (600 * 0.1f * player.getExpBonus() * level.getDifficulty()), experience);
            assertEquals(xp + experience, (int) play.read(player::getXp));
            assertEquals(600, (int) play.read(level::getScore));

            // The labels are searched only after 2.5 s, so the overlay has shown them all.
            play.phone.waitSeconds(2.5);
            assertNotNull(run.label("GAME OVER"));
            for (String text : new String[] {"+" + earned + " COINS", "600 m", "FLIP x 1", "BACK FLIP x 0",
                    "AIR TIME x 1", "TIME: " + play.read(() -> mode.getScoringText().toString())}) {
                assertNotNull(text, run.label(text));
            }
            Label xpLabel = run.label("+" + experience + " XP");
            // The XP label's centre (its x plus half its preferred width) must sit 100 px right of
            // the screen middle, within half a pixel.
            assertEquals(GameAssets.getInstance().screenWidth / 2 + 100,
                    play.read(() -> xpLabel.getX() + xpLabel.getPrefWidth() / 2), 0.5f);

            // a crash after the end settles nothing more
            run.spin(8);
            play.phone.waitSeconds(3);
            assertEquals(coins + earned, (int) play.read(player::getCoins));
            assertEquals(GameOverType.EXIT, play.read(mode::getGameOverType));

            run.exitResults();
            assertEquals(ScreenTypes.CAR_SCREEN, play.screenType());

            // a room that connects during a chase (an invitation taken in the race) ends the run and
            // settles it; the room left before its race begins ends the run, which is settled once
            GameServices services = (GameServices) GameAssets.getInstance().gameServices;
            run.toModeScreen();
            run.start(RaceRun.COP_CHASE);
            GameMode chase = run.mode();
            int wallet = play.read(player::getCoins);
            // called between two frames, so that what the run earns after its end (unpaid) is not read as paid
            int settled = play.read(() -> {
                // A two-participant room connecting is what ends the chase; its coins are read in
                // the same step, so nothing else is paid in between.
                services.onRoomConnecting(new Room("room", "player", new Participant("p_1", "Player"), new Participant("p_2", "Friend")));
                return chase.getCoinsEarned();
            });
            play.phone.waitSeconds(0.5);
            // Leaving the room is sent off the GL thread; the run must still reach the results as
            // END with no second payment.
            services.onLeftRoom(GamesClient.STATUS_OK, "room");
            run.awaitResults();
            assertEquals(GameOverType.END, play.read(chase::getGameOverType));
            // Exactly one payment: the coins the chase had earned at the moment the room
            // connected.
            assertEquals(wallet + settled, (int) play.read(player::getCoins));
        } finally {
            // Stopped in finally, so a failed assertion still shuts the app down before the next
            // test.
            play.stop();
        }
    }
}
