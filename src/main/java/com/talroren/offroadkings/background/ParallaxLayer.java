/*
 * Holds the data for one background layer that ParallaxRenderer tiles: the image region, a
 * per-axis factor applied to the camera position, the gap between tiles and a fixed draw offset.
 */
package com.talroren.offroadkings.background;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * Defines a single parallax layer
 */
public final class ParallaxLayer {

    public Texture texture;
    public TextureRegion region;
    public Vector2 speed;
    public Vector2 spacing;
    public Vector2 offset;

    public ParallaxLayer(TextureRegion region, Vector2 speed, Vector2 spacing) {
        // The three-argument form places the layer with no extra draw offset.
        this(region, speed, new Vector2(0, 0), spacing);
    }

    public ParallaxLayer(TextureRegion region, Vector2 speed, Vector2 offset, Vector2 spacing) {
        this.region = region;
        this.speed = speed;
        this.offset = offset;
        this.spacing = spacing;
    }
}
