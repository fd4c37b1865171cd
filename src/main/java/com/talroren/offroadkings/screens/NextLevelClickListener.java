/*
 * Pulses the level screen's next arrow, plays the click effect and asks the level list to scroll
 * to the page number that its getPageIndex() returns.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NextLevelClickListener extends ClickListener {

    /**
     * Supplies both nextArrow and levelList. This listener keeps no page state and reads the index
     * fresh on each click.
     */
    final LevelSelectScreen screen;

    NextLevelClickListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    public void clicked(InputEvent event, float x, float y) {
        screen.nextArrow.addAction(Actions.sequence(Actions.scaleBy(0.05f, 0.05f, 0.2f), Actions.scaleBy(-0.05f, -0.05f, 0.2f)));
        SoundHelper.playEffect();
        // With a one-based page index n, n itself is the next page's zero-based index. From page 3
        // this scrolls to index 3, the fourth page.
        screen.levelList.scrollToPage(screen.levelList.getPageIndex());
    }

}
