/*
 * Recycles fuel cans for FuelSpawner; a new can is built in the spawner's world only when no freed
 * can is waiting.
 */
package com.talroren.offroadkings.track.hazards;

import com.talroren.offroadkings.entities.Fuel;
import com.badlogic.gdx.utils.Pool;

final class FuelPool extends Pool<Fuel>
{
	final FuelSpawner owner;
	
	FuelPool(FuelSpawner owner)
	{
		super(100);
		this.owner = owner;
	}
	
	//Create a new fuel canister object.
	@Override
	protected Fuel newObject() 
	{
		return new Fuel(owner.world);
	}
}
