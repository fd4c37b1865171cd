package com.talroren.offroadkings.track.hazards;

import com.talroren.offroadkings.entities.CrashableBox;
import com.talroren.offroadkings.entities.TrackData;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;

/**
 * Holds the debris boxes for the current track. Boxes come from a pool, so reloading a track
 * reuses existing boxes instead of building new ones.
 */
public final class DebrisSpawner implements Disposable
{
	//An array which holds the Debris items.
	private Array<CrashableBox> items;
	
	//An object pool which automatically reuses Debris items.
	private Pool<CrashableBox> pool = new DebrisPool(this);
	
	//An instance of a Box2D world.
	World world;

	//Constructor. Initialize member variables.
	public DebrisSpawner(World world)
	{
		this.world = world;
		items = new Array<CrashableBox>();
	}
	
	//Create Debris items using Debris packets from vertex data.
	public void loadPoints(TrackData data) 
	{
		//Check if there are debris points to be assigned.
		if (data == null || data.slopesG == null) return;
		
		//Start by going through the items array to free all items.
		for (int i = items.size - 1; i >= 0; i--)
		{
			// The loop walks backwards so indices stay valid while removing. Each box goes back to
			// the pool before its slot is dropped.
			pool.free(items.get(i));
			items.removeIndex(i);
		}
		
		//Go through the debris points and create items as needed.
		for (int i = 0; i < data.slopesG.length; i += 2)
		{
			//Once the -10 end marker is reached, there is no more data to assign.
			if (data.slopesG[i] == -10f) 
				break;
			
			//Spawn the object slightly above the ground at the position of the vertex data.
			items.add(pool.obtain().respawn(data.slopesG[i], data.slopesG[i + 1] + 0.36f));
		}
	}
	
	//Draw the Debris.
	public void draw(SpriteBatch batch)
	{
		for (CrashableBox crashableBox : items)
		{
			// The explode check runs after drawing, so a box tagged "destroy" is still drawn on
			// the frame it explodes.
			crashableBox.draw(batch);

			//Check if the collider has detected a collision and should explode.
			if (crashableBox.getBody().getUserData() != null && crashableBox.getBody().getUserData().equals("destroy"))
				crashableBox.explode();
		}
	}
	
	@Override
	public void dispose()
	{
		pool.clear();
		items.clear();
	}
}
