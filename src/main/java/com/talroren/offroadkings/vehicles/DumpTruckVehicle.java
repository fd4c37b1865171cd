/*
 * Defines the dump truck: its sprites, sounds, offsets, base price and caps, with per-level stats
 * and prices looked up in DumpTruckUpgrades. initialize fills the fixed data, then reads the
 * locked flag and six levels from dump_truck_ preference keys, applies stats and computes prices.
 * save writes the same seven keys and flushes, so a save followed by a load in refresh returns the
 * values just written.
 */
package com.talroren.offroadkings.vehicles;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.view.ScaledSprite;
import com.talroren.offroadkings.vehicles.upgrades.DumpTruckUpgrades;
import com.talroren.offroadkings.vehicles.upgrades.UpgradeTextures;

public final class DumpTruckVehicle extends AbstractVehicle
{

	public DumpTruckVehicle()
	{
		// saveManager is assigned before initialize because load reads preferences through it;
		// assetManager comes from the implicit super() call.
		saveManager = PrefsManager.getInstance();

		vehicleType = VehicleType.DUMP_TRUCK;

		initialize();
	}

	public DumpTruckVehicle(int p_engineLevel, int p_accelerationLevel, int p_awdLevel, int p_wheelsLevel,
			int p_suspensionLevel, int p_weightLevel)
	{
		super(VehicleType.DUMP_TRUCK, p_engineLevel, p_accelerationLevel, p_awdLevel, p_wheelsLevel, p_suspensionLevel,
				p_weightLevel);
	}

	public DumpTruckVehicle(AbstractVehicle p_original)
	{
		super(p_original);
	}

	@Override
	public final void initialize()
	{

		name = "DUMPTRUCK";

		topSpeed = -25;

		price = 1000000;

		bodySprite = new ScaledSprite(GameAssets.getInstance().getTruckBody10());
		icon = GameAssets.getInstance().getCar10();

		// The same wheel texture is used front and rear, but each wheel gets its own ScaledSprite,
		// so the two can be positioned and rotated apart.
		frontSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel10());
		rearSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel10());

		engineSound = GameAssets.getInstance().engineSound3;
		crashSound = GameAssets.getInstance().turboSound;

		// Engine volume is 2 here, against 1 for the other vehicles in this set.
		engineVolume = 2f;
		brakeFactor = 0.05f;
		enginePitch = 0.5f;

		rearWheelOffsetX = -0.7f;
		rearWheelOffsetY = -0.55f;

		frontWheelOffsetX = 0.7f;
		frontWheelOffsetY = -0.55f;

		upgrades = new UpgradeTextures(assetManager.engine, assetManager.turbo, assetManager.fourByFour,
				assetManager.tyres, assetManager.weight, assetManager.suspension);

		// All six caps are 14, which bounds each upgrade method and puts the total level at 84 at
		// most.
		maxEngine = 14;
		maxAwd = 14;
		maxAcceleration = 14;
		maxSuspension = 14;
		maxWeight = 14;
		maxWheels = 14;

		locked = false;

		lightOffsetX = 1.1f;
		lightOffsetY = -0.2f;

		// Runs after locked is set to false, so the stored dump_truck_locked value is what
		// remains; the levels it reads feed the two calls that follow.
		load();

		applyUpgrades();

		computePrices();
	}

	@Override
	public final void save()
	{
		// Writes the same seven keys that load reads; if the two lists drift apart, refresh loses
		// a value.
		saveManager.putBoolean("dump_truck_locked", locked);
		saveManager.putInt("dump_truck_engine", engineLevel);
		saveManager.putInt("dump_truck_acceleration", accelerationLevel);
		saveManager.putInt("dump_truck_wheels", wheelsLevel);
		saveManager.putInt("dump_truck_suspension", suspensionLevel);
		saveManager.putInt("dump_truck_awd", awdLevel);
		saveManager.putInt("dump_truck_weight", weightLevel);

		saveManager.flush();
	}

	@Override
	public final void load()
	{
		locked = saveManager.getBoolean("dump_truck_locked");
		engineLevel = saveManager.getInt("dump_truck_engine");
		accelerationLevel = saveManager.getInt("dump_truck_acceleration");
		wheelsLevel = saveManager.getInt("dump_truck_wheels");
		suspensionLevel = saveManager.getInt("dump_truck_suspension");
		awdLevel = saveManager.getInt("dump_truck_awd");
		weightLevel = saveManager.getInt("dump_truck_weight");

	}

	@Override
	public final void applyUpgrades()
	{
		// Each stat comes from the DumpTruckUpgrades row for that stat's own level;
		// suspensionLevel feeds both damping and frequency.
		enginePower = DumpTruckUpgrades.fromLevel(engineLevel).getEngine();
		acceleration = DumpTruckUpgrades.fromLevel(accelerationLevel).getAcceleration();
		wheelFriction = DumpTruckUpgrades.fromLevel(wheelsLevel).getWheels();
		suspensionDamping = DumpTruckUpgrades.fromLevel(suspensionLevel).getSuspensionDumping();
		suspensionFrequency = DumpTruckUpgrades.fromLevel(suspensionLevel).getSuspensionFrequency();
		awdRating = DumpTruckUpgrades.fromLevel(awdLevel).getAWD();
		weight = DumpTruckUpgrades.fromLevel(weightLevel).getWeight();
	}

	@Override
	public final void computePrices()
	{
		// Base prices from the table row at each current level; discounting happens only in the
		// base class getters.
		enginePrice = DumpTruckUpgrades.fromLevel(engineLevel).getPrice();
		accelerationPrice = DumpTruckUpgrades.fromLevel(accelerationLevel).getPrice();
		wheelsPrice = DumpTruckUpgrades.fromLevel(wheelsLevel).getPrice();
		suspensionPrice = DumpTruckUpgrades.fromLevel(suspensionLevel).getPrice();
		awdPrice = DumpTruckUpgrades.fromLevel(awdLevel).getPrice();
		weightPrice = DumpTruckUpgrades.fromLevel(weightLevel).getPrice();
	}

}
