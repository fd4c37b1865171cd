/*
 * Sizes a sprite in physics meters by dividing its pixel size by PIXELS_PER_METER, which is 100
 * times the UI scale read once when the class loads; with scale 2, a 400-pixel region is 2 meters
 * wide, with a centered pivot.
 */
package com.talroren.offroadkings.view;

import com.talroren.offroadkings.managers.GameAssets;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Wrapper for Sprite to draw with uniform physics conversion.
 *
 */
public final class ScaledSprite extends Sprite {
    public static final float PIXELS_PER_METER = 100.0f
        * GameAssets.getInstance().uiScale;

    public ScaledSprite(TextureRegion r) {
        super(r);

        setSize(r.getRegionWidth() / PIXELS_PER_METER, r.getRegionHeight() / PIXELS_PER_METER);
        setOrigin((r.getRegionWidth() / 2) / PIXELS_PER_METER, (r.getRegionHeight() / 2) / PIXELS_PER_METER);
    }
}
