/*
 * Day mountain level: it sets the winter art, world region 9 and neutral tuning, then loads its
 * stored lock flag, score, wins and losses.
 */
package com.talroren.offroadkings.levels;

public final class MountainLevel extends AbstractLevel {

    /**
     * Titled MOUNTAIN but typed WINTER, and its keys start with "winter_level". Its price of
     * 900000 is the highest among day levels.
     */
    public MountainLevel() {
        title = "MOUNTAIN";
        levelType = LevelType.WINTER;
        farRegion = resources.getWinterBackground1();
        nearRegion = resources.getWinterBackground2();
        sheetTexture = resources.winterFloorTexture;
        // SeacoastLevel uses this same region and winter art, so the two levels differ only in
        // type, price and keys.
        backgroundRegion = resources.getWorldRegion9();
        price = 900000;
        speedFactor = 1.0f;
        opponentDifficulty = 1.0f;
        difficulty = 1.0f;
        bonusText = "+0%";
        limit = 10;
        night = false;
        // The same tree type on both sides still gives two separate sprites, since each loader
        // builds its own TreeSprite.
        loadLeftTree(TreeType.TREE_DAY_3);
        loadRightTree(TreeType.TREE_DAY_3);
        loadProgress();
    }

    @Override
    public final void saveProgress() {
        // The bare "winter_level" key holds the lock flag; the others add suffixes to it.
        preferences.saveBoolean("winter_level", locked);
        preferences.saveInt("winter_level_score", score);
        preferences.saveInt("winter_level_wins", wins);
        preferences.saveInt("winter_level_lose", losses);
    }

    @Override
    public final void loadProgress() {
        // Reads back the four keys written by saveProgress.
        locked = preferences.getBoolean("winter_level");
        score = preferences.readInt("winter_level_score");
        wins = preferences.readInt("winter_level_wins");
        losses = preferences.readInt("winter_level_lose");
    }
}
