/*
 * Recycles ramp terrain pieces for RampSpawner, building a new piece only when no freed one is
 * waiting. Each new piece gets a randomly picked ramp region together with a matching name tag.
 */
package com.talroren.offroadkings.track.hazards;

import com.talroren.offroadkings.entities.Terrain;
import com.talroren.offroadkings.managers.GameAssets;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;

final class RampPool extends Pool<Terrain>
{
	final RampSpawner owner;
	
	RampPool(RampSpawner owner)
	{
		super(20);
		this.owner = owner;
	}
	
	@Override
	protected Terrain newObject() 
	{		
		//Randomly choose from the collection of ramp regions.
		switch(MathUtils.random(0, 3))
		{
			case 0:		
				return new Terrain(owner.world, GameAssets.getInstance().rampRegion1, "ramp1");
	            
			case 1: 	
				return new Terrain(owner.world, GameAssets.getInstance().rampRegion2, "ramp2");
	            
			case 2:	
				return new Terrain(owner.world, GameAssets.getInstance().rampRegion3, "ramp3");
	            
			case 3:	
				return new Terrain(owner.world, GameAssets.getInstance().rampRegion4, "ramp4");
	            
			case 4:	
				return new Terrain(owner.world, GameAssets.getInstance().extraRegion, "ramp5");
	 		   
			default:	
				return new Terrain(owner.world, GameAssets.getInstance().rampRegion1, "ramp1");
			}
	}
}
