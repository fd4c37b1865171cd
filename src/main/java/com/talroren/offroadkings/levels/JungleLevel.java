/*
 * Day jungle level: it sets the jungle art, a base price of 500000 and neutral tuning, then loads
 * its stored lock flag, score, wins and losses from keys starting "jungle_level".
 */
package com.talroren.offroadkings.levels;

public final class JungleLevel extends AbstractLevel {

    /**
     * Day jungle track with the same art as ForestLevel and price 500000. loadProgress runs last
     * so stored values replace the defaults set above.
     */
    public JungleLevel() {
        title = "JUNGLE";
        levelType = LevelType.JUNGLE;
        farRegion = resources.getJungleBackground1();
        nearRegion = resources.getJungleBackground2();
        sheetTexture = resources.jungleFloorTexture;
        backgroundRegion = resources.getWorldRegion3();
        // ForestLevel uses the same art at 30000, so price and keys are what set the two levels
        // apart.
        price = 500000;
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
        // These keys differ from ForestLevel's "forest_level" keys, so the two levels keep
        // separate progress.
        preferences.saveBoolean("jungle_level", locked);
        preferences.saveInt("jungle_level_score", score);
        preferences.saveInt("jungle_level_wins", wins);
        preferences.saveInt("jungle_level_lose", losses);
    }

    @Override
    public final void loadProgress() {
        // Reads the same four keys saveProgress writes.
        locked = preferences.getBoolean("jungle_level");
        score = preferences.readInt("jungle_level_score");
        wins = preferences.readInt("jungle_level_wins");
        losses = preferences.readInt("jungle_level_lose");
    }
}
