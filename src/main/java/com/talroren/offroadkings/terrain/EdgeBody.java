/*
 * Builds one static Box2D body with a single vertical edge fixture from a track segment's first
 * point, then moves that same body to a new place each time moveEdge is called. createEdge has to
 * run once before moveEdge or dispose, because both act on the body it creates.
 */
package com.talroren.offroadkings.terrain;

import com.talroren.offroadkings.entities.TrackData;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Disposable;

/**
 * Static vertical edge, 15 units tall, at a segment's firstX. GameWorld moves this single body
 * between segments instead of creating new ones.
 */
public final class EdgeBody implements Disposable
{
    private BodyDef bodyDef;
    private FixtureDef fixtureDef;
    private Body body;

    private World world;


    public EdgeBody(World world)
    {
        this.world = world;
    }

    public final void createEdge(TrackData seg)
    {
        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.allowSleep = true;
        fixtureDef = new FixtureDef();
        fixtureDef.density = 20;
        fixtureDef.friction = 15;
        EdgeShape shape = new EdgeShape();
        // Coordinates are body-local, and a new body sits at the origin, so this edge starts at
        // (firstX, firstY) and reaches up to firstY + 15.
        shape.set(seg.firstX, seg.firstY, seg.firstX, seg.firstY + 15);
        fixtureDef.shape = shape;
        body = world.createBody(bodyDef);
        body.createFixture(fixtureDef);
        shape.dispose();
    }

    public final void moveEdge(TrackData seg)
    {
        // The body is switched off around setTransform, which takes its fixtures out of Box2D's
        // broad-phase and puts them back in at the new place.
        body.setActive(false);
        body.setTransform(seg.firstX, seg.firstY, 0);
        body.setActive(true);
    }


    @Override
    public final void dispose()
    {
        world.destroyBody(body);
        fixtureDef = null;
        bodyDef = null;
        body = null;
    }
}
