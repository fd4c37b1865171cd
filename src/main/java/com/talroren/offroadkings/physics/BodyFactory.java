package com.talroren.offroadkings.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Utility class for creating Box2D bodies.
 */
public final class BodyFactory {

    /**
     * Creates a dynamic circular wheel body.
     * 
     * @param world The Box2D world
     * @param x X position
     * @param y Y position
     * @param radius Wheel radius
     * @param friction Wheel friction
     * @param weight Wheel weight (density)
     * @param userData User data string
     * @return The created wheel body
     */
    public static Body createWheelBody(World world, float x, float y, float radius, float friction, float weight, String userData) {
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.DynamicBody;
        def.active = true;
        // Bullet mode turns on continuous collision, so a small, fast wheel does not pass through
        // thin terrain between steps.
        def.bullet = true;
        def.position.set(x, y);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = weight;
        fixtureDef.friction = friction;
        fixtureDef.restitution = 0.05f;
        // Fixtures that share a negative group index never collide with each other. AiVehicle also
        // puts its chassis in group -1, so the wheels and body overlap freely.
        fixtureDef.filter.groupIndex = -1;

        // Box2D copies the shape into the fixture, so the shape needs to live only until
        // createFixture.
        CircleShape shape = new CircleShape();
        shape.setRadius(radius);
        fixtureDef.shape = shape;

        Body body = world.createBody(def);
        body.createFixture(fixtureDef);
        shape.dispose();
        body.setUserData(userData);
        return body;
    }
}
