/*
 * Connects the game to Google Play Games Services for sign-in, achievements, leaderboards and a
 * real-time two-player race run inside a room. A match starts from startMultiplayerGame, from the
 * player picker or from an accepted invitation, and then moves through the room callbacks.
 * onConnectedToRoom records the room, and onRoomConnected elects the peer with the smallest
 * participant ID as server and sends the setup data. The server starts its race after sending the
 * level packet, and the other side starts when it receives it. Every message is a byte array whose
 * first byte is an opcode: reliable messages carry setup, start, end and rematch, and unreliable
 * ones carry inputs and vehicle state. Flags such as raceActive, gameStarted, inRoom and
 * rematchPending are shared by activity results, service callbacks and calls from the game, and
 * they keep a race from starting twice.
 */
package com.talroren.offroadkings.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.talroren.offroadkings.R;
import com.talroren.offroadkings.achievements.AchievementValues.AchievementsTypes;
import com.talroren.offroadkings.achievements.AchievementValues.LeaderboardTypes;
import com.talroren.offroadkings.analytics.PlatformServices;
import com.talroren.offroadkings.managers.CounterManager;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.managers.RaceManager.RaceState;
import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.modes.GameMode.GameOverType;
import com.talroren.offroadkings.modes.GameMode.GameTypes;
import com.talroren.offroadkings.race.RaceSession;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.badlogic.gdx.Gdx;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeReliableMessageSentListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.GameHelper;
import com.google.example.games.basegameutils.GameHelper.GameHelperListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Velikaaaa klasa koja upravlja komunikacijom sa Google Play Services.
 */
