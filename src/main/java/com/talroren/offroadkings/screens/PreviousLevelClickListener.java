/*
 * Handles the previous arrow on the level select screen. It follows the same pulse, sound and
 * page-step pattern as the next-level listener and differs only in the arrow it animates and the
 * index it passes.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Steps the LevelSelectScreen list back one page after pulsing the arrow.
 */
final class PreviousLevelClickListener extends ClickListener {

    /**
     * Supplies previousArrow and levelList.
     */
    final LevelSelectScreen screen;

    PreviousLevelClickListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    public void clicked(InputEvent event, float x, float y) {
        // The scale rises by 0.05 over 0.2 s and then falls by the same amount, leaving the arrow
        // at its starting scale.
        screen.previousArrow.addAction(Actions.sequence(Actions.scaleBy(0.05f, 0.05f, 0.2f), Actions.scaleBy(-0.05f, -0.05f, 0.2f)));
        SoundHelper.playEffect();
        // getPageIndex() is one-based, so n - 2 is the previous page's zero-based index; from page
        // 3 this scrolls to index 1.
        screen.levelList.scrollToPage(screen.levelList.getPageIndex() - 2);
    }

}
