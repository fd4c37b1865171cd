/*
 * Defines the monster truck: fixed sprites, sounds, wheel and light offsets, base price and caps,
 * with per-level stats and prices looked up in MonsterTruckUpgrades. initialize sets the fixed
 * data and then loads the locked flag and six levels from monstertruck_ keys before applying stats
 * and computing prices. save and load cover the same seven keys, and the base class refresh relies
 * on that when it saves and then reloads after an upgrade.
 */
package com.talroren.offroadkings.vehicles;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.view.ScaledSprite;
import com.talroren.offroadkings.vehicles.upgrades.MonsterTruckUpgrades;
import com.talroren.offroadkings.vehicles.upgrades.UpgradeTextures;

public final class MonsterTruckVehicle extends AbstractVehicle
{

	public MonsterTruckVehicle()
	{
		// Assigned before initialize because load reads stored values through it; assetManager was
		// already set by the implicit super() call.
		saveManager = PrefsManager.getInstance();

		vehicleType = VehicleType.MONSTERTRUCK;

		initialize();
	}

	public MonsterTruckVehicle(int p_engineLevel, int p_accelerationLevel, int p_awdLevel, int p_wheelsLevel,
			int p_suspensionLevel, int p_weightLevel)
	{
		super(VehicleType.MONSTERTRUCK, p_engineLevel, p_accelerationLevel, p_awdLevel, p_wheelsLevel,
				p_suspensionLevel, p_weightLevel);
	}

	public MonsterTruckVehicle(AbstractVehicle p_original)
	{
		super(p_original);
	}

	@Override
	public final void initialize()
	{

		name = "MONSTERTRUCK";

		topSpeed = -10;

		price = 100000;

		bodySprite = new ScaledSprite(GameAssets.getInstance().getTruckBody13());
		icon = GameAssets.getInstance().getCar13();

		// Each wheel has its own ScaledSprite even though both use the same texture, so their
		// positions and rotations stay separate.
		frontSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel9());
		rearSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel9());

		engineSound = GameAssets.getInstance().engineSound3Alt;
		crashSound = GameAssets.getInstance().turboSound;

		engineVolume = 1f;
		brakeFactor = 0.1f;
		enginePitch = 0.5f;
		
		// Rear wheel at negative x and front wheel at positive x, both at the same negative y;
		// these offsets are returned by the base class getters.
		rearWheelOffsetX = -0.62f;
		rearWheelOffsetY = -0.5f;

		frontWheelOffsetX = 0.6f;
		frontWheelOffsetY = -0.5f;

		upgrades = new UpgradeTextures(assetManager.engine, assetManager.turbo, assetManager.fourByFour,
				assetManager.tyres, assetManager.weight, assetManager.suspension);

		// Every level is capped at 14, which bounds the upgrade methods and makes 84 the highest
		// total level.
		maxEngine = 14;
		maxAwd = 14;
		maxAcceleration = 14;
		maxSuspension = 14;
		maxWeight = 14;
		maxWheels = 14;

		locked = false;

		lightOffsetX = 1;
		lightOffsetY = 0;

		// Overwrites the locked value set above with the stored one, and supplies the levels that
		// applyUpgrades and computePrices read next.
		load();

		applyUpgrades();

		computePrices();
	}

	@Override
	public final void save()
	{
		// Same seven keys as load; flush commits them so the reload in refresh returns the raised
		// level instead of the older one.
		saveManager.putBoolean("monstertruck_locked", locked);
		saveManager.putInt("monstertruck_engine", engineLevel);
		saveManager.putInt("monstertruck_acceleration", accelerationLevel);
		saveManager.putInt("monstertruck_wheels", wheelsLevel);
		saveManager.putInt("monstertruck_suspension", suspensionLevel);
		saveManager.putInt("monstertruck_awd", awdLevel);
		saveManager.putInt("monstertruck_weight", weightLevel);

		saveManager.flush();
	}

	@Override
	public final void load()
	{
		locked = saveManager.getBoolean("monstertruck_locked");
		engineLevel = saveManager.getInt("monstertruck_engine");
		accelerationLevel = saveManager.getInt("monstertruck_acceleration");
		wheelsLevel = saveManager.getInt("monstertruck_wheels");
		suspensionLevel = saveManager.getInt("monstertruck_suspension");
		awdLevel = saveManager.getInt("monstertruck_awd");
		weightLevel = saveManager.getInt("monstertruck_weight");

	}

	@Override
	public final void applyUpgrades()
	{
		// Each stat reads the MonsterTruckUpgrades row for its own level; suspensionLevel drives
		// both damping and frequency.
		enginePower = MonsterTruckUpgrades.fromLevel(engineLevel).getEngine();
		acceleration = MonsterTruckUpgrades.fromLevel(accelerationLevel).getAcceleration();
		wheelFriction = MonsterTruckUpgrades.fromLevel(wheelsLevel).getWheels();
		suspensionDamping = MonsterTruckUpgrades.fromLevel(suspensionLevel).getSuspensionDumping();
		suspensionFrequency = MonsterTruckUpgrades.fromLevel(suspensionLevel).getSuspensionFrequency();
		awdRating = MonsterTruckUpgrades.fromLevel(awdLevel).getAWD();
		weight = MonsterTruckUpgrades.fromLevel(weightLevel).getWeight();
	}

	@Override
	public final void computePrices()
	{
		// Prices are the undiscounted values in each level's table row; the base class getters
		// apply the player's discount.
		enginePrice = MonsterTruckUpgrades.fromLevel(engineLevel).getPrice();
		accelerationPrice = MonsterTruckUpgrades.fromLevel(accelerationLevel).getPrice();
		wheelsPrice = MonsterTruckUpgrades.fromLevel(wheelsLevel).getPrice();
		suspensionPrice = MonsterTruckUpgrades.fromLevel(suspensionLevel).getPrice();
		awdPrice = MonsterTruckUpgrades.fromLevel(awdLevel).getPrice();
		weightPrice = MonsterTruckUpgrades.fromLevel(weightLevel).getPrice();
	}

}
