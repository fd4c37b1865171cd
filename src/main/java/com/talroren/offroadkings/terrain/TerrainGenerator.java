/*
 * Builds one chunk of off-road track: a surface of 25 points, then at most one bridge, one ramp
 * gap, one fuel can and one crate, up to 50 coins and up to 10 trees, and finally a textured strip
 * mesh. generateTerrain picks one of seven themed generators by level type. Each generator walks
 * the surface left to right, drawing a random width and slope per step, choosing a special feature
 * when counters and distance cooldowns allow, and trying the placement helpers after every step.
 * placeCoins and buildMesh run last because they read the finished surface. All counters and
 * cooldowns are static, so consecutive chunks continue the same patterns until resetState is
 * called.
 */
package com.talroren.offroadkings.terrain;

import com.talroren.offroadkings.levels.AbstractLevel.LevelType;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.entities.TrackData;
import com.talroren.offroadkings.utils.RandomSource;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;

/**
 * Every method is static and works on the fields below, so instances carry no state and dispose
 * has nothing to release.
 */
public final class TerrainGenerator implements Disposable {

    /**
     * Counts surface points across every call. The generators test it modulo 5, 7, 11, 13, 17, 19
     * or 23 to pick features, so where a feature appears depends on how many points earlier chunks
     * used. Only resetState zeroes it.
     */
    private static int segmentCount = 0;
    /**
     * x where the last bridge started. A new bridge needs (int)x to be more than bridgeMinGap
     * beyond it; for example, a bridge at 30 blocks new ones until (int)x exceeds 100.
     */
    private static int lastBridgeX = 0;
    private static int bridgeMinGap = 70;
    /**
     * x where the last ramp gap ended. A ramp needs (int)x to exceed it by more than rampGap. The
     * initializer gives 5, while resetState sets 50.
     */
    private static int lastRampX = 5;
    private static int rampGap = 10;
    /**
     * Extra height for a fuel can or crate placed exactly at a ramp landing; coins spread this
     * same rise linearly across the gap.
     */
    private static float bumpHeight = 2.0f;
    /**
     * Horizontal jump after a ramp lip. The surface continues this far beyond the lip at the lip's
     * own height.
     */
    private static float gapWidth = 5.4f;
    /**
     * x of the last surface point used as a coin-group anchor. placeCoins skips points within
     * supportSpacing of it, and because the field is static, that spacing carries into the next
     * chunk.
     */
    private static int lastSupportX = 0;
    private static int supportSpacing = 10;
    /**
     * Fuel-can cooldown: a can is only tried when (int)x is more than obstacleSpacing past
     * lastObstacleX. generateTerrain overwrites obstacleSpacing with the current level's limit on
     * every call.
     */
    private static int lastObstacleX = 0;
    private static int obstacleSpacing = 50;
    /**
     * Crate cooldown, measured the same way as the fuel-can cooldown, with a spacing of 20.
     */
    private static int lastPropX = 0;
    private static int propSpacing = 20;
    /**
     * 1-based index of the sectionLength-wide band that x falls in, computed as (int)x /
     * sectionLength + 1; x 250.7 gives 250 / 100 + 1 = 3. Some generators test its previous value
     * before recomputing it, so it carries over between calls and between themes.
     */
    private static int sectionIndex = 1;
    public static int sectionLength = 100;

    /**
     * Fills track with a new chunk starting at (startX, startY). LevelManager must already hold a
     * current level, because its limit becomes the fuel-can spacing. Night themes call the same
     * generator as their day theme, and any other type falls back to the desert generator.
     */
    public static void generateTerrain(TrackData track, float startX, float startY) {
        // Read on every call, so the spacing follows whichever level is current when the chunk is
        // built.
        obstacleSpacing = LevelManager.getInstance().getCurrentLevel().getLimit();
        switch (track.levelType) {
            case WINTER:
                generateWinterTrack(track, startX, startY);
                break;
            case CITY:
                generateCityTrack(track, startX, startY);
                break;
            case FIELD:
                generateFieldTrack(track, startX, startY);
                break;
            case JUNGLE:
                generateJungleTrack(track, startX, startY);
                break;
            case DESERT:
                generateDesertTrack(track, startX, startY);
                break;
            case FOREST:
                generateForestTrack(track, startX, startY);
                break;
            case SEACOAST:
                generateSeacoastTrack(track, startX, startY);
                break;
            case WINTER_NIGHT:
                generateWinterTrack(track, startX, startY);
                break;
            case CITY_NIGHT:
                generateCityTrack(track, startX, startY);
                break;
            case FIELD_NIGHT:
                generateFieldTrack(track, startX, startY);
                break;
            case JUNGLE_NIGHT:
                generateJungleTrack(track, startX, startY);
                break;
            case DESERT_NIGHT:
                generateDesertTrack(track, startX, startY);
                break;
            case FOREST_NIGHT:
                generateForestTrack(track, startX, startY);
                break;
            case SEACOAST_NIGHT:
                generateSeacoastTrack(track, startX, startY);
                break;
            default:
                generateDesertTrack(track, startX, startY);
        }
    }

    /**
     * Restores counters and cooldowns before a new run. With these offsets, the first ramp needs
     * (int)x above 60, the first crate needs (int)x above 40, and the first fuel can needs (int)x
     * above 25 plus the level limit. Zeroing segmentCount also lets recordStartPoint fire again.
     */
    public static void resetState() {
        segmentCount  = 0;
        lastBridgeX   = 0;
        lastRampX     = 50;
        lastSupportX  = 0;
        lastObstacleX = 25;
        lastPropX     = 20;
        sectionIndex  = 1;
    }

    /**
     * Sizes are fixed: 25 surface points, 2 bridge ends, 1 ramp, 1 fuel can, 50 coin slots, 1
     * crate, 10 trees. slopesC is left alone here and is only assigned when a bridge is built.
     */
    private static void initBuffers(TrackData track) {
        // Fresh arrays on each call, so the placement helpers always start from empty slots and
        // the -10 markers set below.
        track.slopesA = new float[50];
        track.slopesB = new float[4];
        track.slopesD = new float[2];
        track.fuelCan = new float[2];
        track.slopesE = new float[100];
        track.slopesG = new float[2];
        track.trees = new float[20];

        // -10 marks "not placed yet". maybePlaceFuelCan, placeCrateAt and placeCoins
        // test for it. slopesB stays all zero without a bridge, which makes every "x > slopesB[0]
        // && x < slopesB[2]" test false.
        track.fuelCan[0] = -10f;
        track.fuelCan[1] = -10f;
        track.slopesD[0] = -10f;
        track.slopesD[1] = -10f;

        // An unused crate slot reads as -10, like the other unplaced markers.
        for (int i = 0; i < track.slopesG.length; i++) track.slopesG[i] = -10f;
    }

