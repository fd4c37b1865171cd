/*
 * Keeps a constant table of fourteen upgrade levels with engine, acceleration, wheels,
 * suspensionDumping, AWD, weight and price per level. The constructor stores each row in private
 * fields, fromLevel resolves an integer level to a row, and the getters expose the fields. Nothing
 * changes these fields once the constants exist.
 */
package com.talroren.offroadkings.vehicles.upgrades;

public enum JeepUpgrades {
    /**
     * Rows follow the constructor order engine, acceleration, wheels, suspensionDumping, AWD,
     * weight, price. From LEVEL_3 on, each price equals the two previous prices added, e.g. 65000
     * + 105000 = 170000 at LEVEL_8.
     */
    LEVEL_1(127.0f, 20.0f, 0.7f, 0.0f, 0.2f, 500, 5000),
    LEVEL_2(142.0f, 22.0f, 0.8f, 0.02f, 0.25f, 530, 10000),
    LEVEL_3(167.0f, 24.0f, 0.9f, 0.04f, 0.3f, 560, 15000),
    LEVEL_4(182.0f, 26.0f, 1.0f, 0.06f, 0.35f, 590, 25000),
    LEVEL_5(207.0f, 28.0f, 1.1f, 0.08f, 0.4f, 620, 40000),
    LEVEL_6(222.0f, 30.0f, 1.2f, 0.1f, 0.45f, 650, 65000),
    LEVEL_7(247.0f, 32.0f, 1.3f, 0.12f, 0.5f, 680, 105000),
    LEVEL_8(265.0f, 34.0f, 1.4f, 0.14f, 0.51f, 720, 170000),
    LEVEL_9(287.0f, 35.0f, 1.5f, 0.16f, 0.52f, 740, 275000),
    LEVEL_10(309.0f, 36.0f, 1.6f, 0.18f, 0.53f, 750, 445000),
    LEVEL_11(320.0f, 37.0f, 1.6f, 0.2f, 0.54f, 760, 720000),
    LEVEL_12(323.0f, 38.0f, 1.6f, 0.22f, 0.55f, 760, 1165000),
    LEVEL_13(326.0f, 39.0f, 1.6f, 0.24f, 0.56f, 760, 1885000),
    /**
     * This row breaks the trend of the rows above: engine jumps from 326 to 530, AWD drops from
     * 0.56 to 0.15, and weight stays at 760.
     */
    LEVEL_14(530.0f, 40.0f, 1.6f, 0.3f, 0.15f, 760, 3050000);

    private float mSpecial;
    private float mEngine;
    private float mAcceleration;
    private float mWheels;
    private float mSuspensionDumping;
    private float mSuspensionFrequency;
    private float mWeight;
    private float mAWD;
    private int mPrice;

    /**
     * AWD is the fifth argument and weight the sixth, opposite to the field order, so editing a
     * row means keeping this order.
     */
    JeepUpgrades(final float engine, final float acceleration, final float wheels, final float suspensionDumping, final float awd, final float weight, final int price) {
        mEngine = engine;
        mAcceleration = acceleration;
        mWheels = wheels;
        mSuspensionDumping = suspensionDumping;
        // Shared by all levels rather than passed in.
        mSuspensionFrequency = 2.5f;
        mWeight = weight;
        mAWD = awd;
        mPrice = price;
    }

    /**
     * Inputs 1 to 14 select the matching level. All others, including 0 and negatives, return
     * LEVEL_14.
     */
    public static JeepUpgrades fromLevel(int level) {
        JeepUpgrades mUpgrade;
        switch (level) {
            case 1:
                mUpgrade = LEVEL_1;
                break;
            case 2:
                mUpgrade = LEVEL_2;
                break;
            case 3:
                mUpgrade = LEVEL_3;
                break;
            case 4:
                mUpgrade = LEVEL_4;
                break;
            case 5:
                mUpgrade = LEVEL_5;
                break;
            case 6:
                mUpgrade = LEVEL_6;
                break;
            case 7:
                mUpgrade = LEVEL_7;
                break;
            case 8:
                mUpgrade = LEVEL_8;
                break;
            case 9:
                mUpgrade = LEVEL_9;
                break;
            case 10:
                mUpgrade = LEVEL_10;
                break;
            case 11:
                mUpgrade = LEVEL_11;
                break;
            case 12:
                mUpgrade = LEVEL_12;
                break;
            case 13:
                mUpgrade = LEVEL_13;
                break;
            case 14:
                mUpgrade = LEVEL_14;
                break;
            default:
                mUpgrade = LEVEL_14;
        }
        return mUpgrade;

    }

    public final float getEngine() {
        return mEngine;
    }

    public final float getAcceleration() {
        return mAcceleration;
    }

    public final float getWheels() {
        return mWheels;
    }

    public final float getSuspensionDumping() {
        return mSuspensionDumping;
    }

    public final float getSuspensionFrequency() {
        return mSuspensionFrequency;
    }

    public final int getPrice() {
        return mPrice;
    }

    public final float getAWD() {
        return mAWD;
    }

    public final float getWeight() {
        return mWeight;
    }


}
