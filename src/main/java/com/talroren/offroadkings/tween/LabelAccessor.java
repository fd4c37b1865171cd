/*
 * Lets the tween engine animate a scene2d Label's alpha, position, rotation or scale, using the
 * same type codes as ActorAccessor. getValues places the current values in the engine's buffer and
 * returns how many it wrote: one for alpha or rotation, two for position or scale. setValues
 * applies interpolated values in the same order. An unrecognised type fails the assert when
 * assertions are on, and otherwise yields -1 from getValues.
 */
package com.talroren.offroadkings.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Tweener implementation class to access
 * scene2d label attributes
 */
public class LabelAccessor implements TweenAccessor {
    public static final int ALPHA = 1;
    public static final int POSITION = 2;
    public static final int ANGLE = 3;
    public static final int SCALE = 4;

    @Override
    public final int getValues(Object target, int tweenType, float[] returnValues) {
        Label actor = (Label) target;

        int size = 1;

        switch (tweenType) {
            case ALPHA:
                returnValues[0] = actor.getColor().a;
                size = 1;
                break;
            case POSITION:
                // x goes in slot 0 and y in slot 1, matching setPosition in setValues.
                returnValues[0] = actor.getX();
                returnValues[1] = actor.getY();
                size = 2;
                break;
            case ANGLE:
                returnValues[0] = actor.getRotation();
                size = 1;
                break;
            case SCALE:
                returnValues[0] = actor.getScaleX();
                returnValues[1] = actor.getScaleY();
                size = 2;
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
        Label actor = (Label) target;

        switch (tweenType) {
            case ALPHA:
                // Alpha is set while the existing RGB is copied back, so the text colour survives
                // a fade.
                actor.setColor(actor.getColor().r,
                        actor.getColor().g,
                        actor.getColor().b,
                        newValues[0]);
                break;
            case POSITION:
                actor.setPosition(newValues[0],newValues[1]);
                break;
            case ANGLE:
                actor.setRotation(newValues[0]);
                break;
            case SCALE:
                actor.setScaleX(newValues[0]);
                actor.setScaleY(newValues[1]);
                break;
            default:
                assert false;
                break;
        }
    }
}
