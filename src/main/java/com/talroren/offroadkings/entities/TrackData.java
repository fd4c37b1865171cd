/*
 * Pooled holder for track layout data: points, heights, several float arrays, and coin and fuel
 * lists that other code fills in.
 */
package com.talroren.offroadkings.entities;

import com.talroren.offroadkings.levels.AbstractLevel;
import com.talroren.offroadkings.managers.LevelManager;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public final class TrackData implements Pool.Poolable {
    public float startX = 0f;
    public float startY = 0f;
    public Vector2[] points;
    public float[] heights;
    public float lastX;
    public float lastY;
    public float firstX;
    public float firstY;
    public float[] slopesA, slopesB, slopesC, slopesD, slopesE, fuelCan, slopesG, trees;

    public AbstractLevel.LevelType levelType;
    public Array<Float> coins;
    public Array<Float> fuels;

    public TrackData() {
        // The level type is read only once, here, so a pooled instance keeps the type of the level
        // that was current when it was made.
        levelType = LevelManager.getInstance().getCurrentLevel().getLevelType();
        coins = new Array<Float>();
        fuels = new Array<Float>();
    }

    @Override
    public void reset() {
        coins.clear();
        fuels.clear();
    }
}
