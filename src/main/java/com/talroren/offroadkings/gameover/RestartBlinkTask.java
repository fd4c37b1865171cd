package com.talroren.offroadkings.gameover;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.utils.Timer;

/**
 * Runs 20 s after a restart click. It makes replay available again and restarts the same 4.2 s
 * flash loop as BlinkTask.
 */
final class RestartBlinkTask extends Timer.Task {

    final RestartClickListener owner;
    RestartBlinkTask(RestartClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.screen.replayAvailable = true;
        // Skips the flash when the hud has no flash image, but still re-enables replay.
        if (owner.screen.flashImage != null)
            owner.screen.flashImage.addAction(forever(sequence(alpha(1f), alpha(0f, 0.7f), alpha(1f, 0.7f), alpha(0f, 0.7f), alpha(1f, 0.7f), alpha(0f, 0.7f), alpha(1f, 0.7f))));
    }
}
