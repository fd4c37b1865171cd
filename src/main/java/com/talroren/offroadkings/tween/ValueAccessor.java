/*
 * Exposes the single float in a FloatHolder to the tween engine under the VALUE type, so a tween
 * can animate a plain number, such as the engine pitch that EngineSoundPlayer smooths.
 */
package com.talroren.offroadkings.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.talroren.offroadkings.view.FloatHolder;

/**
 * Tweening implementation class to access FloatHolder
 * class attributes
 */
public class ValueAccessor implements TweenAccessor {
    public static final int VALUE = 1;

    @Override
    public final int getValues(Object target, int tweenType, float[] returnValues) {
        FloatHolder holder = (FloatHolder) target;

        int size = 1;

        switch (tweenType) {
            case VALUE:
                // One slot only; any other type fails the assert when assertions are on, and
                // otherwise returns -1.
                returnValues[0] = holder.getValue();
                size = 1;
                break;
            default:
                assert false;
                size = -1;
                break;
        }

        return size;
    }

    @Override
    public final void setValues(Object target, int tweenType, float[] newValues) {
        FloatHolder holder = (FloatHolder) target;

        switch (tweenType) {
            case VALUE:
                // Writes the interpolated number straight into the holder that callers read.
                holder.setValue(newValues[0]);
                break;
            default:
                assert false;
                break;

        }
    }
}
