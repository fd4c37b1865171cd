/*
 * Shared core of every run mode. A subclass constructor assigns scoring and fuelTank and start
 * begins them; the game then feeds distance through setDistance and coins through addEarnings. The
 * subclass's endGame decides when finish or its own persist calls run. The HUD text getters write
 * into one shared builder, so each returned text is valid only until the next text call.
 */
package com.talroren.offroadkings.modes;

import com.talroren.offroadkings.achievements.AchievementValues.AchievementsTypes;
import com.talroren.offroadkings.achievements.LeaderboardReporter;
import com.talroren.offroadkings.levels.AbstractLevel;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.utils.NumberFormatter;
import com.talroren.offroadkings.utils.ScoreTracker;
import com.talroren.offroadkings.utils.Scoring;
import com.talroren.offroadkings.modes.interfaces.HudMessenger;
import com.talroren.offroadkings.modes.interfaces.HudMessenger.MessageType;
import com.talroren.offroadkings.player.CareerStats;
import com.talroren.offroadkings.player.PlayerStats;
import com.talroren.offroadkings.player.Stunts;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.badlogic.gdx.utils.StringBuilder;

/**
 * Base class for one run. It tracks distance, earnings, experience and stunts, and it writes them
 * to the career stats, profile and level when the run finishes.
 */
public abstract class GameMode {

    public static enum GameTypes {

        RACE_MODE,
        FREE_RIDE_MODE,
        COP_CHASE_MODE,
        MULTIPLAYER,
        INVITE_PLAYER
    }

    public static enum GameOverType {

        FUEL,
        FLIP,
        BUSTED,
        WIN,
        LOOSE,
        END,
        END_MULTIPLAYER,
        WIN_MULTIPLAYER,
        END_CURRENT_GAME,
        EXIT
    }

    protected GameTypes type;
    /**
     * Null until a subclass's endGame records how the run ended.
     */
    protected GameOverType gameOverType;
    /**
     * Starts at the profile's coin balance and grows with addEarnings, so it shows the wallet
     * including this run's earnings.
     */
    protected int score;
    /**
     * Holds this run's coins only; persistProfile adds them to the profile and persistCareerStats
     * adds them to the career total.
     */
    protected int coinsEarned;
    protected int experience;
    /**
     * Whole metres, only ever raised by setDistance.
     */
    protected int distance;
    protected float startX = 0f;
    protected int targetDistance;
    protected Scoring scoring;
    protected ScoreTracker fuelTank;
    protected PlayerStats profile;
    protected CareerStats careerStats;
    protected Stunts stunts;
    /**
     * One builder reused by getScoreText and by subclass buildTopText, so their results overwrite
     * each other.
     */
    protected StringBuilder textBuilder;
    /**
     * Set by subclass endGame so that later endGame calls return early.
     */
    protected boolean over;
    protected AbstractLevel currentLevel;
    protected HudMessenger hudMessenger;
    protected String playerName;
    protected String opponentName;

    public GameMode(GameTypes type, HudMessenger hudMessenger) {

        this.type = type;
        this.hudMessenger = hudMessenger;
        profile = PlayerStats.getInstance();
        careerStats = CareerStats.getInstance();
        stunts = new Stunts();
        // scoring and fuelTank are left null here; persistCareerStats and getScoringText need a
        // subclass to assign scoring before they are called.
        textBuilder = new StringBuilder();


        currentLevel = LevelManager.getInstance().getCurrentLevel();
        over = false;
        score = profile.getCoins();
    }

    public abstract void start();

    public void update() {
    }

    public void pause() {
        hudMessenger.showMessage(MessageType.PAUSE,"");
    }

    public void resume() {
        hudMessenger.showMessage(MessageType.RESUME,"");
    }

    // Computes experience, saves the run's results and checks achievements
    public void finish() {

        // Order matters: experience is computed before persistProfile adds it, career stats are
        // saved before the achievement checks read their totals, and raiseScore runs before
        // saveProgress so the saved progress includes this distance.
        computeExperience();
        persistCareerStats();
        persistProfile();
        currentLevel.raiseScore(distance);
        currentLevel.saveProgress();
        unlockAchievements();
    }

