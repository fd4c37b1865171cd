/*
 * Defines the sports car. initialize() sets its fixed stats, sprites, sounds and offsets, then
 * restores its saved unlock flag and six upgrade levels from PrefsManager. applyUpgrades() and
 * computePrices() turn those levels into physics values and prices through SportsCarUpgrades.
 * save() and load() carry the same seven values under "sports_car_" keys.
 */
package com.talroren.offroadkings.vehicles;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.vehicles.upgrades.SportsCarUpgrades;
import com.talroren.offroadkings.vehicles.upgrades.UpgradeTextures;
import com.talroren.offroadkings.view.ScaledSprite;

public final class SportsCarVehicle extends AbstractVehicle {

    /**
     * initialize() ends in load(), which needs saveManager, so that field is set first. The other
     * constructors pass their work to the superclass.
     */
    public SportsCarVehicle() {
        saveManager = PrefsManager.getInstance();
        vehicleType = VehicleType.SPORTS_CAR;
        initialize();
    }

    public SportsCarVehicle(final int engineLevel, final int accelerationLevel,
                            final int awdLevel, final int wheelsLevel,
                            final int suspensionLevel, final int weightLevel) {
        super(VehicleType.SPORTS_CAR, engineLevel, accelerationLevel, awdLevel, wheelsLevel, suspensionLevel, weightLevel);
    }

    public SportsCarVehicle(final AbstractVehicle vehicle) {
        super(vehicle);
    }

    @Override
    public final void initialize() {
        name = "SPORTS CAR";
        topSpeed = 80f;
        price = 250000;
        bodySprite = new ScaledSprite(GameAssets.getInstance().getTruckBody2());
        icon = GameAssets.getInstance().getCar2();
        rearSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel2());
        frontSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel2());
        // engineSound12 plays at volume 1, half the volume used by the bikes and the police car.
        engineSound = GameAssets.getInstance().engineSound12;
        crashSound = GameAssets.getInstance().turboSound;
        engineVolume = 1f;
        brakeFactor = 0.1f;
        enginePitch = 0.5f;

        // The rear wheel at -0.65 sits further out than the front at 0.6, the reverse of the
        // police car and SUV. That gives a spacing of 1.25, and Y -0.3 places both wheels closest
        // to the body's Y centre of any vehicle here.
        rearWheelOffsetX = -0.65f;
        rearWheelOffsetY = -0.3f;
        frontWheelOffsetX = 0.6f;
        frontWheelOffsetY = -0.3f;

        upgrades = new UpgradeTextures(
                assetManager.engine,
                assetManager.turbo,
                assetManager.fourByFour,
                assetManager.tyres,
                assetManager.weight,
                assetManager.suspension
        );
        // All six upgrade levels have a maximum of 14.
        maxEngine = 14;
        maxAwd = 14;
        maxAcceleration = 14;
        maxSuspension = 14;
        maxWeight = 14;
        maxWheels = 14;

        // The light sits 1.0 along X at Y 0, as on the police car.
        lightOffsetX = 1.0f;
        lightOffsetY = 0.0f;

        // load() goes first because the next two calls read the levels it restores.
        load();
        applyUpgrades();
        computePrices();
    }

    @Override
    public final void save() {
        // Keys must match load() one for one. flush() persists all seven writes.
        saveManager.putBoolean("sports_car_locked", locked);
        saveManager.putInt("sports_car_engine", engineLevel);
        saveManager.putInt("sports_car_acceleration", accelerationLevel);
        saveManager.putInt("sports_car_wheels", wheelsLevel);
        saveManager.putInt("sports_car_suspension", suspensionLevel);
        saveManager.putInt("sports_car_awd", awdLevel);
        saveManager.putInt("sports_car_weight", weightLevel);
        saveManager.flush();
    }

    @Override
    public final void load() {
        // This only restores the flag and levels; the derived stats stay as they were until
        // applyUpgrades() runs.
        locked = saveManager.getBoolean("sports_car_locked");
        engineLevel = saveManager.getInt("sports_car_engine");
        accelerationLevel = saveManager.getInt("sports_car_acceleration");
        wheelsLevel = saveManager.getInt("sports_car_wheels");
        suspensionLevel = saveManager.getInt("sports_car_suspension");
        awdLevel = saveManager.getInt("sports_car_awd");
        weightLevel = saveManager.getInt("sports_car_weight");
    }

    @Override
    public final void applyUpgrades() {
        // Every stat reads its own level. For example, engineLevel 7 sets enginePower from entry 7
        // while acceleration follows accelerationLevel.
        enginePower = SportsCarUpgrades.forLevel(engineLevel).getEngine();
        acceleration = SportsCarUpgrades.forLevel(accelerationLevel).getAcceleration();
        wheelFriction = SportsCarUpgrades.forLevel(wheelsLevel).getWheels();
        // One suspensionLevel supplies both damping and frequency.
        suspensionDamping = SportsCarUpgrades.forLevel(suspensionLevel).getSuspensionDumping();
        suspensionFrequency = SportsCarUpgrades.forLevel(suspensionLevel).getSuspensionFrequency();
        awdRating = SportsCarUpgrades.forLevel(awdLevel).getAWD();
        weight = SportsCarUpgrades.forLevel(weightLevel).getWeight();
    }

    @Override
    public final void computePrices() {
        // Each price comes from the entry at its category's current level and must be recomputed
        // after any level change.
        enginePrice = SportsCarUpgrades.forLevel(engineLevel).getPrice();
        accelerationPrice = SportsCarUpgrades.forLevel(accelerationLevel).getPrice();
        wheelsPrice = SportsCarUpgrades.forLevel(wheelsLevel).getPrice();
        suspensionPrice = SportsCarUpgrades.forLevel(suspensionLevel).getPrice();
        awdPrice = SportsCarUpgrades.forLevel(awdLevel).getPrice();
        weightPrice = SportsCarUpgrades.forLevel(weightLevel).getPrice();
    }
}
