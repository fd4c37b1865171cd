/*
 * Builds a Box2D vehicle from a chassis body and two wheel bodies joined by motorised wheel
 * joints, drives it from held-input flags, and mirrors each body onto a sprite. The constructor
 * builds no physics; initialize must run next to create the bodies, joints, sprites and headlight,
 * or act, render and serialize hit null fields. Each act syncs sprites, casts a ground ray whose
 * callback sets onGround, runs the driveState machine that picks forward, reverse or coast motor
 * settings, counts flips and paces multiplayer status messages. render draws the sprites and eases
 * the camera, and serialize packs body state into bytes.
 */
package com.talroren.offroadkings.view;

import box2dLight.ConeLight;
import box2dLight.Light;
import box2dLight.RayHandler;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.managers.SettingsManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.player.StuntResolver;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.talroren.offroadkings.physics.BodyFactory;
import com.badlogic.gdx.Gdx;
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
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.nio.ByteBuffer;

/**
 *
 * Vehicle actor.
 *
 */
public final class VehicleActor extends Actor implements RayCastCallback {
    public Body chassis;
    public Body rearWheel;
    public Body frontWheel;

    private float[] scratch;

    private float startX;
    private float startY;

    private AbstractVehicle vehicle;
    private World world;
    private BodyDef bodyDef;
    private FixtureDef fixtureDef;
    private WheelJoint rearJoint;
    private WheelJoint frontJoint;

    private ConeLight headlight;
    private RayHandler rayHandler;

    private Sprite chassisSprite;
    private Sprite rearSprite;
    private Sprite frontSprite;

    private StuntResolver stuntResolver;

    /**
     * Drive mode kept across frames: 0 coasting, 1 forward, -1 reverse; act combines it with the
     * accelerate and brake flags to choose applyForward, applyReverse or coast.
     */
    private int driveState = 0;

    private Vector2 rayEnd;
    /**
     * Written by reportRayFixture during the ground cast and read by applyForward and applyReverse
     * to choose ground or air forces; starts true.
     */
    private boolean onGround;

    private boolean night;
    private boolean accelerating;
    private boolean lightsEnabled;
    private boolean braking;
    /**
     * Read from settings in initialize; when true, device tilt turns the chassis and the touch
     * torque in applyForward and applyReverse is skipped.
     */
    private boolean usesAccelerometer;

    /**
     * Flip counting state: sector is the previous frame's 360-degree band of the offset angle, and
     * lastAngle is the reference a new crossing must clear by 120 degrees.
     */
    private int sector = 0;
    private int backwardCrossings = 0;
    private int forwardCrossings = 0;
    private float lastAngle = 0.0f;

    private float statusTimer = 0.0f;

    public VehicleActor(float x, float y, AbstractVehicle v, World w) {
        super();

        startX = x;
        startY = y;
        vehicle = v;
        world = w;
        onGround = true;
        rayEnd = new Vector2();
        stuntResolver = StuntResolver.getInstance();
    }

