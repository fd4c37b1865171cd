/*
 * Exposes an AnimatedDrawable's x and y offset to the tween engine as a two-value POSITION tween.
 */
package com.talroren.offroadkings.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.talroren.offroadkings.view.AnimatedDrawable;

/**
 * Tweening implementation class to access the offset
 * of an AnimatedDrawable
 */
public class VectorAccessor implements TweenAccessor {
    /**
     * Numbered 2 to match POSITION in the other accessors; it is the only type this accessor
     * accepts.
     */
    public static final int POSITION = 2;

    @Override
    public final int getValues(Object target, int tweenType, float[] returnValues) {
        AnimatedDrawable drawable = (AnimatedDrawable) target;

        int size = 1;

        switch (tweenType) {
            case POSITION:
                // x goes first, then y, and setValues hands them to setOffset in that order.
                returnValues[0] = drawable.getOffsetX();
                returnValues[1] = drawable.getOffsetY();
                size = 2;
                break;
            default:
                assert false;
                // Any other type fails the assert when assertions are on, and otherwise returns
                // -1.
                size = -1;
                break;
        }

        return size;
    }

    @Override
    public final void setValues(Object target, int tweenType, float[] newValues) {
        AnimatedDrawable drawable = (AnimatedDrawable) target;

        switch (tweenType) {
            case POSITION:
                drawable.setOffset(newValues[0],newValues[1]);
                break;
            default:
                assert false;
                break;
        }
    }
}
