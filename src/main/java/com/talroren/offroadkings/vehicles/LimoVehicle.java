/*
 * Defines the vehicle of type LIMO, whose display name is set to "COUPE": sprites, sounds,
 * offsets, base price and caps, with per-level stats and prices looked up in LimoUpgrades.
 * initialize fills the fixed data, then loads the locked flag and six levels from limo_ keys,
 * applies the stats and computes the prices. save writes the same seven keys and flushes, so the
 * base class refresh can reload them without loss.
 */
package com.talroren.offroadkings.vehicles;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.view.ScaledSprite;
import com.talroren.offroadkings.vehicles.upgrades.LimoUpgrades;
import com.talroren.offroadkings.vehicles.upgrades.UpgradeTextures;

public final class LimoVehicle extends AbstractVehicle
{

	public LimoVehicle()
	{
		// saveManager must exist before initialize, since load reads the limo_ keys; the implicit
		// super() supplies assetManager.
		saveManager = PrefsManager.getInstance();

		vehicleType = VehicleType.LIMO;

		initialize();
	}

	public LimoVehicle(int p_engineLevel, int p_accelerationLevel, int p_awdLevel, int p_wheelsLevel,
			int p_suspensionLevel, int p_weightLevel)
	{
		super(VehicleType.LIMO, p_engineLevel, p_accelerationLevel, p_awdLevel, p_wheelsLevel, p_suspensionLevel,
				p_weightLevel);
	}

	public LimoVehicle(AbstractVehicle p_original)
	{
		super(p_original);
	}

	@Override
	public final void initialize()
	{

		name = "COUPE";

		topSpeed = 80;

		price = 150000;

		bodySprite = new ScaledSprite(GameAssets.getInstance().getTruckBody2());
		// The icon and body are chosen independently from the asset getters; only the calls shown
		// decide which are used.
		icon = GameAssets.getInstance().getCar11();

		// Two separate ScaledSprite objects share one wheel texture, so each wheel can be moved on
		// its own.
		frontSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel5());
		rearSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel5());

		engineSound = GameAssets.getInstance().engineSound9;
		crashSound = GameAssets.getInstance().turboSound;

		engineVolume = 1f;
		brakeFactor = 0.1f;
		enginePitch = 0.5f;
		
		rearWheelOffsetX = -0.57f;
		rearWheelOffsetY = -0.3f;

		frontWheelOffsetX = 0.73f;
		frontWheelOffsetY = -0.3f;

		upgrades = new UpgradeTextures(assetManager.engine, assetManager.turbo, assetManager.fourByFour,
				assetManager.tyres, assetManager.weight, assetManager.suspension);

		// Every cap is 14; each upgrade method in the base class is a no-op once its level reaches
		// 14.
		maxEngine = 14;
		maxAwd = 14;
		maxAcceleration = 14;
		maxSuspension = 14;
		maxWeight = 14;
		maxWheels = 14;

		locked = false;

		lightOffsetX = 1;
		lightOffsetY = 0;

		// Reads the stored locked flag and levels, replacing the locked value set just above.
		load();

		applyUpgrades();

		computePrices();
	}

	@Override
	public final void save()
	{
		// The key list mirrors load; a key written here but not read there would not survive
		// refresh.
		saveManager.putBoolean("limo_locked", locked);
		saveManager.putInt("limo_engine", engineLevel);
		saveManager.putInt("limo_acceleration", accelerationLevel);
		saveManager.putInt("limo_wheels", wheelsLevel);
		saveManager.putInt("limo_suspension", suspensionLevel);
		saveManager.putInt("limo_awd", awdLevel);
		saveManager.putInt("limo_weight", weightLevel);
		
		saveManager.flush();
	}

	@Override
	public final void load()
	{
		locked = saveManager.getBoolean("limo_locked");
		engineLevel = saveManager.getInt("limo_engine");
		accelerationLevel = saveManager.getInt("limo_acceleration");
		wheelsLevel = saveManager.getInt("limo_wheels");
		suspensionLevel = saveManager.getInt("limo_suspension");
		awdLevel = saveManager.getInt("limo_awd");
		weightLevel = saveManager.getInt("limo_weight");

	}

	@Override
	public final void applyUpgrades()
	{
		// Each stat takes the LimoUpgrades row for its own level; the suspension level sets both
		// damping and frequency.
		enginePower = LimoUpgrades.fromLevel(engineLevel).getEngine();
		acceleration = LimoUpgrades.fromLevel(accelerationLevel).getAcceleration();
		wheelFriction = LimoUpgrades.fromLevel(wheelsLevel).getWheels();
		suspensionDamping = LimoUpgrades.fromLevel(suspensionLevel).getSuspensionDumping();
		suspensionFrequency = LimoUpgrades.fromLevel(suspensionLevel).getSuspensionFrequency();
		awdRating = LimoUpgrades.fromLevel(awdLevel).getAWD();
		weight = LimoUpgrades.fromLevel(weightLevel).getWeight();
	}

	@Override
	public final void computePrices()
	{
		// Base prices from the row at each current level; the getters apply the discount.
		enginePrice = LimoUpgrades.fromLevel(engineLevel).getPrice();
		accelerationPrice = LimoUpgrades.fromLevel(accelerationLevel).getPrice();
		wheelsPrice = LimoUpgrades.fromLevel(wheelsLevel).getPrice();
		suspensionPrice = LimoUpgrades.fromLevel(suspensionLevel).getPrice();
		awdPrice = LimoUpgrades.fromLevel(awdLevel).getPrice();
		weightPrice = LimoUpgrades.fromLevel(weightLevel).getPrice();
	}

}
