/*
 * Defines the ambulance by filling the inherited AbstractVehicle fields with fixed sprites,
 * sounds, wheel and light offsets, caps and a price. It then restores its locked flag and six
 * upgrade levels from PrefsManager under keys prefixed "ambulance_". The no-argument constructor
 * drives the setup: initialize sets the constants, load reads the levels, and applyUpgrades and
 * computePrices look each level up in AmbulanceUpgrades to get a physics value and a price. save
 * writes the same seven keys back, so the level fields are the state every method here shares.
 */
package com.talroren.offroadkings.vehicles.specialvehicles;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.view.ScaledSprite;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.talroren.offroadkings.vehicles.upgrades.UpgradeTextures;
import com.talroren.offroadkings.vehicles.upgrades.unused.AmbulanceUpgrades;

public final class AmbulanceVehicle extends AbstractVehicle {

    /**
     * saveManager is set before initialize because initialize ends by calling load, which reads
     * through it.
     */
    public AmbulanceVehicle() {
        saveManager = PrefsManager.getInstance();
        vehicleType = VehicleType.AMBULANCE;
        initialize();
    }

    /**
     * Hands the type and the six given levels to the superclass constructor; unlike the
     * no-argument constructor, this one does not call initialize itself.
     */
    public AmbulanceVehicle(int engine, int acceleration, int awd, int wheels, int suspension, int weight) {
        super(VehicleType.AMBULANCE, engine, acceleration, awd, wheels, suspension, weight);
    }

    /**
     * Sets the constants first, then calls load, applyUpgrades and computePrices in that order, so
     * the derived stats come from the saved levels.
     */
    @Override
    public final void initialize() {
        name = "AMBULANCE";
        topSpeed = 0;
        bodySprite = new ScaledSprite(GameAssets.getInstance().getTruckBody5());
        icon = GameAssets.getInstance().getCar5();
        frontSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel5());
        rearSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel5());
        engineSound = GameAssets.getInstance().engineSound3;
        crashSound = GameAssets.getInstance().turboSound;
        engineVolume = 2;
        brakeFactor = 0.1f;
        enginePitch = 0.5f;
        upgrades = new UpgradeTextures(assetManager.engine, assetManager.turbo, assetManager.fourByFour, assetManager.tyres, assetManager.weight, assetManager.suspension);
        // The six caps are assigned here, but nothing in this class reads them.
        maxEngine = 11;
        maxAwd = 10;
        maxAcceleration = 8;
        maxSuspension = 9;
        maxWeight = 10;
        maxWheels = 11;
        rearWheelOffsetX = -0.65f;
        rearWheelOffsetY = -0.6f;
        frontWheelOffsetX = 0.72f;
        frontWheelOffsetY = -0.6f;
        price = 30000;
        lightOffsetX = 1.0f;
        lightOffsetY = 0;

        // Must run before the two calls below, which read the level fields it fills; a stored
        // ambulance_engine of 3 gives enginePower from AmbulanceUpgrades.forLevel(3).getEngine()
        // and enginePrice from forLevel(3).getPrice().
        load();
        applyUpgrades();
        computePrices();
    }

    /**
     * Each key must match the string load reads, or a saved value is not found on the next start.
     */
    @Override
    public final void save() {
        saveManager.putBoolean("ambulance_locked", locked);
        saveManager.putInt("ambulance_engine", engineLevel);
        saveManager.putInt("ambulance_acceleration", accelerationLevel);
        saveManager.putInt("ambulance_wheels", wheelsLevel);
        saveManager.putInt("ambulance_suspension", suspensionLevel);
        saveManager.putInt("ambulance_awd", awdLevel);
        saveManager.putInt("ambulance_weight", weightLevel);
        // Called once, after all seven values are put.
        saveManager.flush();
    }

    @Override
    public final void load() {
        locked = saveManager.getBoolean("ambulance_locked");
        engineLevel = saveManager.getInt("ambulance_engine");
        accelerationLevel = saveManager.getInt("ambulance_acceleration");
        wheelsLevel = saveManager.getInt("ambulance_wheels");
        suspensionLevel = saveManager.getInt("ambulance_suspension");
        awdLevel = saveManager.getInt("ambulance_awd");
        weightLevel = saveManager.getInt("ambulance_weight");
    }

    @Override
    public final void applyUpgrades() {
        enginePower = AmbulanceUpgrades.forLevel(engineLevel).getEngine();
        acceleration = AmbulanceUpgrades.forLevel(accelerationLevel).getAcceleration();
        wheelFriction = AmbulanceUpgrades.forLevel(wheelsLevel).getWheels();
        // One level, suspensionLevel, supplies both damping and frequency from the same forLevel
        // entry.
        suspensionDamping = AmbulanceUpgrades.forLevel(suspensionLevel).getSuspensionDumping();
        suspensionFrequency = AmbulanceUpgrades.forLevel(suspensionLevel).getSuspensionFrequency();
        awdRating = AmbulanceUpgrades.forLevel(awdLevel).getAWD();
        weight = AmbulanceUpgrades.forLevel(weightLevel).getWeight();
    }

    /**
     * Reads the same level fields as applyUpgrades, so each price reflects the levels as they were
     * when this was last called.
     */
    @Override
    public final void computePrices() {
        enginePrice = AmbulanceUpgrades.forLevel(engineLevel).getPrice();
        accelerationPrice = AmbulanceUpgrades.forLevel(accelerationLevel).getPrice();
        wheelsPrice = AmbulanceUpgrades.forLevel(wheelsLevel).getPrice();
        suspensionPrice = AmbulanceUpgrades.forLevel(suspensionLevel).getPrice();
        awdPrice = AmbulanceUpgrades.forLevel(awdLevel).getPrice();
        weightPrice = AmbulanceUpgrades.forLevel(weightLevel).getPrice();
    }
}
