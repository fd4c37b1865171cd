// Stand-in for Play Games services' Room (no registry serves it): a real-time room of this
// player and one other participant.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public final class Room {

    private final String roomId;
    private final String playerId;
    private final Participant player;
    private final Participant other;

    public Room(String roomId, String playerId, Participant player, Participant other) {
        this.roomId = roomId;
        this.playerId = playerId;
        this.player = player;
        this.other = other;
    }

    public String getRoomId() {
        return roomId;
    }

    public ArrayList<Participant> getParticipants() {
        ArrayList<Participant> participants = new ArrayList<Participant>();
        participants.add(player);
        participants.add(other);
        return participants;
    }

    public String getParticipantId(String playerId) {
        return this.playerId.equals(playerId) ? player.getParticipantId() : null;
    }
}
