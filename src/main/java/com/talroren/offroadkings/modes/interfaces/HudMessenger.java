/*
 * Declares the HUD message kinds and a two-form showMessage, so callers can pass either a reused
 * StringBuilder or a plain String as the text.
 */
package com.talroren.offroadkings.modes.interfaces;

import com.badlogic.gdx.utils.StringBuilder;

public interface HudMessenger {
    enum MessageType {
        LEVEL,
        STUNT,
        AIR_TIME,
        LOW_FUEL,
        GAME_OVER,
        PAUSE,
        RESUME,
        END,
        FLIP,
        BACKFLIP,
        HIDE_AIRTIME,
        COPS,
        PAUSE_MULTIPLAYER,
        END_CURRENT_GAME,
        REMATCH,
    }

    void showMessage(MessageType msgType, StringBuilder message);

    void showMessage(MessageType msgType, String message);
}