    public final void initialize() {
        if (vehicle == null) {
            vehicle = VehicleManager.getInstance().getCurrentVehicle();
        }

        night = LevelManager.getInstance().getCurrentLevel().isNight();

        lightsEnabled = SettingsManager.getInstance().isLightsEnabled();

        usesAccelerometer = SettingsManager.getInstance().isAccelerometerEnabled();

        chassisSprite = vehicle.getBodySprite();
        rearSprite = vehicle.getFrontSprite();
        frontSprite = vehicle.getRearSprite();

        scratch = new float[2];

        // defines the base for all physics bodies
        bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        bodyDef.position.x = startX;
        bodyDef.position.y = startY;
        bodyDef.active = true;
        bodyDef.allowSleep = false;

        // defines density and materials for the vehicle chassis
        fixtureDef = new FixtureDef();
        fixtureDef.density = vehicle.getWeight();
        fixtureDef.friction = 0.0f;
        fixtureDef.restitution = 0.2f;
        fixtureDef.filter.groupIndex = -1;
        fixtureDef.restitution = 0.0f;

        FixtureDef sensorDef = new FixtureDef();
        sensorDef.isSensor = true;

        chassis = world.createBody(bodyDef);

        PolygonShape box = new PolygonShape();
        // setAsBox takes half-extents, so the box spans two thirds of the sprite width and 2/4.5
        // of its height; a 3 by 1.8 sprite gives a 2 by 0.8 box.
        box.setAsBox(chassisSprite.getWidth() / 3, chassisSprite.getHeight() / 4.5f);

        // The sensor circle has radius height/3.5 and sits height/3 above the chassis origin, e.g.
        // radius about 0.51 at 0.6 up for a 1.8-high sprite; as a sensor it detects overlaps
        // without pushing anything.
        CircleShape circle = new CircleShape();
        circle.setRadius(chassisSprite.getHeight() / 3.5f);

        fixtureDef.shape = box;
        chassis.createFixture(fixtureDef);

        // sensor circle on top of the chassis
        circle.setPosition(new Vector2(0, chassisSprite.getHeight() / 3));
        sensorDef.shape = circle;
        chassis.createFixture(sensorDef);
        box.dispose();
        circle.dispose();

        // based on vehicle type, change chassis properties
        switch (vehicle.getVehicleType()) {
            // Bikes get angular damping that drops as the AWD level rises, e.g. level 6 gives 4 -
            // 1 = 3 and level 12 gives 2, so they rotate more freely; every other type keeps 2.5.
            case MOTOCROSS_BIKE:
            case SPEED_BIKE:
                // reduce amount of drag by air pressure
                chassis.setLinearDamping(0.0f);

                // angular drag based on AWD (steering) level of vehicle
                chassis.setAngularDamping(4 - (vehicle.getAwdLevel() / 6));
                break;

            default:
                // reduce amount of drag by air pressure
                chassis.setLinearDamping(0.0f);

                // fixed angular drag
                chassis.setAngularDamping(2.5f);

                break;
        }

        // friction based on the vehicle wheels upgrade
        fixtureDef.friction = vehicle.getWheelFriction();

        // Each wheel is placed at the vehicle's offset from the chassis world center, with radius
        // half its sprite height and 80% of the weight value the chassis used as density; friction
        // comes straight from the vehicle.
        rearWheel = BodyFactory.createWheelBody(world,
                chassis.getWorldCenter().x + vehicle.getRearWheelOffsetX(),
                chassis.getWorldCenter().y + vehicle.getRearWheelOffsetY(),
                rearSprite.getHeight() / 2,
                vehicle.getWheelFriction(),
                vehicle.getWeight() * 0.8f,
                "wheels");

        frontWheel = BodyFactory.createWheelBody(world,
                chassis.getWorldCenter().x + vehicle.getFrontWheelOffsetX(),
                chassis.getWorldCenter().y + vehicle.getFrontWheelOffsetY(),
                frontSprite.getHeight() / 2,
                vehicle.getWheelFriction(),
                vehicle.getWeight() * 0.8f,
                "wheels");

        // create wheel joints with a vertical suspension axis
        WheelJointDef def1 = new WheelJointDef();
        def1.enableMotor = true;
        def1.dampingRatio = vehicle.getSuspensionDamping();
        // The axis (0, 1) lets the wheel slide vertically against a spring relative to the
        // chassis, giving suspension travel, and anchoring at the wheel center makes it spin about
        // its own middle.
        def1.initialize(chassis, rearWheel, rearWheel.getWorldCenter(), new Vector2(0, 1));
        rearJoint = (WheelJoint) world.createJoint(def1);

        WheelJointDef def2 = new WheelJointDef();
        def2.enableMotor = true;
        def2.initialize(chassis, frontWheel, frontWheel.getWorldCenter(), new Vector2(0, 1));
        frontJoint = (WheelJoint) world.createJoint(def2);

        chassis.setUserData("vehicle");

        // set base suspension strength
        frontJoint.setSpringDampingRatio(vehicle.getSuspensionDamping());
        rearJoint.setSpringDampingRatio(vehicle.getSuspensionDamping());

        // set based on vehicle base torque
        rearJoint.setMaxMotorTorque(vehicle.getEnginePower());
        frontJoint.setMaxMotorTorque(vehicle.getEnginePower());

        // rayHandler exists only when both flags hold; renderLights checks the same pair.
        if (lightsEnabled && night) {
            // Diffuse lighting and the global contact filter are static box2dLights settings, so
            // they also govern any light created later.
            RayHandler.useDiffuseLight(true);

            Filter f = new Filter();
            f.groupIndex = -20;

            Light.setGlobalContactFilter(f);

            rayHandler = new RayHandler(world);

            rayHandler.setAmbientLight(0.4f);

            // The headlight has 64 rays, white at 0.7 alpha, reach 15, direction 0 degrees and a
            // 25-degree cone; attached to the chassis at the vehicle's light offset, it moves and
            // turns with the body.
            headlight = new ConeLight(rayHandler, 64, new Color(1, 1, 1, 0.7f), 15, 0, 0, 0, 25);

            headlight.attachToBody(
                    chassis,
                    vehicle.getLightOffsetX(),
                    vehicle.getLightOffsetY());
        }
    }

