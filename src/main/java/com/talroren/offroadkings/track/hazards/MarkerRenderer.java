package com.talroren.offroadkings.track.hazards;

import com.talroren.offroadkings.entities.TrackData;
import com.talroren.offroadkings.managers.LevelManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;

public final class MarkerRenderer implements Disposable
{	
	//Sprites for the track indicators.
	private Sprite evenSprite, oddSprite; 
	
	//The distance positions of the distance markers.
	private float[] positions;
	
	//Constructor initializes the sprites.
	public MarkerRenderer()
	{
		evenSprite = LevelManager.getInstance().getCurrentLevel().getLeftTree();
		oddSprite = LevelManager.getInstance().getCurrentLevel().getRightTree();
	}
	
	//Gets the position of the markers.
	public void setPositions(TrackData data)
	{
		// The array is kept by reference, and draw() reads it as x,y pairs.
		if (data == null || data.trees == null) return;
		
		positions = data.trees;
	}
	
	//Draw the marker on the track.
	public void draw(SpriteBatch batch)
	{	
		// setPositions() must have stored data before the first draw. An x of 0 ends the list, so
		// a marker at exactly x = 0 is never drawn.
		for (int i = 0; i < positions.length; i += 2)
		{			
			//Once a zero position is reached, there is no more data to draw.
			if (positions[i] == 0f)
				break;
			
			//Alternate between the two marker sprites by position.
			if (positions[i] % 4 >= 2)
			{
				// x mod 4 picks the sprite: x = 6 gives 2 and uses the even sprite, while x = 9
				// gives 1 and uses the odd one.
				evenSprite.setPosition(positions[i] + evenSprite.getOriginX(), 
						positions[i + 1] + evenSprite.getOriginY());
				evenSprite.draw(batch);
			}
			else
			{
				oddSprite.setPosition(positions[i] + oddSprite.getOriginX(), 
						positions[i + 1] + oddSprite.getOriginY());
				oddSprite.draw(batch);
			}
		}
	}
	
	@Override
	public void dispose()
	{
		
	}
}
