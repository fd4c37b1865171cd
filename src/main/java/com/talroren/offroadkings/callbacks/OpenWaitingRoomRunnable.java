/*
 * Lets the screen turn off again, switches the game to its main screen and then opens the
 * real-time waiting room for the given room. The waiting room's result returns to the activity
 * under REQUEST_WAITING_ROOM.
 */
package com.talroren.offroadkings.callbacks;

import android.content.Intent;

import com.google.android.gms.games.multiplayer.realtime.Room;

final class OpenWaitingRoomRunnable
        implements Runnable
{

    @Override
    public final void run() {
        host.stopKeepingScreenOn();
        host.switchToMainScreen();
        // A minimum of 2 participants is needed to start.
        Intent i = host.gameHelper.getGamesClient().getRealTimeWaitingRoomIntent(room, 2);
        host.activity.startActivityForResult(i, GameServices.REQUEST_WAITING_ROOM);
    }

    private final Room room;
    final GameServices host;

    OpenWaitingRoomRunnable(GameServices gameServices, Room waitingRoom) {
        host = gameServices;
        room = waitingRoom;
    }
}