    @Override
    public final void act(float delta) {
        // Box2D gives the center while Sprite positions are lower-left corners, so half the size
        // is subtracted: center (10, 5) with a 3 by 1.8 sprite gives (8.5, 4.1).
        chassisSprite.setPosition(
                chassis.getWorldCenter().x
                    - chassisSprite.getWidth() / 2,
                chassis.getWorldCenter().y
                    - chassisSprite.getHeight() / 2);

        chassisSprite.setRotation(chassis.getAngle() * MathUtils.radiansToDegrees);

        rearSprite.setPosition(
                rearWheel.getWorldCenter().x
                    - rearSprite.getWidth() / 2,
                rearWheel.getWorldCenter().y
                    - rearSprite.getHeight() / 2);

        rearSprite.setRotation((rearWheel.getAngle() * MathUtils.radiansToDegrees) % 360);

        frontSprite.setPosition(
                frontWheel.getWorldCenter().x
                    - frontSprite.getWidth() / 2,
                frontWheel.getWorldCenter().y
                    - frontSprite.getHeight() / 2);

        frontSprite.setRotation((frontWheel.getAngle() * MathUtils.radiansToDegrees) % 360);

        // The ray runs 10 units straight down; world.rayCast calls reportRayFixture for hits
        // before returning, so onGround is current when the drive step below reads it.
        rayEnd.x = chassis.getWorldCenter().x;
        rayEnd.y = chassis.getWorldCenter().y - 10;

        // cast a ray downward to detect the ground
        world.rayCast(this, chassis.getWorldCenter(), rayEnd);

        // calculate continuous force based on touch input / drive state
        if (driveState == 0) {
            // From idle, accelerate wins when both inputs are held.
            if (accelerating) {
                driveState = 1;
                applyForward();
            } else if (braking) {
                driveState = -1;
                applyReverse();
            } else {
                driveState = 0;
                coast();
            }
        } else if (driveState == 1) {
            // While driving forward, brake applies reverse power, but if accelerate is still held
            // the state stays 1 so releasing brake resumes forward drive next frame.
            if (braking) {
                if (accelerating) {
                    driveState = 1;
                } else {
                    driveState = -1;
                }
                applyReverse();
            } else if (accelerating) {
                driveState = 1;
                applyForward();
            } else {
                driveState = 0;
                coast();
            }
        } else if (driveState == -1) {
            // Mirror case: while reversing, accelerate applies forward power and the state stays
            // -1 if brake is still held.
            if (accelerating) {
                if (braking) {
                    driveState = -1;
                } else {
                    driveState = 1;
                }
                applyForward();
            } else if (braking) {
                driveState = -1;
                applyReverse();
            } else {
                driveState = 0;
                coast();
            }
        }

        // rotate the vehicle by device tilt
        if (usesAccelerometer) {
            // The tilt sign is flipped when the display rotation is 90, so the same raw reading
            // turns the chassis oppositely in that orientation; the impulse is 1.5 times the
            // accelerometer Y value.
            if (Gdx.input.getRotation() == 90) {
                chassis.applyAngularImpulse(-Gdx.input.getAccelerometerY() * 1.5f, true);
            } else {
                chassis.applyAngularImpulse(Gdx.input.getAccelerometerY() * 1.5f, true);
            }
        }

        // count full rotations of the vehicle in either direction
        float angle = chassis.getAngle() * MathUtils.radiansToDegrees + 45;

        // check for forward sector crossing
        int band = (int) ((angle + 90) / 360);

        // The int cast truncates toward zero, so negative values are stepped down one to round
        // downward: angle + 90 = -100 gives band -1, not 0.
        if (angle + 90 < 0) {
            band--;
        }

        // A front flip needs a higher band than last frame and an angle at least 120 degrees past
        // lastAngle. From rest the offset angle is 45, sector 0 and lastAngle 0; at a chassis
        // angle of 300 it is 345, band = 435/360 = 1 > 0 and 0 - 345 <= -120, so one flip is
        // recorded.
        if (band > sector && (lastAngle - angle) <= -120) {
            forwardCrossings++;
            RaceManager.getInstance().getMode().getStunts().recordFrontFlip();
            // Moving lastAngle to angle + 90 (435 here) blocks a repeat: at 350 next frame the
            // band is still 1 but 435 - 350 = 85 fails the 120-degree test.
            lastAngle = angle + 90;
        }

        // check for backward sector crossing
        band = (int) ((angle - 90) / 360);

        if (angle - 90 < 0) {
            band--;
        }

        // The back flip test mirrors this with angle - 90, a lower band and lastAngle at least 120
        // degrees above the angle, then moves lastAngle to angle - 90.
        if (band < sector && (lastAngle - angle) >= 120) {
            backwardCrossings++;
            RaceManager.getInstance().getMode().getStunts().recordBackFlip();
            lastAngle = angle - 90;
        }

        sector = (int) (angle / 360);

        if (angle < 0) {
            sector--;
        }

        switch (RaceManager.getInstance().getGameType()) {
        // multiplayer race status
            case MULTIPLAYER:
            case INVITE_PLAYER:
                statusTimer += delta;

                // Sends at most every 0.1 s; resetting to 0 drops any overshoot, so the interval
                // stretches with frame time.
                if (statusTimer >= 0.1f) {
                    GameAssets.getInstance().gameServices.sendUnreliableMessage(11);
                    statusTimer = 0.0f;
                }

                break;

            default: {
                // do nothing
            }
        }

        super.act(delta);
    }

