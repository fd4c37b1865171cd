/*
 * Holds fourteen fixed upgrade levels, each pairing engine, acceleration, wheels, suspension
 * damping, AWD and weight figures with a price. forLevel maps an integer onto one of these
 * constants, and the getters return its figures. The constants are shared single instances, and no
 * method here changes a field after construction, so every caller reads identical values.
 */
package com.talroren.offroadkings.vehicles.upgrades;

public enum TruckUpgrades {
    /**
     * Fields come in constructor order engine, acceleration, wheels, suspensionDumping, awd,
     * weight, price; from LEVEL_3 on, each price is the two previous summed, as in 5000 + 10000 =
     * 15000 for LEVEL_3.
     */
    LEVEL_1(127.0f, 20.0f, 0.7f, 0.0f, 0.20f, 500.0f, 5000),  
    LEVEL_2(142.0f, 22.0f, 0.8f, 0.02f, 0.25f, 530.0f, 10000),  
    LEVEL_3(167.0f, 24.0f, 0.9f, 0.04f, 0.3f, 560.0f, 15000),  
    LEVEL_4(182.0f, 26.0f, 1.0f, 0.06f, 0.35f, 590.0f, 25000),  
    LEVEL_5(207.0f, 28.0f, 1.1f, 0.08f, 0.4f, 620.0f, 40000),  
    LEVEL_6(222.0f, 30.0f, 1.2f, 0.1f, 0.45f, 650.0f, 65000), 
    LEVEL_7(247.0f, 32.0f, 1.3f, 0.12f, 0.5f, 680.0f, 105000),
    LEVEL_8(265.0f, 34.0f, 1.4f, 0.14f, 0.51f, 720.0f, 170000),  
    LEVEL_9(287.0f, 35.0f, 1.5f, 0.16f, 0.52f, 740.0f, 275000),  
    LEVEL_10(309.0f, 36.0f, 1.6f, 0.18f, 0.53f, 750.0f, 445000),  
    LEVEL_11(320.0f, 37.0f, 1.6f, 0.2f, 0.54f, 760.0f, 720000),
    LEVEL_12(323.0f, 38.0f, 1.6f, 0.22f, 0.55f, 760.0f, 1165000),
    LEVEL_13(326.0f, 39.0f, 1.6f, 0.24f, 0.56f, 760.0f, 1885000),
    LEVEL_14(330.0f, 40.0f, 1.6f, 0.3f, 0.57f, 780.0f, 3050000);
    
    private float mSpecial;
    private float mEngine;
    private float mAcceleration;
    private float mWheels;
    private float mSuspensionDumping;
    /**
     * Set by the constructor to 2.5 on every level, not supplied per row.
     */
    private float mSuspensionFrequency;
    private float mWeight;
    private float mAWD;
    private int mPrice;
    
    private TruckUpgrades(float engine, float acceleration, float wheels, float suspensionDumping, float awd, float weight, int price) {
        mEngine = engine;
        mAcceleration = acceleration;
        mWheels = wheels;
        mSuspensionDumping = suspensionDumping;
        mSuspensionFrequency = 2.5f;
        mWeight = weight;
        mAWD = awd;
        mPrice = price;
    }
    
    /**
     * Matches 1 to 14 to their constants one case at a time, so the lookup does not depend on
     * constant order.
     */
    public static TruckUpgrades forLevel(int level) {
        switch (level) {
            case 1: return LEVEL_1;
            case 2: return LEVEL_2;
            case 3: return LEVEL_3;
            case 4: return LEVEL_4;
            case 5: return LEVEL_5;
            case 6: return LEVEL_6;
            case 7: return LEVEL_7;
            case 8: return LEVEL_8;
            case 9: return LEVEL_9;
            case 10: return LEVEL_10;
            case 11: return LEVEL_11;
            case 12: return LEVEL_12;
            case 13: return LEVEL_13;
            case 14: return LEVEL_14;
        }
        // Everything outside 1 to 14, including 0 and negative numbers, ends here and returns
        // LEVEL_14.
        return LEVEL_14;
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
    
    /**
     * Damping steps by 0.02 from 0.0 to 0.24 at LEVEL_13, then jumps to 0.3 at LEVEL_14.
     */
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
};
