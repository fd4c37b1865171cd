/*
 * Day city level: it sets the city art, a base price of 250000, neutral tuning and a limit of 50,
 * then loads its stored lock flag, score, wins and losses.
 */
package com.talroren.offroadkings.levels;

public final class CityLevel extends AbstractLevel {

    /**
     * Every field is assigned before loadProgress, which runs last so stored values replace these
     * defaults.
     */
    public CityLevel() {
        title = "CITY";
        levelType = LevelType.CITY;
        farRegion = resources.getCityBackground1();
        nearRegion = resources.getCityBackground2();
        sheetTexture = resources.cityFloorTexture;
        backgroundRegion = resources.getWorldRegion7();
        price = 250000;
        speedFactor = 1.0f;
        opponentDifficulty = 1.0f;
        difficulty = 1.0f;
        bonusText = "+0%";
        limit = 50;
        night = false;
        loadLeftTree(TreeType.BUSH_DAY_1);
        loadRightTree(TreeType.TREE_DAY_2);
        loadProgress();
    }

    @Override
    public final void saveProgress() {
        // All keys start with "city_level"; CityNightLevel adds "_night", so the two levels never
        // overwrite each other.
        preferences.saveBoolean("city_level", locked);
        preferences.saveInt("city_level_score", score);
        preferences.saveInt("city_level_wins", wins);
        preferences.saveInt("city_level_lose", losses);
    }

    @Override
    public final void loadProgress() {
        // Reads back exactly the four keys saveProgress writes, into the same fields.
        locked = preferences.getBoolean("city_level");
        score = preferences.readInt("city_level_score");
        wins = preferences.readInt("city_level_wins");
        losses = preferences.readInt("city_level_lose");
    }
}
