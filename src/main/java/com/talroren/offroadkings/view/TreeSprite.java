/*
 * Turns a scenery texture into a sprite sized in meters at a fixed 100 pixels each, so a 150 by
 * 300 pixel region becomes 1.5 by 3, then picks its origin from the tree type. The origin is
 * Sprite's pivot for rotation and scaling, measured from the sprite's lower-left corner, so the
 * negative values most types use put it below and to the left of the image.
 */
package com.talroren.offroadkings.view;

import com.talroren.offroadkings.levels.AbstractLevel.TreeType;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 *
 * Wrapper for Sprite to draw with uniform physics conversion.
 *
 */
public final class TreeSprite extends Sprite {
    /**
     * Creates a new TreeSprite from the given texture.
     *
     * @param r
     *           the texture to use.
     * @param t
     *           the object type specifying the drawing offset.
     */
    public TreeSprite(TextureRegion r, TreeType t) {
        super(r);

        setSize(r.getRegionWidth() / 100.0f,
                r.getRegionHeight() / 100.0f);

        // BUSH_DAY_2, BUSH_NIGHT_2 and any type without a case fall to (0, 0), the corner itself;
        // the third tree and both cacti use the same pair in day and night.
        switch (t) {
            case TREE_DAY_1: {
                setOrigin(-0.1f, -0.2f);
                break;
            }
            case TREE_DAY_2: {
                setOrigin(-0.7f, -0.2f);
                break;
            }
            case TREE_DAY_3: {
                setOrigin(-0.2f, -0.1f);
                break;
            }
            case TREE_NIGHT_1: {
                setOrigin(-0.2f, -0.2f);
                break;
            }
            case TREE_NIGHT_2: {
                setOrigin(-0.8f, -0.2f);
                break;
            }
            case TREE_NIGHT_3: {
                setOrigin(-0.2f, -0.1f);
                break;
            }
            case CACTUS_DAY_1: {
                setOrigin(-0.4f, -0.1f);
                break;
            }
            case CACTUS_DAY_2: {
                setOrigin(-0.3f, -0.1f);
                break;
            }
            case CACTUS_NIGHT_1: {
                setOrigin(-0.4f, -0.1f);
                break;
            }
            case CACTUS_NIGHT_2: {
                setOrigin(-0.3f, -0.1f);
                break;
            }
            case BUSH_DAY_1: {
                setOrigin(-0.3f, -0.1f);
                break;
            }
            case BUSH_DAY_2: {
                setOrigin(0.0f, 0.0f);
                break;
            }
            case BUSH_NIGHT_1: {
                setOrigin(-1.2f, -0.1f);
                break;
            }
            case BUSH_NIGHT_2: {
                setOrigin(0.0f, 0.0f);
                break;
            }
            default: {
                setOrigin(0, 0);
            }
        }
    }
}
