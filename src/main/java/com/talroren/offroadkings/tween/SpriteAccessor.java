/*
 * Lets the tween engine animate a Sprite's alpha, position, rotation or scale, with the same type
 * codes as ActorAccessor. getValues copies the current values into the engine's buffer and returns
 * one for alpha or rotation, two for position or scale. setValues applies interpolated values back
 * in that slot order. An unknown type fails the assert when assertions are on, and otherwise makes
 * getValues return -1.
 */
package com.talroren.offroadkings.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Tweener implementation for tweening
 * sprite attributes
 */
public class SpriteAccessor implements TweenAccessor {
    public static final int ALPHA = 1;
    public static final int POSITION = 2;
    public static final int ANGLE = 3;
    public static final int SCALE = 4;

    @Override
    public final int getValues(Object target, int tweenType, float[] returnValues) {
        Sprite actor = (Sprite) target;

        int size = 1;

        switch (tweenType) {
            case ALPHA:
                returnValues[0] = actor.getColor().a;
                size = 1;
                break;
            case POSITION:
                // Position uses two slots, x then y, so the buffer needs room for both.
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
        Sprite actor = (Sprite) target;

        switch (tweenType) {
            case ALPHA:
                // Only alpha is replaced; the sprite's current RGB is passed back unchanged.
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
                // Unlike the scene2d accessors, both scale axes are set in one call.
                actor.setScale(newValues[0], newValues[1]);
                break;
            default:
                assert false;
                break;
        }
    }
}
