package com.talroren.offroadkings.ai;

import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.modes.interfaces.HudMessenger;
import com.badlogic.gdx.utils.Timer.Task;

/**
 * Task that spawns cops behind the player after a delay.
 */
final class CopsSpawnTask extends Task {
    final RaceSession sess;
    private final float startX, startY;

    CopsSpawnTask(RaceSession session, float x, float y) {
        sess = session;
        startX = x;
        startY = y;
    }

    @Override
    public void run() {
        // The game type is read when the task fires, not when it was scheduled. In MULTIPLAYER and
        // INVITE_PLAYER, copsSpawned stays false, so render never reaches cop logic.
        switch (RaceManager.getInstance().getGameType()) {
            case MULTIPLAYER:
            case INVITE_PLAYER:
                break;
            default:
                if (sess.gameWorld != null) {
                    // Both copsSpawned and a spawned copCar are set within this one run, before the
                    // next render reads copCar.body.
                    sess.copsSpawned = true;
                    sess.copCar = new AiVehicle(
                            startX, startY,
                            VehicleManager.getInstance().getPoliceVehicle(),
                            sess.gameWorld.getWorld());
                    sess.copCar.spawn();
                    RaceManager.getInstance().showMessage(HudMessenger.MessageType.COPS,
                            "Cops are behind us, DRIVE!");
                }
        }
    }
}
