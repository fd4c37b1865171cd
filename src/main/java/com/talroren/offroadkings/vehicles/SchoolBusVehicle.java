/*
 * Defines the school bus. initialize() sets its fixed stats, an enlarged body sprite, sounds,
 * offsets and upgrade maxima, then loads its saved unlock flag and six levels. It derives physics
 * values and prices from SchoolBusUpgrades. save() and load() use "school_bus_" keys in
 * PrefsManager. It shares the 1.2 body scale and the 0.05 brake factor only with the truck.
 */
package com.talroren.offroadkings.vehicles;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.vehicles.upgrades.SchoolBusUpgrades;
import com.talroren.offroadkings.vehicles.upgrades.UpgradeTextures;
import com.talroren.offroadkings.view.ScaledSprite;

public final class SchoolBusVehicle extends AbstractVehicle {

    /**
     * saveManager is needed by load(), which initialize() calls, so it is set first. Only this
     * constructor runs initialize() here.
     */
    public SchoolBusVehicle() {
        saveManager = PrefsManager.getInstance();
        vehicleType = VehicleType.SCHOOL_BUS;
        initialize();
    }

    public SchoolBusVehicle(final int engineLevel, final int accelerationLevel,
                            final int awdLevel, final int wheelsLevel,
                            final int suspensionLevel, final int weightLevel) {
        super(VehicleType.SCHOOL_BUS, engineLevel, accelerationLevel, awdLevel, wheelsLevel, suspensionLevel, weightLevel);
    }

    public SchoolBusVehicle(final AbstractVehicle vehicle) {
        super(vehicle);
    }

    @Override
    public final void initialize() {
        name = "SCHOOL BUS";
        topSpeed = 40f;
        price = 750000;
        bodySprite = new ScaledSprite(GameAssets.getInstance().getTruckBody7());
        // setScale must follow the sprite's construction. It scales the body by 1.2, while the
        // wheel sprites keep their default scale.
        bodySprite.setScale(1.2f);
        icon = GameAssets.getInstance().getCar7();
        rearSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel4());
        frontSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel4());
        engineSound = GameAssets.getInstance().engineSound3Alt2;
        crashSound = GameAssets.getInstance().turboSound;
        engineVolume = 1f;
        // A brakeFactor of 0.05 is half the 0.1 used by the cars and bikes; only the truck matches
        // it.
        brakeFactor = 0.05f;
        enginePitch = 0.5f;

        // The rear wheel at -0.7 and the front at 1.25 give the widest axle spacing here, 1.95.
        rearWheelOffsetX = -0.7f;
        rearWheelOffsetY = -0.55f;
        // Its front wheel offset of 1.25 and light offset of 1.5 are the largest among these vehicles.
        frontWheelOffsetX = 1.25f;
        frontWheelOffsetY = -0.55f;

        upgrades = new UpgradeTextures(
                assetManager.engine,
                assetManager.turbo,
                assetManager.fourByFour,
                assetManager.tyres,
                assetManager.weight,
                assetManager.suspension
        );

        // All six upgrade categories have a maximum of 14.
        maxEngine = 14;
        maxAwd = 14;
        maxAcceleration = 14;
        maxSuspension = 14;
        maxWeight = 14;
        maxWheels = 14;

        lightOffsetX = 1.5f;
        lightOffsetY = -0.1f;

        // The stored levels must be in place before stats and prices are derived from them.
        load();
        applyUpgrades();
        computePrices();
    }

    @Override
    public final void save() {
        // Key names must stay in step with load(). flush() writes all seven values to storage.
        saveManager.putBoolean("school_bus_locked", locked);
        saveManager.putInt("school_bus_engine", engineLevel);
        saveManager.putInt("school_bus_acceleration", accelerationLevel);
        saveManager.putInt("school_bus_wheels", wheelsLevel);
        saveManager.putInt("school_bus_suspension", suspensionLevel);
        saveManager.putInt("school_bus_awd", awdLevel);
        saveManager.putInt("school_bus_weight", weightLevel);
        saveManager.flush();
    }

    @Override
    public final void load() {
        // This restores the flag and levels only; applyUpgrades() and computePrices() must follow
        // for them to affect stats and prices.
        locked = saveManager.getBoolean("school_bus_locked");
        engineLevel = saveManager.getInt("school_bus_engine");
        accelerationLevel = saveManager.getInt("school_bus_acceleration");
        wheelsLevel = saveManager.getInt("school_bus_wheels");
        suspensionLevel = saveManager.getInt("school_bus_suspension");
        awdLevel = saveManager.getInt("school_bus_awd");
        weightLevel = saveManager.getInt("school_bus_weight");
    }

    @Override
    public final void applyUpgrades() {
        // Each stat comes from the SchoolBusUpgrades entry at its own level. For example, awdLevel
        // 4 sets awdRating from entry 4.
        enginePower = SchoolBusUpgrades.forLevel(engineLevel).getEngine();
        acceleration = SchoolBusUpgrades.forLevel(accelerationLevel).getAcceleration();
        wheelFriction = SchoolBusUpgrades.forLevel(wheelsLevel).getWheels();
        // suspensionLevel supplies both damping and frequency from one entry.
        suspensionDamping = SchoolBusUpgrades.forLevel(suspensionLevel).getSuspensionDumping();
        suspensionFrequency = SchoolBusUpgrades.forLevel(suspensionLevel).getSuspensionFrequency();
        awdRating = SchoolBusUpgrades.forLevel(awdLevel).getAWD();
        weight = SchoolBusUpgrades.forLevel(weightLevel).getWeight();
    }

    @Override
    public final void computePrices() {
        // Each price is taken from the entry at its category's current level.
        enginePrice = SchoolBusUpgrades.forLevel(engineLevel).getPrice();
        accelerationPrice = SchoolBusUpgrades.forLevel(accelerationLevel).getPrice();
        wheelsPrice = SchoolBusUpgrades.forLevel(wheelsLevel).getPrice();
        suspensionPrice = SchoolBusUpgrades.forLevel(suspensionLevel).getPrice();
        awdPrice = SchoolBusUpgrades.forLevel(awdLevel).getPrice();
        weightPrice = SchoolBusUpgrades.forLevel(weightLevel).getPrice();
    }
}
