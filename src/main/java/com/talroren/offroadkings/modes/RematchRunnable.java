/*
 * Shows the rematch prompt on the HUD of a MultiplayerMode; MultiplayerMode.update posts it to the
 * application thread.
 */
package com.talroren.offroadkings.modes;

import com.talroren.offroadkings.modes.interfaces.HudMessenger.MessageType;

final class RematchRunnable implements Runnable {
    final MultiplayerMode owner;

    RematchRunnable(MultiplayerMode parent) {
        owner = parent;
    }

    @Override
    public final void run() {
        owner.hudMessenger.showMessage(MessageType.REMATCH, "");
    }
}
