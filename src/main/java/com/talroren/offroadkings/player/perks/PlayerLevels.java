/*
 * Ten-step table that pairs each level with an experience figure and a points award. Levels 5 and
 * 10 award 2 points and every other level awards 1. The experience figures rise strictly, from
 * 1000 at LEVEL_1 to 30000 at LEVEL_10.
 */
package com.talroren.offroadkings.player.perks;

public enum PlayerLevels {
    LEVEL_1(1000, 1),
    LEVEL_2(3500, 1),
    LEVEL_3(5500, 1),
    LEVEL_4(9000, 1),
    LEVEL_5(13000, 2),
    LEVEL_6(17000, 1),
    LEVEL_7(20000, 1),
    LEVEL_8(23000, 1),
    LEVEL_9(27000, 1),
    LEVEL_10(30000, 2);

    private int mExperience;
    private int mPoints;

    PlayerLevels(int experience, int points) {
        this.mExperience = experience;
        this.mPoints = points;
    }

    /**
     * Levels outside 1 to 10, such as 0 or 11, fall back to LEVEL_1.
     */
    public static PlayerLevels forLevel(int level) {
        switch (level) {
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
            case 6:
                return LEVEL_6;
            case 7:
                return LEVEL_7;
            case 8:
                return LEVEL_8;
            case 9:
                return LEVEL_9;
            case 10:
                return LEVEL_10;
            default:
                return LEVEL_1;
        }
    }

    public final int getExperience() {
        return mExperience;
    }

    public final int getPoints() {
        return mPoints;
    }

}
