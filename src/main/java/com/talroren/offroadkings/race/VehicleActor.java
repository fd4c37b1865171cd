/*
 * Builds and drives one Box2D vehicle. initBodies creates a chassis box and two wheel bodies
 * joined by motorized wheel joints, using an AbstractVehicle's stats. act, called every frame,
 * moves the three sprites onto their bodies and turns the throttle and brake flags into motor
 * settings through a three-state drive machine, and drawParts then renders the sprites with the
 * caller's batch. steerToward and boostForward apply corrective impulses from outside, while the
 * pedal setters only change flags that the next act call reads. initBodies must run before any
 * method that touches a body.
 */
package com.talroren.offroadkings.race;

import com.talroren.offroadkings.managers.SettingsManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.physics.BodyFactory;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class VehicleActor extends Actor
{
    // DEFINITIONS
    public Body chassisBody, rearWheelBody, frontWheelBody;
    private BodyDef chassisDef;
    private FixtureDef fixtureDef;
    /**
     * driveForward, driveReverse and idle rewrite the speed and maximum torque of these joint
     * motors on every act call.
     */
    private WheelJoint rearMotor, frontMotor;

    // DATA PART
    // NOTE: Sprites: chassis = body itself, rear = front wheel, front = real rear
    private Sprite chassisSprite, rearWheelSprite, frontWheelSprite;

    // Controls
    private boolean throttleOn, brakeOn, tiltSteering;

    // Drive state machine
    // -1 = reversing, 0 = idle, 1 = forward
    private int driveState = 0;
    
    private float spareAccumulator = 0f;
    
    /**
     * Chassis spawn position in world units, read once by initBodies.
     */
    private float startX ;
    private float startY ;
    
    /**
     * May be null at construction, in which case initBodies substitutes the current vehicle from
     * VehicleManager.
     */
    private AbstractVehicle vehicleData;

    private float bodyAngle;
    
    /**
     * Scratch values of steerToward, overwritten on every call.
     */
    private float angleError ;
    private float steerRate;
    private float maxSteerRate;
    
    private float steerImpulse;
    private float angleDegrees;
    
    private World physicsWorld;
    
    /**
     * Only stores its inputs; no bodies exist until initBodies is called.
     */
    public VehicleActor(float worldX, float worldY,  AbstractVehicle veh, World world)
    {
        startX = worldX; 
        startY = worldY;
        vehicleData = veh;
        
        physicsWorld = world;
    }

    // -------------------------------------------------------------------------
    // initBodies — call once physics world is ready
    // -------------------------------------------------------------------------
    public final void initBodies()
    {
    	
    	if(vehicleData == null)
    	{
    		vehicleData = VehicleManager.getInstance().getCurrentVehicle();
    	}
    	
    	// Read once here, so changing the accelerometer setting affects only actors whose
    	// initBodies runs afterwards.
    	tiltSteering = SettingsManager.getInstance().isAccelerometerEnabled();

        // Pull sprites from the class
        chassisSprite  = vehicleData.getBodySprite();
        rearWheelSprite = vehicleData.getFrontSprite();
        frontWheelSprite = vehicleData.getRearSprite(); 

        // --- Chassis body ---
        chassisDef = new BodyDef();
        chassisDef.type = BodyDef.BodyType.DynamicBody;
        chassisDef.position.x = startX;
        chassisDef.position.y = startY;
        chassisDef.active = true;
        // Sleep is disabled so the chassis keeps being simulated while it stands still.
        chassisDef.allowSleep = false;
        
        fixtureDef = new FixtureDef();
        // Vehicle weight is used as density, so chassis mass also grows with the box area: density
        // 2 on a 2 × 0.8 box gives a mass of 3.2.
        fixtureDef.density = vehicleData.getWeight();
        fixtureDef.friction = 0.1f;
        fixtureDef.restitution = 0.2f;
        // Box2D never lets fixtures that share a negative group index collide, so this chassis
        // passes through any other fixture in group -1.
        fixtureDef.filter.groupIndex = -1; // custom filter group
        fixtureDef.restitution = 0.0f;  // avoid bounciness

        chassisBody = physicsWorld.createBody(chassisDef);
 
        PolygonShape shape = new PolygonShape();
        // setAsBox takes half sizes, so the box is two thirds of the sprite width and 2/4.5 of its
        // height: a 3 × 1.8 sprite gives a 2 × 0.8 box.
        float chassisHW = chassisSprite.getWidth() / 3f;
        float chassisHH = chassisSprite.getHeight() / 4.5f;
        shape.setAsBox(chassisHW, chassisHH);
        
        CircleShape circleshape = new CircleShape();
        // Circle shape is created but never attached
        circleshape.setRadius(chassisSprite.getHeight() / 3.5f);

        fixtureDef.shape = shape;
        chassisBody.createFixture(fixtureDef);
        // Box2D copies the shape into the fixture, so the native shapes can be disposed right
        // after createFixture.
        shape.dispose();
        circleshape.dispose();
        chassisBody.setLinearDamping(0.0f);
        // Strong angular damping resists spinning, while zero linear damping leaves travel
        // undamped.
        chassisBody.setAngularDamping(5f);

        // --- Wheels ---
        fixtureDef.friction = vehicleData.getWheelFriction();

        // Each wheel center sits at a fixed offset from the chassis world center, with a radius of
        // half the height of the sprite drawn on that wheel, so the body and its picture match.
        rearWheelBody = BodyFactory.createWheelBody(physicsWorld, chassisBody.getWorldCenter().x+vehicleData.getRearWheelOffsetX(), chassisBody.getWorldCenter().y+vehicleData.getRearWheelOffsetY(),
        		rearWheelSprite.getHeight() / 2f, vehicleData.getWheelFriction(), vehicleData.getWeight(), "ai_wheels");
        frontWheelBody = BodyFactory.createWheelBody(physicsWorld, chassisBody.getWorldCenter().x+vehicleData.getFrontWheelOffsetX(), chassisBody.getWorldCenter().y+vehicleData.getFrontWheelOffsetY(),
        		frontWheelSprite.getHeight() / 2f, vehicleData.getWheelFriction(), vehicleData.getWeight(), "ai_wheels");
        
        // --- Joints ---
        WheelJointDef wjd = new WheelJointDef();
        wjd.enableMotor = true;
        // One definition serves both joints, so both wheels share the same suspension damping and
        // frequency.
        wjd.dampingRatio = vehicleData.getSuspensionDamping();
        wjd.frequencyHz = vehicleData.getSuspensionFrequency();

        // Rear wheel
        wjd.initialize(chassisBody, rearWheelBody, rearWheelBody.getWorldCenter(),
                      new Vector2(0, 1));
        // The axis (0, 1) is vertical because the chassis has not rotated yet; initialize stores
        // it in chassis-local space, so the suspension travels along the chassis's own up
        // direction.
        rearMotor = (WheelJoint) physicsWorld.createJoint(wjd);

        // Front wheel
        wjd.enableMotor = true;
        wjd.initialize(chassisBody, frontWheelBody, frontWheelBody.getWorldCenter(),
                      new Vector2(0, 1));
        frontMotor = (WheelJoint) physicsWorld.createJoint(wjd);

        chassisBody.setUserData("ai_vehicle");

    }

    // -------------------------------------------------------------------------
    // act() — call every frame to sync sprite transforms
    // -------------------------------------------------------------------------
    @Override
    public final void act(float delta)
    {
        // Sync sprites to physics positions each frame
        chassisSprite.setPosition(
            // getWorldCenter().x - WidthOffset
            chassisBody.getWorldCenter().x  - (chassisSprite.getWidth()/2f),
            // getWorldCenter().y - HeightOffset
            chassisBody.getWorldCenter().y  - (chassisSprite.getHeight()/2f));
            
        // Rotation of body
        chassisSprite.setRotation(chassisBody.getAngle() * MathUtils.radiansToDegrees);

        rearWheelSprite.setPosition(
                rearWheelBody.getWorldCenter().x  - (rearWheelSprite.getWidth()/2f),
                rearWheelBody.getWorldCenter().y  - (rearWheelSprite.getHeight()/2f));
        // Box2D angles are in radians and Sprite rotation is in degrees, hence the conversion for
        // each part.
        rearWheelSprite.setRotation(rearWheelBody.getAngle() * MathUtils.radiansToDegrees);

        frontWheelSprite.setPosition(
                frontWheelBody.getWorldCenter().x - (frontWheelSprite.getWidth()/2f),
                frontWheelBody.getWorldCenter().y - (frontWheelSprite.getHeight()/2f));
        frontWheelSprite.setRotation(frontWheelBody.getAngle() * MathUtils.radiansToDegrees);
        
        

        // --- Drive logic ---
        if (driveState == 0)
        {
            // idle
            if (throttleOn) { driveState = 1; driveForward(); }
            else if (brakeOn) { driveState = -1; driveReverse(); }
            else { driveState = 0; idle(); }
        }
        else if (driveState == 1)
        {
            // forward
            if (brakeOn)
            {
                // Pressing brake while throttle is still held keeps the forward state but runs
                // driveReverse; once throttle is released the state becomes -1. Example: in the
                // forward state with both pedals held, the state stays 1 with reverse motors, and
                // releasing throttle then gives -1.
                if (throttleOn) { driveState = 1; } else { driveState = -1; }
                driveReverse();
            }
            else if (throttleOn)
            {
                driveState = 1;
                driveForward();
            }
            else
            {
                driveState = 0;
                idle();
            }
        }
        else if (driveState == -1)
        {
            // reverse
            if (throttleOn)
            {
                // Mirror case: throttle pressed while brake is still held keeps state -1 yet
                // drives forward, and releasing brake switches the state to 1.
                if (brakeOn) { driveState = -1; } else { driveState = 1; }
                driveForward();
            }
            else if (brakeOn)
            {
                driveState = -1;
                driveReverse();
            }
            else
            {
                driveState = 0;
                idle();
            }
        }
        
        if(tiltSteering)
        {
        	// Runs every frame when tilt steering was enabled at initBodies; an accelerometer Y
        	// reading of 2 gives an angular impulse of -3.
        	chassisBody.applyAngularImpulse(-Gdx.input.getAccelerometerY()*1.5f, true);
        }

        super.act(delta);
    }


  // Draw using the batch Stage passed in
    public final void drawParts(SpriteBatch batch)
    {
        // The chassis is drawn first, so both wheels appear on top of it.
        chassisSprite.draw(batch);
        rearWheelSprite.draw(batch);
        frontWheelSprite.draw(batch);
    }
     
    //  Gently steer toward targetAngle
    public final void steerToward(float targetAngle)
    {
        // Get current facing angle
        bodyAngle = chassisBody.getAngle();  // in radians

        // Shortest angular difference (wrap to [-π, π])
        angleError = targetAngle - bodyAngle;
        while (angleError < -MathUtils.PI) angleError += MathUtils.PI2;
        while (angleError >  MathUtils.PI) angleError -= MathUtils.PI2;

        // Convert to angular velocity correction
        steerRate = angleError * 60;  // proportional gain
        // With a gain of 60, any error above about 0.0015 rad reaches this cap of 5 degrees per
        // second (about 0.0873 rad/s). The wrap above means a target of 3.0 rad with the body at
        // -3.0 rad gives an error of -0.283, not 6.0.
        maxSteerRate = (MathUtils.PI/180)*5;

        // Clamp to prevent over-rotation
        steerRate = Math.min(maxSteerRate, Math.max(-maxSteerRate, steerRate));

        // Apply as angular impulse
        steerImpulse = chassisBody.getInertia() * steerRate;
        // An angular impulse of inertia times a rate changes angular velocity by exactly that
        // rate, so this step adds at most 0.0873 rad/s.
        chassisBody.applyAngularImpulse(steerImpulse, true);
        
        angleDegrees= (angleError) * (180f/MathUtils.PI);

        // Beyond 55 degrees either way, a second and larger correction capped at 60 degrees per
        // second (about 1.047 rad/s) is added, and only the negative side also calls boostForward.
        // Example: an error of -1.0 rad, about -57 degrees, adds -0.0873 and then -1.047 rad/s
        // plus a boost.
        if((angleError)*(180f/MathUtils.PI) < -55f)
        {
        	 steerRate = angleError * 60;  // proportional gain
             maxSteerRate = (MathUtils.PI/180)*60;

             // Clamp to prevent over-rotation
             steerRate = Math.min(maxSteerRate, Math.max(-maxSteerRate, steerRate));

             // Apply as angular impulse
             steerImpulse = chassisBody.getInertia() * steerRate;
             chassisBody.applyAngularImpulse(steerImpulse, true);
             
             boostForward();
        } 
        else if((angleError)*(180f/MathUtils.PI) > 55f)
        {
        	 steerRate = angleError * 60;  // proportional gain
             maxSteerRate = (MathUtils.PI/180)*60;

             // Clamp to prevent over-rotation
             steerRate = Math.min(maxSteerRate, Math.max(-maxSteerRate, steerRate));

             // Apply as angular impulse
             steerImpulse = chassisBody.getInertia() * steerRate;
             chassisBody.applyAngularImpulse(steerImpulse, true);
        }
        
        
        
    }
     
     
     
    /**
     * Uses the world x velocity rather than speed along the chassis heading, so on a slope it is
     * only the horizontal part.
     */
    private float getForwardSpeed()
    {
        float vx = chassisBody.getLinearVelocity().x;
        return vx;
    }

    /**
     * Only the chassis torque, which turns the chassis counterclockwise, depends on tiltSteering;
     * the motor lines below always run despite their indentation. A negative motor speed rolls the
     * wheels toward +x. Example: acceleration 20, engine power 50 and AWD 0.5 give a front torque
     * of 50 at speed -20 and a rear torque of 25 at speed -10.
     */
    private void driveForward()
    {
    	if (!tiltSteering)
    	    chassisBody.applyTorque(vehicleData.getAcceleration() * 4f, true);
    	    frontMotor.setMaxMotorTorque(vehicleData.getEnginePower());
    	    frontMotor.setMotorSpeed(-vehicleData.getAcceleration());
    	    rearMotor.setMaxMotorTorque(
    	        vehicleData.getEnginePower() * vehicleData.getAwdRating());
    	    rearMotor.setMotorSpeed(-vehicleData.getAcceleration() * vehicleData.getAwdRating());
    }

    private void idle()
    {
        // No force — but keep a tiny brake hold so car doesn't slide
        frontMotor.setMaxMotorTorque(3);
        // A zero speed with a maximum torque of 3 holds the wheels only against small forces;
        // larger loads overcome it.
        frontMotor.setMotorSpeed(0);
        rearMotor.setMaxMotorTorque(3);
        rearMotor.setMotorSpeed(0);
    }

    /**
     * The counter-torque needs tilt steering off and a forward x speed above 0.5. Below a speed of
     * 1 the motors run backward, with the AWD scaling now on the front wheel. At 1 or more they
     * target zero speed with full engine torque and act as a brake. Between 0.5 and 1, the
     * counter-torque and the backward motors both apply.
     */
    private void driveReverse()
    {
        // Only apply reverse torque if moving forward fast enough
        if (!tiltSteering)
        if (getForwardSpeed() > 0.5f)
        	chassisBody.applyTorque(-vehicleData.getAcceleration() * 4f, true);
    
        if (getForwardSpeed() < 1f)
        {
            frontMotor.setMaxMotorTorque(
                vehicleData.getEnginePower() * vehicleData.getAwdRating());
            frontMotor.setMotorSpeed(vehicleData.getAcceleration() * vehicleData.getAwdRating());
            rearMotor.setMaxMotorTorque(vehicleData.getEnginePower());
            rearMotor.setMotorSpeed(vehicleData.getAcceleration());
        }
        else
        {
            // Let momentum carry us back before creeping reverse
            frontMotor.setMaxMotorTorque(vehicleData.getEnginePower());
            frontMotor.setMotorSpeed(0);
            rearMotor.setMaxMotorTorque(vehicleData.getEnginePower());
            rearMotor.setMotorSpeed(0);
        }
    }

    /**
     * The target is the current x velocity plus 4, but never below 8. The speed difference is
     * therefore 4 when the speed is already 4 or more, and 8 minus the speed otherwise: at 2 the
     * target is 8 and the difference 6, and at 10 the target is 14 and the difference 4.
     */
    public final void boostForward()
	   {

    	float targetSpeed = Math.max(4.0f + chassisBody.getLinearVelocity().x, 8.0f); 
	   
	   float currentSpeed = chassisBody.getLinearVelocity().x;
	    
	    float speedDiff = targetSpeed - currentSpeed;
	    
	    // Mass times the speed change is the impulse that produces that change. It is aimed along
	    // the chassis heading and applied at the world center, so it causes no spin and on flat
	    // ground raises x velocity by exactly speedDiff.
	    float forceNeeded = speedDiff * chassisBody.getMass();
	  
	    // Apply a linear impulse along the chassis direction to reach the target speed
	    chassisBody.applyLinearImpulse(
		       MathUtils.cos(chassisBody.getAngle()) * forceNeeded,
		        forceNeeded * MathUtils.sin(chassisBody.getAngle()),
		        chassisBody.getWorldCenter().x,
		        chassisBody.getWorldCenter().y,
		       true);
	   }
   
// -------------------------------------------------------------------------
// Control inputs
// -------------------------------------------------------------------------

public final void pressThrottle() { throttleOn = true;  }
/**
 * Like the other pedal setters this only sets a flag; the next act call turns it into motor
 * settings, and pressing and releasing within one frame has no effect.
 */
public final void pressBrake()    { brakeOn = true; }
public final void releaseThrottle(){ throttleOn = false; }
public final void releaseBrake()   { brakeOn = false; }

// -------------------------------------------------------------------------
// Useful getters (position for camera follow, etc.)
// -------------------------------------------------------------------------
@Override
public final float getX() { return chassisBody.getPosition().x; }
/**
 * Both getters replace Actor's stored coordinates with the chassis body origin, so they need
 * initBodies to have run and ignore setPosition calls on the actor.
 */
@Override
public final float getY() { return chassisBody.getPosition().y; }
}
