/*
 * Day countryside level typed FIELD: it sets the field art, the lowest base price here at 30000,
 * and neutral tuning, then loads its stored score, wins and losses.
 */
package com.talroren.offroadkings.levels;

public final class CountrysideLevel extends AbstractLevel {

    public CountrysideLevel() {
        title = "COUNTRYSIDE";
        levelType = LevelType.FIELD;
        farRegion = resources.getFieldBackground1();
        nearRegion = resources.getFieldBackground2();
        sheetTexture = resources.fieldFloorTexture;
        backgroundRegion = resources.getWorldRegion5();
        price = 30000;
        speedFactor = 1.0f;
        opponentDifficulty = 1.0f;
        difficulty = 1.0f;
        bonusText = "+0%";
        limit = 10;
        night = false;
        // loadProgress never reads a lock key, so this false value stays and the level always
        // starts unlocked.
        locked = false;
        loadLeftTree(TreeType.BUSH_DAY_1);
        loadRightTree(TreeType.TREE_DAY_2);
        loadProgress();
    }

    @Override
    public final void saveProgress() {
        // Keys start with "field_level"; no lock flag is written, matching loadProgress.
        preferences.saveInt("field_level_score", score);
        preferences.saveInt("field_level_wins", wins);
        preferences.saveInt("field_level_lose", losses);
    }

    @Override
    public final void loadProgress() {
        // Reads the same three keys saveProgress writes.
        score = preferences.readInt("field_level_score");
        wins = preferences.readInt("field_level_wins");
        losses = preferences.readInt("field_level_lose");
    }
}
