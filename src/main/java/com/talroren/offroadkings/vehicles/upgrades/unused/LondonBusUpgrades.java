/*
 * Lists fourteen London bus upgrade levels, one more than the other vehicle tables, each row
 * giving engine, acceleration, wheel, suspension dumping, AWD, weight and price values. forLevel
 * turns a level number into a row, and the getters read that row's stats. Suspension frequency is
 * not in the rows and is fixed by the constructor.
 */
package com.talroren.offroadkings.vehicles.upgrades.unused;

public enum LondonBusUpgrades
{
    // Engine, acceleration, wheull grip, suspension- dumping, awd       , Weight , price
    LEVEL_1(  100, 12,        0.5f,       0.1f,                0.1f,     600,      5000),
    /**
     * From LEVEL_3 on, each price is the sum of the two before it, e.g. LEVEL_14 costs 1165000 +
     * 1885000 = 3050000.
     */
    LEVEL_2(  105, 16,        0.6f,       0.15f,               0.15f,    630,      10000),
    LEVEL_3(  110, 22,        0.7f,       0.2f,                0.2f,     660,      15000),
    LEVEL_4(  113, 23,        0.75f,      0.25f,               0.23f,    690,      25000),
    LEVEL_5(  119, 24,        0.78f,      0.28f,               0.26f,    710,      40000),
    LEVEL_6(  123, 25,        0.8f,       0.32f,               0.28f,    730,      65000),
    LEVEL_7(  126, 26,        0.82f,      0.35f,               0.30f,    750,      105000),
    LEVEL_8(  127, 27,        0.85f,      0.37f,               0.32f,    780,      170000),
    LEVEL_9(  129, 28,        0.89f,      0.40f,               0.34f,    790,      275000),
    LEVEL_10( 132, 29,        0.95f,      0.45f,               0.38f,    800,      445000),

    LEVEL_11( 133, 30,        1.0f,       0.55f,               0.42f,    810,      720000),
    LEVEL_12( 136, 32,        1.1f,       0.6f,                0.45f,    820,      1165000),
    /**
     * LEVEL_13 has the highest wheel, dumping and AWD values, while its acceleration falls from 32
     * to 28.
     */
    LEVEL_13( 140, 28,        1.2f,       0.7f,                0.5f,     830,      1885000),
    /**
     * Compared with LEVEL_13, LEVEL_14 raises engine to 145 but lowers wheels to 1.1f, dumping to
     * 0.5f, AWD to 0.3f and weight to 800.
     */
    LEVEL_14( 145, 28,        1.1f,       0.5f,                0.3f,     800,      3050000);

    private float mEngine;
    private float mAcceleration;
    private float mWheels;
    private float mSuspensionDumping;
    private float mSuspensionFrequency;
    private float mAWD;
    private float mWeight;
    private int mPrice;
    /**
     * The constructor does not set this, so it keeps the float default 0.0f at every level.
     */
    private float mSpecial;

    private LondonBusUpgrades(float engine, float acceleration, float wheels, float suspensionDumping,
                          float AWD, float weight, int price)
    {
        mEngine = engine;
        mAcceleration = acceleration;
        mWheels = wheels;
        mSuspensionDumping = suspensionDumping;
        // Every bus level reports 3.0f here, lower than the 4.0f used for the ambulance.
        mSuspensionFrequency = 3.0f;
        mWeight = weight;
        mAWD = AWD;
        mPrice =  price;
    }

    /**
     * Covers levels 1 to 14; anything else, such as 15 or 0, returns LEVEL_1, whose price is 5000.
     */
    public static LondonBusUpgrades forLevel(int level)
    {
        LondonBusUpgrades upgrade;

        switch (level)
        {
            case 1:
                upgrade = LEVEL_1;
                break;

            case 2:
                upgrade = LEVEL_2;
                break;

            case 3:
                upgrade = LEVEL_3;
                break;

            case 4:
                upgrade = LEVEL_4;
                break;

            case 5:
                upgrade = LEVEL_5;
                break;

            case 6:
                upgrade = LEVEL_6;
                break;

            case 7:
                upgrade = LEVEL_7;
                break;

            case 8:
                upgrade = LEVEL_8;
                break;

            case 9:
                upgrade = LEVEL_9;
                break;

            case 10:
                upgrade = LEVEL_10;
                break;

            case 11:
                upgrade = LEVEL_11;
                break;

            case 12:
                upgrade = LEVEL_12;
                break;

            case 13:
                upgrade = LEVEL_13;
                break;

            // This case is the only way to reach LEVEL_14; without it, forLevel(14) would fall to
            // the default and return LEVEL_1.
            case 14:
                upgrade = LEVEL_14;
                break;

            default:
                upgrade = LEVEL_1;
                break;
        }

        return upgrade;
    }

    public final float getEngine()
    {
        return mEngine;
    }

    public final float getAcceleration()
    {
        return mAcceleration;
    }

    public final float getWheels()
    {
        return mWheels;
    }

    public final float getSuspensionDumping()
    {
        return mSuspensionDumping;
    }

    public final float getSuspensionFrequency()
    {
        return mSuspensionFrequency;
    }

    /**
     * Price is the only int stat, and its top value of 3050000 still fits in int range.
     */
    public final int getPrice()
    {
        return mPrice;
    }

    public final float getAWD()
    {
        return mAWD;
    }

    public final float getWeight()
    {
        return mWeight;
    }
}
