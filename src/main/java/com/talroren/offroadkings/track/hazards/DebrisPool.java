/*
 * Recycles crash boxes for DebrisSpawner, starting with room for 50 free boxes and building a new
 * one only when none is free.
 */
package com.talroren.offroadkings.track.hazards;

import com.talroren.offroadkings.entities.CrashableBox;
import com.badlogic.gdx.utils.Pool;

final class DebrisPool extends Pool<CrashableBox>
{
	final DebrisSpawner owner;
	
	DebrisPool(DebrisSpawner owner)
	{
		super(50);
		this.owner = owner;
	}
	
	//Creates a new Debris instance.
	@Override
	protected CrashableBox newObject() 
	{		
		// The world is read on first use, after the spawner's constructor has set it.
		return new CrashableBox(owner.world);
	}
}
