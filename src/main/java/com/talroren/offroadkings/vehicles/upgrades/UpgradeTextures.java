/*
 * Bundles one texture region for each of six upgrade categories, each passed through the
 * constructor into its own private field.
 */
package com.talroren.offroadkings.vehicles.upgrades;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class UpgradeTextures
{
    private TextureRegion engineRegion;
    private TextureRegion turboRegion;
    private TextureRegion fourByFourRegion;
    private TextureRegion tyresRegion;
    private TextureRegion weightRegion;
    private TextureRegion suspensionRegion;
    private TextureRegion extraRegion;

    public UpgradeTextures(TextureRegion engine, TextureRegion turbo, TextureRegion fourByFour,
                           TextureRegion tyres, TextureRegion weight, TextureRegion suspension)
    {
        engineRegion = engine;
        turboRegion = turbo;
        fourByFourRegion = fourByFour;
        tyresRegion = tyres;
        weightRegion = weight;
        suspensionRegion = suspension;
        // The seventh slot has no constructor parameter, so it always starts null.
        extraRegion = null;
    }
}
