/*
 * Defines the Jeep: fixed sprites, sounds, offsets, base price and caps, with per-level stats and
 * prices looked up in JeepUpgrades. initialize fills the fixed data, then loads six levels from
 * jeep_ keys, applies the stats and computes the prices. Unlike the other vehicles shown, its save
 * and load cover only the levels, so locked keeps the false value that initialize sets.
 */
package com.talroren.offroadkings.vehicles;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.view.ScaledSprite;
import com.talroren.offroadkings.vehicles.upgrades.JeepUpgrades;
import com.talroren.offroadkings.vehicles.upgrades.UpgradeTextures;

public final class JeepVehicle extends AbstractVehicle
{

	public JeepVehicle()
	{
		// Set before initialize because load reads the jeep_ keys through it; assetManager was
		// already set by the implicit super() call.
		saveManager = PrefsManager.getInstance();

		vehicleType = VehicleType.JEEP;

		initialize();
	}

	public JeepVehicle(int p_engineLevel, int p_accelerationLevel, int p_awdLevel, int p_wheelsLevel,
			int p_suspensionLevel, int p_weightLevel)
	{
		super(VehicleType.JEEP, p_engineLevel, p_accelerationLevel, p_awdLevel, p_wheelsLevel, p_suspensionLevel,
				p_weightLevel);
	}

	public JeepVehicle(AbstractVehicle p_original)
	{
		super(p_original);
	}

	@Override
	public final void initialize()
	{

		name = "JEEP";

		topSpeed = 80;

		price = 30000;

		bodySprite = new ScaledSprite(GameAssets.getInstance().getTruckBody1());
		icon = GameAssets.getInstance().getCar1();

		// Both wheels use one texture but separate ScaledSprite objects, so each can carry its own
		// position and rotation.
		frontSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel4());
		rearSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel4());

		engineSound = GameAssets.getInstance().engineSound2;
		crashSound = GameAssets.getInstance().turboSound;

		engineVolume = 1f;
		brakeFactor = 0.1f;
		enginePitch = 0.5f;

		rearWheelOffsetX = -0.62f;
		rearWheelOffsetY = -0.4f;

		frontWheelOffsetX = 0.6f;
		frontWheelOffsetY = -0.4f;

		upgrades = new UpgradeTextures(assetManager.engine, assetManager.turbo, assetManager.fourByFour,
				assetManager.tyres, assetManager.weight, assetManager.suspension);

		// Caps of 14 on every stat bound the upgrade methods in the base class.
		maxEngine = 14;
		maxAwd = 14;
		maxAcceleration = 14;
		maxSuspension = 14;
		maxWeight = 14;
		maxWheels = 14;

		// No preference key holds the Jeep's locked flag, so this value stays in place through
		// load and refresh.
		locked = false;
		
		lightOffsetX = 1;
		lightOffsetY = 0;

		// Must come before applyUpgrades and computePrices, because they read the levels it
		// restores.
		load();

		applyUpgrades();

		computePrices();
	}

	@Override
	public final void save()
	{
		// The six keys match load; flush commits them, so the load that follows in refresh reads
		// the just-raised level.
		saveManager.putInt("jeep_engine", engineLevel);
		saveManager.putInt("jeep_acceleration", accelerationLevel);
		saveManager.putInt("jeep_wheels", wheelsLevel);
		saveManager.putInt("jeep_suspension", suspensionLevel);
		saveManager.putInt("jeep_awd", awdLevel);
		saveManager.putInt("jeep_weight", weightLevel);

		saveManager.flush();
	}

	@Override
	public final void load()
	{
		engineLevel = saveManager.getInt("jeep_engine");
		accelerationLevel = saveManager.getInt("jeep_acceleration");
		wheelsLevel = saveManager.getInt("jeep_wheels");
		suspensionLevel = saveManager.getInt("jeep_suspension");
		awdLevel = saveManager.getInt("jeep_awd");
		weightLevel = saveManager.getInt("jeep_weight");

	}

	@Override
	public final void applyUpgrades()
	{
		// Each stat reads its own level's JeepUpgrades row; the suspension level drives both
		// damping and frequency.
		enginePower = JeepUpgrades.fromLevel(engineLevel).getEngine();
		acceleration = JeepUpgrades.fromLevel(accelerationLevel).getAcceleration();
		wheelFriction = JeepUpgrades.fromLevel(wheelsLevel).getWheels();
		suspensionDamping = JeepUpgrades.fromLevel(suspensionLevel).getSuspensionDumping();
		suspensionFrequency = JeepUpgrades.fromLevel(suspensionLevel).getSuspensionFrequency();
		awdRating = JeepUpgrades.fromLevel(awdLevel).getAWD();
		weight = JeepUpgrades.fromLevel(weightLevel).getWeight();
	}

	@Override
	public final void computePrices()
	{
		// Undiscounted prices from each level's table row; getters in the base class apply the
		// player discount.
		enginePrice = JeepUpgrades.fromLevel(engineLevel).getPrice();
		accelerationPrice = JeepUpgrades.fromLevel(accelerationLevel).getPrice();
		wheelsPrice = JeepUpgrades.fromLevel(wheelsLevel).getPrice();
		suspensionPrice = JeepUpgrades.fromLevel(suspensionLevel).getPrice();
		awdPrice = JeepUpgrades.fromLevel(awdLevel).getPrice();
		weightPrice = JeepUpgrades.fromLevel(weightLevel).getPrice();
	}

}
