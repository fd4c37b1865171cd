/*
 * Base class for the race levels: each level holds its scenery textures, two roadside tree
 * sprites, tuning values, a base price, a lock flag and a record of best score, wins and losses. A
 * subclass constructor assigns the fields, builds the trees through loadLeftTree and
 * loadRightTree, and calls loadProgress last so stored values replace the defaults it just set.
 * saveProgress and loadProgress are the only methods a subclass must write; they choose the
 * preference keys and which fields persist. recordWin and recordLoss change a counter, then save
 * and reload at once.
 */
package com.talroren.offroadkings.levels;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.player.PlayerStats;
import com.talroren.offroadkings.view.TreeSprite;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The resources and preferences singletons are fetched in field initializers, which run before any
 * subclass constructor body, so subclass constructors can already read textures and stored
 * progress.
 */
public abstract class AbstractLevel {

    /*
     * RESOURCE LOADER
     */
    protected GameAssets resources = GameAssets.getInstance();

    /*
     * PREFERENCES
     */
    protected PrefsManager preferences = PrefsManager.getInstance();

    /*
     * ENUM : LEVEL TYPES
     */
    public static enum LevelType {
        /**
         * Each level sets one constant; the names follow the art rather than the class, so
         * MountainLevel is WINTER and the countryside levels use the FIELD constants.
         */
        WINTER, CITY, FIELD, JUNGLE, DESERT, FOREST, SEACOAST, WINTER_NIGHT, CITY_NIGHT, FIELD_NIGHT, JUNGLE_NIGHT, DESERT_NIGHT, FOREST_NIGHT, SEACOAST_NIGHT
    }

    /**
     * Picks which GameAssets texture loadLeftTree or loadRightTree wraps; the constant itself is
     * also passed to the TreeSprite.
     */
    public static enum TreeType {
        BUSH_DAY_1, BUSH_DAY_2, BUSH_NIGHT_1, BUSH_NIGHT_2, CACTUS_DAY_1, CACTUS_DAY_2, CACTUS_NIGHT_1, CACTUS_NIGHT_2, TREE_DAY_1, TREE_DAY_2, TREE_DAY_3, TREE_NIGHT_1, TREE_NIGHT_2, TREE_NIGHT_3
    }

    /*
     * FIELDS
     */
    protected String title;
    protected TextureRegion backgroundRegion;
    protected Texture sheetTexture;
    protected TextureRegion farRegion, nearRegion;
    protected Sprite leftTree;
    protected Sprite rightTree;
    /**
     * Base cost before any discount; callers read it through getPrice.
     */
    protected int price;
    /**
     * Set by loadProgress in most levels; unlock clears it only in memory until saveProgress runs.
     */
    protected boolean locked;
    /**
     * Best score so far; raiseScore only moves it up.
     */
    protected int score;
    protected LevelType levelType;
    /**
     * Day levels here use 1.0 for speedFactor and both difficulties, and night levels use 0.7
     * speed with 1.2 difficulties, matching their "+0%" and "+20%" bonus text.
     */
    protected float speedFactor;
    protected float difficulty;
    protected float opponentDifficulty;
    protected String bonusText;
    /**
     * 50 on the two city levels and 10 on all the others.
     */
    protected int limit;
    protected boolean night;

    protected int wins;
    protected int losses;

    /*
     * GETTERS
     */
    public final String getTitle() {
        return title;
    }

    public final TextureRegion getBackgroundRegion() {
        return backgroundRegion;
    }

    public final Texture getSheetTexture() {
        return sheetTexture;
    }

    public final TextureRegion getFarRegion() {
        return farRegion;
    }

    public final TextureRegion getNearRegion() {
        return nearRegion;
    }

    public final int getPrice() {
        // Scaled by the player's discount bonus and truncated by the int cast. A price of
        // 250000 with a bonus of 1.5 gives 375000.
        return (int) (price * PlayerStats.getInstance().getDiscountBonus());
    }

    public final boolean isLocked() {
        return locked;
    }

    /**
     * Does not save; a later saveProgress, such as the one inside recordWin, writes the cleared
     * flag.
     */
    public final void unlock() {
        locked = false;
    }

    public final LevelType getLevelType() {
        return levelType;
    }

    public final int getScore() {
        return score;
    }

    /**
     * Keeps the larger value: with score 120, raiseScore(90) leaves 120 and raiseScore(150) sets
     * 150. Nothing is saved here.
     */
    public final void raiseScore(int newScore) {
        if (score < newScore) {
            score = newScore;
        }
    }

    public final Sprite getLeftTree() {
        return leftTree;
    }

    public final Sprite getRightTree() {
        return rightTree;
    }

    public final float getDifficulty() {
        return difficulty;
    }

    public final float getOpponentDifficulty() {
        return opponentDifficulty;
    }

    public final float getSpeedFactor() {
        return speedFactor;
    }

