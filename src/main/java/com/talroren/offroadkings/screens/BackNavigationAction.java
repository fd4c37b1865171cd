/*
 * Stage action that returns to the previous screen through ScreenManager; it keeps the options
 * back listener that created it.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.managers.ScreenManager;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

final class BackNavigationAction extends RunnableAction {

    final OptionsBackClickListener listener;

    BackNavigationAction(OptionsBackClickListener listener) {
        this.listener = listener;
    }

    public boolean act(float delta) {
        ScreenManager.getInstance().showPreviousScreen();
        // Returning true marks the action finished, so it runs once.
        return true;
    }

}
