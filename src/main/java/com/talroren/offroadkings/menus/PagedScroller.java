/*
 * Lays screen-sized pages side by side in an inner group and slides that group left by scrollX to
 * show one page. PagerGestureListener drags scrollX and picks fling targets; act then animates
 * scrollX toward the chosen page at a fixed speed and snaps on arrival. Page numbers are 1-based
 * from getPageIndex and currentPage, but 0-based for scrollToPage and tap callbacks.
 */
package com.talroren.offroadkings.menus;

import com.talroren.offroadkings.managers.GameAssets;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public final class PagedScroller extends Group {
	public PagedScroller(OnItemTapListener listener) {
		this.listener = listener;
		content = new Group();
		addActor(content);
		pageWidth = GameAssets.getInstance().screenWidth;
		pageHeight = GameAssets.getInstance().screenHeight;
		gestureListener = new PagerGestureListener(this);
		addListener(gestureListener);
	}

	public final void addPage(Actor content) {
		// Each page is placed one page width after the ones before it; for example, the third page
		// added gets x = 2 * pageWidth.
		content.setX(pageWidth * this.content.getChildren().size);
		content.setY(70.0F * GameAssets.getInstance().uiScale);
		content.setWidth(pageWidth);
		content.setHeight(pageHeight);
		this.content.addActor(content);
	}

	public final int getPageIndex() {
		// Rounds scrollX to the nearest page and returns it 1-based, clamped to the page count.
		// For example, scrollX = 1.6 * pageWidth gives 3, and with no pages the result is 0.
		int index = Math.round(scrollX / pageWidth) + 1;
		if (index > content.getChildren().size)
			index = content.getChildren().size;
		else if (index <= 0)
			index = 1;
		return index;
	}

	public final int getPageCount() {
		return content.getChildren().size;
	}

	public final void scrollToPage(int index) {
		if (index < 0)
			index = 0;
		// The target is clamped to the last page. The direction records which side the scroll
		// started from, so act can detect an overshoot.
		targetX = (index <= getPageCount() - 1 ? index : getPageCount() - 1)
				* pageWidth;
		if (scrollX < targetX)
			direction = 1;
		else
			direction = -1;
	}

	@Override
	public final void act(float delta) {
		content.setX(-scrollX);
		// The culling rectangle is in the content group's coordinates: it covers the visible page,
		// inset 50 units on each side, because the content's X is -scrollX.
		visibleArea.set(50.0F - content.getX(), content.getY(), pageWidth - 100.0F,
				pageHeight);
		content.setCullingArea(visibleArea);
		// While panning, the target follows the nearest page, so releasing without a fling settles
		// there.
		if (gestureListener.getGestureDetector().isPanning())
			scrollToPage(getPageIndex() - 1);
		else if (scrollX < targetX) {
			// scrollX has passed below a target it was approaching from above, so it snaps to the
			// target and records the 1-based page.
			if (direction == -1) {
				scrollX = targetX;
				currentPage = getPageIndex();
			} else {
				scrollX += scrollSpeed * delta;
			}
		} else if (scrollX > targetX)
			if (direction == 1) {
				scrollX = targetX;
				currentPage = getPageIndex();
			} else {
				scrollX -= scrollSpeed * delta;
			}
		super.act(delta);
	}

	final void cancelTouch() {
		if (touchedActor != null) {
			try {
				getStage().cancelTouchFocusExcept(gestureListener, this);
			} catch (Exception localException) {
			}
			touchedActor = null;
		}
	}

	float scrollX = 0.0F;
	Group content;
	OnItemTapListener listener;
	float pageWidth;
	private float pageHeight;
	private Actor touchedActor;
	private ActorGestureListener gestureListener;
	private float targetX = 0.0F;
	private int direction = 0;
	private float scrollSpeed = 2500.0F;
	int currentPage = 1;
	float flingThreshold = 500.0F;
	float dragLimit = 500.0F;
	private Rectangle visibleArea = new Rectangle();

}
