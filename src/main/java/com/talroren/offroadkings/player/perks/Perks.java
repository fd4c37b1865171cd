/*
 * Fixed table of multipliers for perk levels 0 to 5: experience, coins and fuel rise by 0.05 per
 * level while the discount factor drops by 0.02. For example, LEVEL_3 gives 1.15 on the first
 * three and 0.94 on discount. forLevel maps an int to its constant, and the getters expose the
 * four values.
 */
package com.talroren.offroadkings.player.perks;

public enum Perks {
    LEVEL_0(1.0f, 1.00f, 1.00f, 1.00f),
    LEVEL_1(1.05f, 1.05f, 1.05f, 0.98f),
    LEVEL_2(1.10f, 1.10f, 1.10f, 0.96f),
    LEVEL_3(1.15f, 1.15f, 1.15f, 0.94f),
    LEVEL_4(1.20f, 1.20f, 1.20f, 0.92f),
    LEVEL_5(1.25f, 1.25f, 1.25f, 0.90f);

    private float mBonusExp;
    private float mBonusCoins;
    private float mBonusFuel;
    private float mBonusDiscount;

    Perks(float bonusExp, float bonusCoins, float bonusFuel, float bonusDiscount) {
        this.mBonusExp = bonusExp;
        this.mBonusCoins = bonusCoins;
        this.mBonusFuel = bonusFuel;
        this.mBonusDiscount = bonusDiscount;
    }

    /**
     * Any level outside 0 to 5, including negatives, yields LEVEL_1 rather than LEVEL_0, so
     * callers get the first bonus step, not the neutral one.
     */
    public static Perks forLevel(int level) {
        switch (level) {
            case 0:
                return LEVEL_0;
            case 1:
                return LEVEL_1;
            case 2:
                return LEVEL_2;
            case 3:
                return LEVEL_3;
            case 4:
                return LEVEL_4;
            case 5:
                return LEVEL_5;
            default:
                return LEVEL_1;
        }
    }

    public final float getBonusExp() {
        return mBonusExp;
    }

    public final float getBonusCoins() {
        return mBonusCoins;
    }

    public final float getBonusFuel() {
        return mBonusFuel;
    }

    public final float getBonusDiscount() {
        return mBonusDiscount;
    }

}
