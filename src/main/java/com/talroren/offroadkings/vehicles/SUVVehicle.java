/*
 * Defines the SUV. initialize() sets its fixed stats, sprites, sounds, and wheel and light
 * offsets. It then restores the unlock flag and six upgrade levels from PrefsManager and derives
 * physics values and prices from SUVUpgrades. save() and load() move the same seven values under
 * "suv_" keys. Its top speed of 15 is the second lowest here, above only the truck's 10.
 */
package com.talroren.offroadkings.vehicles;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.vehicles.upgrades.SUVUpgrades;
import com.talroren.offroadkings.vehicles.upgrades.UpgradeTextures;
import com.talroren.offroadkings.view.ScaledSprite;

public final class SUVVehicle extends AbstractVehicle {

    /**
     * initialize() calls load(), which reads saveManager, so this assignment must come first. The
     * other constructors leave initialization to the superclass.
     */
    public SUVVehicle() {
        saveManager = PrefsManager.getInstance();
        vehicleType = VehicleType.SUV;
        initialize();
    }

    public SUVVehicle(final int engineLevel, final int accelerationLevel,
                      final int awdLevel, final int wheelsLevel,
                      final int suspensionLevel, final int weightLevel) {
        super(VehicleType.SUV, engineLevel, accelerationLevel, awdLevel, wheelsLevel, suspensionLevel, weightLevel);
    }

    public SUVVehicle(final AbstractVehicle vehicle) {
        super(vehicle);
    }

    @Override
    public final void initialize() {
        name = "SUV";
        topSpeed = 15f;
        price = 50000;
        bodySprite = new ScaledSprite(GameAssets.getInstance().getTruckBody12());
        icon = GameAssets.getInstance().getCar12();
        // It shares getTruckWheel4() with the school bus, and each wheel still gets its own
        // ScaledSprite.
        rearSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel4());
        frontSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel4());
        engineSound = GameAssets.getInstance().engineSound2Alt;
        crashSound = GameAssets.getInstance().turboSound;
        engineVolume = 1f;
        brakeFactor = 0.1f;
        enginePitch = 0.5f;

        // The axle spacing is 1.25, from -0.6 at the rear to 0.65 at the front, with both wheels
        // at Y -0.45.
        rearWheelOffsetX = -0.6f;
        rearWheelOffsetY = -0.45f;
        frontWheelOffsetX = 0.65f;
        frontWheelOffsetY = -0.45f;

        upgrades = new UpgradeTextures(
                assetManager.engine,
                assetManager.turbo,
                assetManager.fourByFour,
                assetManager.tyres,
                assetManager.weight,
                assetManager.suspension
        );
        maxEngine = 14;
        maxAwd = 14;
        maxAcceleration = 14;
        maxSuspension = 14;
        maxWeight = 14;
        maxWheels = 14;

        // load() below sets locked again from the stored flag.
        locked = false;

        lightOffsetX = 1.0f;
        lightOffsetY = -0.1f;

        // load() comes first because applyUpgrades() and computePrices() read the levels it
        // restores.
        load();
        applyUpgrades();
        computePrices();
    }

    @Override
    public final void save() {
        // These keys must match load() exactly. flush() persists all seven writes.
        saveManager.putBoolean("suv_locked", locked);
        saveManager.putInt("suv_engine", engineLevel);
        saveManager.putInt("suv_acceleration", accelerationLevel);
        saveManager.putInt("suv_wheels", wheelsLevel);
        saveManager.putInt("suv_suspension", suspensionLevel);
        saveManager.putInt("suv_awd", awdLevel);
        saveManager.putInt("suv_weight", weightLevel);
        saveManager.flush();
    }

    @Override
    public final void load() {
        // This restores state only; stats and prices keep their old values until applyUpgrades()
        // and computePrices() run.
        locked = saveManager.getBoolean("suv_locked");
        engineLevel = saveManager.getInt("suv_engine");
        accelerationLevel = saveManager.getInt("suv_acceleration");
        wheelsLevel = saveManager.getInt("suv_wheels");
        suspensionLevel = saveManager.getInt("suv_suspension");
        awdLevel = saveManager.getInt("suv_awd");
        weightLevel = saveManager.getInt("suv_weight");
    }

    @Override
    public final void applyUpgrades() {
        // Each stat reads its own level's entry, so raising wheelsLevel from 1 to 2 changes only
        // wheelFriction.
        enginePower = SUVUpgrades.forLevel(engineLevel).getEngine();
        acceleration = SUVUpgrades.forLevel(accelerationLevel).getAcceleration();
        wheelFriction = SUVUpgrades.forLevel(wheelsLevel).getWheels();
        // A single suspensionLevel sets both damping and frequency.
        suspensionDamping = SUVUpgrades.forLevel(suspensionLevel).getSuspensionDumping();
        suspensionFrequency = SUVUpgrades.forLevel(suspensionLevel).getSuspensionFrequency();
        awdRating = SUVUpgrades.forLevel(awdLevel).getAWD();
        weight = SUVUpgrades.forLevel(weightLevel).getWeight();
    }

    @Override
    public final void computePrices() {
        // Prices follow the same per-level lookup, so this must be called after any level change
        // to keep the price fields in step.
        enginePrice = SUVUpgrades.forLevel(engineLevel).getPrice();
        accelerationPrice = SUVUpgrades.forLevel(accelerationLevel).getPrice();
        wheelsPrice = SUVUpgrades.forLevel(wheelsLevel).getPrice();
        suspensionPrice = SUVUpgrades.forLevel(suspensionLevel).getPrice();
        awdPrice = SUVUpgrades.forLevel(awdLevel).getPrice();
        weightPrice = SUVUpgrades.forLevel(weightLevel).getPrice();
    }
}