    /**
     * Desert theme: step widths drawn in 2..3 and base slopes in -1..1. It records the start point
     * before stepping. Its branch order is bridge, steepen on segmentCount % 19 == 17, descent
     * run, ramp, then climb run.
     */
    private static void generateDesertTrack(TrackData track, float startX, float startY) {
        track.firstX = startX;
        track.firstY = startY;
        initBuffers(track);

        // Write cursors: iB for slopesB, iG for slopesG, iH for trees, iD for slopesD. iB and iD
        // also act as once-per-chunk flags, because their branches require them to be 0.
        int iB = 0, iG = 0, iH = 0, iD = 0;

        // Each pass writes the current point at i and then moves (startX, startY) forward.
        // Branches that add intermediate points advance i themselves, so a pass uses 2, 4 or 6
        // floats, yet every slot of slopesA ends up written.
        for (int i = 0; i < track.slopesA.length; i = i + 2) {
            track.slopesA[i] = startX;
            track.slopesA[i + 1] = startY;

            float segWidth = RandomSource.getInstance().random(2, 3);
            float slopeBase = RandomSource.getInstance().random(-1, 1);

            // Called before the step, so when it fires it receives the point just written at i.
            recordStartPoint(track, startX, startY);

            // Pushes small slope bases away from zero: -0.2 becomes -0.7 and 0.3 becomes 0.8. With
            // draws in -1..1, every base ends at least 0.5 in size.
            if (slopeBase <= 0 && slopeBase > -0.5) slopeBase -= 0.5;
            else if (slopeBase > 0 && slopeBase < 0.5) slopeBase += 0.5;

            float elevation;
            // In early sections the slope scales linearly with the section: x 150 gives section 2
            // and a factor of 2 / 4 = 0.5. Once sectionIndex exceeds 2 it is no longer recomputed
            // here, and the factor becomes log10(sectionIndex + 15); section 3 gives log10(18) ≈
            // 1.26.
            if (sectionIndex > 2) {
                elevation = (float) (slopeBase * Math.log10(sectionIndex + 15));
            } else {
                // The cast applies to startX before the integer division, so 199.9 yields 199 /
                // 100 + 1 = 2.
                sectionIndex = (int) startX / sectionLength + 1;
                elevation = (slopeBase * sectionIndex) / 4f;
            }

            // bridge
            if (lastBridgeX < (int) startX - bridgeMinGap && (segmentCount % 13) == 11 && i < 40 && iB == 0) {
                track.slopesB[iB] = startX;
                track.slopesB[iB + 1] = startY - 0.08f;
                i = i + 2;
                iB = iB + 2;
                lastBridgeX = (int) startX;
                segmentCount = segmentCount + 1;
                float bw = RandomSource.getInstance().random(10, 15) * 0.64f;
                track.slopesA[i] = startX + bw;
                track.slopesA[i + 1] = startY - 15;
                startX = startX + bw * 2f;
                track.slopesB[iB] = startX;
                track.slopesB[iB + 1] = startY - 0.08f;
                // The can and crate are tried at the dip's x. That x lies between the deck ends,
                // which were stored just above, so the helpers lift the items to deck height.
                maybePlaceFuelCan(track, startX - bw, startY - 15f);
                iG = placeCrateAt(track, startX - bw, startY - 15f, iG);
                buildFlatRun(track, track.slopesB[0], track.slopesB[1], track.slopesB[2]);
                iB = iB + 2;
            } else if ((segmentCount % 19) == 17) {
                startX = startX + segWidth;
                startY = startY + elevation * 2f;
            } else if ((segmentCount % 17) == 13 && elevation < -0.5 && i < 40) {
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth, startY + elevation);
                iG = placeCrateAt(track, startX + segWidth, startY + elevation, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth;
                track.slopesA[i + 1] = startY + elevation;
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth * 2f, startY + elevation * 2f);
                iG = placeCrateAt(track, startX + segWidth * 2f, startY + elevation * 2f, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth * 2f;
                track.slopesA[i + 1] = startY + elevation * 2f;
                startX = startX + segWidth * 3f;
                startY = startY + elevation * 3f;
            } else if (lastRampX < (int) startX - rampGap && (segmentCount % 11) == 7 && i < 40 && iD == 0) {
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth, startY + elevation);
                iG = placeCrateAt(track, startX + segWidth, startY + elevation, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth;
                track.slopesA[i + 1] = startY + elevation;
                track.slopesD[iD] = startX + segWidth;
                track.slopesD[iD + 1] = startY + elevation;
                iD = iD + 2;
                startX = startX + (segWidth + gapWidth);
                startY = startY + elevation;
                lastRampX = (int) startX;
            } else if ((segmentCount % 7) == 5 && elevation > 0.5 && i < 40) {
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth, startY + elevation);
                iG = placeCrateAt(track, startX + segWidth, startY + elevation, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth;
                track.slopesA[i + 1] = startY + elevation;
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth * 2f, startY + elevation * 2f);
                iG = placeCrateAt(track, startX + segWidth * 2f, startY + elevation * 2f, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth * 2f;
                track.slopesA[i + 1] = startY + elevation * 2f;
                startX = startX + segWidth * 3f;
                startY = startY + elevation * 3f;
            } else {
                startX = startX + segWidth;
                startY = startY + elevation;
            }

            // Together with the increments inside the branches, segmentCount advances exactly once
            // per slopesA point written in this pass.
            segmentCount = segmentCount + 1;
            maybePlaceFuelCan(track, startX, startY);
            iG = placeCrateAt(track, startX, startY, iG);
            iH = placeTreeAt(track, startX, startY, iH, i);
        }

        // Coins need the finished surface and the already placed fuel can, bridge and ramp.
        // buildMesh later replaces the lastX and lastY set here.
        placeCoins(track);
        track.lastX = startX;
        track.lastY = startY;
        buildMesh(track);
    }

