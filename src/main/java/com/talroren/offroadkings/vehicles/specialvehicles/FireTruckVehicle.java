/*
 * Defines the fire truck by assigning its fixed look, sound, wheel and light offsets, upgrade caps
 * and price into the AbstractVehicle fields. It then restores its locked flag and six upgrade
 * levels from PrefsManager under keys prefixed "fire_truck_". Building it with no arguments runs
 * initialize. initialize ends with load, and then with applyUpgrades and computePrices, which turn
 * each level into a stat and a price through FireTruckUpgrades. save mirrors load key for key.
 */
package com.talroren.offroadkings.vehicles.specialvehicles;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.view.ScaledSprite;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.talroren.offroadkings.vehicles.upgrades.UpgradeTextures;
import com.talroren.offroadkings.vehicles.upgrades.unused.FireTruckUpgrades;

public final class FireTruckVehicle extends AbstractVehicle {

    public FireTruckVehicle() {
        // Assigned ahead of initialize, whose load call needs it.
        saveManager = PrefsManager.getInstance();
        vehicleType = VehicleType.FIRE_TRUCK;
        initialize();
    }

    /**
     * Passes the type and levels to the superclass constructor only; initialize is not called from
     * here.
     */
    public FireTruckVehicle(int engine, int acceleration, int awd, int wheels, int suspension, int weight) {
        super(VehicleType.FIRE_TRUCK, engine, acceleration, awd, wheels, suspension, weight);
    }

    /**
     * Sets every constant before the final three calls, which depend on saveManager and the level
     * fields rather than on these values.
     */
    @Override
    public final void initialize() {
        name = "FIRE TRUCK";
        topSpeed = 0;
        price = 30000;
        bodySprite = new ScaledSprite(GameAssets.getInstance().getTruckBody6());
        icon = GameAssets.getInstance().getCar6();
        frontSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel6());
        rearSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel6());
        engineSound = GameAssets.getInstance().engineSound3;
        crashSound = GameAssets.getInstance().turboSound;
        engineVolume = 2;
        brakeFactor = 0.1f;
        enginePitch = 0.5f;
        rearWheelOffsetX = -0.72f;
        rearWheelOffsetY = -0.55f;
        frontWheelOffsetX = 0.75f;
        frontWheelOffsetY = -0.55f;
        upgrades = new UpgradeTextures(assetManager.engine, assetManager.turbo, assetManager.fourByFour, assetManager.tyres, assetManager.weight, assetManager.suspension);
        // These caps are set but not used anywhere in this class.
        maxEngine = 11;
        maxAwd = 10;
        maxAcceleration = 8;
        maxSuspension = 9;
        maxWeight = 10;
        maxWheels = 11;
        lightOffsetX = 1.0f;
        lightOffsetY = 0;

        // Fills the level fields that applyUpgrades and computePrices read next; with
        // fire_truck_wheels stored as 2, wheelFriction becomes
        // FireTruckUpgrades.forLevel(2).getWheels() and wheelsPrice forLevel(2).getPrice().
        load();
        applyUpgrades();
        computePrices();
    }

    /**
     * Writes the locked flag and six levels under the same keys load uses; changing a key here
     * alone would leave the old value unread.
     */
    @Override
    public final void save() {
        saveManager.putBoolean("fire_truck_locked", locked);
        saveManager.putInt("fire_truck_engine", engineLevel);
        saveManager.putInt("fire_truck_acceleration", accelerationLevel);
        saveManager.putInt("fire_truck_wheels", wheelsLevel);
        saveManager.putInt("fire_truck_suspension", suspensionLevel);
        saveManager.putInt("fire_truck_awd", awdLevel);
        saveManager.putInt("fire_truck_weight", weightLevel);
        // One flush covers all seven puts above.
        saveManager.flush();
    }

    @Override
    public final void load() {
        locked = saveManager.getBoolean("fire_truck_locked");
        engineLevel = saveManager.getInt("fire_truck_engine");
        accelerationLevel = saveManager.getInt("fire_truck_acceleration");
        wheelsLevel = saveManager.getInt("fire_truck_wheels");
        suspensionLevel = saveManager.getInt("fire_truck_suspension");
        awdLevel = saveManager.getInt("fire_truck_awd");
        weightLevel = saveManager.getInt("fire_truck_weight");
    }

    @Override
    public final void applyUpgrades() {
        enginePower = FireTruckUpgrades.forLevel(engineLevel).getEngine();
        acceleration = FireTruckUpgrades.forLevel(accelerationLevel).getAcceleration();
        wheelFriction = FireTruckUpgrades.forLevel(wheelsLevel).getWheels();
        // Both suspension values come from suspensionLevel, so one upgrade changes damping and
        // frequency together.
        suspensionDamping = FireTruckUpgrades.forLevel(suspensionLevel).getSuspensionDumping();
        suspensionFrequency = FireTruckUpgrades.forLevel(suspensionLevel).getSuspensionFrequency();
        awdRating = FireTruckUpgrades.forLevel(awdLevel).getAWD();
        weight = FireTruckUpgrades.forLevel(weightLevel).getWeight();
    }

    /**
     * Each price is looked up from the current level, so it must be called again after a level
     * changes.
     */
    @Override
    public final void computePrices() {
        enginePrice = FireTruckUpgrades.forLevel(engineLevel).getPrice();
        accelerationPrice = FireTruckUpgrades.forLevel(accelerationLevel).getPrice();
        wheelsPrice = FireTruckUpgrades.forLevel(wheelsLevel).getPrice();
        suspensionPrice = FireTruckUpgrades.forLevel(suspensionLevel).getPrice();
        awdPrice = FireTruckUpgrades.forLevel(awdLevel).getPrice();
        weightPrice = FireTruckUpgrades.forLevel(weightLevel).getPrice();
    }
}
