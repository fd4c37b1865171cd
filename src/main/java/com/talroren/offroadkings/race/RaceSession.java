/*
 * Keeps one shared race session that mirrors a second vehicle from received byte packets and
 * watches the finish line. spawnVehicleFromData decodes a vehicle description, and spawnVehicle
 * then builds its physics bodies as a race VehicleActor. queueState stores the newest state packet
 * under a lock. update, called every frame, advances and draws that actor, applies the stored
 * packet by snapping or nudging the bodies, and ends the race as a win once the player's chassis
 * passes finishLineX. buildLevelPacket and applyLevelPacket carry a random seed and a level index
 * so both sides load the same level.
 */
package com.talroren.offroadkings.race;

import com.talroren.offroadkings.levels.AbstractLevel.LevelType;
import com.talroren.offroadkings.utils.RandomSource;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.modes.GameMode.GameOverType;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.talroren.offroadkings.vehicles.AbstractVehicle.VehicleType;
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
import com.talroren.offroadkings.vehicles.specialvehicles.AmbulanceVehicle;
import com.talroren.offroadkings.vehicles.specialvehicles.FireTruckVehicle;
import com.talroren.offroadkings.vehicles.specialvehicles.LondonBusVehicle;
import com.talroren.offroadkings.vehicles.specialvehicles.TrailerVehicle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.World;

