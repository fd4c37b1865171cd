/*
 * Night mountain level: it sets the winter night art and world region 10, then loads its stored
 * lock flag, score, wins and losses.
 */
package com.talroren.offroadkings.levels;

public final class MountainNightLevel extends AbstractLevel {

    /**
     * Typed WINTER_NIGHT, with keys starting "winter_level_night". Its price of 1200000 is the
     * highest of all levels, with 0.7 speed and 1.2 difficulties as on other night levels.
     */
    public MountainNightLevel() {
        title = "MOUNTAIN NIGHT";
        levelType = LevelType.WINTER_NIGHT;
        farRegion = resources.getWinterNightBackground1();
        nearRegion = resources.getWinterNightBackground2();
        sheetTexture = resources.winterNightFloorTexture;
        // SeacoastNightLevel uses this same region and winter night art.
        backgroundRegion = resources.getWorldRegion10();
        price = 1200000;
        speedFactor = 0.7f;
        opponentDifficulty = 1.2f;
        difficulty = 1.2f;
        bonusText = "+20%";
        limit = 10;
        night = true;
        // Both sides get separate TreeSprite instances of the same night tree texture.
        loadLeftTree(TreeType.TREE_NIGHT_3);
        loadRightTree(TreeType.TREE_NIGHT_3);
        loadProgress();
    }

    @Override
    public final void saveProgress() {
        // The "_night" infix keeps these keys apart from MountainLevel's "winter_level" keys.
        preferences.saveBoolean("winter_level_night", locked);
        preferences.saveInt("winter_level_night_score", score);
        preferences.saveInt("winter_level_night_wins", wins);
        preferences.saveInt("winter_level_night_lose", losses);
    }

    @Override
    public final void loadProgress() {
        // Mirrors saveProgress, so the lock flag read here is what a previous saveProgress stored.
        locked = preferences.getBoolean("winter_level_night");
        score = preferences.readInt("winter_level_night_score");
        wins = preferences.readInt("winter_level_night_wins");
        losses = preferences.readInt("winter_level_night_lose");
    }
}
