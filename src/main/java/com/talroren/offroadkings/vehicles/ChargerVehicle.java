/*
 * Defines the Charger: fixed sprites, sounds, wheel and light offsets, base price and level caps,
 * with per-level stats and prices looked up in ChargerUpgrades. initialize sets the fixed data,
 * then loads the locked flag and six levels stored under charger_ keys, applies the stats and
 * computes the prices. save and load mirror each other over the same seven keys, so refresh in the
 * base class round-trips them.
 */
package com.talroren.offroadkings.vehicles;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.view.ScaledSprite;
import com.talroren.offroadkings.vehicles.upgrades.ChargerUpgrades;
import com.talroren.offroadkings.vehicles.upgrades.UpgradeTextures;

public final class ChargerVehicle extends AbstractVehicle
{

	public ChargerVehicle()
	{
		// The implicit super() has already set assetManager, which initialize needs for the
		// upgrade textures; saveManager is set here because load, called from initialize, reads
		// from it.
		saveManager = PrefsManager.getInstance();

		vehicleType = VehicleType.CHARGER;

		initialize();
	}

	public ChargerVehicle(int p_engineLevel, int p_accelerationLevel, int p_awdLevel, int p_wheelsLevel,
			int p_suspensionLevel, int p_weightLevel)
	{
		super(VehicleType.CHARGER, p_engineLevel, p_accelerationLevel, p_awdLevel, p_wheelsLevel, p_suspensionLevel,
				p_weightLevel);
	}

	public ChargerVehicle(AbstractVehicle p_original)
	{
		super(p_original);
	}

	@Override
	public final void initialize()
	{

		name = "CHARGER";

		topSpeed = 100;

		price = 300000;

		// Each sprite is a new ScaledSprite, so the body and both wheels can be placed and rotated
		// separately.
		bodySprite = new ScaledSprite(GameAssets.getInstance().getTruckBody4());
		icon = GameAssets.getInstance().getCar4();

		frontSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel4());
		rearSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel5());

		engineSound = GameAssets.getInstance().engineSound10;
		crashSound = GameAssets.getInstance().turboSound;

		engineVolume = 1f;
		brakeFactor = 0.1f;
		enginePitch = 0.5f;

		upgrades = new UpgradeTextures(assetManager.engine, assetManager.turbo, assetManager.fourByFour,
				assetManager.tyres, assetManager.weight, assetManager.suspension);

		// Every cap is 14, so each upgrade method stops raising its level at 14.
		maxEngine = 14;
		maxAwd = 14;
		maxAcceleration = 14;
		maxSuspension = 14;
		maxWeight = 14;
		maxWheels = 14;

		rearWheelOffsetX = -0.65f;
		rearWheelOffsetY = -0.35f;

		frontWheelOffsetX = 0.8f;
		frontWheelOffsetY = -0.33f;

		lightOffsetX = 1;
		lightOffsetY = -0.1f;

		// Must run before applyUpgrades and computePrices, which read the levels it sets.
		load();

		applyUpgrades();

		computePrices();
	}

	@Override
	public final void save()
	{
		// Keys must match those in load; flush writes them out so a later load sees the new
		// values.
		saveManager.putBoolean("charger_locked", locked);
		saveManager.putInt("charger_engine", engineLevel);
		saveManager.putInt("charger_acceleration", accelerationLevel);
		saveManager.putInt("charger_wheels", wheelsLevel);
		saveManager.putInt("charger_suspension", suspensionLevel);
		saveManager.putInt("charger_awd", awdLevel);
		saveManager.putInt("charger_weight", weightLevel);

		saveManager.flush();
	}

	@Override
	public final void load()
	{
		locked = saveManager.getBoolean("charger_locked");
		engineLevel = saveManager.getInt("charger_engine");
		accelerationLevel = saveManager.getInt("charger_acceleration");
		wheelsLevel = saveManager.getInt("charger_wheels");
		suspensionLevel = saveManager.getInt("charger_suspension");
		awdLevel = saveManager.getInt("charger_awd");
		weightLevel = saveManager.getInt("charger_weight");

	}

	@Override
	public final void applyUpgrades()
	{
		// Each stat reads the table row for its own level, so stats change independently; the
		// suspension level alone drives both damping and frequency.
		enginePower = ChargerUpgrades.fromLevel(engineLevel).getEngine();
		acceleration = ChargerUpgrades.fromLevel(accelerationLevel).getAcceleration();
		wheelFriction = ChargerUpgrades.fromLevel(wheelsLevel).getWheels();
		suspensionDamping = ChargerUpgrades.fromLevel(suspensionLevel).getSuspensionDumping();
		suspensionFrequency = ChargerUpgrades.fromLevel(suspensionLevel).getSuspensionFrequency();
		awdRating = ChargerUpgrades.fromLevel(awdLevel).getAWD();
		weight = ChargerUpgrades.fromLevel(weightLevel).getWeight();
	}

	@Override
	public final void computePrices()
	{
		// Each price is the undiscounted price in the table row for the current level; the base
		// class getters apply the discount.
		enginePrice = ChargerUpgrades.fromLevel(engineLevel).getPrice();
		accelerationPrice = ChargerUpgrades.fromLevel(accelerationLevel).getPrice();
		wheelsPrice = ChargerUpgrades.fromLevel(wheelsLevel).getPrice();
		suspensionPrice = ChargerUpgrades.fromLevel(suspensionLevel).getPrice();
		awdPrice = ChargerUpgrades.fromLevel(awdLevel).getPrice();
		weightPrice = ChargerUpgrades.fromLevel(weightLevel).getPrice();
	}

}
