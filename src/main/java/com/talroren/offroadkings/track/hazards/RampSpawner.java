package com.talroren.offroadkings.track.hazards;

import com.talroren.offroadkings.entities.Terrain;
import com.talroren.offroadkings.entities.TrackData;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;

/**
 * Places ramps from track data. Every current ramp returns to the pool first, so each load
 * replaces the previous set.
 */
public final class RampSpawner implements Disposable
{	
	//Object pool for the ramps.
	private Pool<Terrain> rampPool = new RampPool(this);
	
	//Reference to a Box2D world.
	World world;
	
	//Holds the currently placed ramps.
	private Array<Terrain> ramps;
	
	//Constructor. Initialize member variables.
	public RampSpawner(World world)
	{
		//Reference to the world.
		this.world = world;
		
		//Instantiate the collection of ramps.
		ramps = new Array<Terrain>();
	}
	
	//Create ramps.
	public void loadRamps(TrackData data) 
	{
		//Check if there are ramp points to be assigned.
		if (data == null || data.slopesD == null) return;
		
		//Start by going through the items array to free all items.
		for (int i = ramps.size - 1; i >= 0; i--)
		{
			// The loop walks backwards so indices stay valid while removing.
			rampPool.free(ramps.get(i));
			ramps.removeIndex(i);
		}
		
		//Go through the ramp points and create the objects as needed.
		for (int i = 0; i < data.slopesD.length; i += 2)
		{
			//Once the -10 end marker is reached, there is no more data to assign.
			if (data.slopesD[i] == -10f) 
				break;
			
			//Place a ramp at the position of the vertex data.
			Terrain ramp = rampPool.obtain();
			// Ramp data is x,y pairs that end at an x of -10. Ramps are not culled while driving;
			// they are only replaced by the next load.
			ramp.place(data.slopesD[i], data.slopesD[i + 1]);
			
			//Add the item to the array.
			ramps.add(ramp);
		}
	}
	
	//Render the ramps.
	public void draw(SpriteBatch batch)
	{
		for (Terrain ramp : ramps)
			ramp.draw(batch);
	}
	
	@Override
	public void dispose()
	{
		rampPool.clear();
		ramps.clear();
	}
}
