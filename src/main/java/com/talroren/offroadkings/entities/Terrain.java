/*
 * Builds one static terrain piece from a ramp image. The sprite is drawn at twice the region size,
 * and the body's fixtures come from rampData for the named ramp. place moves and activates the
 * body and aligns the sprite to it, while reset sleeps and deactivates the body for the pool.
 */
package com.talroren.offroadkings.entities;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.view.ScaledSprite;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Pool;

public final class Terrain implements Pool.Poolable {
    private Body body;
    private BodyDef bodyDef;
    private FixtureDef fixtureDef;
    private Sprite sprite;
    private Vector2 origin;

    public Terrain(World world, TextureRegion image, String rampName) {
        sprite = new ScaledSprite(image);
        // The size is doubled before rampData uses sprite.getWidth(), so the outline and origin
        // are requested at the drawn width.
        sprite.setSize(sprite.getWidth() * 2, sprite.getHeight() * 2);

        bodyDef = new BodyDef();

        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.allowSleep = true;

        fixtureDef = new FixtureDef();
        fixtureDef.friction = 20f;
        fixtureDef.filter.groupIndex = -20;
        body = world.createBody(bodyDef);
        GameAssets.getInstance().rampData.attachFixture(body, rampName, fixtureDef, sprite.getWidth(), "terrain");

        // A copy is kept so later changes to the returned vector cannot shift this sprite's
        // origin.
        origin = GameAssets.getInstance().rampData.getOrigin(rampName, sprite.getWidth()).cpy();

        body.setUserData("terrain");

        sprite.setOrigin(origin.x, origin.y);
    }

    public void place(float x, float y) {
        // The body sits 0.05 lower than requested, so a call with (10, 3) puts both the body and
        // the sprite's lower-left corner at (10, 2.95).
        body.setTransform(x, y - 0.05f, 0);
        body.setActive(true);
        body.setAwake(true);
        body.setUserData("terrain");
        sprite.setPosition(body.getPosition().x, body.getPosition().y);
    }

    public void draw(SpriteBatch spriteBatch) {
        sprite.draw(spriteBatch);
    }

    @Override
    public void reset() {
        body.setAwake(false);
        body.setActive(false);
    }
}