    public final void render(SpriteBatch batch, OrthographicCamera camera) {
        // draw individual sprites
        chassisSprite.draw(batch);
        rearSprite.draw(batch);
        frontSprite.draw(batch);

        // update camera following
        camera.position.x += ((chassis.getWorldCenter().x + 2.13f * 2) - camera.position.x) * 0.075f;
        // Each render moves the camera 7.5% of the remaining gap toward a point 4.26 units ahead
        // of the chassis in x and level with it in y, so a 10-unit gap closes by 0.75 and the
        // easing speed depends on the frame rate.
        camera.position.y += (chassis.getWorldCenter().y - camera.position.y) * 0.075f;
    }

    public final void renderLights(OrthographicCamera camera) {
        if (night && lightsEnabled) {
            rayHandler.setCombinedMatrix(camera.combined);
            rayHandler.updateAndRender();
        }
    }

    public final float getVelocityX() {
        return chassis.getLinearVelocity().x;
    }

    public final float getWheelSpeed() {
        return frontJoint.getJointSpeed();
    }

    /**
     * Negative motor speeds spin the wheels clockwise in Box2D, rolling toward +x. The front wheel
     * gets full power and acceleration; the rear gets both times the AWD rating, so power 100,
     * acceleration 20 and rating 0.5 give the rear a cap of 50 and speed -10.
     */
    private void applyForward() {
        // rotate the chassis from touch input unless tilt steering is used
        if (!usesAccelerometer) {
            // Touch steering only: bikes get three times acceleration as torque on the ground and
            // a downward force in the air, while cars get twelve times plus a downward force on
            // the ground and nothing in the air.
            switch (vehicle.getVehicleType()) {
                case MOTOCROSS_BIKE:
                case SPEED_BIKE:
                    // apply torque for acceleration of bike
                    if (onGround) {
                        chassis.applyTorque(vehicle.getAcceleration() * 3f, true);
                    } else {
                        // player is in the air, downward driving force
                        chassis.applyForceToCenter(0, -vehicle.getAcceleration(), true);
                    }

                    break;

                default:
                    // apply rotation based on vehicle acceleration
                    if (onGround) {
                        chassis.applyTorque(vehicle.getAcceleration() * 12f, true);
                        chassis.applyForceToCenter(0, -vehicle.getAcceleration(), true);
                    }

                    break;
            }
        }

        frontJoint.setMaxMotorTorque(vehicle.getEnginePower());
        frontJoint.setMotorSpeed(-vehicle.getAcceleration());

        // apply torque to rear wheel at AWD setting
        rearJoint.setMaxMotorTorque(vehicle.getEnginePower()
            * vehicle.getAwdRating());

        rearJoint.setMotorSpeed(-vehicle.getAcceleration()
            * vehicle.getAwdRating());
    }

