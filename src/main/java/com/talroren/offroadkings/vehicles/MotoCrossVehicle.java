/*
 * Defines the motocross bike. initialize() sets its fixed stats, sprites, sounds and wheel and
 * light offsets, then load() fills the unlock flag and six upgrade levels from PrefsManager.
 * applyUpgrades() turns those levels into physics values through MotoCrossUpgrades.fromLevel, and
 * computePrices() turns them into prices the same way, so both must run after load(). save()
 * writes the same seven values back under "motocross_" keys.
 */
package com.talroren.offroadkings.vehicles;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.vehicles.upgrades.MotoCrossUpgrades;
import com.talroren.offroadkings.vehicles.upgrades.UpgradeTextures;
import com.talroren.offroadkings.view.ScaledSprite;

public final class MotoCrossVehicle extends AbstractVehicle {

    /**
     * saveManager must be set before initialize(), because initialize() ends in load(), which
     * reads from it. Only this constructor calls initialize() here; the other two pass their
     * arguments to the superclass constructor.
     */
    public MotoCrossVehicle() {
        saveManager = PrefsManager.getInstance();
        vehicleType = VehicleType.MOTOCROSS_BIKE;
        initialize();
    }

    public MotoCrossVehicle(final int engineLevel, final int accelerationLevel,
                            final int awdLevel, final int wheelsLevel,
                            final int suspensionLevel, final int weightLevel) {
        super(VehicleType.MOTOCROSS_BIKE, engineLevel, accelerationLevel, awdLevel, wheelsLevel, suspensionLevel, weightLevel);
    }

    public MotoCrossVehicle(final AbstractVehicle vehicle) {
        super(vehicle);
    }

    @Override
    public final void initialize() {
        name = "MOTOCROSS BIKE";
        topSpeed = 100;
        price = 75000;
        bodySprite = new ScaledSprite(GameAssets.getInstance().getTruckBody16());
        icon = GameAssets.getInstance().car16;
        // Front and rear each get their own ScaledSprite object, built from the same wheel
        // texture.
        rearSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel16());
        frontSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel16());
        engineSound = GameAssets.getInstance().engineSound1;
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

        // These are the upper limits for the six upgrade levels, 14 for every category.
        maxEngine = 14;
        maxAwd = 14;
        maxAcceleration = 14;
        maxSuspension = 14;
        maxWeight = 14;
        maxWheels = 14;

        // The two wheels mirror each other at -0.53 and 0.53 on X, an axle spacing of 1.06, the
        // smallest among these vehicles.
        rearWheelOffsetX = -0.53f;
        rearWheelOffsetY = -0.55f;
        frontWheelOffsetX = 0.53f;
        frontWheelOffsetY = -0.55f;

        lightOffsetX = 1.0f;
        lightOffsetY = -0.1f;

        // load() comes first because applyUpgrades() and computePrices() both read the level
        // fields it fills.
        load();
        applyUpgrades();
        computePrices();
    }

    @Override
    public final void save() {
        // Each key must match the one load() reads; renaming one leaves that stored value unread.
        // flush() then persists all seven puts.
        saveManager.putBoolean("motocross_locked", locked);
        saveManager.putInt("motocross_engine", engineLevel);
        saveManager.putInt("motocross_acceleration", accelerationLevel);
        saveManager.putInt("motocross_wheels", wheelsLevel);
        saveManager.putInt("motocross_suspension", suspensionLevel);
        saveManager.putInt("motocross_awd", awdLevel);
        saveManager.putInt("motocross_weight", weightLevel);
        saveManager.flush();
    }

    @Override
    public final void load() {
        // This restores fields only. A caller that uses load() on its own must follow it with
        // applyUpgrades() and computePrices() for the restored levels to take effect.
        locked = saveManager.getBoolean("motocross_locked");
        engineLevel = saveManager.getInt("motocross_engine");
        accelerationLevel = saveManager.getInt("motocross_acceleration");
        wheelsLevel = saveManager.getInt("motocross_wheels");
        suspensionLevel = saveManager.getInt("motocross_suspension");
        awdLevel = saveManager.getInt("motocross_awd");
        weightLevel = saveManager.getInt("motocross_weight");
    }

    @Override
    public final void applyUpgrades() {
        // Each stat follows its own level. For example, with engineLevel 5 and weightLevel 0,
        // enginePower comes from entry 5 and weight from entry 0.
        enginePower = MotoCrossUpgrades.fromLevel(engineLevel).getEngine();
        acceleration = MotoCrossUpgrades.fromLevel(accelerationLevel).getAcceleration();
        wheelFriction = MotoCrossUpgrades.fromLevel(wheelsLevel).getWheels();
        // suspensionLevel drives two values, so damping and frequency always change together.
        suspensionDamping = MotoCrossUpgrades.fromLevel(suspensionLevel).getSuspensionDumping();
        suspensionFrequency = MotoCrossUpgrades.fromLevel(suspensionLevel).getSuspensionFrequency();
        awdRating = MotoCrossUpgrades.fromLevel(awdLevel).getAWD();
        weight = MotoCrossUpgrades.fromLevel(weightLevel).getWeight();
    }

    @Override
    public final void computePrices() {
        // Each category's price is read from the table entry at that category's current level.
        enginePrice = MotoCrossUpgrades.fromLevel(engineLevel).getPrice();
        accelerationPrice = MotoCrossUpgrades.fromLevel(accelerationLevel).getPrice();
        wheelsPrice = MotoCrossUpgrades.fromLevel(wheelsLevel).getPrice();
        suspensionPrice = MotoCrossUpgrades.fromLevel(suspensionLevel).getPrice();
        awdPrice = MotoCrossUpgrades.fromLevel(awdLevel).getPrice();
        weightPrice = MotoCrossUpgrades.fromLevel(weightLevel).getPrice();
    }
}
