/*
 * Defines the police car, a vehicle whose stats come from PoliceUpgrades. initialize() sets the
 * fixed name, speed, price, sprites, sounds and offsets, then restores the saved state and derives
 * physics values and upgrade prices from it. The unlock flag and six levels live in PrefsManager
 * under "police_" keys; save() writes them and load() reads them. At 30000 it has the lowest
 * purchase price here.
 */
package com.talroren.offroadkings.vehicles;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.vehicles.upgrades.PoliceUpgrades;
import com.talroren.offroadkings.vehicles.upgrades.UpgradeTextures;
import com.talroren.offroadkings.view.ScaledSprite;

public final class PoliceVehicle extends AbstractVehicle {

    /**
     * saveManager and vehicleType are assigned before initialize() because its load() call reads
     * saveManager. The level and copy constructors skip initialize() here and hand their arguments
     * to the superclass.
     */
    public PoliceVehicle() {
        saveManager = PrefsManager.getInstance();
        vehicleType = VehicleType.POLICE;
        initialize();
    }

    public PoliceVehicle(final int engineLevel, final int accelerationLevel,
                         final int awdLevel, final int wheelsLevel,
                         final int suspensionLevel, final int weightLevel) {
        super(VehicleType.POLICE, engineLevel, accelerationLevel, awdLevel, wheelsLevel, suspensionLevel, weightLevel);
    }

    public PoliceVehicle(final AbstractVehicle vehicle) {
        super(vehicle);
    }

    @Override
    public final void initialize() {
        name = "POLICE";
        topSpeed = 75f;
        price = 30000;
        bodySprite = new ScaledSprite(GameAssets.getInstance().getTruckBody3());
        icon = GameAssets.getInstance().getCar3();
        rearSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel3());
        frontSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel3());
        // The alternate engine sound plays at volume 2, twice the 1 used by the SUV, school bus,
        // sports car and truck.
        engineSound = GameAssets.getInstance().engineSound1Alt;
        crashSound = GameAssets.getInstance().turboSound;
        engineVolume = 2f;
        brakeFactor = 0.1f;
        enginePitch = 0.5f;

        // The rear wheel sits at -0.83 and the front at 0.93 on X, an axle spacing of 1.76, with
        // the front 0.1 further out than the rear.
        rearWheelOffsetX = -0.83f;
        rearWheelOffsetY = -0.35f;
        frontWheelOffsetX = 0.93f;
        frontWheelOffsetY = -0.35f;

        upgrades = new UpgradeTextures(
                assetManager.engine,
                assetManager.turbo,
                assetManager.fourByFour,
                assetManager.tyres,
                assetManager.weight,
                assetManager.suspension
        );

        // Each of the six levels has a maximum of 14, as on every other vehicle here.
        maxEngine = 14;
        maxAwd = 14;
        maxAcceleration = 14;
        maxSuspension = 14;
        maxWeight = 14;
        maxWheels = 14;

        // The light sits 1.0 along X at Y 0, the same as on the sports car.
        lightOffsetX = 1.0f;
        lightOffsetY = 0.0f;

        // load() must come before the other two calls, which read the restored levels.
        load();
        applyUpgrades();
        computePrices();
    }

    @Override
    public final void save() {
        // Seven values are saved. load() must read these exact keys, or saved upgrades are not
        // found. flush() persists them.
        saveManager.putBoolean("police_locked", locked);
        saveManager.putInt("police_engine", engineLevel);
        saveManager.putInt("police_acceleration", accelerationLevel);
        saveManager.putInt("police_wheels", wheelsLevel);
        saveManager.putInt("police_suspension", suspensionLevel);
        saveManager.putInt("police_awd", awdLevel);
        saveManager.putInt("police_weight", weightLevel);
        saveManager.flush();
    }

    @Override
    public final void load() {
        // This replaces the in-memory unlock flag and levels with the stored values without
        // recalculating stats or prices.
        locked = saveManager.getBoolean("police_locked");
        engineLevel = saveManager.getInt("police_engine");
        accelerationLevel = saveManager.getInt("police_acceleration");
        wheelsLevel = saveManager.getInt("police_wheels");
        suspensionLevel = saveManager.getInt("police_suspension");
        awdLevel = saveManager.getInt("police_awd");
        weightLevel = saveManager.getInt("police_weight");
    }

    @Override
    public final void applyUpgrades() {
        // PoliceUpgrades.forLevel is called once per stat. For example, accelerationLevel 2
        // supplies acceleration from entry 2, whatever the other levels are.
        enginePower = PoliceUpgrades.forLevel(engineLevel).getEngine();
        acceleration = PoliceUpgrades.forLevel(accelerationLevel).getAcceleration();
        wheelFriction = PoliceUpgrades.forLevel(wheelsLevel).getWheels();
        // Damping and frequency both read the entry at suspensionLevel, so one upgrade moves both.
        suspensionDamping = PoliceUpgrades.forLevel(suspensionLevel).getSuspensionDumping();
        suspensionFrequency = PoliceUpgrades.forLevel(suspensionLevel).getSuspensionFrequency();
        awdRating = PoliceUpgrades.forLevel(awdLevel).getAWD();
        weight = PoliceUpgrades.forLevel(weightLevel).getWeight();
    }

    @Override
    public final void computePrices() {
        // This works like applyUpgrades(): each price is read from the entry at the matching
        // level, so it must run again whenever a level changes.
        enginePrice = PoliceUpgrades.forLevel(engineLevel).getPrice();
        accelerationPrice = PoliceUpgrades.forLevel(accelerationLevel).getPrice();
        wheelsPrice = PoliceUpgrades.forLevel(wheelsLevel).getPrice();
        suspensionPrice = PoliceUpgrades.forLevel(suspensionLevel).getPrice();
        awdPrice = PoliceUpgrades.forLevel(awdLevel).getPrice();
        weightPrice = PoliceUpgrades.forLevel(weightLevel).getPrice();
    }
}