    /**
     * Zero speed with a torque cap of 3 makes both motors a weak brake that pulls wheel spin
     * toward zero.
     */
    private void coast() {
        // apply "coasting" opposite torque / slow down the vehicle
        frontJoint.setMaxMotorTorque(3);
        frontJoint.setMotorSpeed(0);

        rearJoint.setMaxMotorTorque(3);
        rearJoint.setMotorSpeed(0);
    }

    /**
     * Reverse swaps the roles from applyForward: the front wheel is scaled by the AWD rating, the
     * rear gets full power, speeds are positive so the vehicle rolls toward -x, and ground-only
     * chassis torque is negative at 1.5 times acceleration for bikes and 3 times for others.
     */
    private void applyReverse() {
        // apply torque to rotate based on set acceleration
        if (!usesAccelerometer) {
            if (onGround) {
                switch (vehicle.getVehicleType()) {
                    case MOTOCROSS_BIKE:
                    case SPEED_BIKE:
                        chassis.applyTorque(-vehicle.getAcceleration() * 1.5f, true);

                        break;

                    default:
                        chassis.applyTorque(-vehicle.getAcceleration() * 3f, true);

                        break;
                }
            }
        }

        // apply torque to front wheel at AWD setting in reverse
        frontJoint.setMaxMotorTorque(vehicle.getEnginePower()
            * vehicle.getAwdRating());
        frontJoint.setMotorSpeed(vehicle.getAcceleration() * vehicle.getAwdRating());

        rearJoint.setMaxMotorTorque(vehicle.getEnginePower());
        rearJoint.setMotorSpeed(vehicle.getAcceleration());
    }