    /**
     * Winter theme: widths drawn in 3..5 and base slopes in -3..2, with sectionIndex recomputed on
     * every pass. There is no steepen branch. The climb run fires on segmentCount % 5 == 3 or % 7
     * == 5 when elevation exceeds 1.
     */
    private static void generateWinterTrack(TrackData track, float startX, float startY) {
        track.firstX = startX;
        track.firstY = startY;
        initBuffers(track);

        int iB = 0, iG = 0, iH = 0, iD = 0;

        for (int i = 0; i < track.slopesA.length; i = i + 2) {
            track.slopesA[i] = startX;
            track.slopesA[i + 1] = startY;

            float segWidth = RandomSource.getInstance().random(3, 5);
            float slopeBase = RandomSource.getInstance().random(-3, 2);

            // Small bases are pushed out and scaled: -0.2 becomes -0.5 - 1.0 = -1.5, and 0.2
            // becomes 0.5 + 0.6 = 1.1. Bases already at ±0.5 or beyond keep their value.
            if (slopeBase <= 0 && slopeBase > -0.5) slopeBase = (float) (-0.5 + slopeBase * 5);
            else if (slopeBase > 0 && slopeBase < 0.5) slopeBase = (float) (0.5 + slopeBase * 3);

            float elevation;
            sectionIndex = (int) startX / sectionLength + 1;
            // The factor is log10(5) ≈ 0.70 in the first section and log10(sectionIndex + 8)
            // afterwards; section 2 gives log10(10) = 1.
            if (sectionIndex < 2) {
                elevation = (float) (slopeBase * Math.log10(sectionIndex + 4));
            } else {
                elevation = (float) (slopeBase * Math.log10(sectionIndex + 8));
            }

            // bridge
            if (lastBridgeX < (int) startX - bridgeMinGap && (segmentCount % 13) == 11 && i < 40 && iB == 0) {
                track.slopesB[iB] = startX;
                track.slopesB[iB + 1] = startY - 0.08f;
                i = i + 2;
                iB = iB + 2;
                lastBridgeX = (int) startX;
                segmentCount = segmentCount + 1;
                float bw = RandomSource.getInstance().random(10, 15) * 0.64f;
                track.slopesA[i] = startX + bw;
                track.slopesA[i + 1] = startY - 15;
                startX = startX + bw * 2f;
                track.slopesB[iB] = startX;
                track.slopesB[iB + 1] = startY - 0.08f;
                maybePlaceFuelCan(track, startX - bw, startY - 15f);
                iG = placeCrateAt(track, startX - bw, startY - 15f, iG);
                buildFlatRun(track, track.slopesB[0], track.slopesB[1], track.slopesB[2]);
                iB = iB + 2;
            } else if (lastRampX < (int) startX - rampGap && (segmentCount % 11) == 7 && i < 40 && iD == 0) {
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth, startY + elevation);
                iG = placeCrateAt(track, startX + segWidth, startY + elevation, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth;
                track.slopesA[i + 1] = startY + elevation;
                track.slopesD[iD] = startX + segWidth;
                track.slopesD[iD + 1] = startY + elevation;
                iD = iD + 2;
                startX = startX + (segWidth + gapWidth);
                startY = startY + elevation;
                lastRampX = (int) startX;
            } else if (((segmentCount % 5) == 3 || (segmentCount % 7) == 5) && elevation > 1.0f && i < 40) {
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth, startY + elevation);
                iG = placeCrateAt(track, startX + segWidth, startY + elevation, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth;
                track.slopesA[i + 1] = startY + elevation;
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth * 2f, startY + elevation * 2f);
                iG = placeCrateAt(track, startX + segWidth * 2f, startY + elevation * 2f, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth * 2f;
                track.slopesA[i + 1] = startY + elevation * 2f;
                startX = startX + segWidth * 3f;
                startY = startY + elevation * 3f;
            } else {
                startX = startX + segWidth;
                startY = startY + elevation;
            }

            // Called after the step, so when it fires it receives the point the pass moved to.
            recordStartPoint(track, startX, startY);
            segmentCount = segmentCount + 1;
            maybePlaceFuelCan(track, startX, startY);
            iG = placeCrateAt(track, startX, startY, iG);
            iH = placeTreeAt(track, startX, startY, iH, i);
        }

        placeCoins(track);
        track.lastX = startX;
        track.lastY = startY;
        buildMesh(track);
    }

