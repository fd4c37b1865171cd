package com.talroren.offroadkings.track.hazards;

import com.talroren.offroadkings.entities.Fuel;
import com.talroren.offroadkings.entities.TrackData;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.managers.SettingsManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;

/**
 * Fuel cans follow the same tag cycle as coins: "animate" runs the collect step, "destroy" refills
 * the gauge and recycles the can, and "fuel" marks an untouched can.
 */
public final class FuelSpawner implements Disposable
{	
	//Object pool for the fuel cans.
	private Pool<Fuel> fuelPool = new FuelPool(this);
	
	//Reference to a Box2D world.
	World world;
	
	//Holds the currently placed fuel.
	private Array<Fuel> fuelCans;
	
	//Cull bound for removing items.
	private float cullX;
	
	//Loads the world and fuel.
	public FuelSpawner(World world)
	{
		//Reference to a Box2D world.
		this.world = world;
		
		//Instantiate the collection of fuel.
		fuelCans = new Array<Fuel>();
	}
	
	//Initializes fuel cans per the supplied track data.
	public void loadFuel(TrackData data)
	{		
		//Make sure there is data.
		if (data == null || data.fuelCan == null) 
			return;
		
		//Uncollected items left behind this X bound will be removed.
		cullX = data.firstX;
		
		//Go through the fuel packets.
		for (int i = 0; i < data.fuelCan.length; i += 2)
		{			
			//Once the -10 end marker is reached, there is no more data to assign.
			if (data.fuelCan[i] == -10f) 
				break;
			
			//Obtain a new fuel can and place it at the coordinates specified.
			Fuel fuel = fuelPool.obtain();
			// Fuel data is read as x,y pairs that end at an x of -10. Existing cans are not freed
			// first, so each load adds to the current set.
			fuel.place(data.fuelCan[i], data.fuelCan[i + 1]);
			fuelCans.add(fuel);
		}
	}

	//Draw the fuel and handle collected or passed cans.
	public void draw(SpriteBatch batch)
	{
		//Render the fuel cans.
		for (Fuel fuel : fuelCans)
			fuel.draw(batch);
		
		// An index loop is used because cans are removed from the array during this pass.
		for (int i = 0; i < fuelCans.size; i++)
		{
			//Make sure the fuel have an expected state.
			if (fuelCans.get(i).getBody().getUserData() == null)
				continue;
			
			//Animate the fuel until it is collected.
			if (fuelCans.get(i).getBody().getUserData().equals("animate"))
			{
				fuelCans.get(i).collect();
			}
			
			//Once collected, refill the player's gas.
			else if (fuelCans.get(i).getBody().getUserData().equals("destroy"))
			{
				//Play the sound for the fuel can.
				if (SettingsManager.getInstance().isSoundEnabled()) 
					GameAssets.getInstance().fuelSound.play(0.3f, 0.8f, 0);
				
				//Send a notification to the game state to refill the player's fuel.
				RaceManager.getInstance().getMode().getFuelTank().refill();
				
				//Un-place the fuel can and place it onto the recycling bin.
				fuelPool.free(fuelCans.get(i));
				// Removing the can right after handling "destroy" means each can refills the gauge
				// only once.
				fuelCans.removeIndex(i--);
			}
						
			//Recycle untouched fuel cans left behind the cull bound.
			else if (fuelCans.get(i).getBody().getWorldCenter().x < cullX && fuelCans.get(i).getBody().getUserData().equals("fuel"))
			{
				// The cull bound is the track's firstX, which loadFuel() stores.
				fuelPool.free(fuelCans.get(i));
				fuelCans.removeIndex(i--);
			}
		}
	}

	@Override
	public void dispose()
	{
		fuelPool.clear();
		fuelCans.clear();
	}
}