    public final void boost() {
        if (SettingsManager.getInstance().isSoundEnabled()) {
            GameAssets.getInstance().turboSound.play(0.1f, 0.8f, 0.0f);
        }

        float currvel = chassis.getLinearVelocity().x;

        // The target x speed is at least 8 and at least 4 above the current one: velocity 2 gives
        // max(8, 6) - 2 = 6 and velocity 10 gives 14 - 10 = 4.
        float boost = Math.max(8, 4 + currvel) - currvel;

        // apply linear impulse in the direction the chassis faces
        float impulse = chassis.getMass() * boost;
        // An impulse of mass times boost changes a free body's velocity by boost, here split along
        // the chassis heading by cos and sin; the front wheel below gets the same velocity change
        // in the same direction.
        chassis.applyLinearImpulse(
                MathUtils.cos(chassis.getAngle()) * impulse,
                MathUtils.sin(chassis.getAngle()) * impulse,
                chassis.getWorldCenter().x,
                chassis.getWorldCenter().y, true);

        // apply linear impulse to front wheel of vehicle in direction of boost
        impulse = frontWheel.getMass() * boost;
        frontWheel.applyLinearImpulse(
                MathUtils.cos(chassis.getAngle()) * impulse,
                MathUtils.sin(chassis.getAngle()) * impulse,
                frontWheel.getWorldCenter().x,
                frontWheel.getWorldCenter().y, true);
    }

    public final void pressAccelerate() {
        accelerating = true;
    }

    public final void pressBrake() {
        braking = true;
    }

    public final void releaseAccelerate() {
        accelerating = false;
    }

    public final void releaseBrake() {
        braking = false;
    }

    /**
     * Position queries report the chassis body origin in world units rather than stored Actor
     * coordinates, so callers follow the physics body.
     */
    @Override
    public final float getY() {
        return chassis.getPosition().y;
    }

    @Override
    public final float getX() {
        return chassis.getPosition().x;
    }

    /**
     * Box2D calls this for each fixture the ray crosses, in no set order. Terrain and bridge hits
     * return their fraction, clipping the ray to that point so only closer hits follow; any other
     * fixture returns 1, which leaves the ray unchanged and ignores that fixture.
     */
    @Override
    public final float reportRayFixture(Fixture fixture, Vector2 point,
                                        Vector2 normal, float fraction) {

        if (fixture != null && fixture.getBody().getUserData() != null
            && (fixture.getBody().getUserData().equals("terrain") || fixture
                .getBody().getUserData().equals("bridge"))) {
            // A hit more than 1 unit below the chassis origin sets onGround true and starts air
            // time; a nearer hit sets it false and finishes air time.
            if ((chassis.getPosition().y - point.y) > 1.0f) {
                onGround = true;
                stuntResolver.startAirTime();
            } else {
                onGround = false;
                stuntResolver.finishAirTime();
            }
        } else {
            fraction = 1.0f;
        }

        return fraction;
    }

    /**
     * Writes one type byte, 11, then ten 4-byte floats in the order below, in ByteBuffer's default
     * big-endian order, filling exactly 1 + 10 × 4 = 41 bytes; a reader must use the same order.
     */
    public final byte[] serialize() {
        ByteBuffer bytes = ByteBuffer.allocate(41);

        // message type
        bytes.put((byte) 11);

        // main body position x, y
        // main body angle
        // main body angular velocity
        // main body linear velocity x, y
        // rear wheel position x, y
        // front wheel position x, y

        bytes.putFloat(chassis.getPosition().x);
        bytes.putFloat(chassis.getPosition().y);
        bytes.putFloat(chassis.getAngle());
        bytes.putFloat(chassis.getAngularVelocity());
        bytes.putFloat(chassis.getLinearVelocity().x);
        bytes.putFloat(chassis.getLinearVelocity().y);

        bytes.putFloat(rearWheel.getPosition().x);
        bytes.putFloat(rearWheel.getPosition().y);

        bytes.putFloat(frontWheel.getPosition().x);
        bytes.putFloat(frontWheel.getPosition().y);

        return bytes.array();
    }
}
