/*
 * Puts a collectible in the Box2D world as a static sensor circle and draws its sprite there. Each
 * instance is built once and reused through the pool: place moves the body and restores its label
 * and sprite, collect starts a tween whose listener relabels the body "destroy" on completion, and
 * reset restores opacity and sleeps the body. The sprite is positioned only in place, so place
 * must run before draw.
 */
package com.talroren.offroadkings.entities;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.tween.SpriteAccessor;
import com.talroren.offroadkings.view.ScaledSprite;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Pool;

public final class Coin implements Pool.Poolable {
    private TweenManager tweenManager;
    private TweenCallback callback;
    private Sprite sprite = new ScaledSprite(GameAssets.getInstance().coins);
    Body body;
    private BodyDef bodyDef = new BodyDef();
    private FixtureDef fixtureDef;

    public Coin(World world) {
        callback = new CoinTweenListener(this);
        tweenManager = GameAssets.getInstance().tweenManager;
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.allowSleep = true;

        CircleShape shape = new CircleShape();
        // Radius is half the sprite height, so a sprite 0.4 high gives a circle of radius 0.2.
        shape.setRadius(sprite.getHeight() / 2);

        fixtureDef = new FixtureDef();
        fixtureDef.isSensor = true;

        fixtureDef.shape = shape;

        // Fixtures sharing a negative group index never collide in Box2D, so coins skip contact
        // with other group -20 fixtures such as fuel and terrain.
        fixtureDef.filter.groupIndex = -20;

        body = world.createBody(bodyDef);
        body.createFixture(fixtureDef);
        body.setUserData("coin");

        shape.dispose();
    }

    public void place(float x, float y) {
        body.setTransform(x, y, 0);
        body.setAwake(true);
        body.setUserData("coin");
        // A collected coin ends at alpha 0 and scale 1.5, so both are restored here or a reused
        // coin would be invisible and enlarged.
        sprite.setColor(sprite.getColor().r, sprite.getColor().g, sprite.getColor().b, 1.0f);
        sprite.setScale(1.0f);
        sprite.setPosition(body.getWorldCenter().x - sprite.getWidth() / 2, body.getWorldCenter().y - sprite.getHeight() / 2);
    }

    public void draw(SpriteBatch spriteBatch) {
        sprite.draw(spriteBatch);
    }

    public void collect() {
        Timeline timeline;

        // Rise, fade out and grow in parallel; the callback then marks the body for removal
        timeline = Timeline.createSequence()
                .beginParallel()
                .push(Tween.to(sprite, SpriteAccessor.POSITION, 0.3f).target(sprite.getX(), sprite.getY() + 2))
                .push(Tween.to(sprite, SpriteAccessor.ALPHA, 0.3f).target(0.0f))
                .push(Tween.to(sprite, SpriteAccessor.SCALE, 0.3f).target(1.5f, 1.5f))
                .end()
                .setCallback(callback)
                .build();

        // Targets are read when the timeline is built, so a coin at y = 5 rises to y = 7 over 0.3
        // seconds.
        timeline.start(tweenManager);
    }

    @Override
    public void reset() {
        sprite.setColor(sprite.getColor().r, sprite.getColor().g, sprite.getColor().b, 1.0f);
        body.setUserData("coin");
        body.setAwake(false);
    }

    public Body getBody() {
        return body;
    }
}
