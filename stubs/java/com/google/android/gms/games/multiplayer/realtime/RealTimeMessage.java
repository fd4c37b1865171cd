// Stand-in for Play Games services' RealTimeMessage (no registry serves it): a message received
// in a real-time room.
package com.google.android.gms.games.multiplayer.realtime;

public final class RealTimeMessage {

    private final byte[] messageData;

    public RealTimeMessage(byte[] messageData) {
        this.messageData = messageData;
    }

    public byte[] getMessageData() {
        return messageData;
    }
}
