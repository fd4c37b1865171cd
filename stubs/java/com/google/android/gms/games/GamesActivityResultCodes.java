// Stand-in for Play Games services' GamesActivityResultCodes (no registry serves it): the result
// code the waiting room returns when the player leaves the room.
package com.google.android.gms.games;

public final class GamesActivityResultCodes {

    public static final int RESULT_LEFT_ROOM = 10005;

    private GamesActivityResultCodes() {
    }
}
