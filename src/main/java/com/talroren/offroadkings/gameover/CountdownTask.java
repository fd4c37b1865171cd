/*
 * Timer task that shows the hud countdown, starting at 3 and dropping by one on each run, so runs
 * show 3, 2, 1, 0.
 */
package com.talroren.offroadkings.gameover;

import com.badlogic.gdx.utils.Timer;

final class CountdownTask extends Timer.Task {

    final GameHud hud;
    int remaining; //used to update counter

    CountdownTask(GameHud hud) {
        super();
        this.remaining = 3;
        this.hud = hud;
    }

    @Override
    public final void run() {
        GameHud.showCountdown(hud, this.remaining);
        this.remaining--;
    }
}
