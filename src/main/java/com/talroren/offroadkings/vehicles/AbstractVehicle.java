/*
 * Holds one vehicle's tuning stats, sprites, sounds, upgrade levels and base prices, and runs the
 * upgrade cycle shared by the concrete vehicle classes. Subclasses supply five hooks. initialize
 * fills fixed data and, in the classes shown, loads saved levels. save and load move the levels
 * through the shared PrefsManager. applyUpgrades turns levels into physics stats, and
 * computePrices turns them into prices. Each upgrade method raises one level and calls refresh,
 * which runs save, load, applyUpgrades and computePrices in that order. Price getters scale base
 * prices by the player's discount, and equality depends only on the class and vehicleType.
 */
package com.talroren.offroadkings.vehicles;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.player.PlayerStats;
import com.talroren.offroadkings.vehicles.upgrades.UpgradeTextures;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class AbstractVehicle
{

	/**
	 * Cap on weightLevel, checked by upgradeWeight; it is not a mass, which is held in weight.
	 */
	protected int maxWeight;

	protected float enginePower;

	protected float suspensionDamping;

	protected float suspensionFrequency;

	protected float wheelFriction;

	protected float acceleration;

	protected float awdRating;

	protected float weight;

	protected float topSpeed;

	protected float rearWheelOffsetX;

	protected float rearWheelOffsetY;

	protected float frontWheelOffsetX;

	protected float frontWheelOffsetY;

	protected float lightOffsetX;

	protected float lightOffsetY;

	protected float engineVolume;

	protected float enginePitch;

	protected float brakeFactor;

	protected Sound engineSound;
	
	protected Sound crashSound;

	protected String name;

	protected Sprite bodySprite;

	protected Sprite frontSprite;

	protected Sprite rearSprite;

	protected TextureRegion icon;

	protected UpgradeTextures upgrades;

	/**
	 * Cleared by unlock; subclasses that have a locked preference key store it in save and restore
	 * it in load.
	 */
	protected boolean locked;

	/**
	 * Base purchase price before discount; callers should read it through getPrice.
	 */
	protected int price;

	/**
	 * This and the other upgrade prices below hold undiscounted values set by computePrices; their
	 * getters apply the player discount.
	 */
	protected int enginePrice;

	protected int accelerationPrice;

	protected int suspensionPrice;

	protected int wheelsPrice;

	protected int weightPrice;

	protected int awdPrice;

	/**
	 * This and the following caps bound the six level fields; an upgrade method stops raising a
	 * level once it equals its cap.
	 */
	protected int maxEngine;

	protected int maxSuspension;

	protected int maxWheels;

	protected int maxAcceleration;

	protected int maxAwd;

	protected GameAssets assetManager;

	protected boolean initialized;

	/**
	 * Only the two constructors that take arguments set this here; the no-argument path depends on
	 * the subclass assigning it before initialize, because load reads from it.
	 */
	protected PrefsManager saveManager;

	protected VehicleType vehicleType;

	/**
	 * This and the following levels are one per stat; applyUpgrades and computePrices read them,
	 * and save and load keep them in step with stored preferences.
	 */
	protected int engineLevel;

	protected int accelerationLevel;

	protected int awdLevel;

	protected int wheelsLevel;

	protected int suspensionLevel;

	protected int weightLevel;

	/**
	 * Leaves saveManager null, so a subclass using this constructor must set it before initialize,
	 * save or load runs.
	 */
	public AbstractVehicle()
	{
		assetManager = GameAssets.getInstance();
		initialized = false;
	}

	public AbstractVehicle(VehicleType p_vehicleType, int p_engineLevel, int p_accelerationLevel, int p_awdLevel,
			int p_wheelsLevel, int p_suspensionLevel, int p_weightLevel)
	{

		assetManager = GameAssets.getInstance();
		// Must be set before initialize, because subclass initialize calls load, which reads the
		// stored levels.
		saveManager = PrefsManager.getInstance();
		initialized = false;

		vehicleType = p_vehicleType;

		initialize();

		// The given levels replace those loaded inside initialize, and applyUpgrades recomputes
		// the stats from them; nothing is saved, so stored preferences keep their old values.
		engineLevel = p_engineLevel;
		accelerationLevel = p_accelerationLevel;
		awdLevel = p_awdLevel;
		wheelsLevel = p_wheelsLevel;
		suspensionLevel = p_suspensionLevel;
		weightLevel = p_weightLevel;

		applyUpgrades();

	}

	public AbstractVehicle(AbstractVehicle p_original)
	{
		assetManager = GameAssets.getInstance();
		saveManager = PrefsManager.getInstance();
		initialized = false;

		// Only the type and the six levels are copied; in the subclasses shown, initialize builds
		// new ScaledSprite objects, so the copy shares no sprites with the original.
		vehicleType = p_original.vehicleType;

		initialize();

		engineLevel = p_original.engineLevel;
		accelerationLevel = p_original.accelerationLevel;
		awdLevel = p_original.awdLevel;
		wheelsLevel = p_original.wheelsLevel;
		suspensionLevel = p_original.suspensionLevel;
		weightLevel = p_original.weightLevel;

		applyUpgrades();
	}

	public abstract void initialize();

	public abstract void save();

	public abstract void load();

	public abstract void applyUpgrades();

	public abstract void computePrices();

	/**
	 * save must come first, so that load reads back the level just raised instead of replacing it
	 * with the older stored value; stats and prices are then rebuilt from the reloaded levels.
	 */
	public final void refresh()
	{
		save();
		load();
		applyUpgrades();
		computePrices();
	}

	public final String getName()
	{
		return name;
	}

	public final boolean isLocked()
	{
		return locked;
	}

	public final void unlock()
	{
		locked = false;
	}

	/**
	 * Scales and then truncates toward zero: a base of 999 with a multiplier of 0.75 gives 749.25,
	 * returned as 749.
	 */
	public final int getPrice()
	{
		return (int) (price * PlayerStats.getInstance().getDiscountBonus());
	}

	public final int getEngineLevel()
	{
		return engineLevel;
	}

	public final int getSuspensionLevel()
	{
		return suspensionLevel;
	}

	public final int getWheelsLevel()
	{
		return wheelsLevel;
	}

	public final int getAccelerationLevel()
	{
		return accelerationLevel;
	}

	public final int getAwdLevel()
	{
		return awdLevel;
	}

	public final float getEnginePower()
	{
		return enginePower;
	}

	public final float getSuspensionDamping()
	{
		return suspensionDamping;
	}

	public final float getSuspensionFrequency()
	{
		return suspensionFrequency;
	}

	public final float getWheelFriction()
	{
		return wheelFriction;
	}

	public final float getAcceleration()
	{
		return acceleration;
	}

	public final float getAwdRating()
	{
		return awdRating;
	}

	public final VehicleType getVehicleType()
	{
		return vehicleType;
	}

	public final Sprite getBodySprite()
	{
		return bodySprite;
	}

	public final Sprite getFrontSprite()
	{
		return frontSprite;
	}

	public final Sprite getRearSprite()
	{
		return rearSprite;
	}

	public final int getEnginePrice()
	{
		return (int) (enginePrice * PlayerStats.getInstance().getDiscountBonus());
	}

	public final int getAccelerationPrice()
	{
		return (int) (accelerationPrice * PlayerStats.getInstance().getDiscountBonus());
	}

	public final int getSuspensionPrice()
	{
		return (int) (suspensionPrice * PlayerStats.getInstance().getDiscountBonus());
	}

	public final int getWheelsPrice()
	{
		return (int) (wheelsPrice * PlayerStats.getInstance().getDiscountBonus());
	}

	public final int getAwdPrice()
	{
		return (int) (awdPrice * PlayerStats.getInstance().getDiscountBonus());
	}

	public final TextureRegion getIcon()
	{
		return icon;
	}

	public final int getWeightLevel()
	{
		return weightLevel;
	}

	public final float getWeight()
	{
		return weight;
	}

	public final int getMaxEngine()
	{
		return maxEngine;
	}

	public final int getMaxSuspension()
	{
		return maxSuspension;
	}

	public final int getMaxWheels()
	{
		return maxWheels;
	}

	public final int getMaxAcceleration()
	{
		return maxAcceleration;
	}

	public final int getMaxAwd()
	{
		return maxAwd;
	}

	public final int getMaxWeight()
	{
		return maxWeight;
	}

	public final int getWeightPrice()
	{
		return (int) (weightPrice * PlayerStats.getInstance().getDiscountBonus());
	}

	/**
	 * At the cap this does nothing. With a cap of 14, a call at level 13 raises the level to 14
	 * and persists it; later calls change nothing and skip refresh.
	 */
	public final void upgradeEngine()
	{
		if (engineLevel < maxEngine)
		{
			engineLevel++;

			refresh();
		}
	}

	public final void upgradeAcceleration()
	{
		if (accelerationLevel < maxAcceleration)
		{
			accelerationLevel++;

			refresh();
		}
	}

	/**
	 * Guarded by maxWeight, the cap on the weight level.
	 */
	public final void upgradeWeight()
	{
		if (weightLevel < maxWeight)
		{
			weightLevel++;

			refresh();
		}
	}

	public final void upgradeWheels()
	{
		if (wheelsLevel < maxWheels)
		{
			wheelsLevel++;

			refresh();
		}
	}

	public final void upgradeSuspension()
	{
		if (suspensionLevel < maxSuspension)
		{
			suspensionLevel++;

			refresh();
		}
	}

	public final void upgradeAwd()
	{
		if (awdLevel < maxAwd)
		{
			awdLevel++;

			refresh();
		}
	}

	public final float getRearWheelOffsetX()
	{
		return rearWheelOffsetX;
	}

	public final float getRearWheelOffsetY()
	{
		return rearWheelOffsetY;
	}

	public final float getFrontWheelOffsetX()
	{
		return frontWheelOffsetX;
	}

	public final float getFrontWheelOffsetY()
	{
		return frontWheelOffsetY;
	}

	public final float getEngineVolume()
	{
		return engineVolume;
	}

	public final float getEnginePitch()
	{
		return enginePitch;
	}

	public final Sound getEngineSound()
	{
		return engineSound;
	}

	public final float getLightOffsetX()
	{
		return lightOffsetX;
	}

	public final float getLightOffsetY()
	{
		return lightOffsetY;
	}

	@Override
	public String toString()
	{
		// The state goes to the debug log, tagged with the subclass name; the returned string
		// carries none of it.
		Gdx.app.debug(getClass().getSimpleName(), "[mLocked:" + locked + " , " + "mPrice: " + price + " mEnginePrice: "
				+ enginePrice + " mAccelerationPrice : " + accelerationPrice + " mEngine" + enginePower
				+ " mAcceleration " + acceleration + " mWheels " + wheelFriction + " mSuspensionFrequency "
				+ suspensionFrequency + " mSusepnsionDumping " + suspensionDamping + " mAWD " + awdRating + " mWeight "
				+ weight + "");
		return "";
	}

	/**
	 * Sum of the six levels; with every cap at 14, as in the subclasses shown, it can reach 84.
	 */
	public final int getTotalLevel()
	{
		return accelerationLevel + engineLevel + awdLevel + wheelsLevel + suspensionLevel + weightLevel;
	}

	/**
	 * Hashes only vehicleType, which matches equals, so two instances of one type with different
	 * levels hash alike.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((vehicleType == null) ? 0 : vehicleType.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so instances of two different subclasses are never equal,
		// even if their vehicleType matched.
		if (getClass() != obj.getClass())
			return false;
		AbstractVehicle other = (AbstractVehicle) obj;
		if (vehicleType != other.vehicleType)
			return false;
		return true;
	}

	/**
	 * One constant per vehicle kind; together with the class it decides equality and hashing.
	 */
	public enum VehicleType
	{
		AMBULANCE, CHARGER, FIRE_TRUCK, JEEP, LONDON_BUS, POLICE, SCHOOL_BUS, SPORTS_CAR, TRAILER, TRUCK, MONSTERTRUCK, SUV, LIMO, DUMP_TRUCK, MOTOCROSS_BIKE, SPEED_BIKE
	}
	
}
