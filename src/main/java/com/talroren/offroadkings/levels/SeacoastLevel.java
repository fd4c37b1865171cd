/*
 * Day seacoast level: it sets its art, a base price of 30000 and neutral tuning, then loads its
 * stored lock flag and score.
 */
package com.talroren.offroadkings.levels;

public final class SeacoastLevel extends AbstractLevel {

    public SeacoastLevel() {
        title = "SEACOAST";
        levelType = LevelType.SEACOAST;
        // The backgrounds, floor texture and world region 9 are the winter ones MountainLevel
        // uses; type, price and keys are what differ.
        farRegion = resources.getWinterBackground1();
        nearRegion = resources.getWinterBackground2();
        sheetTexture = resources.winterFloorTexture;
        backgroundRegion = resources.getWorldRegion9();
        price = 30000;
        speedFactor = 1.0f;
        opponentDifficulty = 1.0f;
        difficulty = 1.0f;
        bonusText = "+0%";
        limit = 10;
        night = false;
        // Same tree pair as MountainLevel, each side a separate sprite.
        loadLeftTree(TreeType.TREE_DAY_3);
        loadRightTree(TreeType.TREE_DAY_3);
        loadProgress();
    }

    @Override
    public final void saveProgress() {
        // Only the lock flag and score are stored for this level.
        preferences.saveBoolean("seacoast_level", locked);
        preferences.saveInt("seacoast_level_score", score);
    }

    @Override
    public final void loadProgress() {
        // Reads the two keys saveProgress writes; wins and losses are not among them.
        locked = preferences.getBoolean("seacoast_level");
        score = preferences.getInt("seacoast_level_score");
    }
}
