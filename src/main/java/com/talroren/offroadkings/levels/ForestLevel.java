package com.talroren.offroadkings.levels;

public final class ForestLevel extends AbstractLevel {

    /**
     * Shares the jungle backgrounds, floor texture and world region 3 with JungleLevel, but has
     * its own type, price and keys.
     */
    public ForestLevel() {
        title = "FOREST";
        levelType = LevelType.FOREST;
        farRegion = resources.getJungleBackground1();
        nearRegion = resources.getJungleBackground2();
        sheetTexture = resources.jungleFloorTexture;
        backgroundRegion = resources.getWorldRegion3();
        price = 30000;
        speedFactor = 1.0f;
        opponentDifficulty = 1.0f;
        difficulty = 1.0f;
        bonusText = "+0%";
        limit = 10;
        night = false;
        loadLeftTree(TreeType.BUSH_DAY_1);
        loadRightTree(TreeType.TREE_DAY_1);
        loadProgress();
    }

    @Override
    public final void saveProgress() {
        // Only the lock flag and score are stored for this level.
        preferences.saveBoolean("forest_level", locked);
        preferences.saveInt("forest_level_score", score);
    }

    @Override
    public final void loadProgress() {
        locked = preferences.getBoolean("forest_level");
        score = preferences.getInt("forest_level_score");
    }
}
