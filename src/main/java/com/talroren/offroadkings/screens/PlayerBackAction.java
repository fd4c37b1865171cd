/*
 * Queued after the player screen's BACK fade-out; when the sequence reaches it, it returns to the
 * previous screen through the shared ScreenManager.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.managers.ScreenManager;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

final class PlayerBackAction extends RunnableAction {
    final PlayerBackClickListener clickListener;

    PlayerBackAction(PlayerBackClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final boolean act(float delta) {
        ScreenManager.getInstance().showPreviousScreen();
        // Returning true marks the action as finished, so the sequence ends after this single
        // call.
        return true;
    }
}
