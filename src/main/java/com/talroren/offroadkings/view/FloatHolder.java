package com.talroren.offroadkings.view;

/**
 *
 * A class for holding a float value.
 *
 */
public class FloatHolder {
    /**
     * Mutable float container; reads 0 until setValue is first called.
     */
    private float value;

    /**
     * Sets the value of this float holder.
     *
     * @param f
     *           value of the float holder
     */
    public final void setValue(float f) {
        value = f;
    }

    /**
     * Gets the float value of this float holder.
     *
     * @return value of the float holder
     */
    public final float getValue() {
        return value;
    }
}
