/*
 * Holds thirteen trailer upgrade levels with the same eight columns as FireTruckUpgrades and, row
 * for row, the same values, including a separate suspension frequency on each row. forLevel picks
 * a row by number, and the getters expose that row's stats. Only the constructor writes the
 * fields, so each constant stays fixed once built.
 */
package com.talroren.offroadkings.vehicles.upgrades.unused;

public enum  TrailerUpgrades
{
    // Engine, acceleration,         wheull grip,        suspension- dumping, frequency            , awd      , Weight , price
    LEVEL_1(  100,   25,             1.5f,                 0.1f,                     5.5f,               0.2f,      65,     1),
    /**
     * Prices run 1, 2, 3 up to 8 at LEVEL_8. Frequency starts at 5.5f, drops to 5.1f here, then
     * rises by 0.1f per level to 5.7f.
     */
    LEVEL_2(  105,   27,             1.55f,                0.15f,                    5.1f,               0.23f,     67,     2),
    LEVEL_3(  110,   30,             1.6f,                 0.2f,                     5.2f,               0.26f,     69,     3),
    LEVEL_4(  115,   33,             1.65f,                0.25f,                    5.3f,               0.29f,     71,     4),
    LEVEL_5(  120,   36,             1.7f,                 0.3f,                     5.4f,               0.32f,     73,     5),
    LEVEL_6(  125,   39,             1.75f,                0.35f,                    5.5f,               0.35f,     75,     6),
    LEVEL_7(  130,   42,             1.8f,                 0.4f,                     5.6f,               0.38f,     77,     7),
    LEVEL_8(  135,   45,             1.85f,                0.45f,                    5.7f,               0.41f,     80,     8),

    /**
     * Weight falls from 80 to 48 at LEVEL_9 and returns to 70 from LEVEL_10. Acceleration,
     * dumping, frequency and price stay flat at 45, 0.5f, 6.0f and 8.
     */
    LEVEL_9(  140,   45,             1.9f,                 0.5f,                     6.0f,               0.44f,     48,     8),
    LEVEL_10( 145,   45,             1.95f,                0.5f,                     6.0f,               0.5f,      70,     8),
    /**
     * This row and the two after it are identical, so levels 11, 12 and 13 give the same stats.
     */
    LEVEL_11( 150,   45,             2.0f,                 0.5f,                     6.0f,               0.5f,      70,     8),
    LEVEL_12( 150,   45,             2.0f,                 0.5f,                     6.0f,               0.5f,      70,     8),
    LEVEL_13( 150,   45,             2.0f,                 0.5f,                     6.0f,               0.5f,      70,     8);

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
     * Each row's fifth value goes to the frequency, and the other arguments follow the column
     * order of the rows.
     */
    private TrailerUpgrades(float engine, float acceleration, float wheels, float suspensionDumping,
                          float suspensionFrequency, float AWD, float weight, int price)
    {
        mEngine = engine;
        mAcceleration = acceleration;
        mWheels = wheels;
        mSuspensionDumping = suspensionDumping;
        mSuspensionFrequency = suspensionFrequency;
        mWeight = weight;
        mAWD = AWD;
        mPrice = price;
    }

    /**
     * Each of 1 to 13 selects its own row, and the method never returns null.
     */
    public static TrailerUpgrades forLevel(int level)
    {
        TrailerUpgrades upgrade;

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

            // Out-of-range levels give the first row: forLevel(-3).getWeight() returns 65 and
            // getPrice() returns 1.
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

    /**
     * Unlike the ambulance and bus tables, this value differs by row, from 5.1f to 6.0f.
     */
    public final float getSuspensionFrequency()
    {
        return mSuspensionFrequency;
    }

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
