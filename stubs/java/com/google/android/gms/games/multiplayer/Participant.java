// Stand-in for Play Games services' Participant (no registry serves it): a member of a real-time
// room; both members of the stand-in room have joined it.
package com.google.android.gms.games.multiplayer;

public final class Participant {

    public static final int STATUS_JOINED = 2;

    private final String participantId;
    private final String displayName;

    public Participant(String participantId, String displayName) {
        this.participantId = participantId;
        this.displayName = displayName;
    }

    public String getParticipantId() {
        return participantId;
    }

    public int getStatus() {
        return STATUS_JOINED;
    }

    public String getDisplayName() {
        return displayName;
    }
}
