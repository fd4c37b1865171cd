/*
 * Image that draws an AnimatedDrawable. The animation advances every frame, plays on press and
 * resets on release. The drawable is offset to finalX. slideOut tweens it 350 units down over one
 * second on the shared tween manager.
 */
package com.talroren.offroadkings.gameover;

import aurelienribon.tweenengine.Tween;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.view.AnimatedDrawable;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

//Image backed by an animated drawable
public final class ScrollingImage extends Image {

    private AnimatedDrawable sprite; //animation object
    public float homeX, homeY; //drawing position
    private Rectangle bounds;

    public ScrollingImage(AnimatedDrawable sprite, float finalX) {
        super(sprite);

        this.sprite = sprite;
        this.sprite.setOffset(finalX, 0);

        this.homeX = finalX;
        this.homeY = 0;
        this.setPosition(homeX, homeY);
        // Actor bounds start half a frame left of homeX and span twice the frame width and height.
        // Example: a 64×64 frame at homeX 100 gives bounds from x 68, 128 wide and 128 tall.
        this.setBounds(homeX - this.sprite.getFrameWidth() * 0.5f, 0.0F, this.sprite.getFrameWidth() * 2.0F, this.sprite.getFrameHeight() * 2.0F);
        this.bounds = new Rectangle(homeX, homeY, this.sprite.getFrameWidth(), this.sprite.getFrameHeight());
    }

    @Override
    public final void act(float delta) {
        // Advancing here keeps the animation moving on every stage act, even while no action is
        // running.
        this.sprite.advance(delta);
        super.act(delta);
    }

    public final void release() {
        this.sprite.reset();
    }

    public final void press() {
        this.sprite.play();
    }

    //tweens the drawable to 350 units below its origin
    public final void slideOut() {
        // Targets the drawable, not the actor, so the actor's bounds and touch area stay where
        // they were.
        Tween.to(this.sprite, 2, 1.0F).target(this.homeX, this.homeY - 350.0F).start(GameAssets.getInstance().tweenManager);
    }
}
