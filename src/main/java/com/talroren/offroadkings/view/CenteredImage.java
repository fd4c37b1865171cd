/*
 * Shows a texture region as a scene2d image pivoting at its center; halves use integer division,
 * so width 33 gives 16.
 */
package com.talroren.offroadkings.view;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 *
 * Wrapper for Image with a center origin.
 *
 */
public final class CenteredImage extends Image {
    public CenteredImage(TextureRegion texture) {
        super(texture);

        setOrigin(texture.getRegionWidth() / 2, texture.getRegionHeight() / 2);
    }
}
