/*
 * Recycles coins for CoinSpawner, building a new one in the spawner's world only when no freed
 * coin is waiting.
 */
package com.talroren.offroadkings.track.hazards;

import com.talroren.offroadkings.entities.Coin;
import com.badlogic.gdx.utils.Pool;

final class CoinPool extends Pool<Coin> 
{
	final CoinSpawner owner;
	
	CoinPool(CoinSpawner owner)
	{
		super(100);
		this.owner = owner;
	}
	
	//Generate and return a new coin object.
	@Override
	protected Coin newObject() 
	{		
		// The world is read here, not in the constructor, because the spawner creates this pool
		// before it assigns its world.
		return new Coin(owner.world);
	}
}
