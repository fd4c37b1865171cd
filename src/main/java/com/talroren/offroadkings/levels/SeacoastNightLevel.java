/*
 * Night seacoast level: it sets the winter night art, night tuning and a base price of 30000, then
 * loads its stored lock flag and score.
 */
package com.talroren.offroadkings.levels;

public final class SeacoastNightLevel extends AbstractLevel {

    public SeacoastNightLevel() {
        title = "SEACOAST NIGHT";
        levelType = LevelType.SEACOAST_NIGHT;
        // These are the winter night backgrounds, floor and world region 10 that
        // MountainNightLevel uses.
        farRegion = resources.getWinterNightBackground1();
        nearRegion = resources.getWinterNightBackground2();
        sheetTexture = resources.winterNightFloorTexture;
        backgroundRegion = resources.getWorldRegion10();
        // Same base price as the day seacoast level, before getPrice applies the discount.
        price = 30000;
        speedFactor = 0.7f;
        opponentDifficulty = 1.2f;
        difficulty = 1.2f;
        bonusText = "+20%";
        limit = 10;
        night = true;
        loadLeftTree(TreeType.TREE_NIGHT_3);
        loadRightTree(TreeType.TREE_NIGHT_3);
        loadProgress();
    }

    @Override
    public final void saveProgress() {
        // Only the lock flag and score are stored, under keys kept apart from SeacoastLevel.
        preferences.saveBoolean("seacoast_level_night", locked);
        preferences.saveInt("seacoast_level_night_score", score);
    }

    @Override
    public final void loadProgress() {
        // Reads the same two keys saveProgress writes, so only the lock flag and score come from
        // storage.
        locked = preferences.getBoolean("seacoast_level_night");
        score = preferences.getInt("seacoast_level_night_score");
    }
}
