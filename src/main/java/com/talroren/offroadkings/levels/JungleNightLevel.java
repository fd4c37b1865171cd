/*
 * Night jungle level: it sets the jungle night art and night tuning, then loads its stored lock
 * flag, score, wins and losses from keys starting "jungle_level_night".
 */
package com.talroren.offroadkings.levels;

public final class JungleNightLevel extends AbstractLevel {

    /**
     * Night jungle track with 0.7 speed, 1.2 difficulties and price 700000. It shares its art and
     * world region 4 with ForestNightLevel.
     */
    public JungleNightLevel() {
        title = "JUNGLE NIGHT";
        levelType = LevelType.JUNGLE_NIGHT;
        farRegion = resources.getJungleNightBackground1();
        nearRegion = resources.getJungleNightBackground2();
        sheetTexture = resources.jungleNightFloorTexture;
        backgroundRegion = resources.getWorldRegion4();
        // getPrice scales this by the discount bonus: with a bonus of 1.5 it shows 1050000.
        price = 700000;
        speedFactor = 0.7f;
        opponentDifficulty = 1.2f;
        difficulty = 1.2f;
        bonusText = "+20%";
        limit = 10;
        night = true;
        // Same tree pair as ForestNightLevel, as both levels share the jungle night art.
        loadLeftTree(TreeType.BUSH_NIGHT_1);
        loadRightTree(TreeType.TREE_NIGHT_1);
        loadProgress();
    }

    @Override
    public final void saveProgress() {
        // The "_night" infix keeps these keys apart from JungleLevel's.
        preferences.saveBoolean("jungle_level_night", locked);
        preferences.saveInt("jungle_level_night_score", score);
        preferences.saveInt("jungle_level_night_wins", wins);
        preferences.saveInt("jungle_level_night_lose", losses);
    }

    @Override
    public final void loadProgress() {
        // Mirrors saveProgress, so each field is reloaded from the key it was saved under.
        locked = preferences.getBoolean("jungle_level_night");
        score = preferences.readInt("jungle_level_night_score");
        wins = preferences.readInt("jungle_level_night_wins");
        losses = preferences.readInt("jungle_level_night_lose");
    }
}
