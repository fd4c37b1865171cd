/*
 * Day desert level: it sets the desert art, a base price of 100000 and neutral tuning, then loads
 * its stored lock flag, score, wins and losses from keys starting "desert_level".
 */
package com.talroren.offroadkings.levels;

public final class DesertLevel extends AbstractLevel {

    public DesertLevel() {
        title = "DESERT";
        levelType = LevelType.DESERT;
        farRegion = resources.getDesertBackground1();
        nearRegion = resources.getDesertBackground2();
        sheetTexture = resources.desertFloorTexture;
        backgroundRegion = resources.getWorldRegion1();
        price = 100000;
        speedFactor = 1.0f;
        opponentDifficulty = 1.0f;
        difficulty = 1.0f;
        bonusText = "+0%";
        limit = 10;
        night = false;
        // The desert levels are the only ones here to use cactus sprites on both sides of the
        // road.
        loadLeftTree(TreeType.CACTUS_DAY_1);
        loadRightTree(TreeType.CACTUS_DAY_2);
        loadProgress();
    }

    @Override
    public final void saveProgress() {
        // The bare prefix holds the lock flag; the other three keys append a suffix to it.
        preferences.saveBoolean("desert_level", locked);
        preferences.saveInt("desert_level_score", score);
        preferences.saveInt("desert_level_wins", wins);
        preferences.saveInt("desert_level_lose", losses);
    }

    @Override
    public final void loadProgress() {
        // Reads back the same four keys saveProgress writes.
        locked = preferences.getBoolean("desert_level");
        score = preferences.readInt("desert_level_score");
        wins = preferences.readInt("desert_level_wins");
        losses = preferences.readInt("desert_level_lose");
    }
}
