/*
 * Builds and runs one computer-controlled vehicle. The constructor only records the start point,
 * source vehicle and world; createPhysics must run before act, draw or updateRespawn, because it
 * creates the chassis and two wheel bodies, the wheel joints and the sprites those methods use.
 * Each frame act copies body positions and angles onto the sprites and pushes the chassis back
 * towards upright with angular impulses. updateRespawn chooses between driving, braking and
 * teleporting behind the player, setting the joint motors through applyMotorSpeed. Headlights
 * exist only on night levels with lights enabled.
 */
package com.talroren.offroadkings.ai;

import box2dLight.ConeLight;
import box2dLight.Light;
import box2dLight.RayHandler;

import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.SettingsManager;
import com.talroren.offroadkings.physics.BodyFactory;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.talroren.offroadkings.vehicles.ChargerVehicle;
import com.talroren.offroadkings.vehicles.DumpTruckVehicle;
import com.talroren.offroadkings.vehicles.JeepVehicle;
import com.talroren.offroadkings.vehicles.LimoVehicle;
import com.talroren.offroadkings.vehicles.MonsterTruckVehicle;
import com.talroren.offroadkings.vehicles.MotoCrossVehicle;
import com.talroren.offroadkings.vehicles.PoliceVehicle;
import com.talroren.offroadkings.vehicles.SUVVehicle;
import com.talroren.offroadkings.vehicles.SchoolBusVehicle;
import com.talroren.offroadkings.vehicles.SpeedBikeVehicle;
import com.talroren.offroadkings.vehicles.SportsCarVehicle;
import com.talroren.offroadkings.vehicles.TruckVehicle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class AiVehicleActor extends Actor {
     /**
      * The three bodies are public and stay null until createPhysics assigns them.
      */
     public Body chassisBody;
     public Body rearWheelBody;
     public Body frontWheelBody;
     private BodyDef bodyDef;
     /**
      * Holds the upright error from the latest act call in degrees; it decides whether the
      * stronger correction runs.
      */
     private float steerDegrees;
     private FixtureDef fixtureDef;
     private WheelJoint rearJoint;
     private WheelJoint frontJoint;
     private Sprite chassisSprite;
     private Sprite rearWheelSprite;
     private Sprite frontWheelSprite;
     private AbstractVehicle vehicle;
     private RayHandler rayHandler;
     private ConeLight headlight;
     private boolean night;
     private boolean lightsEnabled;

     /**
      * Scratch values rewritten on every act call, except startX and startY, which hold the
      * chassis spawn point.
      */
     private float bodyAngle,angleError,correctionSpeed,maxCorrection,impulse,startX,startY;

     /**
      * Supplies only the type and the data passed to the chosen subclass constructor; the field
      * vehicle holds the object whose stats build and drive the physics.
      */
     private AbstractVehicle sourceVehicle;

    private World world;
    /**
     * Only stores its arguments, so no body exists until createPhysics is called.
     */
    public AiVehicleActor(float startX,float startY,AbstractVehicle aiType,World world) {
            this.startX = startX;
            this.startY = startY;
            this.sourceVehicle = aiType;
            this.world = world;
    }

    public final void createPhysics() {
        AbstractVehicle vehicle;
        // Each listed vehicle type maps to its own subclass built from sourceVehicle; any other
        // type falls back to a truck.
        switch(sourceVehicle.getVehicleType()) {
            case TRUCK:{
                vehicle = new TruckVehicle(sourceVehicle);
                break;
            }
            case LIMO:{
                vehicle = new LimoVehicle(sourceVehicle);
                break;
            }
            case CHARGER:{
                vehicle = new ChargerVehicle(sourceVehicle);
                break;
            }
            case JEEP:{
                vehicle = new JeepVehicle(sourceVehicle);
                break;
            }
            case POLICE:{
                vehicle = new PoliceVehicle(sourceVehicle);
                break;
            }
            case SCHOOL_BUS:{
                vehicle = new SchoolBusVehicle(sourceVehicle);
                break;
            }
            case SPORTS_CAR:{
                vehicle = new SportsCarVehicle(sourceVehicle);
                break;
            }
            case MONSTERTRUCK:{
                vehicle = new MonsterTruckVehicle(sourceVehicle);
                break;
            }
            case SUV:{
                vehicle = new SUVVehicle(sourceVehicle);
                break;
            }
            case DUMP_TRUCK:{
                vehicle = new DumpTruckVehicle(sourceVehicle);
                break;
            }
            case MOTOCROSS_BIKE:{
                vehicle = new MotoCrossVehicle(sourceVehicle);
                break;
            }
            case SPEED_BIKE:{
                vehicle = new SpeedBikeVehicle(sourceVehicle);
                break;
            }
            default:{
                vehicle = new TruckVehicle(sourceVehicle);
                break;
            }
        }

        this.vehicle = vehicle;
        // Level and settings are read once here, so later changes to either do not add or remove
        // the lights.
        this.night = LevelManager.getInstance().getCurrentLevel().isNight();
        this.lightsEnabled = SettingsManager.getInstance().isLightsEnabled();

        chassisSprite = this.vehicle.getBodySprite();
        rearWheelSprite = this.vehicle.getFrontSprite();
        frontWheelSprite = this.vehicle.getRearSprite();


        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.x = startX;
        bodyDef.position.y = startY;
        bodyDef.active = true;
        bodyDef.allowSleep = false;

        fixtureDef = new FixtureDef();
        // Density is the vehicle weight, so a heavier vehicle gets more chassis mass for the same
        // box size.
        fixtureDef.density = this.vehicle.getWeight();
        fixtureDef.friction = 0.1f;
        fixtureDef.restitution = 0.2f;
        // Box2D never lets fixtures that share a negative group index collide, so chassis made
        // here pass through one another.
        fixtureDef.filter.groupIndex = -1;
        fixtureDef.restitution = 0f;

        chassisBody = this.world.createBody(bodyDef);
        PolygonShape b = new PolygonShape();
        // setAsBox takes half extents, so a 6 by 4.5 sprite gives half sizes 2 and 1, a 4 by 2
        // box.
        b.setAsBox(chassisSprite.getWidth() / 3f,chassisSprite.getHeight() / 4.5f);

        CircleShape c = new CircleShape();
        c.setRadius(chassisSprite.getHeight() / 3.5f);

        fixtureDef.shape = b;
        chassisBody.createFixture(fixtureDef);
        b.dispose();
        c.dispose();

        //INITIALIZE LINEAR DAMPING
        chassisBody.setLinearDamping(0f);

        // Strong angular damping slows free spins, so the small per-frame upright impulses in act
        // can take effect.
        chassisBody.setAngularDamping(5f);

        //CREATE WHEEL BODIES
        fixtureDef.friction = this.vehicle.getWheelFriction();

        // Each wheel is placed at the chassis centre plus the vehicle's offset, with radius half
        // its sprite height and half the vehicle weight as density.
        rearWheelBody = BodyFactory.createWheelBody(this.world, chassisBody.getWorldCenter().x + this.vehicle.getRearWheelOffsetX(),
                chassisBody.getWorldCenter().y + this.vehicle.getRearWheelOffsetY(),
                rearWheelSprite.getHeight() / 2,
                this.vehicle.getWheelFriction(),
                this.vehicle.getWeight() / 2,
                "ai_wheels");

        frontWheelBody = BodyFactory.createWheelBody(this.world, chassisBody.getWorldCenter().x + this.vehicle.getFrontWheelOffsetX(),
                chassisBody.getWorldCenter().y + this.vehicle.getFrontWheelOffsetY(),
                frontWheelSprite.getHeight() / 2,
                this.vehicle.getWheelFriction(),
                this.vehicle.getWeight() / 2,
                "ai_wheels");

        //CREATE JOINTS
        WheelJointDef jointDef = new WheelJointDef();
        // The motor is on, but the joint definition leaves max torque at zero, so the wheels are
        // not driven until applyMotorSpeed sets torque and speed.
        jointDef.enableMotor = true;
        jointDef.dampingRatio = this.vehicle.getSuspensionDamping();
        // Spring damping and frequency come from the vehicle, giving each type its own suspension
        // stiffness.
        jointDef.frequencyHz = this.vehicle.getSuspensionFrequency();

        //BACK WHEEL
        jointDef.initialize(chassisBody, rearWheelBody, rearWheelBody.getWorldCenter(), new Vector2(0,1));
        // The (0,1) axis lets the wheel move along the chassis's up direction as suspension
        // travel, anchored at the wheel centre.
        rearJoint = (WheelJoint) this.world.createJoint(jointDef);

        //FRONT WHEEL
        jointDef.enableMotor = true;
        // The definition is reused, so the front joint keeps the same suspension and motor
        // settings as the rear.
        jointDef.initialize(chassisBody, frontWheelBody, frontWheelBody.getWorldCenter(), new Vector2(0,1));
        frontJoint = (WheelJoint) this.world.createJoint(jointDef);

        // Tags the chassis so contact code can tell it from the "ai_wheels" wheel bodies.
        chassisBody.setUserData("ai_vehicle");

        // The lights are only created when the level is at night and the setting is on; otherwise
        // rayHandler and headlight stay null.
        if(this.lightsEnabled == true && this.night == true) {
            RayHandler.useDiffuseLight(true);

            Filter filter = new Filter();
            // The filter is passed to a static method, so it is shared by lights beyond this
            // actor's headlight.
            filter.groupIndex = -20;

            Light.setGlobalContactFilter(filter);

            // Each night-time AI actor creates its own RayHandler on the shared world; ambient
            // light 1 leaves the rest of the scene unshaded.
            rayHandler = new RayHandler(this.world);
            rayHandler.setAmbientLight(1f);
            // 64 rays, white at 0.7 alpha, reaching 15 world units, pointing along angle 0 with a
            // 25 degree cone setting.
            headlight = new ConeLight(rayHandler, 64, new Color(1f,1f,1f,0.7f), 15, 0, 0, 0, 25);
            // Attached at the vehicle's light offset, so the cone moves and turns with the
            // chassis.
            headlight.attachToBody(this.chassisBody,this.vehicle.getLightOffsetX(),this.vehicle.getLightOffsetY());

        }
    }

    /**
     * Runs each frame: it syncs the sprites, then applies the self-righting impulses, then lets
     * scene2d run its actions.
     */
    @Override
    public final void act(float delta) {
        // A sprite's position is its bottom-left corner, so half its size is subtracted to centre
        // it on the body.
        chassisSprite.setPosition(chassisBody.getWorldCenter().x - chassisSprite.getWidth() / 2,
                                  chassisBody.getWorldCenter().y - chassisSprite.getHeight() / 2);
        // Box2D angles are in radians and Sprite rotation is in degrees, hence the conversion.
        chassisSprite.setRotation(chassisBody.getAngle()*MathUtils.radiansToDegrees);

        rearWheelSprite.setPosition(rearWheelBody.getWorldCenter().x - rearWheelSprite.getWidth() / 2,
                                     rearWheelBody.getWorldCenter().y - rearWheelSprite.getHeight() / 2);
        rearWheelSprite.setRotation(rearWheelBody.getAngle()*MathUtils.radiansToDegrees);

        frontWheelSprite.setPosition(frontWheelBody.getWorldCenter().x - frontWheelSprite.getWidth() / 2,
                                    frontWheelBody.getWorldCenter().y - frontWheelSprite.getHeight() / 2);
        frontWheelSprite.setRotation(frontWheelBody.getAngle()*MathUtils.radiansToDegrees);


        // adjust the rotation so the car lands on the wheels
        //compute angle to best landing position
        bodyAngle = this.chassisBody.getAngle() + this.chassisBody.getAngularVelocity() / 60;
        // bodyAngle predicts the angle one sixtieth of a second ahead; the error to upright (0) is
        // wrapped into minus pi to pi, so 350 degrees becomes an error of 10, not minus 350.
        angleError = 0.0f-bodyAngle;
        while (angleError < -MathUtils.PI)
            angleError += 2*MathUtils.PI;
        while (angleError >  MathUtils.PI)
            angleError -= 2*MathUtils.PI;

        //rate to correct body angle
        correctionSpeed = angleError * 60;
        maxCorrection = 5 * MathUtils.degreesToRadians;
        // Clamps the rate to plus or minus 5 degrees per second; a 30 degree nose-up tilt gives
        // -0.52 times 60, or -31.4 rad/s, clamped to -0.087.
        correctionSpeed = Math.min( maxCorrection, Math.max(-maxCorrection, correctionSpeed));
        // Inertia times the wanted change in angular velocity is the angular impulse that adds
        // exactly that change.
        impulse = this.chassisBody.getInertia() * correctionSpeed;
        this.chassisBody.applyAngularImpulse(impulse,true);

        steerDegrees = angleError * MathUtils.radiansToDegrees;
        // A second, stronger push of up to 60 degrees per second is added when the error lies
        // strictly between -80 and -55 degrees or is above 55; a 70 degree nose-up tilt gives an
        // error of -70, so both impulses apply.
        if(steerDegrees < -55 && steerDegrees > -80) {
            correctionSpeed = angleError * 60;
            maxCorrection = 60 * MathUtils.degreesToRadians;
            correctionSpeed = Math.min( maxCorrection, Math.max(-maxCorrection, correctionSpeed));
            impulse = this.chassisBody.getInertia() * correctionSpeed;
            this.chassisBody.applyAngularImpulse(impulse,true);
        }else if(steerDegrees > 55){
            correctionSpeed = angleError * 60;
            maxCorrection = 60 * MathUtils.degreesToRadians;
            correctionSpeed = Math.min( maxCorrection, Math.max(-maxCorrection, correctionSpeed));
            impulse = this.chassisBody.getInertia() * correctionSpeed;
            this.chassisBody.applyAngularImpulse(impulse,true);
        }

        // Lets scene2d run any actions attached to this actor.
        super.act(delta);
    }

    /**
     * Takes a SpriteBatch, so it overloads rather than overrides Actor's draw and must be called
     * directly; the wheels draw after the chassis, on top of it.
     */
    public final void draw(SpriteBatch spriteBatch) {
        this.chassisSprite.draw(spriteBatch);
        this.rearWheelSprite.draw(spriteBatch);
        this.frontWheelSprite.draw(spriteBatch);
    }

    private void applyMotorSpeed(boolean isForward) {
        // In Box2D a negative motor speed turns a wheel clockwise, which rolls the vehicle towards
        // +x; the rear wheel is scaled by the AWD rating, so a rating of 0 leaves it undriven.
        if(isForward == true) {
            // With acceleration 10 and AWD rating 0.5, the front motor turns at -10 and the rear
            // at -5, with half the torque.
            frontJoint.setMaxMotorTorque(this.vehicle.getEnginePower());
            frontJoint.setMotorSpeed(-this.vehicle.getAcceleration());
            rearJoint.setMaxMotorTorque(this.vehicle.getEnginePower() * this.vehicle.getAwdRating());
            rearJoint.setMotorSpeed(-this.vehicle.getAcceleration() * this.vehicle.getAwdRating());
        }else{
            // A motor with full torque and a target speed of 0 holds both wheels still, so this
            // branch brakes rather than coasting.
            frontJoint.setMaxMotorTorque(this.vehicle.getEnginePower());
            frontJoint.setMotorSpeed(0);
            rearJoint.setMaxMotorTorque(this.vehicle.getEnginePower());
            rearJoint.setMotorSpeed(0);
        }

    }

    /**
     * Does nothing when started is false, so the motors keep their last settings; the checks
     * run in order, so braking within 30 units of lastSegmentX wins over everything else.
     */
    public final void updateRespawn(boolean started,float cameraMinX,float lastSegmentX,float playerX,float playerY,float finishX) {
        if (started == true) {
            // With lastSegmentX 500, a chassis at x 475 already brakes, even if it is behind the
            // camera or past finishX.
            if (this.chassisBody.getPosition().x >= lastSegmentX - 30) {
                this.applyMotorSpeed(false);
            } else if (this.chassisBody.getPosition().x < cameraMinX) {
                // All three bodies are moved to one point 20 units behind and 10 above the player,
                // upright; setTransform keeps the current velocities.
                float posX = playerX - 20f, posY = playerY + 10f;
                // The angle is reset to 0 so the vehicle reappears upright; the motors keep their
                // last settings during the teleport frame.
                this.chassisBody.setTransform(posX, posY, 0f);
                this.frontWheelBody.setTransform(posX, posY, 0f);
                this.rearWheelBody.setTransform(posX, posY, 0f);
            } else if (this.chassisBody.getPosition().x > finishX) {
                // Past the finish line the vehicle brakes to a stop.
                this.applyMotorSpeed(false);
            } else {
                // Otherwise the vehicle keeps driving forward at the full motor setting.
                this.applyMotorSpeed(true);
            }
        }
    }
}
