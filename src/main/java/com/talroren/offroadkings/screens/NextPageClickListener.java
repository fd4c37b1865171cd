/*
 * Advances the car carousel on the car selection screen after a 0.4 s scale pulse of its right
 * arrow and the click sound.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NextPageClickListener extends ClickListener {
	/**
	 * Supplies nextArrow and carCarousel. The page index is read from the carousel on every click,
	 * so no count is kept here.
	 */
	final CarSelectionScreen screen;

	NextPageClickListener(final CarSelectionScreen _screen) {
		screen = _screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// The same 0.4 s pulse, applied to the right arrow.
		screen.nextArrow.addAction(Actions.sequence(Actions.scaleBy(0.05f, 0.05f, 0.2f),
				Actions.scaleBy(-0.05f, -0.05f, 0.2f)));
		SoundHelper.playEffect();
		// With a one-based page index n, n itself is the next page's zero-based index.
		screen.carCarousel.scrollToPage(screen.carCarousel.getPageIndex());
	}

}
