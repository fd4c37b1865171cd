package com.talroren.offroadkings.view;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A scene actor for an animated sprite, based on Animation.
 *
 */
public final class AnimatedActor extends Actor {
    private Animation<TextureRegion> animation;

    private TextureRegion frame;

    private float stateTime;

    /**
     * Creates a new AnimatedActor from the given Animation.
     *
     * @param anim
     *           the Animation to use.
     */
    public AnimatedActor(Animation<TextureRegion> anim) {
        super();

        animation = anim;
        // Frame 0 is shown until the first act call.
        frame = animation.getKeyFrame(0);
    }

    @Override
    public void act(float delta) {
        // State time grows without bound; the animation's own play mode decides looping.
        stateTime += delta;
        frame = animation.getKeyFrame(stateTime);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws the region at its natural pixel size, ignoring actor size, scale, rotation and
        // parentAlpha.
        batch.draw(frame, getX(), getY());
    }
}