    /*
     * LEFT TREE LOADER
     */
    public final void loadLeftTree(TreeType type) {
        // All fourteen constants have cases, so the default branch only matters if the enum grows;
        // a null type throws NullPointerException at the switch itself.
        switch (type) {
        case BUSH_DAY_1:
            leftTree = new TreeSprite(resources.dayBush1, type);
            break;
        case BUSH_DAY_2:
            leftTree = new TreeSprite(resources.dayBush2, type);
            break;
        case BUSH_NIGHT_1:
            leftTree = new TreeSprite(resources.nightBush1, type);
            break;
        case BUSH_NIGHT_2:
            leftTree = new TreeSprite(resources.nightBush2, type);
            break;
        case CACTUS_DAY_1:
            leftTree = new TreeSprite(resources.desertCactus1, type);
            break;
        case CACTUS_DAY_2:
            leftTree = new TreeSprite(resources.desertCactus2, type);
            break;
        case CACTUS_NIGHT_1:
            leftTree = new TreeSprite(resources.desertNightCactus1, type);
            break;
        case CACTUS_NIGHT_2:
            leftTree = new TreeSprite(resources.desertNightCactus2, type);
            break;
        case TREE_DAY_1:
            leftTree = new TreeSprite(resources.dayTree1, type);
            break;
        case TREE_DAY_2:
            leftTree = new TreeSprite(resources.dayTree2, type);
            break;
        case TREE_DAY_3:
            leftTree = new TreeSprite(resources.dayTree3, type);
            break;
        case TREE_NIGHT_1:
            leftTree = new TreeSprite(resources.nightTree1, type);
            break;
        case TREE_NIGHT_2:
            leftTree = new TreeSprite(resources.nightTree2, type);
            break;
        case TREE_NIGHT_3:
            leftTree = new TreeSprite(resources.nightTree3, type);
            break;
        default:
            leftTree = new TreeSprite(resources.dayBush1, type);
            break;
        }
    }

    /*
     * RIGHT TREE LOADER
     */
    public final void loadRightTree(TreeType type) {
        // Same mapping as loadLeftTree, but each call builds a new TreeSprite, so a level passing
        // one type to both loaders still gets two separate sprites.
        switch (type) {
        case BUSH_DAY_1:
            rightTree = new TreeSprite(resources.dayBush1, type);
            break;
        case BUSH_DAY_2:
            rightTree = new TreeSprite(resources.dayBush2, type);
            break;
        case BUSH_NIGHT_1:
            rightTree = new TreeSprite(resources.nightBush1, type);
            break;
        case BUSH_NIGHT_2:
            rightTree = new TreeSprite(resources.nightBush2, type);
            break;
        case CACTUS_DAY_1:
            rightTree = new TreeSprite(resources.desertCactus1, type);
            break;
        case CACTUS_DAY_2:
            rightTree = new TreeSprite(resources.desertCactus2, type);
            break;
        case CACTUS_NIGHT_1:
            rightTree = new TreeSprite(resources.desertNightCactus1, type);
            break;
        case CACTUS_NIGHT_2:
            rightTree = new TreeSprite(resources.desertNightCactus2, type);
            break;
        case TREE_DAY_1:
            rightTree = new TreeSprite(resources.dayTree1, type);
            break;
        case TREE_DAY_2:
            rightTree = new TreeSprite(resources.dayTree2, type);
            break;
        case TREE_DAY_3:
            rightTree = new TreeSprite(resources.dayTree3, type);
            break;
        case TREE_NIGHT_1:
            rightTree = new TreeSprite(resources.nightTree1, type);
            break;
        case TREE_NIGHT_2:
            rightTree = new TreeSprite(resources.nightTree2, type);
            break;
        case TREE_NIGHT_3:
            rightTree = new TreeSprite(resources.nightTree3, type);
            break;
        default:
            rightTree = new TreeSprite(resources.dayBush1, type);
            break;
        }
    }

    public final String getBonusText() {
        return bonusText;
    }

    public final int getLimit() {
        return limit;
    }

    /**
     * Writes this level's persisted fields under its own keys; recordWin and recordLoss call it
     * before loadProgress.
     */
    public abstract void saveProgress();

    /**
     * Reads the fields back from PrefsManager; constructors call it last, so it overwrites
     * defaults they set.
     */
    public abstract void loadProgress();

    public final boolean isNight() {
        return night;
    }

    public final int getWins() {
        return wins;
    }

    public final int getLosses() {
        return losses;
    }

    /**
     * Increment before saving so the stored count includes this win; the reload then sets the
     * fields to whatever the store returns.
     */
    public final void recordWin() {
        wins++;
        saveProgress();
        loadProgress();
    }

    /**
     * Same save-then-reload order as recordWin, applied to the losses counter.
     */
    public final void recordLoss() {
        losses++;
        saveProgress();
        loadProgress();
    }
}
