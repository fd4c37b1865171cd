/*
 * Defines a fixed table of thirteen ambulance upgrade levels, each row giving engine,
 * acceleration, wheel, suspension dumping, AWD, weight and price values. Callers turn a level
 * number into a row with forLevel and then read single stats through the getters. Only the
 * constructor writes the fields.
 */
package com.talroren.offroadkings.vehicles.upgrades.unused;

public enum  AmbulanceUpgrades
{
    // Engine, acceleration, wheull grip, suspension- dumping, awd       , Weight , price
    LEVEL_1(  62,  14,        0.7f,       0.09f,              0.05f,     500,      5000),
    /**
     * From LEVEL_3 on, each price is the sum of the two before it, e.g. LEVEL_4 costs 10000 +
     * 15000 = 25000.
     */
    LEVEL_2(  87,  16,        0.8f,       0.12f,              0.1f,      530,      10000),
    LEVEL_3(  102, 18,        0.9f,       0.15f,              0.15f,     560,      15000),
    LEVEL_4(  127, 20,        1.0f,       0.18f,              0.2f,      590,      25000),
    LEVEL_5(  142, 22,        1.1f,       0.21f,              0.25f,     620,      40000),
    LEVEL_6(  167, 24,        1.2f,       0.24f,              0.3f,      650,      65000),
    LEVEL_7(  182, 26,        1.3f,       0.26f,              0.35f,     680,      105000),
    LEVEL_8(  207, 28,        1.4f,       0.30f,              0.4f,      720,      170000),
    LEVEL_9(  222, 30,        1.5f,       0.33f,              0.45f,     740,      275000),
    LEVEL_10( 247, 32,        1.6f,       0.35f,              0.5f,      750,      445000),

    /**
     * Levels 11 to 13 do not raise every stat: wheels stay at 1.6f, AWD falls from 0.55f to 0.5f
     * at LEVEL_12 and acceleration falls from 37 to 35 at LEVEL_13.
     */
    LEVEL_11( 265, 35,        1.6f,       0.37f,              0.55f,     760,      720000),
    LEVEL_12( 287, 37,        1.6f,       0.37f,              0.5f,      760,      1165000),
    LEVEL_13( 309, 35,        1.6f,       0.37f,              0.5f,      760,      1885000);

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

    /**
     * Arguments follow the column order of the rows, and the int literals in the rows widen to
     * float.
     */
    private AmbulanceUpgrades(float engine, float acceleration, float wheels, float suspensionDumping,
                          float AWD, float weight, int price)
    {
        mEngine = engine;
        mAcceleration = acceleration;
        mWheels = wheels;
        mSuspensionDumping = suspensionDumping;
        // The rows carry no frequency column, so getSuspensionFrequency returns 4.0f at every
        // ambulance level.
        mSuspensionFrequency = 4.0f;
        mWeight = weight;
        mAWD = AWD;
        mPrice =  price;
    }

    /**
     * Maps 1 to 13 onto the matching constant, so it never returns null and never throws.
     */
    public static AmbulanceUpgrades forLevel(int level)
    {
        AmbulanceUpgrades upgrade;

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

            // Any other input, such as 0, -1 or 14, gives the cheapest row:
            // forLevel(20).getPrice() returns 5000.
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
     * Price is the only int stat, and its largest value, 1885000 at LEVEL_13, fits well inside int
     * range.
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
