package com.talroren.offroadkings.gameover;

import com.badlogic.gdx.utils.Timer;

final class CountdownTask extends Timer.Task {

    final GameHud screen;
    int remaining; //used to update counter

    CountdownTask(GameHud screen) {
        super();
        this.remaining = 3;
        this.screen = screen;
    }

    /**
     * Shows the current value, then decrements. Successive runs show 3, 2, 1, then 0 and below
     * while still scheduled.
     */
    @Override
    public final void run() {
        GameHud.showCountdown(screen, this.remaining);
        this.remaining--;
    }
}
