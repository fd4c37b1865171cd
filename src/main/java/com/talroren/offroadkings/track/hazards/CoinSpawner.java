package com.talroren.offroadkings.track.hazards;

import com.talroren.offroadkings.entities.Coin;
import com.talroren.offroadkings.entities.TrackData;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.managers.SettingsManager;
import com.talroren.offroadkings.player.PlayerStats;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;

/**
 * Places coins from track data and each frame reacts to the tag on every coin body: "animate",
 * "destroy" or "coin".
 */
public final class CoinSpawner implements Disposable
{	
	//Object pool for the coins.
	private Pool<Coin> coinPool = new CoinPool(this);
	
	//Reference to a Box2D world.
	World world;
	
	//Holds the currently placed coins.
	private Array<Coin> coins;
	
	//Scoring configuration for placing coins.
	private float scoreScale, coinsBonus, levelMultiplier;
	
	//Cull bound for removing items.
	private float cullX;
	
	//Loads the world, coins, and configuration members.
	public CoinSpawner(World world)
	{
		//Reference to the world.
		this.world = world;
		
		//Instantiate the collection of coins.
		coins = new Array<Coin>();
		
		//Scoring configuration.
		scoreScale = LevelManager.getInstance().getCurrentLevel().getDifficulty();
		// These values are read once, so later changes to the player's stats don't alter the
		// reward from this spawner.
		coinsBonus = PlayerStats.getInstance().getCoinsBonus();
		levelMultiplier = PlayerStats.getInstance().getLevelMultiplier();
	}
	
	//Initializes coins per the supplied world.
	public void loadCoins(TrackData data)
	{		
		//Make sure there is data.
		if (data == null || data.slopesE == null) 
			return;
		
		//Uncollected coins left behind this X bound will be recycled.
		cullX = data.firstX;
		
		//Go through the coin packets.
		for (int i = 0; i < data.slopesE.length; i += 2)
		{			
			//Once the -10 end marker is reached, there is no more data to assign.
			if (data.slopesE[i] == -10f) 
				break;
			
			//Obtain a new coin and place it at the coordinates specified.
			Coin coin = coinPool.obtain();
			// Coin data is read as x,y pairs that end at an x of -10. Existing coins are not freed
			// first, so each load adds to the current set.
			coin.place(data.slopesE[i], data.slopesE[i + 1]);
			coins.add(coin);
		}
	}

	//Draw the coins and handle collected or passed ones.
	public void draw(SpriteBatch batch)
	{
		//Render the coins.
		for (Coin coin : coins)
			coin.draw(batch);
		
		// An index loop is used because coins are removed from the array during this pass.
		for (int i = 0; i < coins.size; i++)
		{
			//Make sure the coin is in an expected state.
			if (coins.get(i).getBody().getUserData() == null) continue;
			
			//Animate the coin until it is collected.
			if (coins.get(i).getBody().getUserData().equals("animate"))
			{
				coins.get(i).collect();
			}
			
			//Once collected, reward the player and recycle the coin.
			else if (coins.get(i).getBody().getUserData().equals("destroy"))
			{
				//Play coin collecting sound.
				if (SettingsManager.getInstance().isSoundEnabled()) 
					GameAssets.getInstance().coinSound.play(0.3f, 1.2f, 0);
				
				//Send a notification to the game state to add points.
				RaceManager.getInstance().getMode().addEarnings(100f * coinsBonus * scoreScale * levelMultiplier);
				
				//Un-place the coin and place it onto the recycling bin.
				coinPool.free(coins.get(i));
				// The reward has already been added at this point: 100 × coins bonus × score scale
				// × level multiplier, e.g. 100 × 1.5 × 2 × 1 = 300 points.
				coins.removeIndex(i--);
			}
			
			//Send untouched coins left behind the cull bound to the recycling bin.
			else if (coins.get(i).getBody().getWorldCenter().x < cullX && coins.get(i).getBody().getUserData().equals("coin"))
			{
				// A coin counts as untouched only while it is tagged "coin". Any other tag keeps
				// it alive past the cull bound.
				coinPool.free(coins.get(i));
				coins.removeIndex(i--);
			}
		}
	}
	
	@Override
	public void dispose()
	{
		coinPool.clear();
		coins.clear();
	}
}
