/*
 * Defines the truck trailer by assigning fixed sprites, sounds, wheel and light offsets, upgrade
 * caps and a price into the AbstractVehicle fields. It keeps its progress in PrefsManager under
 * keys prefixed "trailer_". Construction with no arguments runs initialize, which sets the
 * constants and marks initialized. It then loads the saved levels and calls applyUpgrades and
 * computePrices, which read each level through TrailerUpgrades. save writes the seven values back
 * under the keys load reads.
 */
package com.talroren.offroadkings.vehicles.specialvehicles;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.view.ScaledSprite;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.talroren.offroadkings.vehicles.upgrades.UpgradeTextures;
import com.talroren.offroadkings.vehicles.upgrades.unused.TrailerUpgrades;

public final class TrailerVehicle extends AbstractVehicle {

    public TrailerVehicle() {
        // Set first because initialize calls load, which reads through this manager.
        saveManager = PrefsManager.getInstance();
        vehicleType = VehicleType.TRAILER;
        initialize();
    }

    /**
     * Gives the type and the six levels to the superclass constructor; initialize is not called on
     * this path.
     */
    public TrailerVehicle(int engine, int acceleration, int awd, int wheels, int suspension, int weight) {
        super(VehicleType.TRAILER, engine, acceleration, awd, wheels, suspension, weight);
    }

    /**
     * Assigns the constants, sets initialized, then calls load, applyUpgrades and computePrices,
     * the last two depending on the levels load fills.
     */
    @Override
    public final void initialize() {
        name = "TRUCK TRAILER";
        topSpeed = 0;
        price = 30000;
        bodySprite = new ScaledSprite(GameAssets.getInstance().getTruckBody9());
        icon = GameAssets.getInstance().getCar9();
        frontSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel9());
        rearSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel9());
        engineSound = GameAssets.getInstance().engineSound3;
        crashSound = GameAssets.getInstance().turboSound;
        engineVolume = 2;
        brakeFactor = 0.1f;
        enginePitch = 0.5f;
        rearWheelOffsetX = -0.88f;
        rearWheelOffsetY = -0.7f;
        frontWheelOffsetX = 0.84f;
        frontWheelOffsetY = -0.7f;
        upgrades = new UpgradeTextures(assetManager.engine, assetManager.turbo, assetManager.fourByFour, assetManager.tyres, assetManager.weight, assetManager.suspension);
        // None of these caps is read inside this class.
        maxEngine = 11;
        maxAwd = 10;
        maxAcceleration = 8;
        maxSuspension = 9;
        maxWeight = 10;
        maxWheels = 11;

        // Set before load and the two calls after it, so code they reach sees it as true.
        initialized = true;

        lightOffsetX = 1.0f;
        lightOffsetY = 0;

        // With trailer_weight stored as 5, weightLevel becomes 5; applyUpgrades then takes weight
        // from TrailerUpgrades.forLevel(5).getWeight(), and computePrices takes weightPrice from
        // forLevel(5).getPrice().
        load();
        applyUpgrades();
        computePrices();
    }

    /**
     * Uses the same seven keys as load; a key renamed in only one of the two methods would leave
     * the saved value unread.
     */
    @Override
    public final void save() {
        saveManager.putBoolean("trailer_locked", locked);
        saveManager.putInt("trailer_engine", engineLevel);
        saveManager.putInt("trailer_acceleration", accelerationLevel);
        saveManager.putInt("trailer_wheels", wheelsLevel);
        saveManager.putInt("trailer_suspension", suspensionLevel);
        saveManager.putInt("trailer_awd", awdLevel);
        saveManager.putInt("trailer_weight", weightLevel);
        // One flush after all seven puts.
        saveManager.flush();
    }

    @Override
    public final void load() {
        locked = saveManager.getBoolean("trailer_locked");
        engineLevel = saveManager.getInt("trailer_engine");
        accelerationLevel = saveManager.getInt("trailer_acceleration");
        wheelsLevel = saveManager.getInt("trailer_wheels");
        suspensionLevel = saveManager.getInt("trailer_suspension");
        awdLevel = saveManager.getInt("trailer_awd");
        weightLevel = saveManager.getInt("trailer_weight");
    }

    @Override
    public final void applyUpgrades() {
        enginePower = TrailerUpgrades.forLevel(engineLevel).getEngine();
        acceleration = TrailerUpgrades.forLevel(accelerationLevel).getAcceleration();
        wheelFriction = TrailerUpgrades.forLevel(wheelsLevel).getWheels();
        // Damping and frequency both come from suspensionLevel, through the same forLevel entry.
        suspensionDamping = TrailerUpgrades.forLevel(suspensionLevel).getSuspensionDumping();
        suspensionFrequency = TrailerUpgrades.forLevel(suspensionLevel).getSuspensionFrequency();
        awdRating = TrailerUpgrades.forLevel(awdLevel).getAWD();
        weight = TrailerUpgrades.forLevel(weightLevel).getWeight();
    }

    /**
     * Looks up each price from the current level; call it again after a level changes so the
     * prices match the stats.
     */
    @Override
    public final void computePrices() {
        enginePrice = TrailerUpgrades.forLevel(engineLevel).getPrice();
        accelerationPrice = TrailerUpgrades.forLevel(accelerationLevel).getPrice();
        wheelsPrice = TrailerUpgrades.forLevel(wheelsLevel).getPrice();
        suspensionPrice = TrailerUpgrades.forLevel(suspensionLevel).getPrice();
        awdPrice = TrailerUpgrades.forLevel(awdLevel).getPrice();
        weightPrice = TrailerUpgrades.forLevel(weightLevel).getPrice();
    }
}
