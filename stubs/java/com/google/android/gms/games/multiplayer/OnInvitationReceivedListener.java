// Stand-in for Play Games services' OnInvitationReceivedListener (no registry serves it).
package com.google.android.gms.games.multiplayer;

public interface OnInvitationReceivedListener {

    void onInvitationReceived(Invitation invitation);

    void onInvitationRemoved(String invitationId);
}