    public abstract void endGame(GameOverType type);

    protected abstract StringBuilder buildTopText();

    protected abstract StringBuilder buildBottomText();

    protected StringBuilder buildSideText() {
        return null;
    }

    /**
     * By default there is no state: saveState returns null, and loadState and syncState do nothing
     * unless a subclass overrides them.
     */
    public byte[] saveState() {
        return null;
    }

    public void loadState(byte[] loadedState) {
    }

    public void syncState(int code, int otherDistance, long otherStartTime, boolean otherFlipped) {
    }

    // Getters & Setters
    public final StringBuilder getScoreText() {

        // Clears the shared builder, so any top text obtained from it earlier is replaced.
        textBuilder.setLength(0);
        NumberFormatter.appendNumber(textBuilder, score);
        return textBuilder;
    }

    public final StringBuilder getTopText() {

        return buildTopText();
    }

    public final StringBuilder getBottomText() {

        return buildBottomText();
    }

    public final StringBuilder getSideText() {

        return buildSideText();
    }

    public final StringBuilder getScoringText() {

        return scoring.getText();
    }

    protected final void persistCareerStats() {

        careerStats.addTotalTime(scoring.getTime());
        // The run time goes into the running total and is also offered as a candidate best time.
        careerStats.recordBestTime(scoring.getTime());
        careerStats.addBackFlips(stunts.getBackFlipCount());
        careerStats.addFrontFlips(stunts.getFrontFlipCount());
        careerStats.addStatsCoins(coinsEarned);
        careerStats.save();
    }

    protected final void persistProfile() {

        // Takes experience as it stands, so computeExperience must have run first; otherwise it
        // adds whatever value the field holds, which is zero on a fresh run.
        profile.addXp(experience);

        // Flip scores are already in coinsEarned: the HUD adds each one as it is shown.
        profile.addCoins(coinsEarned);
        profile.save();
    }

