/*
 * Moves its own orthographic camera at a constant speed and draws each ParallaxLayer tiled across
 * the viewport. Each layer's first tile is shifted by the camera position times that layer's speed
 * factor, wrapped to one tile period. render must be called each frame with the elapsed time.
 * setPaused only stops the camera moving while drawing goes on, and dispose releases the sprite
 * batch.
 */
package com.talroren.offroadkings.background;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/**
 * Renders parallax backgrounds
 */
public final class ParallaxRenderer {

    // object
    private ParallaxLayer[] layers;
    private OrthographicCamera camera;
    private SpriteBatch batch;

    // state
    private boolean paused = false;
    private float offsetX, offsetY;
    private Vector2 scrollSpeed = new Vector2();

    /**
     * Copies scrollSpeed into its own vector, so later changes to the caller's vector do not
     * alter the scroll.
     */
    public ParallaxRenderer(ParallaxLayer[] layers, float w, float h, Vector2 scrollSpeed) {
        this.layers = layers;
        this.scrollSpeed.set(scrollSpeed);
        camera = new OrthographicCamera(w, h);
        batch = new SpriteBatch();
    }

    public final void render(float deltaTime) {
        if (!paused) {
            camera.position.add(scrollSpeed.x * deltaTime, scrollSpeed.y * deltaTime, 0);
        }

        for (ParallaxLayer layer : layers) {
            batch.setProjectionMatrix(camera.combined);
            batch.begin();

            // The shift is wrapped into one tile period (width plus spacing), and Java's % keeps
            // the sign of the left side; e.g. camera x 600, speed 0.5, width 200, spacing 50 gives
            // -300 % 250 = -50.
            offsetX = -camera.position.x * layer.speed.x % (layer.region.getRegionWidth() +
                    layer.spacing.x);

            // When scrolling left the camera x goes negative, so the wrapped shift is positive and
            // would leave a gap at the left edge; moving back one period closes it.
            if (scrollSpeed.x < 0)
                offsetX += -(layer.region.getRegionWidth() + layer.spacing.x);

            do {
                // Recomputed for every column because the inner loop advances offsetY.
                offsetY = -camera.position.y * layer.speed.y % (layer.region.getRegionHeight() +
                        layer.spacing.y);

                if (scrollSpeed.y < 0)
                    offsetY += -(layer.region.getRegionHeight() + layer.spacing.y);

                do {
                    // The camera's matrices are not recomputed after construction, and its moving
                    // position feeds only the offset arithmetic. So -viewport/2 stays the
                    // bottom-left corner of what the batch shows.
                    batch.draw(layer.region, -camera.viewportWidth / 2 + offsetX + layer.offset.x,
                            -camera.viewportHeight / 2 + offsetY + layer.offset.y);
                    offsetY += layer.region.getRegionHeight() + layer.spacing.y;
                } while (offsetY < camera.viewportHeight);
                offsetX += layer.region.getRegionWidth() + layer.spacing.x;
            } while (offsetX < camera.viewportWidth);

            batch.end();

        }

    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final void dispose() {
        batch.dispose();
    }
}
