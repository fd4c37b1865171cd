/*
 * Exercises three ways into a multiplayer room in one session. First the invitation inbox and the
 * player picker are cancelled. Then an invitation delivered by the games client while in a menu is
 * joined from its notice, a picked player is invited, and an invitation chosen in the inbox is
 * joined. Each join is checked by assertLongRace, and exitToGameModes returns to the menu between
 * joins. The invitation count in CounterManager must rise to 1 on delivery and fall to 0 on
 * joining.
 */
package com.talroren.offroadkings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.talroren.offroadkings.callbacks.GameServices;
import com.talroren.offroadkings.managers.CounterManager;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.menus.TimedNotice;
import com.talroren.offroadkings.modes.GameMode.GameTypes;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Jobs L7, L8 and L9: invite a friend through the player picker, an invitation's notice in a menu,
 * the invitation inbox; each joined room races the invitation's long race (2000 m).
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {

    private static final String INBOX = "com.google.android.gms.games.SHOW_INVITATIONS";
    private static final String PICKER = "com.google.android.gms.games.SELECT_PLAYERS";

    @Test
    public void invitationsFromTheNoticeThePickerAndTheInboxJoinALongRace() {
        Play play = Play.start();
        try {
            GameServices services = (GameServices) Steps.assets(play).gameServices;
            GamesClient games = services.getGameHelper().getGamesClient();
            Steps.toGameModes(play);

            // the inbox and the picker closed without a choice leave the player where he was
            Steps.tapScreenField(play, "inboxButton");
            // The inbox is started for a result with request code 10001 and the picker with 10000.
            // RESULT_CANCELED from either must leave the player on the game-mode screen with no
            // room id.
            Steps.answer(play, requested(play, INBOX, 10001), Activity.RESULT_CANCELED, null);
            Steps.startMode(play, "inviteFriendButton");
            Steps.answer(play, requested(play, PICKER, 10000), Activity.RESULT_CANCELED, null);
            play.phone.waitSeconds(1);
            assertEquals(ScreenTypes.GAME_MODE, play.screenType());
            assertEquals(null, Steps.field(services, "roomId"));

            // an invitation received in a menu: its notice and the badge; tapping the notice joins
            games.deliverInvitationFrom("Friend");
            Stage menu = Steps.field(Steps.screen(play), "stage");
            play.waitUntil(() -> Steps.find(menu.getRoot(), TimedNotice.class) != null, "the invitation notice");
            TimedNotice notice = Steps.find(play, menu, TimedNotice.class);
            // The notice's button text must begin with the sender's name followed by a newline.
            assertTrue(play.read(() -> Steps.find(notice, TextButton.class).getText().toString()).startsWith("Friend\n"));
            assertEquals(1, (int) play.read(() -> CounterManager.getInstance().getCount()));
            // The tap comes 1.5 seconds after the notice appears, so the notice must still accept
            // taps that long after it shows.
            play.phone.waitSeconds(1.5);
            play.tap(notice);
            assertLongRace(play);
            assertEquals(0, (int) play.read(() -> CounterManager.getInstance().getCount()));
            Steps.exitToGameModes(play);

            // invite a friend: the picked player is invited to a new room
            Steps.startMode(play, "inviteFriendButton");
            // The picker's result carries the chosen player ids as a string list under "players".
            Intent picked = new Intent().putStringArrayListExtra("players", new ArrayList<String>(Arrays.asList("friend")));
            Steps.answer(play, requested(play, PICKER, 10000), Activity.RESULT_OK, picked);
            assertLongRace(play);
            Steps.exitToGameModes(play);

            // the inbox: the invitation chosen there is joined
            Invitation invitation = games.deliverInvitationFrom("Friend");
            play.waitUntil(() -> CounterManager.getInstance().getCount() == 1, "the invitation badge");
            Steps.tapScreenField(play, "inboxButton");
            // The invitation returned by the delivery is handed back under "invitation" as the one
            // chosen in the inbox.
            Intent chosen = new Intent().putExtra("invitation", invitation);
            Steps.answer(play, requested(play, INBOX, 10001), Activity.RESULT_OK, chosen);
            assertLongRace(play);
        } finally {
            play.stop();
        }
    }

    private static ShadowActivity.IntentForResult requested(Play play, String action, int requestCode) {
        ShadowActivity.IntentForResult started = Steps.nextForResult(play, action);
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    private static void assertLongRace(Play play) {
        // The waiting room only has to be started; its result is never answered, yet the game
        // screen must still follow with the multiplayer type and a 2000 target distance.
        Steps.nextForResult(play, "com.google.android.gms.games.SHOW_WAITING_ROOM");
        play.waitFor(ScreenTypes.GAME_SCREEN);
        assertEquals(GameTypes.MULTIPLAYER, play.read(() -> RaceManager.getInstance().getGameType()));
        assertEquals(2000, (int) play.read(() -> RaceManager.getInstance().getMode().getTargetDistance()));
    }
}
