/*
 * Defines the London bus by assigning fixed sprites, sounds, wheel and light offsets, upgrade caps
 * and a price into the AbstractVehicle fields. It stores its progress in PrefsManager under keys
 * prefixed "london_bus_". The no-argument constructor calls initialize, which sets those constants
 * and then calls load, applyUpgrades and computePrices in that order. The last two map each saved
 * level to a physics value and an upgrade price through LondonBusUpgrades. save writes the locked
 * flag and the six levels back under the same keys.
 */
package com.talroren.offroadkings.vehicles.specialvehicles;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.view.ScaledSprite;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.talroren.offroadkings.vehicles.upgrades.UpgradeTextures;
import com.talroren.offroadkings.vehicles.upgrades.unused.LondonBusUpgrades;

public final class LondonBusVehicle extends AbstractVehicle {

    public LondonBusVehicle() {
        // Needed before initialize runs, since its final load call reads from saveManager.
        saveManager = PrefsManager.getInstance();
        vehicleType = VehicleType.LONDON_BUS;
        initialize();
    }

    /**
     * Forwards the type and six levels to the superclass constructor; it sets no sprites here and
     * does not call initialize.
     */
    public LondonBusVehicle(int engine, int acceleration, int awd, int wheels, int suspension, int weight) {
        super(VehicleType.LONDON_BUS, engine, acceleration, awd, wheels, suspension, weight);
    }

    /**
     * The constants come first; load, applyUpgrades and computePrices close the method, because
     * the last two read what load fills.
     */
    @Override
    public final void initialize() {
        name = "LONDON BUS";
        // Set to -30f here, while the other three vehicles in these files use 0.
        topSpeed = -30f;
        price = 450000;
        bodySprite = new ScaledSprite(GameAssets.getInstance().getTruckBody8());
        icon = GameAssets.getInstance().getCar8();
        frontSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel8());
        rearSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel8());
        engineSound = GameAssets.getInstance().engineSound3;
        crashSound = GameAssets.getInstance().turboSound;
        engineVolume = 2;
        brakeFactor = 0.1f;
        enginePitch = 0.5f;
        rearWheelOffsetX = -0.55f;
        rearWheelOffsetY = -0.75f;
        frontWheelOffsetX = 0.9f;
        frontWheelOffsetY = -0.75f;
        upgrades = new UpgradeTextures(assetManager.engine, assetManager.turbo, assetManager.fourByFour, assetManager.tyres, assetManager.weight, assetManager.suspension);
        // The six caps are stored for use outside this class; nothing here reads them.
        maxEngine = 11;
        maxAwd = 10;
        maxAcceleration = 8;
        maxSuspension = 9;
        maxWeight = 10;
        maxWheels = 11;
        lightOffsetX = 1.0f;
        lightOffsetY = 0;

        // A stored london_bus_awd of 4, for example, sets awdLevel to 4, so applyUpgrades gives
        // awdRating as LondonBusUpgrades.forLevel(4).getAWD() and computePrices gives awdPrice as
        // forLevel(4).getPrice().
        load();
        applyUpgrades();
        computePrices();
    }

    /**
     * The keys here and in load must stay identical for saved progress to be found again.
     */
    @Override
    public final void save() {
        saveManager.putBoolean("london_bus_locked", locked);
        saveManager.putInt("london_bus_engine", engineLevel);
        saveManager.putInt("london_bus_acceleration", accelerationLevel);
        saveManager.putInt("london_bus_wheels", wheelsLevel);
        saveManager.putInt("london_bus_suspension", suspensionLevel);
        saveManager.putInt("london_bus_awd", awdLevel);
        saveManager.putInt("london_bus_weight", weightLevel);
        // Flushed once, after the locked flag and all six levels have been put.
        saveManager.flush();
    }

    @Override
    public final void load() {
        locked = saveManager.getBoolean("london_bus_locked");
        engineLevel = saveManager.getInt("london_bus_engine");
        accelerationLevel = saveManager.getInt("london_bus_acceleration");
        wheelsLevel = saveManager.getInt("london_bus_wheels");
        suspensionLevel = saveManager.getInt("london_bus_suspension");
        awdLevel = saveManager.getInt("london_bus_awd");
        weightLevel = saveManager.getInt("london_bus_weight");
    }

    @Override
    public final void applyUpgrades() {
        enginePower = LondonBusUpgrades.forLevel(engineLevel).getEngine();
        acceleration = LondonBusUpgrades.forLevel(accelerationLevel).getAcceleration();
        wheelFriction = LondonBusUpgrades.forLevel(wheelsLevel).getWheels();
        // suspensionLevel alone sets both suspension values, read from one forLevel entry.
        suspensionDamping = LondonBusUpgrades.forLevel(suspensionLevel).getSuspensionDumping();
        suspensionFrequency = LondonBusUpgrades.forLevel(suspensionLevel).getSuspensionFrequency();
        awdRating = LondonBusUpgrades.forLevel(awdLevel).getAWD();
        weight = LondonBusUpgrades.forLevel(weightLevel).getWeight();
    }

    /**
     * Prices follow the same level fields as applyUpgrades and change only when this method runs
     * again.
     */
    @Override
    public final void computePrices() {
        enginePrice = LondonBusUpgrades.forLevel(engineLevel).getPrice();
        accelerationPrice = LondonBusUpgrades.forLevel(accelerationLevel).getPrice();
        wheelsPrice = LondonBusUpgrades.forLevel(wheelsLevel).getPrice();
        suspensionPrice = LondonBusUpgrades.forLevel(suspensionLevel).getPrice();
        awdPrice = LondonBusUpgrades.forLevel(awdLevel).getPrice();
        weightPrice = LondonBusUpgrades.forLevel(weightLevel).getPrice();
    }
}
