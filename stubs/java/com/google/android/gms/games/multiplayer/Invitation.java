// Stand-in for Play Games services' Invitation (no registry serves it): an invitation to a
// real-time room, carried in an activity result's extras.
package com.google.android.gms.games.multiplayer;

import android.os.Parcelable;

public interface Invitation extends Parcelable {

    String getInvitationId();

    Participant getInviter();
}
