/*
 * Night countryside level: it sets the field night art and night tuning, then loads its stored
 * lock flag, score, wins and losses from keys starting "field_level_night".
 */
package com.talroren.offroadkings.levels;

public final class CountrysideNightLevel extends AbstractLevel {

    /**
     * Night countryside track typed FIELD_NIGHT, with 0.7 speed, 1.2 difficulties and price
     * 50000. loadProgress runs last so stored values win.
     */
    public CountrysideNightLevel() {
        title = "COUNTRYSIDE NIGHT";
        levelType = LevelType.FIELD_NIGHT;
        farRegion = resources.getFieldNightBackground1();
        nearRegion = resources.getFieldNightBackground2();
        sheetTexture = resources.fieldNightFloorTexture;
        backgroundRegion = resources.getWorldRegion6();
        // Base price only; getPrice scales it by the player's discount, so 50000 with a bonus of
        // 1.5 shows 75000.
        price = 50000;
        speedFactor = 0.7f;
        opponentDifficulty = 1.2f;
        difficulty = 1.2f;
        bonusText = "+20%";
        limit = 10;
        night = true;
        loadLeftTree(TreeType.BUSH_NIGHT_1);
        loadRightTree(TreeType.TREE_NIGHT_2);
        loadProgress();
    }

    @Override
    public final void saveProgress() {
        // Unlike CountrysideLevel, this night level does store a lock flag, under
        // "field_level_night".
        preferences.saveBoolean("field_level_night", locked);
        preferences.saveInt("field_level_night_score", score);
        preferences.saveInt("field_level_night_wins", wins);
        preferences.saveInt("field_level_night_lose", losses);
    }

    @Override
    public final void loadProgress() {
        // Reads the four keys saveProgress writes, so the lock flag here comes from storage, not
        // from the constructor.
        locked = preferences.getBoolean("field_level_night");
        score = preferences.readInt("field_level_night_score");
        wins = preferences.readInt("field_level_night_wins");
        losses = preferences.readInt("field_level_night_lose");
    }
}
