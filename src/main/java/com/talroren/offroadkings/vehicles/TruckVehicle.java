/*
 * Defines the truck. initialize() copies its wheel offsets from four shared static defaults and
 * sets its fixed stats, an enlarged body sprite, sounds and upgrade maxima. It then restores the
 * saved unlock flag and six levels from PrefsManager. applyUpgrades() and computePrices() derive
 * physics values and prices from TruckUpgrades using those levels. save() and load() carry the
 * same seven values under "truck_" keys. With a top speed of 10 it is the slowest vehicle here.
 */
package com.talroren.offroadkings.vehicles;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.vehicles.upgrades.TruckUpgrades;
import com.talroren.offroadkings.vehicles.upgrades.UpgradeTextures;
import com.talroren.offroadkings.view.ScaledSprite;

public final class TruckVehicle extends AbstractVehicle {

    /**
     * These wheel offsets are static and not final, so they are shared by every TruckVehicle. A
     * change to them affects every truck whose initialize() runs afterwards, not trucks already
     * built.
     */
    private static float defaultRearWheelOffsetX = -0.8f;
    private static float defaultRearWheelOffsetY = -0.7f;
    private static float defaultFrontWheelOffsetX = 0.75f;
    private static float defaultFrontWheelOffsetY = -0.7f;

    /**
     * saveManager must be assigned before initialize() because load() reads it. Only this
     * constructor calls initialize() here.
     */
    public TruckVehicle() {
        saveManager = PrefsManager.getInstance();
        vehicleType = VehicleType.TRUCK;
        initialize();
    }

    public TruckVehicle(final int engineLevel, final int accelerationLevel,
                        final int awdLevel, final int wheelsLevel,
                        final int suspensionLevel, final int weightLevel) {
        super(VehicleType.TRUCK, engineLevel, accelerationLevel, awdLevel, wheelsLevel, suspensionLevel, weightLevel);
    }

    public TruckVehicle(final AbstractVehicle vehicle) {
        super(vehicle);
    }

    @Override
    public final void initialize() {
        name = "TRUCK";
        topSpeed = 10f;
        price = 500000;
        bodySprite = new ScaledSprite(GameAssets.getInstance().getTruckBody14());
        // setScale has to follow the sprite's construction. The body is scaled by 1.2, like the
        // school bus, while the wheels keep their default scale.
        bodySprite.setScale(1.2f);
        icon = GameAssets.getInstance().getCar14();
        rearSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel14());
        frontSprite = new ScaledSprite(GameAssets.getInstance().getTruckWheel14());
        engineSound = GameAssets.getInstance().engineSound5;
        crashSound = GameAssets.getInstance().turboSound;
        engineVolume = 1f;
        // A brakeFactor of 0.05 is half that of the cars and bikes, matching only the school bus.
        brakeFactor = 0.05f;
        enginePitch = 0.5f;
        // With the current defaults the axle spacing is 0.75 - (-0.8) = 1.55, and both wheels sit
        // at Y -0.7, the lowest mounting here.
        rearWheelOffsetX = defaultRearWheelOffsetX;
        rearWheelOffsetY = defaultRearWheelOffsetY;
        frontWheelOffsetX = defaultFrontWheelOffsetX;
        frontWheelOffsetY = defaultFrontWheelOffsetY;
        upgrades = new UpgradeTextures(
                assetManager.engine,
                assetManager.turbo,
                assetManager.fourByFour,
                assetManager.tyres,
                assetManager.weight,
                assetManager.suspension
        );

        // Each of the six upgrade categories has a maximum of 14.
        maxEngine = 14;
        maxAwd = 14;
        maxAcceleration = 14;
        maxSuspension = 14;
        maxWeight = 14;
        maxWheels = 14;

        // At Y -0.3 this is the lowest light position among these vehicles.
        lightOffsetX = 1.2f;
        lightOffsetY = -0.3f;

        // load() must run before the two derivation steps, which read the restored levels.
        load();
        applyUpgrades();
        computePrices();
    }

    @Override
    public final void save() {
        // These keys must match load(). flush() persists all seven values.
        saveManager.putBoolean("truck_locked", locked);
        saveManager.putInt("truck_engine", engineLevel);
        saveManager.putInt("truck_acceleration", accelerationLevel);
        saveManager.putInt("truck_wheels", wheelsLevel);
        saveManager.putInt("truck_suspension", suspensionLevel);
        saveManager.putInt("truck_awd", awdLevel);
        saveManager.putInt("truck_weight", weightLevel);
        saveManager.flush();
    }

    @Override
    public final void load() {
        // This restores the flag and levels only; applyUpgrades() and computePrices() must follow
        // for them to take effect.
        locked = saveManager.getBoolean("truck_locked");
        engineLevel = saveManager.getInt("truck_engine");
        accelerationLevel = saveManager.getInt("truck_acceleration");
        wheelsLevel = saveManager.getInt("truck_wheels");
        suspensionLevel = saveManager.getInt("truck_suspension");
        awdLevel = saveManager.getInt("truck_awd");
        weightLevel = saveManager.getInt("truck_weight");
    }

    @Override
    public final void applyUpgrades() {
        // Each stat looks up its own level. For example, wheelsLevel 6 sets wheelFriction from
        // entry 6 only.
        enginePower = TruckUpgrades.forLevel(engineLevel).getEngine();
        acceleration = TruckUpgrades.forLevel(accelerationLevel).getAcceleration();
        wheelFriction = TruckUpgrades.forLevel(wheelsLevel).getWheels();
        // suspensionLevel feeds both damping and frequency, so they always change together.
        suspensionDamping = TruckUpgrades.forLevel(suspensionLevel).getSuspensionDumping();
        suspensionFrequency = TruckUpgrades.forLevel(suspensionLevel).getSuspensionFrequency();
        awdRating = TruckUpgrades.forLevel(awdLevel).getAWD();
        weight = TruckUpgrades.forLevel(weightLevel).getWeight();
    }

    @Override
    public final void computePrices() {
        // Each category's price is read from the entry at its current level, so this must rerun
        // after any level change.
        enginePrice = TruckUpgrades.forLevel(engineLevel).getPrice();
        accelerationPrice = TruckUpgrades.forLevel(accelerationLevel).getPrice();
        wheelsPrice = TruckUpgrades.forLevel(wheelsLevel).getPrice();
        suspensionPrice = TruckUpgrades.forLevel(suspensionLevel).getPrice();
        awdPrice = TruckUpgrades.forLevel(awdLevel).getPrice();
        weightPrice = TruckUpgrades.forLevel(weightLevel).getPrice();
    }
}