    /**
     * Jungle theme: widths drawn in 3..4 and base slopes in -3..2. The branch test reads the
     * sectionIndex left by the previous pass or call, then recomputes it. Above 2 the factor is
     * log10(sectionIndex + 8); otherwise it is sectionIndex / 4.
     */
    private static void generateJungleTrack(TrackData track, float startX, float startY) {
        track.firstX = startX;
        track.firstY = startY;
        initBuffers(track);

        int iB = 0, iG = 0, iH = 0, iD = 0;

        for (int i = 0; i < track.slopesA.length; i = i + 2) {
            track.slopesA[i] = startX;
            track.slopesA[i + 1] = startY;

            float segWidth = RandomSource.getInstance().random(3, 4);
            float slopeBase = RandomSource.getInstance().random(-3, 2);

            if (slopeBase <= 0 && slopeBase > -0.5) slopeBase = (float) (-0.5 + slopeBase * 5);
            else if (slopeBase > 0 && slopeBase < 0.5) slopeBase = (float) (0.5 + slopeBase * 3);

            float elevation;
            if (sectionIndex > 2) {
                sectionIndex = (int) startX / sectionLength + 1;
                elevation = (float) (slopeBase * Math.log10(sectionIndex + 8));
            } else {
                sectionIndex = (int) startX / sectionLength + 1;
                elevation = (slopeBase * sectionIndex) / 4f;
            }

            // bridge
            if (lastBridgeX < (int) startX - bridgeMinGap && (segmentCount % 13) == 11 && i < 40 && iB == 0) {
                track.slopesB[iB] = startX;
                track.slopesB[iB + 1] = startY - 0.08f;
                i = i + 2;
                iB = iB + 2;
                lastBridgeX = (int) startX;
                segmentCount = segmentCount + 1;
                float bw = RandomSource.getInstance().random(10, 15) * 0.64f;
                track.slopesA[i] = startX + bw;
                track.slopesA[i + 1] = startY - 15;
                startX = startX + bw * 2f;
                track.slopesB[iB] = startX;
                track.slopesB[iB + 1] = startY - 0.08f;
                maybePlaceFuelCan(track, startX - bw, startY - 15f);
                iG = placeCrateAt(track, startX - bw, startY - 15f, iG);
                buildFlatRun(track, track.slopesB[0], track.slopesB[1], track.slopesB[2]);
                iB = iB + 2;
            } else if (lastRampX < (int) startX - rampGap && (segmentCount % 11) == 7 && i < 40 && iD == 0) {
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth, startY + elevation);
                iG = placeCrateAt(track, startX + segWidth, startY + elevation, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth;
                track.slopesA[i + 1] = startY + elevation;
                track.slopesD[iD] = startX + segWidth;
                track.slopesD[iD + 1] = startY + elevation;
                iD = iD + 2;
                startX = startX + (segWidth + gapWidth);
                startY = startY + elevation;
                lastRampX = (int) startX;
            } else if ((segmentCount % 23) == 19 && elevation > 0.0f && i < 40) {
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth * 2f, startY + elevation);
                iG = placeCrateAt(track, startX + segWidth * 2f, startY + elevation, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth * 2f;
                track.slopesA[i + 1] = startY + elevation;
                i = i + 2;
                segmentCount = segmentCount + 1;
                // The second item attempt sits 1 past the high point, at the low height, not at a
                // surface point.
                maybePlaceFuelCan(track, startX + segWidth * 2f + 1f, startY - 3f);
                iG = placeCrateAt(track, startX + segWidth * 2f + 1f, startY - 3f, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth * 2f + 4f;
                track.slopesA[i + 1] = startY - 3f;
                startX = startX + (segWidth * 2f + 7f);
                startY = startY - 3f;
            } else if ((segmentCount % 7) == 5 && elevation < -1.0f && (segWidth / elevation) < -1f) {
                startX = startX + segWidth;
                startY = startY + elevation * 2f;
            } else {
                startX = startX + segWidth;
                startY = startY + elevation;
            }

            recordStartPoint(track, startX, startY);
            segmentCount = segmentCount + 1;
            maybePlaceFuelCan(track, startX, startY);
            iG = placeCrateAt(track, startX, startY, iG);
            iH = placeTreeAt(track, startX, startY, iH, i);
        }

        placeCoins(track);
        track.lastX = startX;
        track.lastY = startY;
        buildMesh(track);
    }

    /**
     * Forest theme: widths drawn in 2..4 and base slopes in -2..2. Up to section 4 the factor is
     * sectionIndex / 8. Once the previous sectionIndex exceeds 4, the factor is log10(sectionIndex
     * - 1); section 6 gives log10(5) ≈ 0.70.
     */
    private static void generateForestTrack(TrackData track, float startX, float startY) {
        track.firstX = startX;
        track.firstY = startY;
        initBuffers(track);

        int iB = 0, iG = 0, iH = 0, iD = 0;

        for (int i = 0; i < track.slopesA.length; i = i + 2) {
            track.slopesA[i] = startX;
            track.slopesA[i + 1] = startY;

            float segWidth = RandomSource.getInstance().random(2, 4);
            float slopeBase = RandomSource.getInstance().random(-2, 2);

            if (slopeBase <= 0 && slopeBase > -0.5) slopeBase = (float) (-0.5 + slopeBase * 3);
            else if (slopeBase > 0 && slopeBase < 0.5) slopeBase = (float) (0.5 + slopeBase * 3);

            float elevation;
            if (sectionIndex > 4) {
                sectionIndex = (int) startX / sectionLength + 1;
                elevation = (float) (slopeBase * Math.log10(sectionIndex - 1));
            } else {
                sectionIndex = (int) startX / sectionLength + 1;
                elevation = (slopeBase * sectionIndex) / 8f;
            }

            // bridge
            if (lastBridgeX < (int) startX - bridgeMinGap && (segmentCount % 13) == 11 && i < 40 && iB == 0) {
                track.slopesB[iB] = startX;
                track.slopesB[iB + 1] = startY - 0.08f;
                i = i + 2;
                iB = iB + 2;
                lastBridgeX = (int) startX;
                segmentCount = segmentCount + 1;
                float bw = RandomSource.getInstance().random(10, 15) * 0.64f;
                track.slopesA[i] = startX + bw;
                track.slopesA[i + 1] = startY - 15;
                startX = startX + bw * 2f;
                track.slopesB[iB] = startX;
                track.slopesB[iB + 1] = startY - 0.08f;
                maybePlaceFuelCan(track, startX - bw, startY - 15f);
                iG = placeCrateAt(track, startX - bw, startY - 15f, iG);
                buildFlatRun(track, track.slopesB[0], track.slopesB[1], track.slopesB[2]);
                iB = iB + 2;
            } else if (lastRampX < (int) startX - rampGap && (segmentCount % 11) == 7 && i < 40 && iD == 0) {
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth, startY + elevation);
                iG = placeCrateAt(track, startX + segWidth, startY + elevation, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth;
                track.slopesA[i + 1] = startY + elevation;
                track.slopesD[iD] = startX + segWidth;
                track.slopesD[iD + 1] = startY + elevation;
                iD = iD + 2;
                startX = startX + (segWidth + gapWidth);
                startY = startY + elevation;
                lastRampX = (int) startX;
            } else if ((segmentCount % 17) == 13 && elevation < 0.0f) {
                startX = startX + segWidth;
                startY = startY + elevation * 2f;
            } else {
                startX = startX + segWidth;
                startY = startY + elevation;
            }

            recordStartPoint(track, startX, startY);
            segmentCount = segmentCount + 1;
            maybePlaceFuelCan(track, startX, startY);
            iG = placeCrateAt(track, startX, startY, iG);
            iH = placeTreeAt(track, startX, startY, iH, i);
        }

        placeCoins(track);
        track.lastX = startX;
        track.lastY = startY;
        buildMesh(track);
    }

    /**
     * Seacoast theme: widths drawn in 1..5, with the forest theme's slope range, push-out and
     * elevation rules. Its ramp fires on segmentCount % 11 == 4, and two extra branches stretch
     * steep falls.
     */
    private static void generateSeacoastTrack(TrackData track, float startX, float startY) {
        track.firstX = startX;
        track.firstY = startY;
        initBuffers(track);

        int iB = 0, iG = 0, iH = 0, iD = 0;

        for (int i = 0; i < track.slopesA.length; i = i + 2) {
            track.slopesA[i] = startX;
            track.slopesA[i + 1] = startY;

            float segWidth = RandomSource.getInstance().random(1, 5);
            float slopeBase = RandomSource.getInstance().random(-2, 2);

            if (slopeBase <= 0 && slopeBase > -0.5) slopeBase = (float) (-0.5 + slopeBase * 3);
            else if (slopeBase > 0 && slopeBase < 0.5) slopeBase = (float) (0.5 + slopeBase * 3);

            float elevation;
            if (sectionIndex > 4) {
                sectionIndex = (int) startX / sectionLength + 1;
                elevation = (float) (slopeBase * Math.log10(sectionIndex - 1));
            } else {
                sectionIndex = (int) startX / sectionLength + 1;
                elevation = (slopeBase * sectionIndex) / 8f;
            }

            // bridge
            if (lastBridgeX < (int) startX - bridgeMinGap && (segmentCount % 13) == 11 && i < 40 && iB == 0) {
                track.slopesB[iB] = startX;
                track.slopesB[iB + 1] = startY - 0.08f;
                i = i + 2;
                iB = iB + 2;
                lastBridgeX = (int) startX;
                segmentCount = segmentCount + 1;
                float bw = RandomSource.getInstance().random(10, 15) * 0.64f;
                track.slopesA[i] = startX + bw;
                track.slopesA[i + 1] = startY - 15;
                startX = startX + bw * 2f;
                track.slopesB[iB] = startX;
                track.slopesB[iB + 1] = startY - 0.08f;
                maybePlaceFuelCan(track, startX - bw, startY - 15f);
                iG = placeCrateAt(track, startX - bw, startY - 15f, iG);
                buildFlatRun(track, track.slopesB[0], track.slopesB[1], track.slopesB[2]);
                iB = iB + 2;
            } else if ((segmentCount % 11) == 7 && elevation < -1.0f && segWidth > 2.0f) {
                startX = startX + segWidth;
                startY = startY + elevation * 2f;
            } else if (lastRampX < (int) startX - rampGap && (segmentCount % 11) == 4 && i < 40 && iD == 0) {
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth, startY + elevation);
                iG = placeCrateAt(track, startX + segWidth, startY + elevation, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth;
                track.slopesA[i + 1] = startY + elevation;
                track.slopesD[iD] = startX + segWidth;
                track.slopesD[iD + 1] = startY + elevation;
                iD = iD + 2;
                startX = startX + (segWidth + gapWidth);
                startY = startY + elevation;
                lastRampX = (int) startX;
            } else if ((segmentCount % 7) == 5 && elevation < -1.0f && segWidth > 3.0f) {
                startX = startX + segWidth * 3f;
                startY = startY + elevation * 4f;
            } else {
                startX = startX + segWidth;
                startY = startY + elevation;
            }

            recordStartPoint(track, startX, startY);
            segmentCount = segmentCount + 1;
            maybePlaceFuelCan(track, startX, startY);
            iG = placeCrateAt(track, startX, startY, iG);
            iH = placeTreeAt(track, startX, startY, iH, i);
        }

        placeCoins(track);
        track.lastX = startX;
        track.lastY = startY;
        buildMesh(track);
    }

    /**
     * Field theme: widths drawn in 3..7 and base slopes in -2..2, with elevation rules as in the
     * desert theme. It has the most branches, and when several modulo tests match, the earlier
     * branch runs.
     */
    private static void generateFieldTrack(TrackData track, float startX, float startY) {
        track.firstX = startX;
        track.firstY = startY;
        initBuffers(track);

        int iB = 0, iG = 0, iH = 0, iD = 0;

        for (int i = 0; i < track.slopesA.length; i = i + 2) {
            track.slopesA[i] = startX;
            track.slopesA[i + 1] = startY;

            float segWidth = RandomSource.getInstance().random(3, 7);
            float slopeBase = RandomSource.getInstance().random(-2, 2);

            if (slopeBase <= 0 && slopeBase > -0.5) slopeBase = (float) (-0.5 + slopeBase * 3);
            else if (slopeBase > 0 && slopeBase < 0.5) slopeBase = (float) (0.5 + slopeBase * 3);

            float elevation;
            if (sectionIndex > 2) {
                elevation = (float) (slopeBase * Math.log10(sectionIndex + 15));
            } else {
                sectionIndex = (int) startX / sectionLength + 1;
                elevation = (slopeBase * sectionIndex) / 4f;
            }

            // bridge
            if (lastBridgeX < (int) startX - bridgeMinGap && (segmentCount % 13) == 11 && i < 40 && iB == 0) {
                track.slopesB[iB] = startX;
                track.slopesB[iB + 1] = startY - 0.08f;
                i = i + 2;
                iB = iB + 2;
                lastBridgeX = (int) startX;
                segmentCount = segmentCount + 1;
                float bw = RandomSource.getInstance().random(10, 15) * 0.64f;
                track.slopesA[i] = startX + bw;
                track.slopesA[i + 1] = startY - 15;
                startX = startX + bw * 2f;
                track.slopesB[iB] = startX;
                track.slopesB[iB + 1] = startY - 0.08f;
                maybePlaceFuelCan(track, startX - bw, startY - 15f);
                iG = placeCrateAt(track, startX - bw, startY - 15f, iG);
                // Unlike the desert theme, this bridge also tries a tree at the far deck end.
                iH = placeTreeAt(track, startX, startY, iH, i);
                buildFlatRun(track, track.slopesB[0], track.slopesB[1], track.slopesB[2]);
                iB = iB + 2;
            } else if ((segmentCount % 23) == 19 && elevation > 0.0f && i < 40) {
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth * 2f, startY + elevation);
                iG = placeCrateAt(track, startX + segWidth * 2f, startY + elevation, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth * 2f;
                track.slopesA[i + 1] = startY + elevation;
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth * 2f + 1f, startY - 3f);
                iG = placeCrateAt(track, startX + segWidth * 2f + 1f, startY - 3f, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth * 2f + 4f;
                track.slopesA[i + 1] = startY - 3f;
                startX = startX + (segWidth * 2f + 7f);
                startY = startY - 3f;
            } else if (lastRampX < (int) startX - rampGap && (segmentCount % 11) == 7 && i < 40 && iD == 0) {
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth, startY + elevation);
                iG = placeCrateAt(track, startX + segWidth, startY + elevation, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth;
                track.slopesA[i + 1] = startY + elevation;
                track.slopesD[iD] = startX + segWidth;
                track.slopesD[iD + 1] = startY + elevation;
                iD = iD + 2;
                startX = startX + (segWidth + gapWidth);
                startY = startY + elevation;
                lastRampX = (int) startX;
            } else if ((segmentCount % 19) == 17 && elevation < -0.5 && i < 40) {
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth, startY + elevation);
                iG = placeCrateAt(track, startX + segWidth, startY + elevation, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth;
                track.slopesA[i + 1] = startY + elevation;
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth * 2f, startY + elevation * 2f);
                iG = placeCrateAt(track, startX + segWidth * 2f, startY + elevation * 2f, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth * 2f;
                track.slopesA[i + 1] = startY + elevation * 2f;
                startX = startX + segWidth * 3f;
                startY = startY + elevation * 3f;
            } else if ((segmentCount % 17) == 13 && elevation > 0.5 && i < 40) {
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth, startY + elevation);
                iG = placeCrateAt(track, startX + segWidth, startY + elevation, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth;
                track.slopesA[i + 1] = startY + elevation;
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth * 2f, startY + elevation * 2f);
                iG = placeCrateAt(track, startX + segWidth * 2f, startY + elevation * 2f, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth * 2f;
                track.slopesA[i + 1] = startY + elevation * 2f;
                startX = startX + segWidth * 3f;
                startY = startY + elevation * 3f;
            } else if ((segmentCount % 11) == 5 && elevation < -1.0f) {
                startX = startX + segWidth;
                startY = startY + elevation * 2f;
            } else if ((segmentCount % 7) == 5 && elevation < -1.0f && segWidth > 2.0f) {
                startX = startX + segWidth * 2f;
                startY = startY + elevation * 3f;
            } else {
                startX = startX + segWidth;
                startY = startY + elevation;
            }

            recordStartPoint(track, startX, startY);
            segmentCount = segmentCount + 1;
            maybePlaceFuelCan(track, startX, startY);
            iG = placeCrateAt(track, startX, startY, iG);
            iH = placeTreeAt(track, startX, startY, iH, i);
        }

        placeCoins(track);
        track.lastX = startX;
        track.lastY = startY;
        buildMesh(track);
    }

    /**
     * City theme: the widest steps (7..12) and the largest factors. The first section uses
     * log10(sectionIndex * 5 + 1) = log10(6) ≈ 0.78; later sections use log10((sectionIndex + 15)
     * * 5 + 1), so section 2 gives log10(86) ≈ 1.93.
     */
    private static void generateCityTrack(TrackData track, float startX, float startY) {
        track.firstX = startX;
        track.firstY = startY;
        initBuffers(track);

        int iB = 0, iG = 0, iH = 0, iD = 0;

        for (int i = 0; i < track.slopesA.length; i = i + 2) {
            track.slopesA[i] = startX;
            track.slopesA[i + 1] = startY;

            float segWidth = RandomSource.getInstance().random(7, 12);
            float slopeBase = RandomSource.getInstance().random(-2, 2);

            if (slopeBase <= 0 && slopeBase > -0.5) slopeBase = (float) (-0.5 + slopeBase * 3);
            else if (slopeBase > 0 && slopeBase < 0.5) slopeBase = (float) (0.5 + slopeBase * 3);

            float elevation;
            sectionIndex = (int) startX / sectionLength + 1;
            if (sectionIndex < 2) {
                elevation = (float) (slopeBase * Math.log10(sectionIndex * 5 + 1));
            } else {
                elevation = (float) (slopeBase * Math.log10((sectionIndex + 15) * 5 + 1));
            }

            // bridge
            if (lastBridgeX < (int) startX - bridgeMinGap && (segmentCount % 13) == 11 && i < 40 && iB == 0) {
                track.slopesB[iB] = startX;
                track.slopesB[iB + 1] = startY - 0.08f;
                i = i + 2;
                iB = iB + 2;
                lastBridgeX = (int) startX;
                segmentCount = segmentCount + 1;
                float bw = RandomSource.getInstance().random(10, 15) * 0.64f;
                track.slopesA[i] = startX + bw;
                track.slopesA[i + 1] = startY - 15;
                startX = startX + bw * 2f;
                track.slopesB[iB] = startX;
                // In this theme the far deck end keeps startY rather than startY - 0.08.
                track.slopesB[iB + 1] = startY;
                maybePlaceFuelCan(track, startX - bw, startY - 15f);
                iG = placeCrateAt(track, startX - bw, startY - 15f, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                buildFlatRun(track, track.slopesB[0], track.slopesB[1], track.slopesB[2]);
                iB = iB + 2;
            } else if (lastRampX < (int) startX - rampGap && (segmentCount % 19) == 13 && i < 40 && iD == 0) {
                i = i + 2;
                segmentCount = segmentCount + 1;
                maybePlaceFuelCan(track, startX + segWidth, startY + elevation);
                iG = placeCrateAt(track, startX + segWidth, startY + elevation, iG);
                iH = placeTreeAt(track, startX, startY, iH, i);
                track.slopesA[i] = startX + segWidth;
                track.slopesA[i + 1] = startY + elevation;
                track.slopesD[iD] = startX + segWidth;
                track.slopesD[iD + 1] = startY + elevation;
                iD = iD + 2;
                startX = startX + (segWidth + gapWidth);
                startY = startY + elevation;
                lastRampX = (int) startX;
            } else if ((segmentCount % 11) == 7 && elevation < -1.0f) {
                startX = startX + segWidth;
                startY = startY + elevation * 2f;
            } else if ((segmentCount % 7) == 5 && elevation < -1.0f && segWidth > 2.0f) {
                startX = startX + segWidth * 2f;
                startY = startY + elevation * 3f;
            } else {
                startX = startX + segWidth;
                startY = startY + elevation;
            }

            recordStartPoint(track, startX, startY);
            segmentCount = segmentCount + 1;
            maybePlaceFuelCan(track, startX, startY);
            iG = placeCrateAt(track, startX, startY, iG);
            iH = placeTreeAt(track, startX, startY, iH, i);
        }

        placeCoins(track);
        track.lastX = startX;
        track.lastY = startY;
        buildMesh(track);
    }

    /**
     * Samples each pair of surface points every 0.1 in x with cosine easing and produces two
     * outputs. points holds the top outline. heights holds interleaved x, y, u, v vertices for a
     * strip 25.6 deep: each sample adds a top vertex with v 0 and a bottom vertex 25.6 lower with
     * v 1, and u runs from 0 toward 1 across the segment.
     */
    private static void buildMesh(TrackData track) {
        float sL = 0.1f;

        for (int i = 0; i < track.slopesA.length - 2; i = i + 2) {
            float x1 = track.slopesA[i];
            float y1 = track.slopesA[i + 1];
            float x2 = track.slopesA[i + 2];
            float y2 = track.slopesA[i + 3];
            // Truncated sample count; a segment 2.55 wide gives 25 samples, each 0.102 apart.
            int j = (int) ((x2 - x1) / sL);
            float x = (x2 - x1) / j;
            // cos and sin hold the midpoint and half-difference of the two heights. cos(theta) *
            // sin + cos runs from y1 at theta 0 to y2 at theta π, giving an S-shaped curve between
            // the points.
            float cos = (y1 + y2) / 2f;
            float sin = (y1 - y2) / 2f;
            float r = (float) Math.PI / j;

            for (int jj = 0; jj < j; jj++) {
                // The computed height is stored back into y1 and used by the next sample, so
                // sample jj sits at angle jj * r, and the first sample uses the original y1.
                float teta = (jj + 1) * r;
                float fx = MathUtils.cos(teta) * sin + cos;

                track.fuels.add(x * jj + x1); track.fuels.add(y1);
                track.coins.add(x * jj + x1); track.coins.add(y1);
                // u is the sample's fraction across the segment, effectively jj / j, and the first
                // sample gets exactly 0.
                if (jj == 0) { track.coins.add(0f); track.coins.add(0f); }
                else         { track.coins.add((x * jj) / (x2 - x1)); track.coins.add(0f); }
                track.coins.add(x * jj + x1); track.coins.add(y1 - 25.6f);
                if (jj == 0) { track.coins.add(0f); track.coins.add(1f); }
                else         { track.coins.add((x * jj) / (x2 - x1)); track.coins.add(1f); }

                y1 = fx;
            }

            // Closes the segment with a vertex pair at the exact end point and u 1. The outline
            // list never receives this end point.
            track.coins.add(x2); track.coins.add(y2);
            track.coins.add(1f); track.coins.add(0f);
            track.coins.add(x2); track.coins.add(y2 - 25.6f);
            track.coins.add(1f); track.coins.add(1f);
        }

        // Copies the scratch lists into plain arrays, with null entries becoming 0.
        track.heights = new float[track.coins.size];
        track.points  = new Vector2[track.fuels.size / 2];
        // Because end points go only to the vertex list, lastX and lastY become the final top
        // sample, one step short of the last surface point.
        track.lastX = track.fuels.get(track.fuels.size - 2);
        track.lastY = track.fuels.get(track.fuels.size - 1);

        Float aux = 0f;
        for (int i = 0; i < track.coins.size; i++) {
            aux = track.coins.get(i);
            track.heights[i] = aux != null ? aux : 0f;
        }

        Float fx, fy;
        for (int i = 0; i < track.fuels.size / 2; i++) {
            fx = track.fuels.get(i * 2);
            fy = track.fuels.get(i * 2 + 1);
            Vector2 vector2 = new Vector2(fx != null ? fx : 0f, fy != null ? fy : 0f);
            track.points[i] = vector2;
        }

        // Clearing lets the next call append from empty, provided nothing else adds to these
        // lists.
        track.coins.clear();
        track.fuels.clear();
    }

    /**
     * Fills slopesC with deck points at bridgeY, spaced 0.64 apart starting at bridgeStartX. The
     * count is the truncated span / 0.64 plus one, so a span of 16.3 gives 25 + 1 = 26 points
     * ending at bridgeStartX + 16.0. Replaces any earlier slopesC array.
     */
    private static void buildFlatRun(TrackData track, float bridgeStartX, float bridgeY, float bridgeEndX) {
        float[] slopesCTemp = new float[2 * (((int) ((bridgeEndX - bridgeStartX) / 0.64f) + 1))];
        track.slopesC = slopesCTemp;
        for (int i = 0; i < track.slopesC.length; i = i + 2) {
            track.slopesC[i] = i * 0.32f + bridgeStartX;
            // The first point sits half a spacing in from the deck end.
            if (i == 0) track.slopesC[i] = bridgeStartX + 0.32f;
            track.slopesC[i + 1] = bridgeY;
        }
    }

    // Probabilistically place a fuel can at the given position.
    // Only fires if none is placed yet, the cooldown has expired and a coin flip passes.
    private static void maybePlaceFuelCan(TrackData track, float x, float y) {
        // Only one fuel can per track, since fuelCan holds a single point.
        if (track.fuelCan[0] != -10f) return;
        // With a limit of 40 and the last can at 25, no can is tried until (int)x reaches 66.
        if (lastObstacleX >= (int) x - obstacleSpacing) return;
        // Proceeds only when RandomSource returns 0 for the range 0..1.
        if (RandomSource.getInstance().random(0, 1) != 0) return;

        if (x > track.slopesB[0] && x < track.slopesB[2]) {
            // On bridge: place at bridge height
            track.fuelCan[0] = x;
            track.fuelCan[1] = track.slopesB[1] + 0.7f;
            // Long bridges lower the can toward the deck as the span grows: a span of 15 gives (18
            // - 15) / 10 = 0.3 instead of 0.7.
            if (track.slopesB[2] - track.slopesB[0] > 11) {
                track.fuelCan[1] = track.slopesB[1] + (18 - track.slopesB[2] + track.slopesB[0]) / 10f;
            }
        } else {
            track.fuelCan[0] = x;
            track.fuelCan[1] = y + 0.7f;
        }

        // A can placed exactly at the ramp landing x, which is the lip plus gapWidth, is lifted by
        // bumpHeight.
        if (track.slopesD != null && track.slopesD[0] != -10f &&
                track.fuelCan[0] == track.slopesD[0] + gapWidth) {
            track.fuelCan[1] += bumpHeight;
        }

        // The cooldown position is only recorded when a can is actually placed.
        lastObstacleX = (int) x;
    }

    // Probabilistically place a crate at the given position.
    private static int placeCrateAt(TrackData track, float x, float y, int iG) {
        // slopesG holds one point, so after the first crate this returns immediately.
        if (iG >= track.slopesG.length) return iG;
        // If the last crate was at 20, (int)x must exceed 40.
        if (lastPropX >= (int) x - propSpacing) return iG;
        // Keeps a crate off the fuel can's spot. With no can placed, the test compares against -10
        // and only blocks x in (-11, -9).
        if (x > track.fuelCan[0] - 1 && x < track.fuelCan[0] + 1) return iG;
        if (RandomSource.getInstance().random(0, 1) != 0) return iG;

        track.slopesG[iG] = x;
        // On a bridge the crate sits 1.7 above the deck instead of on the given point, which for
        // the bridge call is the dip below.
        if (x > track.slopesB[0] && x < track.slopesB[2]) {
            track.slopesG[iG + 1] = track.slopesB[1] + 1.7f;
        } else {
            track.slopesG[iG + 1] = y + 1.7f;
        }

        if (track.slopesD != null && track.slopesD[0] != -10f &&
                track.slopesG[iG] == track.slopesD[0] + gapWidth) {
            // At the ramp landing the crate shifts 0.1 right and rises by bumpHeight.
            track.slopesG[iG]     += 0.1f;
            track.slopesG[iG + 1] += bumpHeight;
        }

        lastPropX = (int) x;
        // The caller stores this return value; an unchanged index means nothing was placed.
        return iG + 2;
    }

    /**
     * Fills slopesE with up to 50 coin points in groups of five. Unused slots keep -10.
     */
    private static void placeCoins(TrackData track) {
        // iW is the surface index a coin's x is measured from and then the segment its height is
        // read from; iN carries that segment between coins; iF keeps the base that a group's x
        // offsets are measured from.
        int iW = 0, iF = 0;
        // -10 marks an empty slot. Slots left unreached when the anchor scan runs out keep this
        // value.
        for (int i = 0; i < track.slopesE.length; i++) track.slopesE[i] = -10f;

        for (int i = 0; i < track.slopesE.length; i = i + 2) {
            if (iW >= track.slopesA.length) break;
            int iN;
            // Every fifth coin starts a group. The scan moves forward from the current index to a
            // point more than supportSpacing past the last anchor and accepts it when random(0, 4)
            // exceeds 2. Point 0 and the last four points are never anchors. If nothing is
            // accepted, the method returns and the remaining slots stay empty.
            if ((i % 10) == 0) {
                while (iW < track.slopesA.length - 8) {
                    iW = iW + 2;
                    if (lastSupportX >= (int) track.slopesA[iW] - supportSpacing) continue;
                    lastSupportX = (int) track.slopesA[iW];
                    if (RandomSource.getInstance().random(0, 4) > 2) break;
                }
                if (iW >= track.slopesA.length - 8) return;
                iN = iW;
            } else {
                iN = iW;
                iW = iF;
            }
            // When the fuel can falls within 5.5 units past the base, the base moves to the first
            // surface point at or past the can, and every offset grows by 0.5, so the first coin
            // lands 1.0 past that point.
            if (track.fuelCan[0] >= track.slopesA[iW] && track.fuelCan[0] < track.slopesA[iW] + 5.5) {
                while (track.fuelCan[0] > track.slopesA[iW]) { iW = iW + 2; iN = iN + 2; }
                lastSupportX = (int) track.slopesA[iN];
                track.slopesE[i] = track.slopesA[iW] + 0.5f * ((i % 10) + 2);
                iF = iW; iW = iN;
            } else {
                // Normal spacing: the five coins sit at offsets 0.5, 1.5, 2.5, 3.5 and 4.5 from
                // the base, so base 120 gives 120.5 to 124.5.
                track.slopesE[i] = track.slopesA[iW] + 0.5f * ((i % 10) + 1);
                iF = iW; iW = iN;
            }
            // Moves to the next segment when the coin has passed the current end point, at most
            // one segment per coin.
            if (track.slopesE[i] > track.slopesA[iW + 2]) iW = iW + 2;
            if (track.slopesE[i] > track.slopesB[0] && track.slopesE[i] < track.slopesB[2]) {
                // Same long-bridge height rule as the fuel can, but only beyond the first 5 units
                // of deck; nearer coins sit 0.7 above the deck.
                if (track.slopesB[2] - track.slopesB[0] > 11 && track.slopesE[i] - track.slopesB[0] > 5) {
                    track.slopesE[i + 1] = track.slopesB[1] + (18 - track.slopesB[2] + track.slopesB[0]) / 10;
                } else {
                    track.slopesE[i + 1] = track.slopesB[1] + 0.7f;
                }
            } else {
                // Height follows buildMesh's cosine easing: z is the segment's 0.1-step count, and
                // the angle uses the same position / 0.1 + 1 form as buildMesh's theta. Then 0.7
                // is added.
                int z = (int) ((track.slopesA[iW + 2] - track.slopesA[iW]) / 0.1f);
                float cos = (track.slopesA[iW + 1] + track.slopesA[iW + 3]) / 2f;
                float sin = (track.slopesA[iW + 1] - track.slopesA[iW + 3]) / 2f;
                track.slopesE[i + 1] = MathUtils.cos((float) Math.PI / z * ((track.slopesE[i] - track.slopesA[iW]) / 0.1f + 1)) * sin + cos + 0.7f;
                // On segments with a slope magnitude above 1.01, the coin shifts 1 unit back on a
                // climb or forward on a fall, after its height is already set.
                if ((track.slopesA[iW + 3] - track.slopesA[iW + 1]) / (track.slopesA[iW + 2] - track.slopesA[iW]) > 1.01) {
                    track.slopesE[i] -= 1;
                } else if ((track.slopesA[iW + 3] - track.slopesA[iW + 1]) / (track.slopesA[iW + 2] - track.slopesA[iW]) < -1.01) {
                    track.slopesE[i] += 1;
                }
                // Over the ramp gap the coin rises linearly toward bumpHeight: a coin 2.7 past the
                // lip gets 2.7 / 5.4 * 2 = 1.0 extra.
                if (track.slopesD != null && track.slopesD[0] != -10f &&
                        track.slopesE[i] > track.slopesD[0] &&
                        track.slopesE[i] <= track.slopesD[0] + gapWidth) {
                    track.slopesE[i + 1] += ((track.slopesE[i] - track.slopesD[0]) / gapWidth) * bumpHeight;
                }
            }
        }
    }

    /**
     * Returns the tree cursor, advanced by 2 only when a tree is stored. i is the caller's slopesA
     * index, and the test below rejects indices 0..3 and 46..49.
     */
    private static int placeTreeAt(TrackData track, float x, float y, int iH, int i) {
        // Skip the first and last points of the track.
        if (i > 3 && i < track.slopesA.length - 4) {
            // Up to 10 trees; each eligible call succeeds when random(1, 20) returns more than 12.
            if (iH < track.trees.length && RandomSource.getInstance().random(1, 20) > 12) {
                track.trees[iH] = x;
                track.trees[iH + 1] = y;
                iH = iH + 2;
            }
        }
        return iH;
    }

    /**
     * Sets the track's start position, 2 above the given point, only while the static segmentCount
     * equals 2. That happens on the third pass of the first chunk built after segmentCount starts
     * from 0. The desert theme passes that pass's first point, and the other themes pass the point
     * reached after stepping.
     */
    private static void recordStartPoint(TrackData track, float x, float y) {
        if (segmentCount == 2) {
            track.startY = y + 2;
            track.startX = x;
        }
    }

    /**
     * Nothing to free; the static state is cleared by resetState, not here.
     */
    @Override
    public final void dispose() { }
}
