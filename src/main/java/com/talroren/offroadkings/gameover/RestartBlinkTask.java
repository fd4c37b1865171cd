package com.talroren.offroadkings.gameover;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.utils.Timer;

/**
 * Runs 20 s after a boost click. It makes the boost ready again and restarts the same 4.2 s
 * flash loop as BlinkTask.
 */
final class RestartBlinkTask extends Timer.Task {

    final BoostClickListener owner;
    RestartBlinkTask(BoostClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.hud.boostReady = true;
        // Skips the flash when the hud has no boost button, but still makes the boost ready.
        if (owner.hud.boostButton != null)
            owner.hud.boostButton.addAction(forever(sequence(alpha(1f), alpha(0f, 0.7f), alpha(1f, 0.7f), alpha(0f, 0.7f), alpha(1f, 0.7f), alpha(0f, 0.7f), alpha(1f, 0.7f))));
    }
}
