/*
 * Tracks the player's progression as one shared instance: coins, experience, level, upgrade
 * points, four perk levels and a PVP score, all read from PrefsManager on construction. Load turns
 * each perk level into a bonus value through Perks, so those values change only after a reload.
 * Most mutators end in saveAndReload, which writes every field, flushes and reads them back.
 * addCoins and addXp change memory only and need a later save. reset drops the instance so the
 * next getInstance reads storage afresh.
 */
package com.talroren.offroadkings.player;

import com.talroren.offroadkings.achievements.AchievementValues.LeaderboardTypes;
import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.utils.NumberFormatter;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.player.perks.Perks;
import com.talroren.offroadkings.player.perks.PlayerLevels;
import com.badlogic.gdx.utils.StringBuilder;

public final class PlayerStats {

    private static PlayerStats instance = new PlayerStats();
    private int xp;
    /**
     * The four bonus values are derived from the matching perk levels in load and are not stored
     * themselves.
     */
    private float coinsBonusValue;
    private float fuelBonusValue;
    private float discountBonusValue;
    private float expBonusValue;

    private int level;
    private int points;
    private int coinsBonusLevel;
    private int fuelBonusLevel;
    private int discountBonusLevel;
    private int expBonusLevel;
    private int coins;

    /**
     * Persisted under the key "dist".
     */
    private int pvpScore;

    private PrefsManager preferences;
    private CareerStats careerStats;


    /**
     * Shared by getCoinsText, so the builder it returns is overwritten by the next call.
     */
    private StringBuilder formatBuffer;

    public static PlayerStats getInstance() {
        if (instance == null) {
            instance = new PlayerStats();
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    private PlayerStats() {
        preferences = PrefsManager.getInstance();
        formatBuffer = new StringBuilder();
        careerStats = CareerStats.getInstance();
        load();
    }

    public final void reload() {
        load();
    }

    public final StringBuilder getCoinsText() {
        formatBuffer.setLength(0);
        NumberFormatter.appendNumber(formatBuffer, coins);
        return formatBuffer;
    }

    /**
     * The compound assignment narrows to int and drops the fraction: 10 coins plus 2.7 gives 12.
     */
    public final void addCoins(float amount) {
        coins += amount;
    }

    /**
     * Stores the new balance, then saves and reloads every field.
     */
    public final void addCoinsAndSave(int amount) {
        coins += amount;
        preferences.saveInt("coins", coins);
        saveAndReload();
    }

    public final void save() {
        preferences.saveInt("coins", coins);
        preferences.putInt("level", level);
        preferences.putInt("xp", xp);
        preferences.putInt("bonus_coins", coinsBonusLevel);
        preferences.putInt("bonus_fuel", fuelBonusLevel);
        preferences.putInt("bonus_exp", expBonusLevel);
        preferences.putInt("bonus_discount", discountBonusLevel);
        preferences.putInt("points", points);
        preferences.putInt("dist", pvpScore);
        preferences.flush();
    }

    private void load() {
        // Perk levels are read before the bonus values below, because those values are looked up
        // from them.
        coinsBonusLevel = preferences.readInt("bonus_coins");
        discountBonusLevel = preferences.readInt("bonus_discount");
        expBonusLevel = preferences.readInt("bonus_exp");
        fuelBonusLevel = preferences.readInt("bonus_fuel");


        coinsBonusValue = Perks.forLevel(coinsBonusLevel).getBonusCoins();
        discountBonusValue = Perks.forLevel(discountBonusLevel).getBonusDiscount();
        expBonusValue = Perks.forLevel(expBonusLevel).getBonusExp();
        fuelBonusValue = Perks.forLevel(fuelBonusLevel).getBonusFuel();

        pvpScore = preferences.readInt("dist");
        points = preferences.readInt("points");

        coins = preferences.readInt("coins");
        level = preferences.getInt("level");
        xp = preferences.readInt("xp");
    }

    private void saveAndReload() {

        save();
        load();
    }

    public final boolean tryLevelUp() {
        // Returns false without saving when level is past 10 or when xp does not exceed the
        // current level's requirement.
        if (level > 10 || xp <= PlayerLevels.forLevel(level).getExperience())
            return false;

        // Level 10 is the cap: its points are granted and xp is clamped
        while (xp > PlayerLevels.forLevel(level).getExperience()) {
            if (level == 10) {
                points += PlayerLevels.forLevel(level).getPoints();
                // After the clamp, xp equals the requirement, so later calls return false until
                // more xp is added. Each later call with excess xp at level 10 grants that level's
                // points again.
                xp = PlayerLevels.forLevel(level).getExperience();
                break;
            } else {
                // Below the cap, each pass grants the level's points, spends its requirement and
                // moves up. If level 3 needed 100 and level 4 needed 150, xp 260 would earn both
                // levels' points and end at level 5 with xp 10.
                points += PlayerLevels.forLevel(level).getPoints();
                xp -= PlayerLevels.forLevel(level).getExperience();
                level++;
            }

        }

        // Persists level, xp and points together, then reloads.
        saveAndReload();
        return true;
    }

    public final int getXpForLevel() {
        return PlayerLevels.forLevel(level).getExperience();
    }

    public final int getPoints() {
        return points;
    }

    public final int getCoins() {
        return coins;
    }

    public final int getXp() {
        return xp;
    }

    public final void addXp(int amount) {
        xp += amount;
    }

    public final int getLevel() {
        return level;
    }

    public final float getCoinsBonus() {
        return coinsBonusValue;
    }

    public final float getFuelBonus() {
        return fuelBonusValue;
    }

    public final float getDiscountBonus() {
        return discountBonusValue;
    }

    public final float getExpBonus() {
        return expBonusValue;
    }

    public final void upgradeCoinsBonus() {
        // Each upgrade raises one perk level by one, up to 5, and spends one point. At 5 the call
        // does nothing. The reload then recomputes the bonus value from Perks.
        if (coinsBonusLevel < 5) {
            coinsBonusLevel++;
            points--;
            saveAndReload();
        }
    }

    public final void upgradeFuelBonus() {
        if (fuelBonusLevel < 5) {
            fuelBonusLevel++;
            points--;
            saveAndReload();
        }
    }

    public final void upgradeDiscountBonus() {
        if (discountBonusLevel < 5) {
            discountBonusLevel++;
            points--;
            saveAndReload();
        }
    }

    public final void upgradeExpBonus() {
        if (expBonusLevel < 5) {
            expBonusLevel++;
            points--;
            saveAndReload();
        }
    }

    /**
     * Returns 1.1 only at level 10, the cap kept by tryLevelUp; every other level gives 1.
     */
    public final float getLevelMultiplier() {
        return level == 10 ? 1.1f : 1f;
    }

    /**
     * Result codes add to pvpScore: 1 adds 20, 2 adds 0, 3 adds 10, 4 adds 5, and any other code
     * adds nothing. The total is posted to the PVP leaderboard after every result.
     */
    public final void recordPvpResult(int result) {
        switch (result) {
            case 1:
                pvpScore += 20;
                break;
            case 2:
                pvpScore += 0;
                break;
            case 3:
                pvpScore += 10;
                break;
            case 4:
                pvpScore += 5;
                break;
        }
        // The leaderboard receives the new total before that total is written to storage.
        GameAssets.getInstance().gameServices.submitLeaderboardScore(LeaderboardTypes.PVP, pvpScore);
        saveAndReload();
    }

    public final void spendCoins(int amount) {
        // An amount larger than the balance is ignored without saving: with 50 coins, spending 80
        // leaves 50.
        if (amount <= coins) {
            coins -= amount;
            saveAndReload();

        }

    }
}
