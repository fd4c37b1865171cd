package com.talroren.offroadkings.track.hazards;

import com.talroren.offroadkings.entities.TrackData;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.view.ScaledSprite;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * Builds a hanging bridge from two static end bodies and a chain of dynamic planks linked by
 * revolute joints. Every body is tagged "bridge".
 */
public final class BridgeBuilder implements Disposable 
{
	//Reference to the sprite for the plank texture.
	private Sprite plankSprite;
	
	//The bodies of the middle segments of the bridge.
	private Array<Body> segments;
	
	//Reference to a Box2D world.
	private World world;
	
	//Holds the shapes for the ends and the middle segments.
	private PolygonShape endShape, midShape;
	
	//Holds the junctions of the bridge for placement.
	private float[] anchorsX;
	
	//Holds data for the mid segments of the bridge.
	private float[] segmentPoints;
	
	//References for the bridge segment definitions.
	private FixtureDef fixtureDef;
	private BodyDef staticBodyDef;
	private BodyDef dynamicBodyDef;
	
	//Reference to the bodies of the ends of the bridge.
	private Body leftBody, rightBody;
	
	//Vector used for positioning the segments.
	private Vector2 anchor;
	
	//Constructor / sets the world reference.
	public BridgeBuilder(World world) 
	{
		this.world = world;		
	}
	
	/**
	 * Must run before build(), draw() or setData(), because they use the defs, shapes and segment
	 * array created here.
	 */
	public void init()
	{
		//Create the sprite for the bridge planks.
		plankSprite = new ScaledSprite(GameAssets.getInstance().bridge);
		segments = new Array<Body>();
				
		fixtureDef = new FixtureDef();
		fixtureDef.density = 1300f;
		fixtureDef.friction = 50f;
		// The negative group -10 is shared with the terrain fixture, so planks collide neither
		// with the ground nor with each other.
		fixtureDef.filter.groupIndex = -10;

		staticBodyDef = new BodyDef();
		staticBodyDef.type = BodyDef.BodyType.StaticBody;
		staticBodyDef.allowSleep = false;
		
		dynamicBodyDef = new BodyDef();
		dynamicBodyDef.type = BodyDef.BodyType.DynamicBody;
		dynamicBodyDef.allowSleep = false;

		endShape = new PolygonShape();
		// Half extents: the end caps are 0.1 by 0.03 units and the planks are 0.64 by 0.16.
		endShape.setAsBox(0.05f, 0.015f);
		midShape = new PolygonShape();
		midShape.setAsBox(0.32f, 0.08f);
	}
	
	//Create the bridge from TRACK data points: The anchor data will be used to 
	//position the ends, and the segment data will be used to reposition the middle
	//segments of the bridge.
	public void build()
	{	
		//Make sure the data points minimum required data has been assigned.	
		if (anchorsX == null || anchorsX.length < 4 || segmentPoints == null) 
			return;
		
		//Safely remove the previous bridge body.
		if (leftBody != null)
			world.destroyBody(leftBody);
		
		if (rightBody != null)
			world.destroyBody(rightBody);
						
		//Create the ends of the bridge.
		fixtureDef.shape = endShape;
		
		// anchorsX holds the left x,y followed by the right x,y. Every body and anchor sits 0.16
		// below its track point, which is one full plank height.
		staticBodyDef.position.set(anchorsX[0], anchorsX[1] - 0.16f);
		leftBody = world.createBody(staticBodyDef);
		leftBody.createFixture(fixtureDef);
		leftBody.setUserData("bridge");
		
		staticBodyDef.position.set(anchorsX[2], anchorsX[3] - 0.16f);
		rightBody = world.createBody(staticBodyDef);
		rightBody.createFixture(fixtureDef);
		rightBody.setUserData("bridge");
		
		//Assign the middle segment shape.
		fixtureDef.shape = midShape;
						
		//Reference to the body of the most recent joint.
		Body jointBody = leftBody;

		//Joint definition reused for every link of the bridge.
		RevoluteJointDef jointDef = new RevoluteJointDef();
		
		//Assign each segment's position vector.
		for (int i = 0; i < segmentPoints.length; i += 2)
		{
			// segmentPoints is read as x,y pairs, so its length must be even.
			dynamicBodyDef.position.set(segmentPoints[i], segmentPoints[i + 1] - 0.16f);
			Body segment = world.createBody(dynamicBodyDef);
			segment.createFixture(fixtureDef);
			segment.setUserData("bridge");
			segments.add(segment);
			
			//Add a joint to the bridge segment.
			anchor = new Vector2(segmentPoints[i], segmentPoints[i + 1] - 0.16f);
			
			// Each joint pins the previous body to the new plank at the plank's center. The first
			// plank hangs from the left end and each later plank hangs from the one before it.
			jointDef.initialize(jointBody, segment, anchor);
			world.createJoint(jointDef);
			
			jointBody = segment;
		}
		
		//Create the joint that connects the last segment to the right side of the bridge.
		anchor = new Vector2(anchorsX[2], anchorsX[3] - 0.16f);

		// This closing joint ties the last plank, or the left end if there are no planks, to the
		// right end at the right anchor.
		jointDef.initialize(rightBody, jointBody, anchor);
		world.createJoint(jointDef);
	}
	
	public void draw (SpriteBatch batch)
	{						 
		//Draw each plank of the bridge.
		for (Body segment : segments)
		{		
			// Sprites are placed by their lower-left corner, so half the size is subtracted to
			// center each plank. Box2D angles are in radians, while sprite rotation is in degrees.
			plankSprite.setPosition(segment.getWorldCenter().x - plankSprite.getWidth() / 2, 
					segment.getWorldCenter().y - plankSprite.getHeight() / 2);
			plankSprite.setRotation(segment.getAngle() * MathUtils.radiansToDegrees);
			plankSprite.draw(batch);
		}
	}
	
	//Assign the bridge data from the track.
	public void setData(TrackData data)
	{
		if (data == null) return;
			
		// The arrays are kept by reference. build() has to be called again after this to make a
		// new bridge.
		anchorsX = data.slopesB;
		segmentPoints = data.slopesC;
		
		//Clear any existing bridge bodies.
		clearBodies();
	}
	
	private void clearBodies()
	{
		// Only the planks are destroyed here. The end bodies remain until the next build()
		// replaces them.
		for (int i = 0; i < segments.size; i++)
		{
			if (segments.get(i) != null)
				world.destroyBody(segments.get(i));
		}	
		
		//Clear the array.
		segments.clear();
	}
	
	@Override
	public void dispose()
	{
		clearBodies();
		endShape.dispose();
		midShape.dispose();
	}
}
