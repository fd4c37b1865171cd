/*
 * Plays a race, a quit chase and a finished chase in turn and checks how each ends. A bot moved
 * past the finish makes the player lose with under 15,000 coins and no experience. A chase quit at
 * once never spawns a police car nor shows the cops text. A chase carried to the finish pays what
 * it had earned plus 15,000, and at least 50 experience.
 */
package com.talroren.offroadkings.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.talroren.offroadkings.Play;
import com.talroren.offroadkings.modes.GameMode;
import com.talroren.offroadkings.modes.GameMode.GameOverType;
import com.talroren.offroadkings.player.PlayerStats;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the races rest on: a bot ahead at the finish loses the race; a chase left early brings
 * no police car; the finish wins the chase.
 */
@RunWith(RobolectricTestRunner.class)
public class RaceRulesTest {

    @Test
    public void aBotAheadLosesAnEarlyExitStopsTheCopsAndTheFinishWinsTheChase() {
        RaceRun run = new RaceRun(Play.start());
        Play play = run.play;
        try {
            run.toModeScreen();
            run.start(RaceRun.RACE);
            GameMode race = run.mode();
            play.waitUntil(() -> !run.hud.inputLocked, "GO");
            play.read(() -> {
                Body bot = run.bodies("ai_vehicle").first();
                // The bot is put 5 m past the finish line (start x plus target distance), and
                // toFinish puts the player only 1 m past it, so the bot is ahead.
                RaceRun.move(bot, race.getTargetDistance() + race.getStartX() + 5 - bot.getPosition().x, 1);
                return null;
            });
            run.toFinish(race);
            run.assertEnded(race, GameOverType.LOOSE, "YOU LOSE!");
            assertTrue(play.read(race::getCoinsEarned) < 15000);
            assertEquals(0, (int) play.read(race::getExperience));

            run.again(RaceRun.COP_CHASE);
            run.quit();
            // Five seconds for any police car still due to appear before counting.
            play.phone.waitSeconds(5);
            assertEquals(0, (int) play.read(() -> run.bodies("ai_vehicle").size));
            assertEquals("", play.read(() -> run.hud.copsLabel.getText().toString()));

            GameMode chase = run.again(RaceRun.COP_CHASE);
            run.move(10, 1);
            play.waitUntil(() -> run.bodies("ai_vehicle").size == 1, "the police car");
            // what the end pays the player: what the chase had earned at the finish, and the win
            int wallet = play.read(PlayerStats.getInstance()::getCoins);
            // The earned coins are read in the same step as the move, so the difference in the
            // wallet is these plus the win.
            int coins = run.toFinish(chase);
            run.assertEnded(chase, GameOverType.WIN, "YOU WIN!");
            assertEquals(coins + 15000, play.read(PlayerStats.getInstance()::getCoins) - wallet);
            assertTrue(play.read(chase::getExperience) >= 50);
        } finally {
            play.stop();
        }
    }
}
