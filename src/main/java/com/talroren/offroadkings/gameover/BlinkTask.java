package com.talroren.offroadkings.gameover;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.utils.Timer;

/**
 * Timer task that makes the boost ready again and starts an endless flash on the hud's boost
 * button, if one exists.
 */
final class BlinkTask extends Timer.Task {

    final HudKeyListener owner;
    BlinkTask(HudKeyListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.hud.boostReady = true;
        if (owner.hud.boostButton != null) {
            // Each loop is six 0.7 s fades, so one out-in-out-in-out-in cycle lasts 4.2 s.
            owner.hud.boostButton.addAction(forever(sequence(alpha(1f), alpha(0f, 0.7f), alpha(1f, 0.7f), alpha(0f, 0.7f), alpha(1f, 0.7f), alpha(0f, 0.7f), alpha(1f, 0.7f))));
        }
    }
}
