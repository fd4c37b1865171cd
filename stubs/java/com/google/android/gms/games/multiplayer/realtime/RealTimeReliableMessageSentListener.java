// Stand-in for Play Games services' RealTimeReliableMessageSentListener (no registry serves it).
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeReliableMessageSentListener {

    void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
}
