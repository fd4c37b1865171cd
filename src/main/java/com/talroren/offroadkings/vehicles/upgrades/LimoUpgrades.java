/*
 * Stores fourteen upgrade levels as enum constants, each with engine, acceleration, wheels,
 * suspensionDumping, AWD, weight and price. Each row passes through the constructor into private
 * fields. fromLevel converts an integer into a constant, and the final getters read values back.
 * Since no setter exists, a constant's values are fixed.
 */
package com.talroren.offroadkings.vehicles.upgrades;

public enum LimoUpgrades {
    /**
     * AWD rises by 0.05 per level up to 0.5 at LEVEL_7, then by 0.01 to 0.57. Prices from LEVEL_3
     * are the sum of the previous two, e.g. 275000 + 445000 = 720000 for LEVEL_11.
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
    LEVEL_14(330.0f, 40.0f, 1.6f, 0.3f, 0.57f, 780, 3050000);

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
     * Note the parameter order: awd precedes weight, unlike the field declarations, so the sixth
     * literal of each row is weight.
     */
    LimoUpgrades(final float engine, final float acceleration, final float wheels, final float suspensionDumping, final float awd, final float weight, final int price) {
        mEngine = engine;
        mAcceleration = acceleration;
        mWheels = wheels;
        mSuspensionDumping = suspensionDumping;
        // Fixed at 2.5f for every level, independent of the row.
        mSuspensionFrequency = 2.5f;
        mWeight = weight;
        mAWD = awd;
        mPrice = price;
    }

    /**
     * Returns LEVEL_n for n from 1 to 14. Anything outside that range, e.g. 0 or 99, yields
     * LEVEL_14, so callers always get a non-null level.
     */
    public static LimoUpgrades fromLevel(int level) {
        LimoUpgrades mUpgrade;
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

    /**
     * Kept as int; the top value, 3050000, is far below the int limit.
     */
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
