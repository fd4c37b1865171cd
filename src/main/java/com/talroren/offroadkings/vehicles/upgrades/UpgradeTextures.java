package com.talroren.offroadkings.vehicles.upgrades;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The constructor stores its six regions in argument order. extraRegion has no constructor
 * parameter, so it always starts as null.
 */
public final class UpgradeTextures
{
    private TextureRegion baseRegion;
    private TextureRegion secondRegion;
    private TextureRegion thirdRegion;
    private TextureRegion fourthRegion;
    private TextureRegion fifthRegion;
    private TextureRegion sixthRegion;
    private TextureRegion extraRegion;

    public UpgradeTextures(TextureRegion base, TextureRegion second, TextureRegion third,
                           TextureRegion fourth, TextureRegion fifth, TextureRegion sixth)
    {
        baseRegion = base;
        secondRegion = second;
        thirdRegion = third;
        fourthRegion = fourth;
        fifthRegion = fifth;
        sixthRegion = sixth;
        extraRegion = null;
    }
}
