/*
 * Builds and drives a computer-controlled Box2D car: a box chassis plus two circular wheel bodies
 * linked by motorized wheel joints, with an optional headlight at night. The constructor only
 * stores the start point, vehicle and world. spawn() must run before any other method, because it
 * creates the bodies, joints and sprites they all use. Each frame a caller can push motor
 * settings, steer the chassis toward level and nudge it forward, while act() copies body positions
 * and angles onto the sprites that drawSprites() renders.
 */
package com.talroren.offroadkings.ai;

import box2dLight.ConeLight;
import box2dLight.Light;
import box2dLight.RayHandler;

import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.SettingsManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.physics.BodyFactory;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class AiVehicle extends Actor {

    /**
     * These bodies are null until spawn() runs; the race session reads body's position to measure
     * the gap to the player.
     */
    public Body body;
    public Body frontWheel;
    public Body rearWheel;
    private WheelJoint frontJoint;
    private WheelJoint rearJoint;
    private Sprite bodySprite;
    private Sprite frontWheelSprite;
    private Sprite rearWheelSprite;
    /**
     * Supplies wheel offsets and suspension settings; vehicleSpec is assigned separately in
     * spawn() and supplies weight, friction, power and light offsets.
     */
    private AbstractVehicle vehicle;
    private AbstractVehicle vehicleSpec;
    private BodyDef bodyDef;
    private FixtureDef fixtureDef;
    private float startX, startY;
    private World world;
    /**
     * Both flags are captured once at spawn; rayHandler and headlight are created only when both
     * are true, and otherwise stay null.
     */
    private boolean night;
    private boolean lightsEnabled;
    private RayHandler rayHandler;
    private ConeLight headlight;

    public AiVehicle(float x, float y, AbstractVehicle car, World w) {
        startX = x;
        startY = y;
        vehicle = car;
        world = w;
    }

    public void spawn() {
        // Weight, wheel friction, power and acceleration come from the player's current vehicle.
        // Sprites come from the default vehicle, and offsets and suspension come from the passed
        // vehicle.
        vehicleSpec = VehicleManager.getInstance().getCurrentVehicle();
        night = LevelManager.getInstance().getCurrentLevel().isNight();
        lightsEnabled = SettingsManager.getInstance().isLightsEnabled();
        bodySprite = VehicleManager.getInstance().getPoliceVehicle().getBodySprite();
        rearWheelSprite = VehicleManager.getInstance().getPoliceVehicle().getFrontSprite();
        frontWheelSprite = VehicleManager.getInstance().getPoliceVehicle().getRearSprite();

        // Body definition
        bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        bodyDef.position.x = startX;
        bodyDef.position.y = startY;
        bodyDef.active = true;
        // Sleeping is disabled so the body keeps responding to motor torque and impulses even
        // after it comes to rest.
        bodyDef.allowSleep = false;

        // Fixture definition
        fixtureDef = new FixtureDef();
        fixtureDef.density = vehicleSpec.getWeight();
        fixtureDef.friction = 0.10f;
        fixtureDef.restitution = 0.20f;
        // A negative group index stops fixtures sharing it from colliding; BodyFactory also gives
        // the wheels -1, so the chassis and its wheels never collide with each other.
        fixtureDef.filter.groupIndex = -1;
        fixtureDef.restitution = 0.0f;

        body = world.createBody(bodyDef);
        PolygonShape box = new PolygonShape();
        // setAsBox takes half extents, so a 6 by 4.5 sprite yields a 4 by 2 collision box centred
        // on the body.
        box.setAsBox(bodySprite.getWidth() / 3, bodySprite.getHeight() / 4.5f);
        CircleShape circle = new CircleShape();
        circle.setRadius((bodySprite.getHeight() / 3.5f));
        fixtureDef.shape = box;
        body.createFixture(fixtureDef);
        box.dispose();
        circle.dispose();
        body.setLinearDamping(0.0f);
        // High angular damping resists spinning, while zero linear damping leaves speed
        // unaffected.
        body.setAngularDamping(5.0f);

        // Wheel definitions
        fixtureDef.friction = vehicleSpec.getWheelFriction();

        // Each wheel is placed relative to the chassis centre of mass, with half the spec weight
        // as density and the sprite's half-height as radius.
        rearWheel = BodyFactory.createWheelBody(world,
                body.getWorldCenter().x + vehicle.getRearWheelOffsetX(),
                body.getWorldCenter().y + vehicle.getRearWheelOffsetY(),
                rearWheelSprite.getHeight() / 2,
                vehicleSpec.getWheelFriction(),
                vehicleSpec.getWeight() / 2,
                "ai_wheels");

        frontWheel = BodyFactory.createWheelBody(world,
                body.getWorldCenter().x + vehicle.getFrontWheelOffsetX(),
                body.getWorldCenter().y + vehicle.getFrontWheelOffsetY(),
                frontWheelSprite.getHeight() / 2,
                vehicleSpec.getWheelFriction(),
                vehicleSpec.getWeight() / 2,
                "ai_wheels");

        // Create wheel joints (suspension)
        WheelJointDef rwjd = new WheelJointDef();
        rwjd.enableMotor = true;
        rwjd.dampingRatio = vehicle.getSuspensionDamping();
        rwjd.frequencyHz = vehicle.getSuspensionFrequency();

        // The axis (0,1) lets the wheel travel along the chassis vertical as suspension, anchored
        // at the wheel centre.
        rwjd.initialize(body, rearWheel, rearWheel.getWorldCenter(), new Vector2(0, 1));
        rearJoint = (WheelJoint) world.createJoint(rwjd);

        // The same def is reused, so the front joint inherits the damping ratio and frequency set
        // for the rear.
        rwjd.enableMotor = true;
        rwjd.initialize(body, frontWheel, frontWheel.getWorldCenter(), new Vector2(0, 1));
        frontJoint = (WheelJoint) world.createJoint(rwjd);

        body.setUserData("ai_vehicle");

        // Initialize the headlight
        if (lightsEnabled && night) {
            RayHandler.useDiffuseLight(true);
            Filter lightFilter = new Filter();
            lightFilter.groupIndex = -20;
            Light.setGlobalContactFilter(lightFilter);
            rayHandler = new RayHandler(world);
            rayHandler.setAmbientLight(1.0f);
            // The cone uses 64 rays of translucent white reaching 15 units, aimed along angle 0
            // with a 25 degree cone; attaching it makes it follow the chassis at the spec's light
            // offset.
            headlight = new ConeLight(rayHandler, 64, new Color(1.0f, 1.0f, 1.0f, 0.7f), 15, 0, 0, 0, 25);
            headlight.attachToBody(body, vehicleSpec.getLightOffsetX(), vehicleSpec.getLightOffsetY());
        }
    }

    @Override
    public void act(float delta) {
        // Each sprite is shifted by half its size so that its centre sits on the body centre;
        // Box2D angles are radians, while sprites rotate in degrees.
        bodySprite.setPosition(
                (body.getWorldCenter().x) - bodySprite.getWidth() / 2,
                (body.getWorldCenter().y) - bodySprite.getHeight() / 2);

        bodySprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);

        rearWheelSprite.setPosition(
                (rearWheel.getWorldCenter().x) - rearWheelSprite.getWidth() / 2,
                (rearWheel.getWorldCenter().y) - rearWheelSprite.getHeight() / 2);

        rearWheelSprite.setRotation(rearWheel.getAngle() * MathUtils.radiansToDegrees);

        frontWheelSprite.setPosition(
                (frontWheel.getWorldCenter().x) - frontWheelSprite.getWidth() / 2,
                (frontWheel.getWorldCenter().y) - frontWheelSprite.getHeight() / 2);

        frontWheelSprite.setRotation(frontWheel.getAngle() * MathUtils.radiansToDegrees);

        // super.act still runs any scene2d actions attached to this actor.
        super.act(delta);
    }

    public void drawSprites(SpriteBatch spriteBatch, OrthographicCamera camera) {
        // The sprites are positioned in world units, so the camera's combined matrix is needed to
        // project them; the caller must have begun the batch.
        spriteBatch.setProjectionMatrix(camera.combined);
        bodySprite.draw(spriteBatch);
        rearWheelSprite.draw(spriteBatch);
        frontWheelSprite.draw(spriteBatch);
    }

    /**
     * Negative motor speed spins the wheels clockwise, which drives the car toward +x. The rear
     * motor is scaled by the AWD rating: power 100 with rating 0.5 gives front torque 100 and rear
     * torque 50. A rating of 0 leaves the rear wheel rolling freely.
     */
    public void updateMotors() {
        // Front wheel motor
        frontJoint.setMaxMotorTorque(vehicleSpec.getEnginePower());
        frontJoint.setMotorSpeed(-vehicleSpec.getAcceleration());

        // Rear wheel motor (all-wheel drive boost)
        rearJoint.setMaxMotorTorque(vehicleSpec.getEnginePower() * vehicleSpec.getAwdRating());
        rearJoint.setMotorSpeed(-vehicleSpec.getAcceleration() * vehicleSpec.getAwdRating());
    }

    /**
     * Moves the chassis and both wheels to 15 units left of and 3 units above the given point with
     * angle zero; setTransform leaves existing velocities as they are.
     */
    public void teleport(float x, float y) {
        body.setTransform(x - 15, y + 3, 0);
        frontWheel.setTransform(x - 15, y + 3, 0);
        rearWheel.setTransform(x - 15, y + 3, 0);
    }

    /**
     * Applies an angular impulse toward upright each step, using the angle predicted one 1/60 s
     * step ahead. Example: angle 0.1 rad spinning at 0.6 rad/s gives a look-ahead of 0.11 and an
     * error of -0.11. The wanted velocity of -6.6 is clamped to about -0.087, so the impulse is
     * inertia times -0.087.
     */
    public void correctSteering() {
        // Look-ahead stabilization: predict future angle 1 timestep ahead
        float lookAhead = body.getAngle() + body.getAngularVelocity() / 60.0f;

        float targetAngle = 0.0f;
        float error = targetAngle - lookAhead;

        while (error < -MathUtils.PI) error += 2 * MathUtils.PI;
        while (error > MathUtils.PI) error -= 2 * MathUtils.PI;

        float desiredAVel = error * 60;

        // Gentle normal control (~5 degrees max)
        float maxAVel = 0.08726646f;
        desiredAVel = Math.min(maxAVel, Math.max(-maxAVel, desiredAVel));

        // Apply as angular impulse
        float impulse = body.getInertia() * desiredAVel;
        body.applyAngularImpulse(impulse, true);

        // Strong correction when tilted more than 55 degrees (~60 degrees max)
        if (error * MathUtils.radiansToDegrees < -55.0f) {
            desiredAVel = 60.0f * error;
            float maxAngularVelocity = 1.0471976f;
            desiredAVel = Math.min(maxAngularVelocity, Math.max(-maxAngularVelocity, desiredAVel));
            impulse = body.getInertia() * desiredAVel;
            body.applyAngularImpulse(impulse, true);
            // Only this nose-up branch also pushes a stalled car forward.
            boostIfSlow();
        } else if (error * MathUtils.radiansToDegrees > 55.0f) {
            desiredAVel = 60.0f * error;
            float maxAngularVelocity = 1.0471976f;
            desiredAVel = Math.min(maxAngularVelocity, Math.max(-maxAngularVelocity, desiredAVel));
            impulse = body.getInertia() * desiredAVel;
            body.applyAngularImpulse(impulse, true);
        }
    }

    public void boostIfSlow() {
        // Applies an impulse of magnitude 5 along the chassis heading at its centre of mass
        // whenever the x speed is under 1.5, which also covers a car rolling backwards.
        if (body.getLinearVelocity().x < 1.5f) {
            body.applyLinearImpulse(MathUtils.cos(body.getAngle()) * 5.0f, MathUtils.sin(body.getAngle()) * 5.0f, body.getWorldCenter().x, body.getWorldCenter().y, true);
        }
    }
}
