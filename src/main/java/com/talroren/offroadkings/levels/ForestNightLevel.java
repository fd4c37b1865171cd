package com.talroren.offroadkings.levels;

public final class ForestNightLevel extends AbstractLevel {

    /**
     * Shares the jungle night art and world region 4 with JungleNightLevel. Its price matches the
     * day forest at 30000.
     */
    public ForestNightLevel() {
        title = "FOREST NIGHT";
        levelType = LevelType.FOREST_NIGHT;
        farRegion = resources.getJungleNightBackground1();
        nearRegion = resources.getJungleNightBackground2();
        sheetTexture = resources.jungleNightFloorTexture;
        backgroundRegion = resources.getWorldRegion4();
        price = 30000;
        speedFactor = 0.7f;
        opponentDifficulty = 1.2f;
        difficulty = 1.2f;
        bonusText = "+20%";
        limit = 10;
        night = true;
        loadLeftTree(TreeType.BUSH_NIGHT_1);
        loadRightTree(TreeType.TREE_NIGHT_1);
        loadProgress();
    }

    @Override
    public final void saveProgress() {
        // Only the lock flag and score are stored, under "_night" keys kept apart from ForestLevel.
        preferences.saveBoolean("forest_level_night", locked);
        preferences.saveInt("forest_level_night_score", score);
    }

    @Override
    public final void loadProgress() {
        locked = preferences.getBoolean("forest_level_night");
        score = preferences.getInt("forest_level_night_score");
    }
}