    protected final void unlockAchievements() {

        // Each threshold is checked on its own, so a total past 10000 boxes unlocks all three box
        // achievements on the same call.
        if (CareerStats.getInstance().getBoxes() >= 100) {
            GameAssets.getInstance().gameServices.unlockAchievement(AchievementsTypes.BOXES_100);
        }

        if (CareerStats.getInstance().getBoxes() >= 1000) {
            GameAssets.getInstance().gameServices.unlockAchievement(AchievementsTypes.BOXES_1000);
        }

        if (CareerStats.getInstance().getBoxes() >= 10000) {
            GameAssets.getInstance().gameServices.unlockAchievement(AchievementsTypes.BOXES_10000);
        }

        if (CareerStats.getInstance().getStatsCoins() >= 1000000) {
            GameAssets.getInstance().gameServices.unlockAchievement(AchievementsTypes.COINS_1M);
        }

        if (CareerStats.getInstance().getStatsCoins() >= 10000000) {
            GameAssets.getInstance().gameServices.unlockAchievement(AchievementsTypes.COINS_10M);
        }

        if (CareerStats.getInstance().getStatsCoins() >= 100000000) {
            GameAssets.getInstance().gameServices.unlockAchievement(AchievementsTypes.COINS_100M);
        }

        boolean unlockAchivement = true;

        // ALL_STAGES needs no locked level; an empty level list unlocks it too.
        for (AbstractLevel level : LevelManager.getInstance().getLevels()) {

            if (level.isLocked()) {
                unlockAchivement = false;
                break;
            }
        }


        if (unlockAchivement) {
            GameAssets.getInstance().gameServices.unlockAchievement(AchievementsTypes.ALL_STAGES);
        }

        unlockAchivement = true;

        for (AbstractVehicle vehicle : VehicleManager.getInstance().getVehicles()) {

            if (vehicle.isLocked()) {
                unlockAchivement = false;
                break;
            }
        }

        if (unlockAchivement) {
            GameAssets.getInstance().gameServices.unlockAchievement(AchievementsTypes.ALL_VEHICLES);
        }

        if (PlayerStats.getInstance().getLevel() >= 5) {
            GameAssets.getInstance().gameServices.unlockAchievement(AchievementsTypes.LEVEL_5);
        }

        if (PlayerStats.getInstance().getLevel() >= 10) {
            GameAssets.getInstance().gameServices.unlockAchievement(AchievementsTypes.LEVEL_10);
        }

        unlockAchivement = true;

        // Each vehicle resets the flag to false and sets it back only when all six upgrade levels
        // equal their maximum. A mismatch breaks out of the whole loop with false, so UPGRADE_ALL
        // needs every vehicle fully upgraded, or an empty list.
        for (AbstractVehicle vehicle : VehicleManager.getInstance().getVehicles()) {

            unlockAchivement = false;

            if (vehicle.getEngineLevel() != vehicle.getMaxEngine()) {
                break;
            }

            if (vehicle.getAccelerationLevel() != vehicle.getMaxAcceleration()) {
                break;
            }

            if (vehicle.getAwdLevel() != vehicle.getMaxAwd()) {
                break;
            }

            if (vehicle.getSuspensionLevel() != vehicle.getMaxSuspension()) {
                break;
            }

            if (vehicle.getWheelsLevel() != vehicle.getMaxWheels()) {
                break;
            }

            if (vehicle.getWeightLevel() != vehicle.getMaxWeight()) {
                break;
            }

            unlockAchivement = true;
        }

        if (unlockAchivement) {
            GameAssets.getInstance().gameServices.unlockAchievement(AchievementsTypes.UPGRADE_ALL);
        }

        // These checks read the distance from the race manager's current mode rather than this
        // instance's field, while the leaderboard call below reports this instance's distance.
        if (RaceManager.getInstance().getMode().getDistance() >= 500) {
            GameAssets.getInstance().gameServices.unlockAchievement(AchievementsTypes.DISTANCE_500);
        }

        if (RaceManager.getInstance().getMode().getDistance() >= 1000) {
            GameAssets.getInstance().gameServices.unlockAchievement(AchievementsTypes.DISTANCE_1000);
        }

        if (RaceManager.getInstance().getMode().getDistance() >= 10000) {
            GameAssets.getInstance().gameServices.unlockAchievement(AchievementsTypes.DISTANCE_10000);
        }

        LeaderboardReporter.reportLevelScore(currentLevel.getLevelType(), distance);
    }

    protected void computeExperience() {

        // The result is truncated to int. For example, distance 1000 with exp bonus 1.5 and
        // difficulty 2 gives 1000 × 0.1 × 1.5 × 2 = 300.
        experience = (int) (distance * 0.1f * profile.getExpBonus() * currentLevel.getDifficulty());
    }

    public final void setDistance(float distance) {

        // Equal, negative and smaller values are ignored, so distance never goes backwards. The
        // stored value is truncated, so 100.7 arriving after 100 leaves 100.
        if (this.distance == distance) {
            return;
        }

        if (distance < 0) {
            return;
        }

        if (distance < this.distance) {
            return;
        }

        this.distance = (int) distance;
    }

    public final int getDistance() {

        // setDistance never stores a negative, so this clamp only matters if a subclass writes the
        // field directly.
        if (distance < 0) {
            return 0;
        }

        return distance;
    }

    public final void addEarnings(float amount) {

        // Compound assignment casts back to int after adding, so fractions are dropped: 10 plus
        // 2.9 gives 12, in both coinsEarned and score.
        coinsEarned += amount;
        score += amount;
    }

    public final Stunts getStunts() {
        return stunts;
    }

    public final int getCoinsEarned() {
        return coinsEarned;
    }

    public final int getExperience() {
        return experience;
    }

    public final ScoreTracker getFuelTank() {
        return fuelTank;
    }

    public final Scoring getScoring() {
        return scoring;
    }

    public final GameOverType getGameOverType() {
        return gameOverType;
    }

    public final int getTargetDistance() {
        return targetDistance;
    }

    public final void setStartX(float startX) {
        // startX is not read within this class; it is only stored for callers.
        this.startX = startX;
    }

    public final float getStartX() {
        return startX;
    }
}