import java.nio.ByteBuffer;

	public final class RaceSession 
	{
		/**
		 * Created eagerly at class load, so every caller of getInstance shares the same vehicle,
		 * packet and finish-line state.
		 */
		private static RaceSession instance = new RaceSession();
	    /**
	     * Physics-backed actor driven by received state; it stays null until spawnVehicle runs,
	     * and every control method and queueState do nothing while it is null.
	     */
	    private VehicleActor vehicleActor;
		/**
		 * The player's own actor from the view package, a different class from vehicleActor;
		 * update reads its chassis x for the finish check, so it must be set through
		 * setPlayerVehicle before update runs with a spawned actor.
		 */
		private com.talroren.offroadkings.view.VehicleActor playerVehicle;
	    
		/**
		 * Built by spawnVehicleFromData; if it is still null when spawnVehicle runs,
		 * VehicleActor.initBodies falls back to the VehicleManager's current vehicle.
		 */
		private AbstractVehicle vehicle;
	    
	    /**
	     * Values decoded from the last state packet in update; they are only used within that same
	     * update call.
	     */
	    private float targetX, targetY, targetAngle;
		private float angularVelocity, velocityX, velocityY;
		private float rearWheelX, rearWheelY, frontWheelX, frontWheelY;
		
	    private long stateVersion = 1;
		
	    /**
	     * The player's chassis x must exceed this to win: the mode's target distance plus its
	     * start x, e.g. 500 + 20 = 520; it stays 0 until spawnVehicle runs.
	     */
	    private int finishLineX = 0;
	    
	    /**
	     * Newest unprocessed state packet; queueState overwrites it, so of several packets
	     * arriving between two frames only the last is applied.
	     */
	    private byte[] pendingState; 
	    private Boolean stateLock = true;  // Lock guarding pendingState
	    
	    private RaceSession()
	    { 
	    }
	    
	    public  static RaceSession getInstance()
	    {
	         
	        if(instance == null)
	        {
	            instance = new RaceSession();
	        }
	      
	        return instance;
	    }
	    
		/**
		 * Call after spawnVehicleFromData so the actor uses the decoded vehicle; the finish line
		 * is fixed here from the race mode at spawn time.
		 */
		public final void spawnVehicle(float worldX, float worldY, World physicsWorld)
		{
			vehicleActor = new VehicleActor(worldX, worldY,  vehicle, physicsWorld);
			// The bodies must exist before act, drawParts or the state sync in update touch
			// chassisBody.
			vehicleActor.initBodies();
			
			finishLineX = RaceManager.getInstance().getMode().getTargetDistance();
			finishLineX += RaceManager.getInstance().getMode().getStartX();
		}
	    
		public final void update(SpriteBatch batch, float delta)
		{
			if(vehicleActor != null)
			{
				// Acting and drawing come before the packet is applied, so this frame shows the
				// pose from before the correction and the correction appears on the next frame.
				vehicleActor.act(delta);
				vehicleActor.drawParts(batch);
				 synchronized (stateLock) {
				        if (pendingState != null && vehicleActor != null) {
				        	
				        	// Layout is one type byte and then ten big-endian floats in the order
				        	// read below, 41 bytes in all; the type byte is not checked, and a
				        	// shorter array makes getFloat throw BufferUnderflowException.
				        	ByteBuffer buffer = ByteBuffer.wrap(pendingState);
				        	buffer.get(); // skip message type byte
				        	targetX = buffer.getFloat();
				        	targetY = buffer.getFloat();
				        	targetAngle = buffer.getFloat();
				        	angularVelocity = buffer.getFloat();
				        	velocityX = buffer.getFloat();
				        	velocityY = buffer.getFloat();
				        	rearWheelX = buffer.getFloat();
				        	rearWheelY = buffer.getFloat();
				        	frontWheelX = buffer.getFloat();
				        	frontWheelY = buffer.getFloat();
				        	
				        	// A squared distance avoids a square root; the threshold of 10 equals
				        	// a separation of about 3.16 world units.
				        	float squaredDistance = vehicleActor.chassisBody.getPosition().dst2(targetX, targetY);
				            
				        	// Example: a target of (10, 5) with the chassis at (6, 5) gives 16, so
				        	// all three bodies are snapped; with the chassis at (7, 5) it gives 9
				        	// and the gentler branch runs.
				        	if (squaredDistance > 10) { // snap when the squared distance exceeds 10
				        	    // Client is significantly out of sync, perform a direct, aggressive reset.
				        	    vehicleActor.chassisBody.setTransform(targetX, targetY, targetAngle);
				        	    // Both wheels take the chassis target angle, since the packet
				        	    // carries only wheel positions and no wheel angles.
				        	    vehicleActor.rearWheelBody.setTransform(rearWheelX, rearWheelY, targetAngle);
				        	    vehicleActor.frontWheelBody.setTransform(frontWheelX, frontWheelY, targetAngle);
				        	    vehicleActor.chassisBody.setAngularVelocity(angularVelocity);
				        	    vehicleActor.chassisBody.setLinearVelocity(velocityX, velocityY);
				        	} else {
				        	    // The bodies are only slightly off.
				        	    // Steer toward the target angle and nudge the velocity.
				        	    
				        	    // The boost is proportional to the squared distance to the target, towards it on each axis.
				        	    float speedBoost = squaredDistance;

				        	    vehicleActor.steerToward(targetAngle);
				        	    vehicleActor.chassisBody.setAngularVelocity(angularVelocity);
				        	    // Each axis gets the received velocity plus squaredDistance/30
				        	    // toward the target: with the chassis 3 units left of the target
				        	    // and level with it, x gains 9/30 = 0.3 and y gains nothing
				        	    // because signum(0) is 0.
				        	    vehicleActor.chassisBody.setLinearVelocity(velocityX+Math.signum(targetX-vehicleActor.chassisBody.getPosition().x)*speedBoost/30f, velocityY+Math.signum(targetY-vehicleActor.chassisBody.getPosition().y)*speedBoost/30f);

				        	}
				        	
				        	// Clearing it means each packet is applied once; on frames without a
				        	// new packet the bodies are left to the physics simulation.
				        	pendingState = null; // Reset after processing
				        }
				    }

				// Strict comparison, checked each frame only while vehicleActor exists; it needs
				// playerVehicle to be set.
				if(finishLineX < playerVehicle.chassis.getPosition().x )
				{
					RaceManager.getInstance().gameOver(GameOverType.WIN);
				}
			}
		}
	    
	    public final int getPositionX()
	    {
	    	// Truncates toward zero, e.g. 12.9 becomes 12 and -0.5 becomes 0; vehicleActor is not
	    	// null-checked here, so spawnVehicle must have run.
	    	return (int)vehicleActor.chassisBody.getPosition().x;
	    }
	    
	    /**
	     * Control calls made before spawnVehicle are dropped rather than stored, so a pedal held
	     * before spawning has no effect until it is pressed again.
	     */
	    public final void pressThrottle()
	    {
	    	if( vehicleActor != null )
	    	{
	    		vehicleActor.pressThrottle();
	    	}
	    }
	    
	    public final void pressBrake()
	    {
	    	if( vehicleActor != null )
	    	{
	    		vehicleActor.pressBrake();
	    	}
	    }
	    
	    /**
	     * Applies a one-off impulse through VehicleActor.boostForward instead of setting a flag.
	     */
	    public final void boost()
	    {
	    	if( vehicleActor != null )
	    	{
	    		vehicleActor.boostForward();
	    	}
	    }
	    
	    public final void releaseThrottle()
	    {
	    	if( vehicleActor != null )
	    	{
	    		vehicleActor.releaseThrottle();
	    	}
	    }
	    
	    public final void releaseBrake()
	    {
	    	if( vehicleActor != null )
	    	{
	    		vehicleActor.releaseBrake();
	    	}
	    }
	    
    public final void queueState(byte[] data) {

        // Packets arriving before spawnVehicle are discarded, so the first state applied is the
        // first one received after spawning.
        if(vehicleActor == null) return;

        if (data != null) 
        	{
		    	// Locks against update, which reads and clears pendingState; the array is kept by
		    	// reference.
		    	synchronized (stateLock) 
		    	{
		    		pendingState = data;
		        }
        	}
    }

	    /**
	     * Picks a seed and takes the current level index, applies both locally, and returns the
	     * 9-byte packet that a peer passes to applyLevelPacket.
	     */
	    public static byte[] buildLevelPacket() 
	    {
	    	int maxLevel = 5;
	    	
	    	// MathUtils.random(int, int) includes both ends, so seeds run from 1 to 10000.
	    	int seed = MathUtils.random(1, 10000); // random level seed
	    	int myLevel = LevelManager.getInstance().getCurrentLevel().getLevelType().ordinal();
	    	// Indices above maxLevel are capped: a level with ordinal 7 is sent and loaded as 5,
	    	// while lower ones pass unchanged.
	    	myLevel = myLevel > maxLevel ? maxLevel : myLevel;
	    	
		    RandomSource.getInstance().random.setSeed(seed);
		    LevelManager.getInstance().selectLevel(LevelType.values()[myLevel]);
		
		    // One type byte plus two 4-byte ints; ByteBuffer writes them big-endian, which matches
		    // the reads in applyLevelPacket.
		    ByteBuffer buffer = ByteBuffer.allocate(1 + 4 + 4);
		    buffer.put((byte) 0x0D); // msg type
		    buffer.putInt(seed);
		    buffer.putInt(myLevel);
		    
		    
		    return buffer.array();
	    }

	    /**
	     * Silently ignores null, arrays shorter than 9 bytes and level indices outside the
	     * LevelType range; the type byte is skipped without being checked.
	     */
	    public static void applyLevelPacket(byte[] data) 
	    {
			if (data != null && data.length >= 1 + 4 + 4) 
			{
				ByteBuffer buffer = ByteBuffer.wrap(data);
				buffer.get(); // skip message type
				int seed = buffer.getInt();
				int myLevel = buffer.getInt();

				LevelType[] levelTypes = LevelType.values();
				if (myLevel < 0 || myLevel >= levelTypes.length)
				{
					return;
				}

				// Selects the level first and seeds afterwards, the reverse of the order used in
				// buildLevelPacket.
				LevelManager.getInstance().selectLevel(levelTypes[myLevel]);
				RandomSource.getInstance().random.setSeed(seed);
			}
	    }
	    
	    public final void setPlayerVehicle(com.talroren.offroadkings.view.VehicleActor actor)
	    {
	    	playerVehicle = actor;
	    }
	    
	    public final com.talroren.offroadkings.view.VehicleActor getPlayerVehicle( )
	    {
	    	return playerVehicle;
	    }
	    
	    /**
	     * Maps the current vehicle's total level to a value from 21 to 34, mostly one step per
	     * four levels: 15 gives 23, 40 falls in the wider 38 to 45 band and gives 29, 58 and 59
	     * give 33, and anything above 59 gives 34; 9 or below, negatives included, gives 21.
	     */
	    public static int getDifficultyLevel( )
	    {
	    	// Get the current vehicle
	        int totalLevel = VehicleManager.getInstance().getCurrentVehicle().getTotalLevel();

	        // Define difficulty levels based on totalLevel
	        if (totalLevel <= 9) {
	            return 21;
	        }
	        else if (totalLevel > 9 && totalLevel <= 13) {
	           return 22;
	        }
	        else if (totalLevel > 13 && totalLevel <= 17) {
	            return 23;
	        }
	        else if (totalLevel > 17 && totalLevel <= 21) {
	        	return 24;
	        }
	        else if (totalLevel > 21 && totalLevel <= 25) {
	            return 25;
	        }
	        else if (totalLevel > 25 && totalLevel <= 29) {
	            return 26;
	        }
	        else if (totalLevel > 29 && totalLevel <= 33) {
	            return 27;
	        }
	        else if (totalLevel > 33 && totalLevel <= 37) {
	            return 28;
	        }
	        else if (totalLevel > 37 && totalLevel <= 45) {
	            return 29;
	        }
	        else if (totalLevel > 45 && totalLevel <= 49) {
	            return 30;
	        }
	        else if (totalLevel > 49 && totalLevel <= 53) {
	            return 31;
	        }
	        else if (totalLevel > 53 && totalLevel <= 57) {
	            return 32;
	        }
	        else if (totalLevel > 57 && totalLevel <= 59) {
	            return 33;
	        }
	        else {
	            return 34;  
	        }
	    }
	    
	    /**
	     * Expects at least 8 bytes: index 0 is skipped, 1 is the vehicle type ordinal, and 2 to 7
	     * are the engine, suspension, wheel size, acceleration, AWD and weight tiers. It only
	     * builds the description, so spawnVehicle must follow to create the bodies.
	     */
	    public final void spawnVehicleFromData(byte[] data)
	    {
	    	
    		byte vehicleType = data[1];
			byte engineTier = data[2];
			byte suspensionTier = data[3];
			byte wheelSizeTier = data[4];
			byte accelerationTier = data[5];
			byte awdTier = data[6];
			byte weightTier = data[7];

			VehicleType[] vehicleTypes = VehicleType.values();
			// Java bytes are signed, so stored values above 127 arrive negative; those values and
			// indices past the end of the enum fall back to JEEP.
			VehicleType myType = (vehicleType >= 0 && vehicleType < vehicleTypes.length)
					? vehicleTypes[vehicleType] : VehicleType.JEEP;
			
			// Every constructor takes the tiers in the order engine, acceleration, AWD, wheel
			// size, suspension, weight, which differs from their byte order in the packet.
			switch (myType) 
			{

		        case AMBULANCE:	
		        	vehicle = new AmbulanceVehicle(engineTier, accelerationTier, awdTier,
	                          wheelSizeTier, suspensionTier, weightTier);
		        	break;
		        	
		        case CHARGER:	
		        	vehicle = new ChargerVehicle(engineTier, accelerationTier, awdTier,
	                          wheelSizeTier, suspensionTier, weightTier);
		        	break;
		        	
		        case FIRE_TRUCK:	
		        	vehicle = new FireTruckVehicle(engineTier, accelerationTier, awdTier,
	                          wheelSizeTier, suspensionTier, weightTier);
		        	break;
		        	
		        case JEEP:	
		        	vehicle = new JeepVehicle(engineTier, accelerationTier, awdTier,
	                          wheelSizeTier, suspensionTier, weightTier);
		        	break;
		        	
		        case LONDON_BUS:	
		        	vehicle = new LondonBusVehicle(engineTier, accelerationTier, awdTier,
	                          wheelSizeTier, suspensionTier, weightTier);
		        	break;
		        	
		        case POLICE:	
		        	vehicle = new PoliceVehicle(engineTier, accelerationTier, awdTier,
	                          wheelSizeTier, suspensionTier, weightTier);
		        	break;
		        	
		        case SCHOOL_BUS:	
		        	vehicle = new SchoolBusVehicle(engineTier, accelerationTier, awdTier,
	                          wheelSizeTier, suspensionTier, weightTier);
		        	break;
		        	
		        case SPORTS_CAR:	
		        	vehicle = new SportsCarVehicle(engineTier, accelerationTier, awdTier,
	                          wheelSizeTier, suspensionTier, weightTier);
		        	break;
		        	
		        case TRAILER:	
		        	vehicle = new TrailerVehicle(engineTier, accelerationTier, awdTier,
	                          wheelSizeTier, suspensionTier, weightTier);
		        	break;
		        	
		        case TRUCK:	
		        	vehicle = new TruckVehicle(engineTier, accelerationTier, awdTier,
	                          wheelSizeTier, suspensionTier, weightTier);
		        	break;
		        	
		        case MONSTERTRUCK:	
		        	vehicle = new MonsterTruckVehicle(engineTier, accelerationTier, awdTier,
	                          wheelSizeTier, suspensionTier, weightTier);
		        	break;
		        	
		        case SUV:	
		        	vehicle = new SUVVehicle(engineTier, accelerationTier, awdTier,
	                          wheelSizeTier, suspensionTier, weightTier);
		        	break;
		        	
		        case LIMO:	
		        	vehicle = new LimoVehicle(engineTier, accelerationTier, awdTier,
	                          wheelSizeTier, suspensionTier, weightTier);
		        	break;
		        	
		        case DUMP_TRUCK:	
		        	vehicle = new DumpTruckVehicle(engineTier, accelerationTier, awdTier,
	                          wheelSizeTier, suspensionTier, weightTier);
		        	break;
		        	
		        case MOTOCROSS_BIKE:	
		        	vehicle = new MotoCrossVehicle(engineTier, accelerationTier, awdTier,
	                          wheelSizeTier, suspensionTier, weightTier);
		        	break;
		        	
		        case SPEED_BIKE:	
		        	vehicle = new SpeedBikeVehicle(engineTier, accelerationTier, awdTier,
	                          wheelSizeTier, suspensionTier, weightTier);
		        	break;

		        // Reached for enum constants not listed above, which also get a Jeep.
		        default:
		        	vehicle = new JeepVehicle(engineTier, accelerationTier, awdTier,
	                          wheelSizeTier, suspensionTier, weightTier);
		        	break;
		    }
			
		
	    }
}
