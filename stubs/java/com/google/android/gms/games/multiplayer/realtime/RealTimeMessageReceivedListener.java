// Stand-in for Play Games services' RealTimeMessageReceivedListener (no registry serves it).
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMessageReceivedListener {

    void onRealTimeMessageReceived(RealTimeMessage message);
}
