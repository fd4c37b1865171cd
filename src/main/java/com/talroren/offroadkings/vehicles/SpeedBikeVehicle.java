/*
 * Defines the sport bike, the priciest vehicle here at 1250000. initialize() sets its fixed stats,
 * sprites, sounds and offsets, then restores its saved unlock flag and six upgrade levels.
 * applyUpgrades() and computePrices() map those levels to physics values and prices through
 * SpeedBikeUpgrades. save() and load() use "speedbike_" keys in PrefsManager, while the name field
 * reads "SPORT BIKE".
 */
package com.talroren.offroadkings.vehicles;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.vehicles.upgrades.SpeedBikeUpgrades;
import com.talroren.offroadkings.vehicles.upgrades.UpgradeTextures;
import com.talroren.offroadkings.view.ScaledSprite;

public final class SpeedBikeVehicle extends AbstractVehicle {

    /**
     * load() inside initialize() reads saveManager, so it is assigned first. The level and copy
     * constructors rely on the superclass instead.
     */
    public SpeedBikeVehicle() {
        saveManager = PrefsManager.getInstance();
        vehicleType = VehicleType.SPEED_BIKE;
        initialize();
    }

    public SpeedBikeVehicle(final int engineLevel, final int accelerationLevel,
                            final int awdLevel, final int wheelsLevel,
                            final int suspensionLevel, final int weightLevel) {
        super(VehicleType.SPEED_BIKE, engineLevel, accelerationLevel, awdLevel, wheelsLevel, suspensionLevel, weightLevel);
    }

    public SpeedBikeVehicle(final AbstractVehicle vehicle) {
        super(vehicle);
    }

    @Override
    public final void initialize() {
        name = "SPORT BIKE";
        topSpeed = 100;
        price = 1250000;
        bodySprite = new ScaledSprite(GameAssets.getInstance().getTruckBody17());
        icon = GameAssets.getInstance().car17;
        rearSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel17());
        frontSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel17());
        // engineSound4 plays at volume 2, the same volume as the motocross bike and the police
        // car.
        engineSound = GameAssets.getInstance().engineSound4;
        crashSound = GameAssets.getInstance().turboSound;
        engineVolume = 2f;
        brakeFactor = 0.1f;
        enginePitch = 0.5f;
        upgrades = new UpgradeTextures(
                assetManager.engine,
                assetManager.turbo,
                assetManager.fourByFour,
                assetManager.tyres,
                assetManager.weight,
                assetManager.suspension
        );
        // Each of the six upgrade categories tops out at 14.
        maxEngine = 14;
        maxAwd = 14;
        maxAcceleration = 14;
        maxSuspension = 14;
        maxWeight = 14;
        maxWheels = 14;

        // The axle spacing is 1.13, from -0.5 at the rear to 0.63 at the front, with both wheels
        // at Y -0.37.
        rearWheelOffsetX = -0.5f;
        rearWheelOffsetY = -0.37f;
        frontWheelOffsetX = 0.63f;
        frontWheelOffsetY = -0.37f;

        // A light offset of 0.5 forward and 0.1 up makes this the only vehicle whose light sits
        // above the chassis centre.
        lightOffsetX = 0.5f;
        lightOffsetY = 0.1f;

        // Stats and prices are derived only after load() has restored the levels they depend on.
        load();
        applyUpgrades();
        computePrices();
    }

    @Override
    public final void save() {
        // These must be the same keys load() reads. flush() persists the seven values.
        saveManager.putBoolean("speedbike_locked", locked);
        saveManager.putInt("speedbike_engine", engineLevel);
        saveManager.putInt("speedbike_acceleration", accelerationLevel);
        saveManager.putInt("speedbike_wheels", wheelsLevel);
        saveManager.putInt("speedbike_suspension", suspensionLevel);
        saveManager.putInt("speedbike_awd", awdLevel);
        saveManager.putInt("speedbike_weight", weightLevel);
        saveManager.flush();
    }

    @Override
    public final void load() {
        // This restores the flag and levels without touching the derived stats or prices.
        locked = saveManager.getBoolean("speedbike_locked");
        engineLevel = saveManager.getInt("speedbike_engine");
        accelerationLevel = saveManager.getInt("speedbike_acceleration");
        wheelsLevel = saveManager.getInt("speedbike_wheels");
        suspensionLevel = saveManager.getInt("speedbike_suspension");
        awdLevel = saveManager.getInt("speedbike_awd");
        weightLevel = saveManager.getInt("speedbike_weight");
    }

    @Override
    public final void applyUpgrades() {
        // Each stat has its own lookup. For example, weightLevel 3 sets weight from entry 3 while
        // enginePower follows engineLevel.
        enginePower = SpeedBikeUpgrades.forLevel(engineLevel).getEngine();
        acceleration = SpeedBikeUpgrades.forLevel(accelerationLevel).getAcceleration();
        wheelFriction = SpeedBikeUpgrades.forLevel(wheelsLevel).getWheels();
        // Damping and frequency both come from the single entry at suspensionLevel.
        suspensionDamping = SpeedBikeUpgrades.forLevel(suspensionLevel).getSuspensionDumping();
        suspensionFrequency = SpeedBikeUpgrades.forLevel(suspensionLevel).getSuspensionFrequency();
        awdRating = SpeedBikeUpgrades.forLevel(awdLevel).getAWD();
        weight = SpeedBikeUpgrades.forLevel(weightLevel).getWeight();
    }

    @Override
    public final void computePrices() {
        // Each category's price is read from the entry at its current level, so this must be rerun
        // after any level changes.
        enginePrice = SpeedBikeUpgrades.forLevel(engineLevel).getPrice();
        accelerationPrice = SpeedBikeUpgrades.forLevel(accelerationLevel).getPrice();
        wheelsPrice = SpeedBikeUpgrades.forLevel(wheelsLevel).getPrice();
        suspensionPrice = SpeedBikeUpgrades.forLevel(suspensionLevel).getPrice();
        awdPrice = SpeedBikeUpgrades.forLevel(awdLevel).getPrice();
        weightPrice = SpeedBikeUpgrades.forLevel(weightLevel).getPrice();
    }
}
