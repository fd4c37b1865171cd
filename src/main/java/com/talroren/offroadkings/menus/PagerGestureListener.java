package com.talroren.offroadkings.menus;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Turns gestures on the scroller into changes of its scroll position.
 */
final class PagerGestureListener extends ActorGestureListener {
	final PagedScroller owner;

	PagerGestureListener(PagedScroller owner) {
		this.owner = owner;
	}

	@Override
	public final void tap(InputEvent inputevent, float f, float f1, int i1, int j1) {
		// Reports the page under the tap, counted from 0.
		owner.listener.onItemTap(owner.getPageIndex() - 1, inputevent);
	}

	@Override
	public final void touchDown(InputEvent inputevent, float f, float f1, int i1,
			int j1) {
	}

	@Override
	public final void touchUp(InputEvent inputevent, float f, float f1, int i1,
			int j1) {
	}

	@Override
	public final void pan(InputEvent inputevent, float f, float f1, float f2, float f3) {
		// Pans stop once past dragLimit at either end. The check runs before the move, so one step
		// can go beyond it by its own delta.
		if (owner.scrollX < -owner.dragLimit)
			return;
		if (owner.scrollX > (owner.content.getChildren().size - 1) * owner.pageWidth
				+ owner.dragLimit)
			return;
		// Dragging right lowers scrollX and shows earlier pages.
		owner.scrollX -= f2;
		owner.cancelTouch();
	}

	@Override
	public final void fling(InputEvent inputevent, float f, float f1, int i1) {
		// currentPage counts from 1, so currentPage - 2 is the previous page and currentPage the
		// next, counted from 0. A slow fling changes nothing.
		if (Math.abs(f) > owner.flingThreshold)
			if (f > 0.0F)
				owner.scrollToPage(owner.currentPage - 2);
			else
				owner.scrollToPage(owner.currentPage);
		owner.cancelTouch();
	}
}
