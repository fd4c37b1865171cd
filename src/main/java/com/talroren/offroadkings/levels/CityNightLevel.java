/*
 * Night city level: it sets the night city art, night tuning and the same limit of 50 as the day
 * city, then loads its stored lock flag, score, wins and losses from "city_level_night" keys.
 */
package com.talroren.offroadkings.levels;

public final class CityNightLevel extends AbstractLevel {

    /**
     * Night city track with 0.7 speed, 1.2 difficulty and price 400000, against the day level's
     * 250000. loadProgress runs last.
     */
    public CityNightLevel() {
        title = "CITY NIGHT";
        levelType = LevelType.CITY_NIGHT;
        farRegion = resources.getCityNightBackground1();
        nearRegion = resources.getCityNightBackground2();
        sheetTexture = resources.cityNightFloorTexture;
        backgroundRegion = resources.getWorldRegion8();
        price = 400000;
        speedFactor = 0.7f;
        opponentDifficulty = 1.2f;
        difficulty = 1.2f;
        bonusText = "+20%";
        limit = 50;
        night = true;
        loadLeftTree(TreeType.BUSH_NIGHT_1);
        loadRightTree(TreeType.TREE_NIGHT_2);
        loadProgress();
    }

    @Override
    public final void saveProgress() {
        // The "_night" infix keeps these four keys apart from CityLevel's, even though the two
        // levels share the "city_level" prefix.
        preferences.saveBoolean("city_level_night", locked);
        preferences.saveInt("city_level_night_score", score);
        preferences.saveInt("city_level_night_wins", wins);
        preferences.saveInt("city_level_night_lose", losses);
    }

    @Override
    public final void loadProgress() {
        // Mirrors saveProgress key for key, so a save followed by this load leaves all four fields
        // unchanged.
        locked = preferences.getBoolean("city_level_night");
        score = preferences.readInt("city_level_night_score");
        wins = preferences.readInt("city_level_night_wins");
        losses = preferences.readInt("city_level_night_lose");
    }
}
