/*
 * Drives one signed-in quick match from start to finish through the real menus, HUD touches and
 * GameServices callbacks. It first upgrades an SUV and checks that the opponent's vehicle is built
 * with the same part levels. It then checks that the opponent mirrors gas, brake and position,
 * that EXIT counts no win, and that a rematch builds a new race. Next, onPeerLeft ends that race
 * as a win with reward and room cleanup, and a level packet is round-tripped last. All steps share
 * one Play, one GameServices object and the game's singletons, so each step relies on the state
 * left by the one before.
 */
package com.talroren.offroadkings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.talroren.offroadkings.callbacks.GameServices;
import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.levels.AbstractLevel.LevelType;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.menus.TimedNotice;
import com.talroren.offroadkings.modes.GameMode.GameOverType;
import com.talroren.offroadkings.modes.GameMode.GameTypes;
import com.talroren.offroadkings.race.RaceSession;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.talroren.offroadkings.vehicles.AbstractVehicle.VehicleType;
import java.nio.ByteBuffer;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Job L6 with L10-L13 and F6's messages: a quick match with the room stand-in, whose other
 * participant sends back what this player sends, so every message runs both ways in one process.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {

    @Test
    public void quickMatchRacesTheOpponentThroughHandshakeMessagesEndRematchAndLeave() {
        Play play = Play.start();
        try {
            GameServices services = (GameServices) Steps.assets(play).gameServices;
            // Quick match needs a signed-in player; this test starts with sign-in allowed.
            assertTrue(play.read(services::isPlayerSignedIn));
            Steps.toGameModes(play);
            // the player's garage: an SUV with six different part levels
            AbstractVehicle own = play.read(() -> {
                // Selected inside read because VehicleManager state belongs to the GL thread.
                VehicleManager.getInstance().selectVehicle(VehicleType.SUV);
                AbstractVehicle vehicle = VehicleManager.getInstance().getCurrentVehicle();
                // Part p is upgraded p times: the engine once, weight six times. The expected [2,
                // 3, 4, 5, 6, 7] then shows each part starting from level 1.
                for (int times = 1; times <= 6; times++) {
                    for (int part = times; part <= 6; part++) {
                        upgrade(vehicle, part);
                    }
                }
                return vehicle;
            });
            int[] ownLevels = play.read(() -> levels(own));
            assertEquals("[2, 3, 4, 5, 6, 7]", Arrays.toString(ownLevels));

            Steps.startMode(play, "quickMatchButton");
            ShadowActivity.IntentForResult waitingRoom = Steps.nextForResult(play,
                    "com.google.android.gms.games.SHOW_WAITING_ROOM");
            assertEquals(10002, waitingRoom.requestCode);
            // The race screen is already up before the waiting room is answered.
            play.waitFor(ScreenTypes.GAME_SCREEN);
            // Kept to compare screen identity after the waiting-room answer and after the rematch.
            Object race = Steps.screen(play);
            assertEquals(GameTypes.MULTIPLAYER, play.read(() -> RaceManager.getInstance().getGameType()));
            // the opponent's vehicle is built from the vehicle packet with the same part levels
            AbstractVehicle ghost = Steps.field(RaceSession.getInstance(), "vehicle");
            assertEquals(VehicleType.SUV, ghost.getVehicleType());
            assertEquals(Arrays.toString(ownLevels), Arrays.toString(play.read(() -> levels(ghost))));
            // the waiting room's OK broadcasts the start; the race already running is kept
            Steps.answer(play, waitingRoom, Activity.RESULT_OK, null);
            // assertSame proves the answer did not rebuild the race screen.
            assertSame(race, Steps.screen(play));

            Stage hud = Steps.hud(play);
            // Touches are ignored while inputLocked is true, so input waits for it to clear.
            play.waitUntil(() -> !Steps.<Boolean>field(hud, "inputLocked"), "the countdown over");
            Object ghostActor = Steps.field(RaceSession.getInstance(), "vehicleActor");
            // Each press is sent as one raw event and stays down until the matching ACTION_UP, so
            // the ghost's flag can be watched in between.
            hold(play, Steps.field(hud, "accelControl"), MotionEvent.ACTION_DOWN);
            play.waitUntil(() -> Steps.<Boolean>field(ghostActor, "throttleOn"), "the opponent's gas on");
            hold(play, Steps.field(hud, "accelControl"), MotionEvent.ACTION_UP);
            play.waitUntil(() -> !Steps.<Boolean>field(ghostActor, "throttleOn"), "the opponent's gas off");
            hold(play, Steps.field(hud, "brakeControl"), MotionEvent.ACTION_DOWN);
            play.waitUntil(() -> Steps.<Boolean>field(ghostActor, "brakeOn"), "the opponent's brake on");
            // The boost finger arrives as a second pointer while the brake finger stays down. Its
            // POINTER_UP must not read as the brake being released, as the assertion below checks.
            secondFingerTap(play, Steps.field(hud, "brakeControl"), Steps.field(hud, "boostButton"));
            play.phone.waitSeconds(0.5);
            assertTrue("a boost is no brake release", Steps.<Boolean>field(ghostActor, "brakeOn"));
            hold(play, Steps.field(hud, "brakeControl"), MotionEvent.ACTION_UP);
            play.waitUntil(() -> !Steps.<Boolean>field(ghostActor, "brakeOn"), "the opponent's brake off");
            // the race status keeps the opponent where the player's vehicle is
            Object player = play.read(() -> RaceSession.getInstance().getPlayerVehicle());
            // Compared on x only, within 1 Box2D world unit.
            play.waitUntil(() -> Math.abs(chassis(ghostActor).getPosition().x
                    - Steps.<Body>field(player, "chassis").getPosition().x) < 1, "the opponent on the player's place");

            // EXIT sends the exit state; the opponent's own exit coming back is no win
            int winsBefore = play.read(() -> LevelManager.getInstance().getCurrentLevel().getWins());
            Steps.exitRace(play);
            assertEquals(GameOverType.EXIT, play.read(() -> RaceManager.getInstance().getMode().getGameOverType()));
            // Gives the opponent's echoed exit time to arrive before checking that wins did not
            // change.
            play.phone.waitSeconds(1);
            assertEquals(winsBefore, (int) play.read(() -> LevelManager.getInstance().getCurrentLevel().getWins()));

            // REMATCH: the request comes back as the opponent's, its notice accepts, a new race starts
            Stage overlay = Steps.field(hud, "overlay");
            play.tap(Steps.field(overlay, "rematchButton"));
            play.waitUntil(() -> Steps.find(overlay.getRoot(), TimedNotice.class) != null, "the rematch notice");
            // The notice is tapped only after it has been up for 1.5 s.
            play.phone.waitSeconds(1.5);
            play.tap(Steps.find(play, overlay, TimedNotice.class));
            // A different screen instance of type GAME_SCREEN means a new race was built, not the
            // old one resumed.
            play.waitUntil(() -> ScreenManager.getInstance().getCurrentScreen() != race
                    && ScreenManager.getInstance().getCurrentScreen().getScreenType() == ScreenTypes.GAME_SCREEN, "the rematch race");
            assertEquals(GameTypes.MULTIPLAYER, play.read(() -> RaceManager.getInstance().getGameType()));

            // the opponent leaves the room: the race ends as a win, the room is left
            int coins = play.read(() -> PrefsManager.getInstance().readInt("coins"));
            Room room = new Room("room", "player", new Participant("p_1", "Player"), new Participant("p_2", "Opponent"));
            // Only p_2 leaves, the participant acting as the opponent.
            services.onPeerLeft(room, Arrays.asList("p_2"));
            play.waitUntil(() -> RaceManager.getInstance().getMode().getGameOverType() == GameOverType.WIN_MULTIPLAYER,
                    "the win when the opponent left");
            assertEquals("The other player left the game", ShadowToast.getTextOfLatestToast());
            assertEquals(null, Steps.field(services, "roomId"));
            // At least 5000 more coins; >= allows any further rewards the win adds.
            assertTrue(play.read(() -> PrefsManager.getInstance().readInt("coins")) >= coins + 5000);
            assertEquals(winsBefore + 1, (int) play.read(() -> LevelManager.getInstance().getCurrentLevel().getWins()));
            // The race screen is replaced once the game is over.
            assertNotSame(race, Steps.screen(play));
            assertFalse(play.read(services::isGameStarted));

            // the level packet: opcode 13, the seed, the server's level; the receiver races its level
            String packet = play.read(() -> {
                LevelManager.getInstance().selectLevel(LevelType.JUNGLE);
                // The packet layout is one opcode byte, a 4-byte seed, then a 4-byte level
                // ordinal; the relative reads below walk it in that order.
                ByteBuffer sent = ByteBuffer.wrap(RaceSession.buildLevelPacket());
                String layout = sent.get() + " " + (sent.getInt() > 0) + " " + LevelType.values()[sent.getInt()];
                // Offset 5 is past the 1-byte opcode and 4-byte seed. The absolute putInt swaps
                // the level without caring about the buffer's read position, and array() returns
                // the whole backing array.
                sent.putInt(5, LevelType.DESERT.ordinal());
                RaceSession.applyLevelPacket(sent.array());
                return layout + " " + LevelManager.getInstance().getCurrentLevel().getLevelType();
            });
            // DESERT, not the locally selected JUNGLE, shows the receiver takes its level from the
            // packet.
            assertEquals("13 true JUNGLE DESERT", packet);
        } finally {
            // Always stops the phone, even after a failed assertion.
            play.stop();
        }
    }

    private static void upgrade(AbstractVehicle vehicle, int part) {
        // Parts 1 to 6 follow the order of levels(); default covers 6.
        switch (part) {
            case 1: vehicle.upgradeEngine(); break;
            case 2: vehicle.upgradeAcceleration(); break;
            case 3: vehicle.upgradeAwd(); break;
            case 4: vehicle.upgradeWheels(); break;
            case 5: vehicle.upgradeSuspension(); break;
            default: vehicle.upgradeWeight(); break;
        }
        // refresh runs after every single upgrade, not once at the end.
        vehicle.refresh();
    }

    private static int[] levels(AbstractVehicle vehicle) {
        return new int[] {vehicle.getEngineLevel(), vehicle.getAccelerationLevel(), vehicle.getAwdLevel(),
            vehicle.getWheelsLevel(), vehicle.getSuspensionLevel(), vehicle.getWeightLevel()};
    }

    /** While a finger holds the first actor, a second finger taps the other. */
    private static void secondFingerTap(Play play, Actor held, Actor tapped) {
        Vector2[] points = {center(play, held), center(play, tapped)};
        // Pointer ids 0 and 1 stay the same across both events, so the touch system can tell the
        // held finger from the tapping one.
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] places = new MotionEvent.PointerCoords[2];
        for (int finger = 0; finger < 2; finger++) {
            fingers[finger] = new MotionEvent.PointerProperties();
            fingers[finger].id = finger;
            fingers[finger].toolType = MotionEvent.TOOL_TYPE_FINGER;
            places[finger] = new MotionEvent.PointerCoords();
            places[finger].x = points[finger].x;
            places[finger].y = points[finger].y;
        }
        // POINTER_DOWN, then POINTER_UP. Index 1 shifted into the action bits marks the second
        // finger as the one changing, while pointer 0 stays down in both events.
        for (int action : new int[] {MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP}) {
            long now = android.os.SystemClock.uptimeMillis();
            // Down time equals event time; pointer count 2, no meta or button state, precision 1,
            // device 0, no edge flags, touchscreen source, no flags.
            MotionEvent event = MotionEvent.obtain(now, now, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                    2, fingers, places, 0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
            play.phone.getActivity().dispatchTouchEvent(event);
            event.recycle();
            // Two frames per event so the HUD handles each before the next arrives.
            play.phone.waitFrames(2);
        }
    }

    private static Vector2 center(Play play, Actor actor) {
        // Same conversion as Play.centre, giving screen pixels with the origin at top left.
        return play.read(() -> actor.getStage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2))));
    }

    private static Body chassis(Object actor) {
        return Steps.field(actor, "chassisBody");
    }

    /** A finger put down on (or lifted from) the middle of the actor. */
    private static void hold(Play play, Actor actor, int action) {
        Vector2 point = center(play, actor);
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, point.x, point.y, 0);
        play.phone.getActivity().dispatchTouchEvent(event);
        event.recycle();
        play.phone.waitFrames(2);
    }
}
