package com.talroren.offroadkings.track.hazards;

import com.talroren.offroadkings.entities.TrackData;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Disposable;

/**
 * Owns the single static ground body whose chain collider follows the track's surface points.
 */
public final class TerrainBody implements Disposable
{	
	//Defines the type, position, angle of the Box2D entity. 
	private BodyDef groundDef;
	
	//Defines the variables for the ground's physical attributes.
	private FixtureDef groundFixture;
	
	//Reference to the ground Box2D body.
	private Body groundBody;
	
	//The chain shape that forms the terrain collider.
	private ChainShape chain;
	
	//Instance of the physics simulation environment.
	private World world;
	
	public TerrainBody(World world)
	{
		//Reference to the world.
		this.world = world;
	}
	
	//The entity definition does not need to be recreated each time the ground is constructed.
	public void create()
	{
		//Create definition for the terrain body.
		groundDef = new BodyDef();
		groundDef.type = BodyDef.BodyType.StaticBody;
		// create() must run before setTerrain(), because it makes the first ground body that
		// setTerrain() fills or replaces.
		groundBody = world.createBody(groundDef);

		//Create ground's definition for shared properties.
		groundFixture = new FixtureDef();
		groundFixture.density = 0f;
		groundFixture.friction = 50f;
		groundFixture.restitution = 0.6f;
		
		//Collision group of the terrain.
		groundFixture.filter.groupIndex = -10;
		
		//Create a ground collider shape.
		chain = new ChainShape();
	}
	
	//Create a collider chain and apply it to a Box2D body.
	public void setTerrain(TrackData data)
	{	
		if (data == null) return;

		//Remove old bodies and make sure that there can only be one at a time.
		if (groundBody != null)
		{
			// A fresh body is made on each call so fixtures from the previous track don't pile up
			// on it.
			world.destroyBody(groundBody);
			groundBody = world.createBody(groundDef);
		}
		
		//Recreate the chain object.
		chain = new ChainShape();
		
		//Build a chain of edges from the terrain points.
		chain.createChain(data.points);
		
		//Assign the shape to the fixture and apply it to the ground body.
		groundFixture.shape = chain;
		// data.points is read as x,y pairs. createFixture copies the shape, which is why the chain
		// can be disposed right after.
		groundBody.createFixture(groundFixture);
		
		//Dispose unneeded resources.
		chain.dispose();
		
		//Tag the body as terrain.
		groundBody.setUserData("terrain");
	}
	
	@Override
	public void dispose()
	{	
		//Nothing to release here.
	}
}