public final class GameServices implements PlatformServices, ConnectionCallbacks,
		OnConnectionFailedListener, OnInvitationReceivedListener,
		RealTimeMessageReceivedListener, RealTimeReliableMessageSentListener,
		RoomStatusUpdateListener, RoomUpdateListener, GameHelperListener {

	/**
	 * A one-byte buffer reused for every message that is only an opcode: GAME_START, the input
	 * events, REMATCH and START_REMATCH. Each send overwrites its single byte right before passing
	 * it on.
	 */
	private byte[] messageBuffer = new byte[1];
	/**
	 * The invitation held from onInvitationReceived until acceptInvitation uses it. Picking an
	 * invitation in the inbox clears it.
	 */
	private Invitation pendingInvitation;
	// ******************* Managers ***********************//
	private AbstractVehicle selectedVehicle;
	/**
	 * The display name of a joined peer other than this player, set by electServer and returned by
	 * getOpponentName. It is null until the first election.
	 */
	private String opponentName;
	// ********************* Flags ************************//
	private boolean gameStarted = false;
	/**
	 * Set when this device posts the race start. Every start path checks it, so a match starts
	 * once. Incoming input and race-state messages are dropped while it is false.
	 */
	private boolean raceActive = false;
	/**
	 * Set when a room is requested and when the waiting room is closed, and cleared by leaveRoom
	 * and disconnects. startMultiplayerGame does nothing while it is true.
	 */
	private boolean inRoom;
	/**
	 * The result of electServer. It is true when this participant has the smallest joined ID, and
	 * only then does prepareGameData send the level packet.
	 */
	private boolean isServer = false;
	/**
	 * Cleared by both sign-in callbacks.
	 */
	boolean signingIn = false;
	/**
	 * Cleared on every waiting-room result and in dismissWaitingRoom. onRoomConnecting shows the
	 * starting toast only while it is false.
	 */
	boolean raceLaunchPending;
	// ******************* Google Play Services ****************//
	GameHelper gameHelper;
	// Activity
	Activity activity;
	// Room ID, where the currently active game is taking place; null if we're
	// not playing.
	private String roomId;
	// Has the game data been prepared?
	private boolean gameDataReady = false;
	/**
	 * True from the moment this side sends REMATCH or START_REMATCH until a rematch starts or
	 * cancelRematch runs. A START_REMATCH from the peer starts the race only while it is set.
	 */
	private boolean rematchPending = false;
	// The participants in the currently active game
	private ArrayList<Participant> participants;
	// My participant ID in the currently active game
	private String myParticipantId;
	/**
	 * Reported by isJoinedByInvitation. It is reset only when startMultiplayerGame creates an
	 * auto-match room.
	 */
	private boolean joinedByInvitation = false;
	/**
	 * The delivery token from the last PREPARE_GAME send, matched in onRealTimeMessageSent. Both
	 * tokens start at 0; if they are equal, the PREPARE_GAME branch wins.
	 */
	private int prepareMessageToken = 0;
	/**
	 * The delivery token from the last START_REMATCH send. When its delivery is confirmed, this
	 * side's rematch starts.
	 */
	private int rematchMessageToken = 0;

	/**
	 * Sets up both the games client and the Plus client, and registers this object on the Plus
	 * client. onConnected and onDisconnected therefore follow the Plus connection.
	 */
	public GameServices(Activity activity) {
		this.activity = activity;
		gameHelper = new GameHelper(activity);
		gameHelper.setup(this, GameHelper.CLIENT_GAMES | GameHelper.CLIENT_PLUS);
		gameHelper.getPlusClient().registerConnectionCallbacks(this);
	}

	public final GameHelper getGameHelper() {
		return gameHelper;
	}

	@Override
	public final void signIn() {
		// The sign-in flow runs on the Android UI thread. Any exception thrown while posting it is
		// swallowed, so a failed post does nothing.
		try {
			activity.runOnUiThread(new SignInRunnable(this));

		} catch (Exception e) {

		}
	}

	public final boolean isPlayerSignedIn() {
		return gameHelper.isSignedIn();
	}

	@Override
	public final void unlockAchievement(AchievementsTypes achievement) {
		Log.d("GameServices", "submitAchievemnt: " + achievement);

		GameHelper helper = gameHelper;
		Activity activity = this.activity;

		// Unlocks are dropped when the player is not signed in; nothing is queued for a later
		// sign-in.
		if (helper.isSignedIn()) {
			// Each achievement maps to its ID, which is kept in string resources. An achievement
			// without a case falls to default and is ignored.
			switch (achievement) {
			case DISTANCE_1000:
				helper.getGamesClient().unlockAchievement(
						activity.getString(
								R.string.achievement_travel_1000_meters_in_a_single_run_));
				break;
			case DISTANCE_10000:
				helper.getGamesClient().unlockAchievement(
						activity.getString(
								R.string.achievement_travel_10000_meters_in_a_single_run_));
				break;
			case DISTANCE_500:
				helper.getGamesClient().unlockAchievement(
						activity.getString(
								R.string.achievement_travel_500_meters_in_a_single_run_));
				break;
			case BOXES_10000:
				helper.getGamesClient().unlockAchievement(
						activity.getString(
								R.string.achievement_destroy_10000_boxes_));
				break;
			case BOXES_1000:
				helper.getGamesClient().unlockAchievement(
						activity.getString(
								R.string.achievement_destroy_1000_boxes_));
				break;
			case BOXES_100:
				helper.getGamesClient().unlockAchievement(
						activity.getString(
								R.string.achievement_destroy_100_boxes_));
				break;
			case ALL_STAGES:
				helper.getGamesClient().unlockAchievement(
						activity.getString(
								R.string.achievement_unlock_all_stages));
				break;
			case ALL_VEHICLES:
				helper.getGamesClient().unlockAchievement(
						activity.getString(
								R.string.achievement_unlock_all_vehicles_));
				break;
			case COINS_10M:
				helper.getGamesClient().unlockAchievement(
						activity.getString(
								R.string.achievement_collect_10000000_coins_));
				break;
			case COINS_100M:
				helper.getGamesClient().unlockAchievement(
						activity.getString(
								R.string.achievement_collect_100000000_coins_));
				break;
			case COINS_1M:
				helper.getGamesClient().unlockAchievement(
						activity.getString(
								R.string.achievement_collect_1000000_coins));
				break;
			case UPGRADE_ALL:
				helper.getGamesClient().unlockAchievement(
						activity.getString(R.string.achievement_upgrade_every_vehicle));
				break;
			case LEVEL_5:
				helper.getGamesClient().unlockAchievement(
						activity.getString(R.string.achievement_reach_level_5));
				break;
			case LEVEL_10:
				helper.getGamesClient().unlockAchievement(
						activity.getString(R.string.achievement_reach_level_10));
				break;
			default:
				break;
			}
		}
	}

	@Override
	public final void submitLeaderboardScore(LeaderboardTypes leaderboard,
			int score) {
		Log.d("GameServices", "submitDistance: " + leaderboard + " score: "
				+ score);
		GameHelper helper = gameHelper;
		Activity activity = this.activity;

		// Scores are sent only while signed in, and they are sent unchanged. A leaderboard with no
		// case here is skipped without logging.
		if (helper.isSignedIn()) {
			switch (leaderboard) {
			case CITY:
				helper.getGamesClient().submitScore(
						activity.getString(R.string.leaderboard_city), score);
				break;
			case DESERT:
				helper.getGamesClient().submitScore(
						activity.getString(R.string.leaderboard_desert), score);
				break;
			case JUNGLE:
				helper.getGamesClient().submitScore(
						activity.getString(R.string.leaderboard_jungle), score);
				break;
			case PVP:
				helper.getGamesClient().submitScore(
						activity.getString(R.string.leaderboard_pvp), score);
				break;
			case COUNTRYSIDE:
				helper.getGamesClient().submitScore(
						activity.getString(R.string.leaderboard_countryside),
						score);
				break;
			case MOUNTAIN:
				helper.getGamesClient().submitScore(
						activity.getString(R.string.leaderboard_mountain),
						score);
				break;
			}
		}
	}

	@Override
	public final void showAchievements() {
		try {
			// The achievements screen has to be opened from the UI thread, so it is posted there.
			// Errors while posting are swallowed.
			activity.runOnUiThread(new ShowAchievementsRunnable(this));
		} catch (Exception e) {

		}
	}

	@Override
	public final void showLeaderboards() {
		try {
			activity.runOnUiThread(new ShowLeaderboardsRunnable(this));
		} catch (Exception e) {

		}
	}

	// ************************************************************************************//
	//
	// MULTIPLAYER IMPLEMENTATION
	//
	// ***********************************************************************************//

	// Display an alert
	private void showAlert(String title, String message) {
		// Like the other UI helpers, the alert is posted to the UI thread. A failure to post is
		// only logged.
		try {
			activity.runOnUiThread(new ShowAlertRunnable(this, title, message));
		} catch (Exception e) {
			Log.d("GameServices", e.toString());
		}
	}

	// Show the waiting room UI.
	private void showWaitingRoom(Room room) {
		// Opens the waiting room on the UI thread. Its outcome returns through
		// handleActivityResult as REQUEST_WAITING_ROOM.
		activity.runOnUiThread(new OpenWaitingRoomRunnable(this, room));
	}

	private void showStatus(final int textResId, final int duration) {
		// Toasts are Android UI, so the resource ID and duration are handed to a runnable on the
		// UI thread.
		activity.runOnUiThread(new ShowToastRunnable(this, textResId, duration));
	}

	/**
	 * Clears the screen-on flag that the wakelock setting puts on the window.
	 */
	final void stopKeepingScreenOn() {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Shows the level screen, the first menu, on the render thread.
	 */
	final void switchToMainScreen() {
		// Screens are game state, so the switch runs on the libGDX render thread, not on the
		// caller's thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				ScreenManager.getInstance().showLevelScreen();
			}
		});
	}

	/**
	 * Nothing in the game reads a loaded achievement list, so the request is only logged.
	 */
	final void loadAchievements() {
		Log.d("GameServices", "loadAchievements");
	}

	public final void startClient() {
		Log.d("GameServices", "onStart");
		// Forwards the activity's start to GameHelper, which handles connecting the games and Plus
		// clients.
		gameHelper.onStart(activity);
	}

	public final void stopClient() {
		Log.d("GameServices", "onStop");
		gameHelper.onStop();
	}

	// *************** Sign in Callbacks ****************//
	@Override
	public final void onSignInFailed() {
		signingIn = false;
	}

	@Override
	public final void onSignInSucceeded() {
		Log.d("GameServices", "onSignInSucceeded");
		signingIn = false;
	}

	// *************** Sign out Callbacks ****************//
	@Override
	public final void showWelcomeBack() {
		try {
			activity.runOnUiThread(new WelcomeBackToastRunnable(this));
		} catch (Exception e) {
		}
	}

	// ************* GameHelper Callback **************//
	final static int REQUEST_WAITING_ROOM = 10002;

	/**
	 * Sorts out results from the three Play Games screens by their request code: the invitation
	 * inbox, the player picker and the waiting room. Codes that are not listed are ignored.
	 */
	public final void handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		Log.d("GameServices", "requestCode: " + requestCode + " responseCode: "
				+ resultCode);
		switch (requestCode) {
		case REQUEST_INVITATION_INBOX: // Handle getting invite from Inbox.
			if (resultCode == Activity.RESULT_OK) {
				Log.d("GameServices", "HandleInvitationInboxResult");
				// The invitation chosen in the inbox replaces any held invitation. raceActive is
				// cleared so the new match is able to start.
				pendingInvitation = null;
				raceActive = false;
				Bundle extras = data.getExtras();
				Invitation inv = extras.getParcelable("invitation");
				if(inv != null)
					acceptInviteToRoom(inv.getInvitationId());
			} else {
				Log.w("GameServices", "*** invitation inbox UI cancelled, "
						+ resultCode);
			}
			break;
		case REQUEST_SELECT_PLAYERS: // Handle select players result from new
										// game
			if (resultCode != Activity.RESULT_OK) {
				Log.w("GameServices", "*** select players UI cancelled, "
						+ resultCode);
				break;
			}
			Log.d("GameServices", "handleSelectPlayersResult");
			raceActive = false;
			// The inviter races the invitation's long race too, so both sides share one finish.
			joinedByInvitation = true;

			ArrayList<String> players = data
					.getStringArrayListExtra("players");
			// The picker reports how many auto-matched players to add. With min and max both 0,
			// only the named players are invited and no criteria are set.
			final int minAutoMatchPlayers = data.getIntExtra("min_automatch_players", 0);
			final int maxAutoMatchPlayers = data.getIntExtra("max_automatch_players", 0);
			Bundle autoMatchCriteria = null;
			if (minAutoMatchPlayers > 0 || maxAutoMatchPlayers > 0) {
				// For example, min 1 and max 1 asks for one random opponent on top of the
				// invitees. The last argument, 0, is the exclusive-bit mask and adds no role
				// restriction.
				autoMatchCriteria = RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers, maxAutoMatchPlayers,
						0);
			}

			// create the room
			RoomConfig.Builder roomBuilder = RoomConfig.builder(this);
			roomBuilder.addPlayersToInvite(players);
			roomBuilder.setMessageReceivedListener(this);
			roomBuilder.setRoomStatusUpdateListener(this);
			if (autoMatchCriteria != null) {
				roomBuilder.setAutoMatchCriteria(autoMatchCriteria);
			}
			if (gameHelper != null)
				gameHelper.getGamesClient().createRoom(roomBuilder.build());
			break;
		case REQUEST_WAITING_ROOM: // determine the game state
			if (resultCode == Activity.RESULT_OK) {
				// (start game)
				broadcastGameStart();
				gameStarted = true;
				raceLaunchPending = false;
				RaceManager.getInstance().setGameType(GameTypes.MULTIPLAYER);

				// The race starts here only if the level data is already marked ready and no other
				// path has started it. Otherwise the PREPARE_GAME path starts it later.
				if (!raceActive) {
					if (gameDataReady) {
						raceActive = true;
						startGameOnRenderThread();
					}
				}
			} else if (resultCode == GamesActivityResultCodes.RESULT_LEFT_ROOM) {
				// player wants to leave the room.
				leaveRoom();
				raceLaunchPending = false;
			} else if (resultCode == Activity.RESULT_CANCELED) {
				// Dialog was cancelled (user pressed back key, for instance);
				// leave the room unless the game has already started.
				if (!gameStarted) {
					leaveRoom();
				}
				raceLaunchPending = false;
			} else {
				// Any other result code, such as a room error, leaves the room.
				leaveRoom();
				raceLaunchPending = false;
			}
			break;
		}
	}

	/**
	 * Sends the one-byte GAME_START reliably to each joined peer except this player. participants
	 * and myParticipantId must already be set by onConnectedToRoom.
	 */
	private void broadcastGameStart() {
		Log.d("GameServices", "Broadcasting Game start");
		byte[] message = messageBuffer;
		message[0] = (byte) GAME_START;

		for (Participant part : participants) {
			if (part.getParticipantId().equals(myParticipantId))
				continue;
			if (part.getStatus() != Participant.STATUS_JOINED)
				continue;

			gameHelper.getGamesClient().sendReliableRealTimeMessage(this,
					message, roomId, part.getParticipantId());
		}
	}

	private void dismissWaitingRoom() {
		Log.d("GameServices", "Dissmissing Waiting Room");
		// Finishing the activity started under REQUEST_WAITING_ROOM closes the waiting room on a
		// device that got the start from a peer, not from its own result.
		activity.finishActivity(REQUEST_WAITING_ROOM);
		// Being in a room also blocks startMultiplayerGame from creating another room until
		// leaveRoom or a disconnect clears the flag.
		inRoom = true;
		raceLaunchPending = false;
	}

	private void startGameOnRenderThread() {
		// Callers set raceActive before calling this, so a second start path sees the flag and
		// stops.
		Gdx.app.postRunnable(new StartGameRunnable(this));
	}

	/**
	 * Clears only the per-match race flags. roomId and inRoom are left for leaveRoom and the
	 * disconnect callbacks to handle.
	 */
	final void resetState() {
		raceActive = false;
		rematchPending = false;
		gameDataReady = false;
		gameStarted = false;
	}

	/**
	 * Picks the server as the joined participant whose ID sorts first. Both peers run the same
	 * sort on the same IDs, so they agree without exchanging any message.
	 */
	private void electServer() {

		// sort peers by PID to choose server
		// choose server based on ID (leader)
		// create a copy of participants and sort them by their ID
		ArrayList<String> participantIds = new ArrayList<String>();

		// Participants that are invited, declined or left are skipped. Any joined peer other than
		// this player supplies opponentName, and with several such peers the last one wins.
		for (Participant part : participants) {
			if (part.getStatus() != Participant.STATUS_JOINED)
				continue;
			participantIds.add(part.getParticipantId());

			if (!part.getParticipantId().equals(myParticipantId))
				opponentName = part.getDisplayName();
		}

		// Sort all Player PIDs
		Collections.sort(participantIds);

		// With no joined participants, isServer keeps its earlier value.
		if (participantIds.size() > 0) {
			// Check if the sorted PID is residing locally
			String myId = participantIds.get(0);
			// For example, joined IDs "p_2" and "p_1" sort to ["p_1", "p_2"]. The device whose own
			// ID is "p_1" becomes server, and the other one becomes client.
			if (myParticipantId.equals(myId)) {
				isServer = true;
			} else {
				isServer = false;
			}
		}

		Log.d("GameServices", "Checking if server: " + isServer);
	}

	private void prepareGameData() {
		// Both sides send their vehicle so each can spawn the other's car. Only the server sends
		// PREPARE_GAME, which also starts its own race, and marks the data ready for a later
		// waiting-room OK.
		Log.d("GameServices", "Preparing game data");
		sendReliableMessage(SEND_VEHICLE_DATA);

		if (isServer) {
			sendReliableMessage(PREPARE_GAME);
			gameDataReady = true;
		}
	}

	/**
	 * Nulling roomId disables every send, because sendUnreliableMessage and sendReliableMessage
	 * check it first.
	 */
	public final void leaveRoom() {
		if (roomId != null) {
			Log.d("GameServices", "Leaving Room");
			GamesClient gamesClient = gameHelper.getGamesClient();
			// Passing this as the listener means onLeftRoom arrives once the service confirms the
			// leave.
			gamesClient.leaveRoom(this, roomId);
			roomId = null;
		}
		// These flags are cleared even when there was no room, so startMultiplayerGame is able to
		// create a new room afterwards.
		gameStarted = false;
		inRoom = false;
	}

	// Callback for when we join a pre-game lobby with specific properties.
	@Override
	public final void onJoinedRoom(int statusCode, Room room) {
		Log.d("GameServices", "onJoinedRoom");
		// A failed join shows an alert and no waiting room. On success the waiting room takes over
		// until it returns a result.
		if (statusCode != GamesClient.STATUS_OK) {
			gameHelper.showAlert("Error", "Ups, there is something wrong!");
		} else {
			showWaitingRoom(room);
		}
	}

	// Callback for when we leave a pre-game lobby with specific properties.
	@Override
	public final void onLeftRoom(int statusCode, String roomId) {
		// we have left the room
		Log.d("GameServices", "onLeftRoom - statusCode: " + statusCode);
		// Clears the room flags, then posts the race end to the render thread. endMultiplayerGame does
		// not call leaveRoom again once roomId is already null.
		gameStarted = false;
		inRoom = false;

		endMultiplayerGame();
		// The end of the race runs on the render thread, because it touches game state.
		Gdx.app.postRunnable(new EndRaceRunnable(this));
	}

	// Callback for when all participants are connected to the room.
	@Override
	public final void onRoomConnected(int statusCode, Room room) {
		Log.d("GameServices", "onRoomConnected - statusCode: " + statusCode);
		if (statusCode != GamesClient.STATUS_OK) {
			showAlert("Error", "error");
		} else {
			// The order matters. participants is refreshed before the election reads it, and the
			// election sets isServer before prepareGameData decides which side sends the level
			// packet.
			updateParticipants(room);
			electServer();
			prepareGameData();
		}
	}

	// Callback for when the room has been created.
	@Override
	public final void onRoomCreated(int statusCode, Room room) {
		Log.d("GameServices", "onRoomCreated - statusCode: " + statusCode);
		if (statusCode != GamesClient.STATUS_OK) {
			showAlert("Error", "error");
		} else {
			showWaitingRoom(room);
		}
	}

	// Callback for when successfully connects to a pre-game lobby with specific
	// properties.
	@Override
	public final void onConnectedToRoom(Room room) {
		Log.d("GameServices", "onConnectedToRoom");
		// Every send needs these three values: the room to send into, the recipient list, and this
		// player's ID so the loops can skip it.
		roomId = room.getRoomId();
		participants = room.getParticipants();
		// Participant IDs are specific to a room, so this player's ID in the room is looked up
		// from the account's player ID.
		myParticipantId = room.getParticipantId(gameHelper.getGamesClient().getCurrentPlayerId());
	}

	// Callback for when we get disconnected from the room.
	@Override
	public final void onDisconnectedFromRoom(Room room) {
		Log.d("GameServices", "onDisconnectedFromRoom");
		// Nulling roomId makes both send methods return without sending anything.
		roomId = null;
		gameStarted = false;
		inRoom = false;
	}

	@Override
	public final void onP2PConnected(String participantId) {
		Log.d("GameServices", "onP2PConnected");
	}

	@Override
	public final void onP2PDisconnected(String participantId) {
		Log.d("GameServices", "onP2PDisconnected");
	}

	@Override
	public final void onPeerJoined(Room room, List<String> peers) {
		Log.d("GameServices", "onPeerJoined");
		updateParticipants(room);
	}

	@Override
	public final void onPeerLeft(Room room, List<String> peers) {

		Log.d("GameServices", "onPeerLeft");

		// The game is ended and the room left before the win is posted, so no further messages go
		// out. The win then runs on the render thread.
		updateParticipants(room);
		endMultiplayerGame();
		showStatus(R.string.player_left, Toast.LENGTH_LONG);

		Gdx.app.postRunnable(new WinMultiplayerRunnable(this));
	}

	@Override
	public final void onRoomAutoMatching(Room room) {
		Log.d("GameServices", "onRoomAutoMatching");
		updateParticipants(room);
	}

	@Override
	public final void onRoomConnecting(Room room) {
		Log.d("GameServices", "onRoomConnecting");

		if (!raceLaunchPending)
			showStatus(R.string.starting_game, Toast.LENGTH_LONG);

		// If a race is on screen when a room starts connecting, it is ended with END_CURRENT_GAME
		// before the multiplayer match takes over.
		if (ScreenManager.getInstance().isGameScreenSet())
			RaceManager.getInstance().gameOver(GameOverType.END_CURRENT_GAME);

		updateParticipants(room);
	}

	@Override
	public final void onPeersConnected(Room room, List<String> peers) {
		Log.d("GameServices", "onPeersConnected");
		updateParticipants(room);
	}

	@Override
	public final void onPeersDisconnected(Room room, List<String> peers) {
		Log.d("GameServices", "onPeersDisconnected");
		updateParticipants(room);
	}

	/*
	 * COMMUNICATIONS SECTION. Methods that implement the game's network
	 * protocol.
	 */

	private final static int OPPONENT_BOOST = 5;
	/**
	 * Each opcode is the first byte of its message. 5 to 9 are input events, 10 is vehicle data,
	 * 11 is race state and 13 is the level packet. All of them are below 128, so the byte cast
	 * keeps the value.
	 */
	private final static int OPPONENT_BRAKE_PRESSED = 6;
	private final static int END_OPPONENT_BRAKE_PRESSED = 7;
	private final static int OPPONENT_GAS_PRESSED = 8;
	private final static int END_OPPONENT_GAS_PRESSED = 9;
	private final static int SEND_VEHICLE_DATA = 10;
	private final static int SEND_RACE_STATUS = 11;
	private final static int PREPARE_GAME = 13;

	@Override
	public final void onRealTimeMessageReceived(RealTimeMessage rtm) {
		// A null payload is ignored. For any other payload, the first byte chooses the handler.
		byte[] buf = rtm.getMessageData();
		if (buf == null) {
			return;
		}
		switch (buf[0]) {
		// Reliable messages
		case SEND_VEHICLE_DATA:
			Log.d("GameServices", "onRealTimeMessageRecieve:  SEND_VEHICLE_DATA");
			// The full 8-byte packet built in the SEND_VEHICLE_DATA send goes to the session,
			// which reads the fields in the same order.
			RaceSession.getInstance().spawnVehicleFromData(buf);

			break;
		case PREPARE_GAME:
			Log.d("GameServices", "onRealTimeMessageRecieve:  PREPARE_GAME");
			RaceSession.getInstance();
			RaceSession.applyLevelPacket(buf);
			// On the client this is the normal start: it closes the waiting room, marks the data
			// ready and starts the race, unless another path has already set raceActive.
			if (!raceActive) {
				dismissWaitingRoom();
				gameDataReady = true;
				gameStarted = true;
				RaceManager.getInstance().setGameType(GameTypes.MULTIPLAYER);
				raceActive = true;
				startGameOnRenderThread();
			}

			break;
		case GAME_START:
			Log.d("GameServices", "onRealTimeMessageRecieve:  START_GAME");
			// GAME_START comes from a peer whose waiting room returned OK. It is ignored if this
			// side has already started.
			if (!raceActive) {
				gameStarted = true;
				RaceManager.getInstance().setGameType(GameTypes.MULTIPLAYER);
				raceActive = true;
				dismissWaitingRoom();
				startGameOnRenderThread();
			}
			break;
		case GAME_END:
			Log.d("GameServices", "onRealTimeMessageRecieve:  END_GAME");
			// This case is reached only when the packet's first byte is GAME_END, so the mode
			// state sent for GAME_END has to begin with that byte for loadState to run.
			RaceManager.getInstance().getMode().loadState(buf);

			break;
		case EXIT:
			Log.d("GameServices", "onRealTimeMessageRecieve:  EXIT");
			// EXIT is handled the same way as GAME_END: the whole packet goes to the mode's
			// loadState.
			RaceManager.getInstance().getMode().loadState(buf);

			break;
		case REMATCH:
			Log.d("GameServices", "onRealTimeMessageRecieve:  REMATCH");
			// A peer's rematch request makes this side resend its vehicle, plus the level packet
			// if it is server, before the mode updates.
			prepareGameData();
			RaceManager.getInstance().getMode().update();
			break;
		case START_REMATCH:
			Log.d("GameServices", "onRealTimeMessageRecieve:  START_REMATCH");
			// A rematch starts only when this side also asked for one. Otherwise the message is
			// dropped.
			if (rematchPending) {
				rematchPending = false;
				gameStarted = true;
				raceActive = true;
				RaceManager.getInstance().setGameType(GameTypes.MULTIPLAYER);
				startGameOnRenderThread();
			}
			break;
		case END_OPPONENT_BRAKE_PRESSED:
			// Input events are applied only while a race runs. Events that arrive before the
			// start, or after raceActive is cleared, are dropped.
			if (raceActive)
				RaceSession.getInstance().releaseBrake();
			break;
		case END_OPPONENT_GAS_PRESSED:
			if (raceActive)
				RaceSession.getInstance().releaseThrottle();
			break;
		case OPPONENT_GAS_PRESSED:
			if (raceActive)
				RaceSession.getInstance().pressThrottle();
			break;
		case OPPONENT_BRAKE_PRESSED:
			if (raceActive)
				RaceSession.getInstance().pressBrake();
			break;
		case OPPONENT_BOOST:
			if (raceActive)
				RaceSession.getInstance().boost();
			break;
		case SEND_RACE_STATUS:
			if (raceActive)
				RaceSession.getInstance().queueState(buf);
			break;
		}
	}

	@Override
	public final void endMultiplayerGame() {
		Log.d("GameServices", "Ending multiplayer game.");

		// Leaves the current room if there is one. With no room, only the flags are cleared.
		leaveRoom();
		inRoom = false;
	}

	@Override
	public final boolean isGameStarted() {
		return gameStarted;
	}

	@Override
	public final void sendUnreliableMessage(int message) {

		// make sure that means there is a game active
		if (roomId == null || !gameHelper.getGamesClient().isConnected()
				|| RaceManager.getInstance().getState() == RaceState.ENDED
				|| RaceManager.getInstance().getState() == RaceState.PAUSED) {
			return;
		}

		// send the update to everyone else

		switch (message) {
		// Unreliable messages
		case SEND_RACE_STATUS:
			// Each joined peer gets the serialized player vehicle. When there is no player vehicle
			// yet, nothing is sent.
			for (Participant part : participants) {
				if (part.getParticipantId().equals(myParticipantId))
					continue;
				if (part.getStatus() != Participant.STATUS_JOINED)
					continue;
				if (RaceSession.getInstance().getPlayerVehicle() == null)
					continue;

				gameHelper
						.getGamesClient()
						.sendUnreliableRealTimeMessage(
								RaceSession.getInstance().getPlayerVehicle().serialize(),
								roomId, part.getParticipantId());
			}
			break;
		case OPPONENT_BOOST:
			// Input events are one-byte messages sharing messageBuffer. The receiver maps
			// OPPONENT_BOOST to boost, OPPONENT_BRAKE_PRESSED to pressBrake,
			// END_OPPONENT_BRAKE_PRESSED to releaseBrake, and the gas opcodes to pressThrottle and
			// releaseThrottle.
			messageBuffer[0] = (byte) message;
			for (Participant part : participants) {
				if (part.getParticipantId().equals(myParticipantId))
					continue;
				if (part.getStatus() != Participant.STATUS_JOINED)
					continue;

				gameHelper.getGamesClient().sendUnreliableRealTimeMessage(
						messageBuffer, roomId, part.getParticipantId());
			}
			break;
		case OPPONENT_BRAKE_PRESSED:
			messageBuffer[0] = (byte) message;

			for (Participant part : participants) {
				if (part.getParticipantId().equals(myParticipantId))
					continue;
				if (part.getStatus() != Participant.STATUS_JOINED)
					continue;

				gameHelper.getGamesClient().sendUnreliableRealTimeMessage(
						messageBuffer, roomId, part.getParticipantId());
			}
			break;
		case END_OPPONENT_BRAKE_PRESSED:
			messageBuffer[0] = (byte) message;

			for (Participant part : participants) {
				if (part.getParticipantId().equals(myParticipantId))
					continue;
				if (part.getStatus() != Participant.STATUS_JOINED)
					continue;

				gameHelper.getGamesClient().sendUnreliableRealTimeMessage(
						messageBuffer, roomId, part.getParticipantId());
			}
			break;
		case OPPONENT_GAS_PRESSED:
			messageBuffer[0] = (byte) message;

			for (Participant part : participants) {
				if (part.getParticipantId().equals(myParticipantId))
					continue;
				if (part.getStatus() != Participant.STATUS_JOINED)
					continue;

				gameHelper.getGamesClient().sendUnreliableRealTimeMessage(
						messageBuffer, roomId, part.getParticipantId());
			}
			break;
		case END_OPPONENT_GAS_PRESSED:
			messageBuffer[0] = (byte) message;

			for (Participant part : participants) {
				if (part.getParticipantId().equals(myParticipantId))
					continue;
				if (part.getStatus() != Participant.STATUS_JOINED)
					continue;

				gameHelper.getGamesClient().sendUnreliableRealTimeMessage(
						messageBuffer, roomId, part.getParticipantId());
			}
			break;
		}
	}

	@Override
	public final void startMultiplayerGame(int variant) {
		Log.d("GameServices", "Starting Multiplayer Game - criteria: " + variant);
		// Only signed-in players can start a match. Everyone else gets an alert.
		if (gameHelper.isSignedIn()) {
			if (!inRoom) {
				// inRoom is set at once, so repeated calls create no further rooms before the room
				// callbacks arrive.
				inRoom = true;
				resetState();
				raceActive = false;
				if (!gameStarted) {
					Log.d("GameServices", "Creating Game");
					gameDataReady = false;
					rematchPending = false;
					joinedByInvitation = false;
					// The vehicle chosen right now is recorded when the room is requested.
					selectedVehicle = VehicleManager.getInstance()
							.getCurrentVehicle();
					// The criteria (1, 1, 0) ask for exactly one auto-matched opponent with no
					// exclusive roles, so each match has two players.
					Bundle autoMatchCriteria = RoomConfig
							.createAutoMatchCriteria(1, 1, 0);
					RoomConfig.Builder roomConfigBuilder = RoomConfig
							.builder(this);
					roomConfigBuilder.setMessageReceivedListener(this);
					roomConfigBuilder.setRoomStatusUpdateListener(this);
					roomConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
					// The variant splits the auto-match pools: only players asking for the same
					// variant are matched together.
					roomConfigBuilder.setVariant(variant);

					// create the room
					gameHelper.getGamesClient().createRoom(roomConfigBuilder.build());
				}
				showStatus(R.string.creating_game, Toast.LENGTH_SHORT);
			}
		} else {
			this.showAlert("Sing in", "You must sign in first!");
		}
	}

	private void updateParticipants(Room room) {
		// A null room keeps the last participant list.
		if (room != null) {
			participants = room.getParticipants();
		}
	}

	/**
	 * The request codes given to the Play Games screens, so handleActivityResult can tell their
	 * results apart: 10000 is the player picker, 10001 the inbox and 10002 the waiting room.
	 */
	public final static int REQUEST_SELECT_PLAYERS = 10000;
	public final static int REQUEST_INVITATION_INBOX = 10001;
	@Override
	public final void onPeerDeclined(Room room, List<String> peers) {
		Log.d("GameServices", "onPeerDeclined");
		updateParticipants(room);
	}

	@Override
	public final void onPeerInvitedToRoom(Room room, List<String> peers) {
		Log.d("GameServices", "onPeerInvitedToRoom");
		updateParticipants(room);
	}

	/**
	 * More first-byte opcodes: 12 game start, 14 game end, 16 exit, 17 rematch request and 18
	 * rematch start.
	 */
	private final static int GAME_START = 12;
	private static final int GAME_END = 14;
	private static final int EXIT = 16;
	private final static int REMATCH = 17;
	private final static int START_REMATCH = 18;

	@Override
	public final void sendReliableMessage(int opcode) {
		// check if playing multiplayer
		if (roomId != null && gameHelper.getGamesClient().isConnected()
				&& gameHelper.isSignedIn()) {
			switch (opcode) {
			case GAME_END:
				Log.d("GameServices", "sendReliableMessage:  END_GAME");

				for (Participant part : participants) {
					if (part.getParticipantId().equals(myParticipantId))
						continue;
					if (part.getStatus() != Participant.STATUS_JOINED)
						continue;

					// roomId is checked again for each recipient. Once it is null, the loop stops.
					if (roomId != null)
						gameHelper.getGamesClient()
								.sendReliableRealTimeMessage(this,
										RaceManager.getInstance().getMode().saveState(),
										roomId, part.getParticipantId());
					else
						break;
				}
				break;
			case EXIT:
				Log.d("GameServices", "sendReliableMessage:  EXIT");

				for (Participant part : participants) {
					if (part.getParticipantId().equals(myParticipantId))
						continue;
					if (part.getStatus() != Participant.STATUS_JOINED)
						continue;

					if (roomId != null)
						gameHelper.getGamesClient()
								.sendReliableRealTimeMessage(this,
										RaceManager.getInstance().getMode().saveState(),
										roomId, part.getParticipantId());
					else
						break;
				}
				break;
			case REMATCH:
				Log.d("GameServices", "sendReliableMessage: REMATCH");

				// The byte is written before prepareGameData runs. The packets prepareGameData
				// sends are built separately and leave messageBuffer untouched.
				messageBuffer[0] = (byte) opcode;
				// A second REMATCH while one is pending sends nothing.
				if (!rematchPending) {
					rematchPending = true;
					prepareGameData();

					for (Participant part : participants) {
						if (part.getParticipantId().equals(myParticipantId))
							continue;
						if (part.getStatus() != Participant.STATUS_JOINED)
							continue;
						if (roomId != null)
							gameHelper.getGamesClient()
									.sendReliableRealTimeMessage(this,
											messageBuffer, roomId,
											part.getParticipantId());
						else
							break;
					}
				}
				break;
			case START_REMATCH:
				Log.d("GameServices", "sendReliableMessage: START_REMATCH");

				messageBuffer[0] = (byte) opcode;
				// Setting rematchPending lets both this side's delivery callback and the peer's
				// own START_REMATCH start the rematch.
				rematchPending = true;

				for (Participant part : participants) {
					if (part.getParticipantId().equals(myParticipantId))
						continue;
					if (part.getStatus() != Participant.STATUS_JOINED)
						continue;

					if (roomId != null)
						rematchMessageToken = gameHelper
								.getGamesClient()
								.sendReliableRealTimeMessage(this,
										messageBuffer, roomId,
										part.getParticipantId());
					else
						break;
				}
				break;
			case SEND_VEHICLE_DATA:
				Log.d("GameServices", "sendReliableMessage:  SEND_VEHICLE_DATA");
				for (Participant part : participants) {
					if (part.getParticipantId().equals(myParticipantId))
						continue;
					if (part.getStatus() != Participant.STATUS_JOINED)
						continue;
					if (roomId != null) {
						GamesClient client = gameHelper.getGamesClient();
						// create a message
						final AbstractVehicle vehicle = VehicleManager
								.getInstance().getCurrentVehicle();
						// The vehicle packet is always 8 bytes: opcode, vehicle type ordinal, then
						// engine, suspension, wheels, acceleration, awd and weight levels, in the
						// order RaceSession.spawnVehicleFromData reads them. Each value is
						// cast to a byte, so a level of 200 arrives as -56 and anything above 255
						// loses its high bits.
						ByteBuffer message = ByteBuffer.allocate(8);
						message.put((byte) SEND_VEHICLE_DATA);
						message.put((byte) vehicle.getVehicleType().ordinal());
						message.put((byte) vehicle.getEngineLevel());
						message.put((byte) vehicle.getSuspensionLevel());
						message.put((byte) vehicle.getWheelsLevel());
						message.put((byte) vehicle.getAccelerationLevel());
						message.put((byte) vehicle.getAwdLevel());
						message.put((byte) vehicle.getWeightLevel());
						// send the message to the opponent
						client.sendReliableRealTimeMessage(this,
								message.array(), roomId,
								part.getParticipantId());
					} else
						break;
				}
				// Returns right away, so a vehicle send never falls through to the start logic
				// under PREPARE_GAME.
				return;
			case PREPARE_GAME:
				Log.d("GameServices", "sendReliableMessage:  PREPARE_GAME");
				for (Participant part : participants) {
					if (part.getParticipantId().equals(myParticipantId))
						continue;
					if (part.getStatus() != Participant.STATUS_JOINED)
						continue;
					if (roomId != null) {
						GamesClient client = gameHelper.getGamesClient();
						// get the packet and send it to opponent
						RaceSession.getInstance();
						// Only the token of the last send is kept. With the one-opponent
						// auto-match used in startMultiplayerGame there is a single recipient, so this is
						// the token onRealTimeMessageSent waits for.
						prepareMessageToken = client
								.sendReliableRealTimeMessage(this,
										RaceSession.buildLevelPacket(), roomId,
										part.getParticipantId());
					} else
						return;
				}
				// Once the level packet is out, the server starts its race straight away. If
				// roomId became null during the loop, the return above skips this start.
				if (!raceActive) {
					dismissWaitingRoom();
					gameDataReady = true;
					gameStarted = true;
					RaceManager.getInstance().setGameType(GameTypes.MULTIPLAYER);
					raceActive = true;
					startGameOnRenderThread();
				}
				return;
			}
		}
	}

	@Override
	public final void cancelRematch() {
		rematchPending = false;
	}

	@Override
	public final String getPlayerName() {
		// Returns an empty string when no current player is available.
		if (gameHelper != null) {
			Player currentPlayer = gameHelper.getGamesClient().getCurrentPlayer();
			if (currentPlayer != null)
				return currentPlayer.getDisplayName();
		}
		return "";
	}

	@Override
	public final String getOpponentName() {
		return opponentName;
	}

	@Override
	public final void onRealTimeMessageSent(int statusCode, int tokenId,
			String recipientParticipantId) {
		Log.d("GameServices", "onRealTimeMessageSent - statusCode: "
				+ statusCode + " tokeId: " + tokenId);
		// Deliveries that failed are ignored. Only confirmed sends can start a race.
		switch (statusCode) {
		case GamesClient.STATUS_OK:
			// The server has usually already set raceActive after sending PREPARE_GAME, so this
			// start fires only if raceActive was cleared in the meantime.
			if (tokenId == prepareMessageToken) {
				if (!raceActive) {
					gameStarted = true;
					raceActive = true;
					RaceManager.getInstance().setGameType(
							GameTypes.MULTIPLAYER);
					startGameOnRenderThread();
				}
			} else if (tokenId == rematchMessageToken) {
				if (rematchPending) {
					rematchPending = false;
					gameStarted = true;
					raceActive = true;
					RaceManager.getInstance().setGameType(
							GameTypes.MULTIPLAYER);
					startGameOnRenderThread();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void invitePlayers() {
		activity.runOnUiThread(new InvitePlayerRunnable(this));
	}

	@Override
	public final void showInvitationInbox() {
		activity.runOnUiThread(new ShowInvitationInboxRunnable(this));
	}

	private void acceptInviteToRoom(String invId) {
		Log.d("GameServices", "acceptInviteToRoom: " + invId);
		// raceActive is cleared so the start path of the joined room can run.
		raceActive = false;

		RoomConfig.Builder roomConfigBuilder = RoomConfig.builder(this);
		roomConfigBuilder.setInvitationIdToAccept(invId)
				.setMessageReceivedListener(this)
				.setRoomStatusUpdateListener(this);

		// joinRoom uses the same listeners as room creation, so the joined room follows the same
		// callback flow.
		gameHelper.getGamesClient().joinRoom(roomConfigBuilder.build());
		// Stays true until startMultiplayerGame creates a new room; isJoinedByInvitation reports it.
		// An inviter sets it when the picked players are invited.
		joinedByInvitation = true;
	}

	@Override
	public final void onInvitationReceived(Invitation invitation) {
		Log.d("GameServices", "onInvitationReceived");
		if (invitation != null) {
			// The invitation is kept so acceptInvitation can accept it later, and the counter is
			// set to 1 for the UI.
			pendingInvitation = invitation;
			final String inviterName = invitation.getInviter().getDisplayName();
			// The notice and the counter are game state, so they change on the render thread.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					ScreenManager.getInstance().getCurrentScreen().showInvite(inviterName);
					CounterManager.getInstance().setCount(1);
				}
			});
		}
	}

	@Override
	public final void onConnected(Bundle connectionHint) {
		Log.d("GameServices", "onConnected");

		try {
			// The invitation listener is registered only when the games client is connected. An
			// IllegalStateException is printed, and the invitation check below still runs.
			GamesClient client = gameHelper.getGamesClient();
			if (client.isConnected())
				client.registerInvitationListener(this);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

		if (gameHelper.isSignedIn()) {
			// check for invitations
			if (gameHelper.getInvitationId() != null) {
				Log.d("GameServices", "checkInvitations");

				CounterManager.getInstance().setCount(1);
			}
		}
	}

	@Override
	public final void onDisconnected() {
		Log.d("GameServices", "onDisconnected");
	}

	@Override
	public final void onConnectionFailed(ConnectionResult result) {
		Log.d("GameServices", "onConnectionFailed: " + result.toString());
	}

	@Override
	public final void acceptInvitation() {
		Log.d("GameServices", "acceptInvitation");
		if (gameHelper.isSignedIn()) {
			// The held invitation is used once. The counter drops to 0 and the invitation is
			// cleared after joining.
			if (pendingInvitation != null) {
				CounterManager.getInstance().setCount(0);
				acceptInviteToRoom(pendingInvitation.getInvitationId());
				pendingInvitation = null;
			}
		}
	}

	@Override
	public final boolean isJoinedByInvitation() {
		return joinedByInvitation;
	}

	@Override
	public final void onInvitationRemoved(String invitationId) {
		Log.d("GameServices", "onInvitationRemoved " + invitationId);
	}
}
