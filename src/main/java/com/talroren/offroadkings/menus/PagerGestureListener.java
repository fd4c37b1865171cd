/*
 * Turns gestures on a PagedScroller into scrolling. Pans move its scrollX directly, fast flings
 * choose the neighbouring page, and taps report the current page.
 */
package com.talroren.offroadkings.menus;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class PagerGestureListener extends ActorGestureListener {
	final PagedScroller owner;

	PagerGestureListener(PagedScroller owner) {
		this.owner = owner;
	}

	@Override
	public final void tap(InputEvent event, float x, float y, int count, int button) {
		// getPageIndex is 1-based, so one is subtracted for the 0-based tap callback.
		owner.listener.onItemTap(owner.getPageIndex() - 1, event);
	}

	@Override
	public final void touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
	}

	@Override
	public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		// The bounds are checked before the move, so scrollX can pass dragLimit by one pan step.
		// After that, pan input is ignored until panning stops and act animates it back.
		if (owner.scrollX < -owner.dragLimit)
			return;
		if (owner.scrollX > (owner.content.getChildren().size - 1) * owner.pageWidth
				+ owner.dragLimit)
			return;
		owner.scrollX -= deltaX;
		owner.cancelTouch();
	}

	@Override
	public final void fling(InputEvent event, float velocityX, float velocityY, int button) {
		// currentPage is 1-based, so currentPage - 2 is the previous page and currentPage is the
		// next one in 0-based terms; a rightward fling goes back.
		if (Math.abs(velocityX) > owner.flingThreshold)
			if (velocityX > 0.0F)
				owner.scrollToPage(owner.currentPage - 2);
			else
				owner.scrollToPage(owner.currentPage);
		owner.cancelTouch();
	}
}
