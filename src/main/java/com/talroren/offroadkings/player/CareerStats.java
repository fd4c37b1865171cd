/*
 * Holds lifetime career statistics as one shared instance whose constructor copies every value
 * from PrefsManager through load and keeps them in memory. The add and increment methods change
 * only these fields. Nothing reaches storage until save writes them all and flushes, except the
 * rate-us counter, which shouldPromptRateUs stores on every call. The rate-us opt-out flag is read
 * by load but not written by save.
 */
package com.talroren.offroadkings.player;

import com.talroren.offroadkings.config.PrefsManager;

public final class CareerStats {

    private static CareerStats instance = new CareerStats();
    private PrefsManager preferences;
    private int boxes;
    private int distance;
    private float bestTime;
    private float totalTime;
    private int frontFlips;
    private int backFlips;
    private int rateUsCounter;
    private boolean rateUsNever;
    private int statsCoins;

    public static CareerStats getInstance(){
        if (instance == null){
            instance = new CareerStats();
        }
        return instance;
    }

    /**
     * preferences must be set before load, since load reads every field through it.
     */
    private CareerStats(){
        preferences = PrefsManager.getInstance();
        load();
    }


    public final void load() {
        boxes = preferences.readInt("boxes");
        distance = preferences.readInt("distance");
        bestTime = preferences.getFloat("best_time");
        totalTime = preferences.getFloat("total_time");
        frontFlips = preferences.readInt("front_flip");
        backFlips = preferences.readInt("back_flip");
        rateUsCounter = preferences.readInt("rate_us");
        rateUsNever = preferences.getFlag("rate_us_never");
        statsCoins = preferences.readInt("stats_coins");
    }

    public final void save() {
        preferences.putInt("boxes", boxes);
        preferences.putInt("distance", distance);
        preferences.putFloat("best_time", bestTime);
        preferences.putFloat("total_time", totalTime);
        preferences.putInt("front_flip", frontFlips);
        preferences.putInt("back_flip", backFlips);
        preferences.putInt("rate_us", rateUsCounter);
        preferences.putInt("stats_coins", statsCoins);
        preferences.flush();
    }
    public final int getBoxes() {
        return boxes;
    }

    public final void incrementBoxes(){
        boxes++;
    }

    public final void recordBestTime(float time){
        // Keeps the larger value, so bestTime only grows: with bestTime at 42.5, a time of 40
        // leaves it unchanged.
        if (bestTime < time)
            bestTime = time;
    }

    public final void addTotalTime(float time){
        totalTime += time;
    }

    public final void addFrontFlips(int count){
        frontFlips += count;
    }

    public final void addBackFlips(int count){
        backFlips += count;
    }

    public final boolean shouldPromptRateUs(){
        // Counts every call and stores the count at once, so the cycle carries over between
        // sessions. It returns true on every sixth call (the counter goes from 5 to 6, and 6 % 6
        // == 0) unless the opt-out flag is set.
        rateUsCounter++;
        preferences.saveInt("rate_us", rateUsCounter);
        return rateUsCounter % 6 == 0 && !rateUsNever;
    }
    public final void addStatsCoins(int amount){
        statsCoins += amount;
    }

    public final int getStatsCoins(){
        return statsCoins;
    }


}
