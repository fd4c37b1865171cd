/*
 * Night desert level: it sets the desert night art, a base price of 150000 and night tuning, then
 * loads its stored lock flag, score, wins and losses from keys starting "desert_level_night".
 */
package com.talroren.offroadkings.levels;

public final class DesertNightLevel extends AbstractLevel {

    public DesertNightLevel() {
        title = "DESERT NIGHT";
        levelType = LevelType.DESERT_NIGHT;
        farRegion = resources.getDesertNightBackground1();
        nearRegion = resources.getDesertNightBackground2();
        sheetTexture = resources.desertNightFloorTexture;
        backgroundRegion = resources.getWorldRegion2();
        // 150000 against the day desert's 100000; getPrice applies the discount on top.
        price = 150000;
        speedFactor = 0.7f;
        opponentDifficulty = 1.2f;
        difficulty = 1.2f;
        bonusText = "+20%";
        limit = 10;
        night = true;
        // Night cactus textures replace the day ones that DesertLevel uses.
        loadLeftTree(TreeType.CACTUS_NIGHT_1);
        loadRightTree(TreeType.CACTUS_NIGHT_2);
        loadProgress();
    }

    @Override
    public final void saveProgress() {
        // The "_night" infix keeps these keys apart from DesertLevel's.
        preferences.saveBoolean("desert_level_night", locked);
        preferences.saveInt("desert_level_night_score", score);
        preferences.saveInt("desert_level_night_wins", wins);
        preferences.saveInt("desert_level_night_lose", losses);
    }

    @Override
    public final void loadProgress() {
        // Mirrors saveProgress key for key.
        locked = preferences.getBoolean("desert_level_night");
        score = preferences.readInt("desert_level_night_score");
        wins = preferences.readInt("desert_level_night_wins");
        losses = preferences.readInt("desert_level_night_lose");
    }
}
