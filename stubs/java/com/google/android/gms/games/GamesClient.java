// Stand-in for Play Games services' GamesClient (no registry serves it). It records the
// achievements and scores it is sent; its UIs are intents the game starts for a result; a
// real-time room holds this player and one other participant whose messages are the ones this
// player sends: each message is delivered back, on the main thread, to the room's message
// listener, and the room's callbacks reach the room's update and status listeners the same way.
// Another player's invitation arrives when deliverInvitationFrom is called (the start's "invite"
// line, or a test), and waits in the inbox until it is accepted.
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeReliableMessageSentListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class GamesClient {

    public static final int STATUS_OK = 0;

    private static final String ACTION_PREFIX = "com.google.android.gms.games.";
    private static final String PLAYER_ID = "player";
    private static final String ROOM_ID = "room";

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final Player currentPlayer = new Player("Player");
    private final List<String> unlockedAchievements = new ArrayList<String>();
    private final Map<String, Long> submittedScores = new LinkedHashMap<String, Long>();
    private final AtomicInteger lastMessageToken = new AtomicInteger();
    private final List<Invitation> invitations = new ArrayList<Invitation>();
    private int lastInvitationNumber;
    private volatile RealTimeMessageReceivedListener messageReceivedListener;
    private volatile OnInvitationReceivedListener invitationListener;
    private boolean connected;

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getCurrentPlayerId() {
        return connected ? PLAYER_ID : null;
    }

    public Player getCurrentPlayer() {
        return connected ? currentPlayer : null;
    }

    public void unlockAchievement(String achievementId) {
        unlockedAchievements.add(achievementId);
    }

    public void submitScore(String leaderboardId, long score) {
        submittedScores.put(leaderboardId, score);
    }

    /** The achievement ids unlocked so far, in order. */
    public List<String> getUnlockedAchievements() {
        return unlockedAchievements;
    }

    /** The last score sent to each leaderboard id. */
    public Map<String, Long> getSubmittedScores() {
        return submittedScores;
    }

    public Intent getAchievementsIntent() {
        return new Intent(ACTION_PREFIX + "SHOW_ACHIEVEMENTS");
    }

    public Intent getAllLeaderboardsIntent() {
        return new Intent(ACTION_PREFIX + "SHOW_LEADERBOARDS");
    }

    public Intent getSelectPlayersIntent(int minPlayers, int maxPlayers) {
        return new Intent(ACTION_PREFIX + "SELECT_PLAYERS");
    }

    /** The inbox shows the invitations not yet accepted (extra "invitations"). */
    public Intent getInvitationInboxIntent() {
        return new Intent(ACTION_PREFIX + "SHOW_INVITATIONS").putParcelableArrayListExtra("invitations", new ArrayList<Invitation>(invitations));
    }

    public Intent getRealTimeWaitingRoomIntent(Room room, int minParticipantsToStart) {
        return new Intent(ACTION_PREFIX + "SHOW_WAITING_ROOM");
    }

    public void registerInvitationListener(OnInvitationReceivedListener listener) {
        invitationListener = listener;
    }

    /**
     * Another player's invitation, as Play Games delivers it: kept for the invitation inbox and
     * handed, on the main thread, to the registered listener.
     */
    public Invitation deliverInvitationFrom(String playerName) {
        final Invitation invitation = new ReceivedInvitation("inv-" + (++lastInvitationNumber), new Participant("p_2", playerName));
        invitations.add(invitation);
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (invitationListener != null) {
                    invitationListener.onInvitationReceived(invitation);
                }
            }
        });
        return invitation;
    }

    public void createRoom(RoomConfig config) {
        enterRoom(config, false);
    }

    public void joinRoom(RoomConfig config) {
        for (Invitation invitation : new ArrayList<Invitation>(invitations)) {
            if (invitation.getInvitationId().equals(config.getInvitationId())) {
                invitations.remove(invitation);
            }
        }
        enterRoom(config, true);
    }

    /**
     * This player's participant id sorts before the other's, so this player is the one that
     * starts the game.
     */
    private void enterRoom(final RoomConfig config, final boolean joined) {
        messageReceivedListener = config.getMessageReceivedListener();
        final Room room = new Room(ROOM_ID, PLAYER_ID, new Participant("p_1", currentPlayer.getDisplayName()),
                new Participant("p_2", "Opponent"));
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                RoomUpdateListener updates = config.getRoomUpdateListener();
                if (joined) {
                    updates.onJoinedRoom(STATUS_OK, room);
                } else {
                    updates.onRoomCreated(STATUS_OK, room);
                }
                config.getRoomStatusUpdateListener().onRoomConnecting(room);
                config.getRoomStatusUpdateListener().onConnectedToRoom(room);
                updates.onRoomConnected(STATUS_OK, room);
            }
        });
    }

    public void leaveRoom(final RoomUpdateListener listener, final String roomId) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onLeftRoom(STATUS_OK, roomId);
            }
        });
    }

    public int sendReliableRealTimeMessage(final RealTimeReliableMessageSentListener listener, byte[] messageData,
            String roomId, final String recipientParticipantId) {
        final int token = lastMessageToken.incrementAndGet();
        deliverBack(messageData);
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onRealTimeMessageSent(STATUS_OK, token, recipientParticipantId);
            }
        });
        return token;
    }

    public int sendUnreliableRealTimeMessage(byte[] messageData, String roomId, String recipientParticipantId) {
        deliverBack(messageData);
        return STATUS_OK;
    }

    /** The data is copied when sent, as the sender may reuse its buffer at once. */
    private void deliverBack(byte[] messageData) {
        final RealTimeMessage message = new RealTimeMessage(messageData.clone());
        final RealTimeMessageReceivedListener listener = messageReceivedListener;
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onRealTimeMessageReceived(message);
            }
        });
    }

    private static final class ReceivedInvitation implements Invitation {

        private final String invitationId;
        private final Participant inviter;

        ReceivedInvitation(String invitationId, Participant inviter) {
            this.invitationId = invitationId;
            this.inviter = inviter;
        }

        @Override
        public String getInvitationId() {
            return invitationId;
        }

        @Override
        public Participant getInviter() {
            return inviter;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(invitationId);
            parcel.writeString(inviter.getDisplayName());
        }
    }
}
