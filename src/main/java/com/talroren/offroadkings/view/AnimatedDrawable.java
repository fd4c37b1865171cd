package com.talroren.offroadkings.view;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

/**
 * A drawable for an animated image, based on Animation.
 *
 */
public class AnimatedDrawable extends BaseDrawable {
    /**
     * Set once in the constructor; the first key frame also fixes the minimum size and frame size.
     */
    public final Animation<TextureRegion> animation;

    private boolean playing = false;

    private float stateTime = 0;

    private float offsetX;

    private float offsetY;

    private float frameWidth;

    private float frameHeight;

    /**
     * Creates a new AnimatedDrawable from the given Animation.
     *
     * @param anim
     *           the Animation to use.
     */
    public AnimatedDrawable(Animation<TextureRegion> anim) {
        super();

        animation = anim;

        // Requires at least one key frame, since frame 0 is read directly.
        setMinWidth(animation.getKeyFrame(0).getRegionWidth());
        setMinHeight(animation.getKeyFrame(0).getRegionHeight());

        frameWidth = animation.getKeyFrame(0).getRegionWidth();
        frameHeight = animation.getKeyFrame(0).getRegionHeight();
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {

        // A negative state time draws nothing, and super.draw is skipped too.
        if (stateTime < 0) {
            return;

        } else if (playing) {
            // Draws at the stored offset, not at the x and y passed in. With looping false the
            // last frame holds once the animation has run out.
            batch.draw(animation.getKeyFrame(stateTime, false), offsetX, offsetY);

        } else {
            // Before play() is called, only the first frame is shown.
            batch.draw(animation.getKeyFrame(0, false), offsetX, offsetY);
        }

        super.draw(batch, x, y, width, height);
    }

    /**
     * Adds the specified number of seconds to the elapsed play time.
     *
     * @param seconds
     *           time increment.
     */
    public final void advance(float seconds) {
        // Time accumulates only after play(); reset() stops playback and rewinds to the first
        // frame.
        if (playing) {
            stateTime += seconds;
        }
    }

    /**
     * Resets the animation playback.
     */
    public final void reset() {
        stateTime = 0.0f;
        playing = false;
    }

    /**
     * Starts playback of the animation.
     */
    public final void play() {
        playing = true;
    }

    /**
     * Sets the drawing offset of this drawable.
     *
     * @param x
     *           x offset.
     * @param y
     *           y offset.
     */
    public final void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    /**
     * Gets the x offset of this drawable.
     */
    public final float getOffsetX() {
        return offsetX;
    }

    /**
     * Gets the y offset of this drawable.
     */
    public final float getOffsetY() {
        return offsetY;
    }

    /**
     * Gets the animation frame width.
     *
     * @return float the animation frame width.
     */
    public final float getFrameWidth() {
        return frameWidth;
    }

    /**
     * Gets the animation frame height.
     *
     * @return float the animation frame height.
     */
    public final float getFrameHeight() {
        return frameHeight;
    }
}
