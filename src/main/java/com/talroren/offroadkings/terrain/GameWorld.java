/*
 * Runs a side-scrolling race level on a Box2D world by keeping two track segment slots. Each slot
 * has its own ground body, bridge, terrain renderer, coin, fuel, debris and ramp spawners, and
 * marker renderer. The constructor takes the first two segments from a started SegmentBuffer,
 * builds the physics objects and places the player at the first slot's start. It also creates the
 * AI session and, when a game-services match is running, the remote session. Each frame,
 * updateAndRender swaps out slots left far behind the camera, steps physics and draws everything.
 * It then fills the objects of any swapped slot, moves the single edge body and clamps the
 * camera's left limit.
 */
package com.talroren.offroadkings.terrain;

import com.talroren.offroadkings.ai.RaceSession;
import com.talroren.offroadkings.entities.TrackData;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.modes.GameMode;
import com.talroren.offroadkings.player.StuntResolver;
import com.talroren.offroadkings.screens.RaceScreen;
import com.talroren.offroadkings.track.hazards.BridgeBuilder;
import com.talroren.offroadkings.track.hazards.CoinSpawner;
import com.talroren.offroadkings.track.hazards.DebrisSpawner;
import com.talroren.offroadkings.track.hazards.FuelSpawner;
import com.talroren.offroadkings.track.hazards.MarkerRenderer;
import com.talroren.offroadkings.track.hazards.RampSpawner;
import com.talroren.offroadkings.track.hazards.TerrainBody;
import com.talroren.offroadkings.track.hazards.TerrainRenderer;
import com.talroren.offroadkings.track.SegmentBuffer;
import com.talroren.offroadkings.view.VehicleActor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Disposable;

public final class GameWorld implements Disposable
{
    private TrackData leftSegment;
    private TrackData rightSegment;
    private SegmentBuffer trackLoader;
    private TerrainBody leftGround;
    private TerrainBody rightGround;
    private BridgeBuilder leftBridge;
    private BridgeBuilder rightBridge;
    private TerrainRenderer leftTerrain;
    private TerrainRenderer rightTerrain;
    private CoinSpawner leftCoins;
    private CoinSpawner rightCoins;
    private DebrisSpawner leftCrates;
    private DebrisSpawner rightCrates;
    private RampSpawner leftRamps;
    private RampSpawner rightRamps;
    private MarkerRenderer leftTrees;
    private MarkerRenderer rightTrees;
    private FuelSpawner leftFuelCans;
    private FuelSpawner rightFuelCans;
    /**
     * Both flags start true, so the first updateAndRender loads ground, bridges, coins, fuel,
     * crates, markers and ramps for both initial segments; the constructor only creates the empty
     * objects.
     */
    private boolean refreshPendingA = true;
    private boolean refreshPendingB = true;
    private boolean multiplayer = false;
    private EdgeBody edgeBody;
    private World world;
    private VehicleActor vehicle;
    private RaceSession aiSession;
    private com.talroren.offroadkings.race.RaceSession remoteSession;
    private StuntResolver stuntResolver;
    private LevelManager levelManager;
    private RaceManager raceManager;
    private RaceScreen screen;
    private OrthographicCamera camera;

    /**
     * vehicleStartX is the chassis x the distance is measured from, and cameraMinX is the lowest
     * world x the camera's left margin may reach.
     */
    private float vehicleStartX;
    private float cameraMinX;
    private float lastSegmentX;

    private GameContactListener contactListener;
    private Box2DDebugRenderer debugRenderer = new Box2DDebugRenderer(true, true, false, false, false, true);


    public GameWorld(RaceScreen screen)
    {
        this.screen = screen;
        levelManager = LevelManager.getInstance();

        raceManager = RaceManager.getInstance();

        stuntResolver = StuntResolver.getInstance();

        // 640 by 360 at 50 pixels per unit gives a 12.8 by 7.2 unit view. Zoom scales that, so at
        // 1.4 the visible width is about 17.92 units.
        camera = new OrthographicCamera(640 / 50f, 360 / 50f);
        if (raceManager.getGameType() != GameMode.GameTypes.FREE_RIDE_MODE)
        {
            camera.zoom = 1.4f;
        }
        else
        {
            camera.zoom = 1.2f;
        }

        trackLoader = new SegmentBuffer();
        trackLoader.start();

        stuntResolver.resetStuntCount();

        remoteSession = com.talroren.offroadkings.race.RaceSession.getInstance();
        multiplayer = GameAssets.getInstance().gameServices.isGameStarted();
        leftSegment = trackLoader.take();
        rightSegment = trackLoader.take();
        cameraMinX = leftSegment.firstX;

        // Until a slot is recycled, lastSegmentX is the right slot's end x; after that it follows
        // whichever segment was taken most recently.
        lastSegmentX = rightSegment.lastX;


        contactListener = new GameContactListener(this);
        // Gravity is 2 units/s² downward and bodies may sleep. The listener is attached before any
        // body exists, so no contact can be missed.
        world = new World(new Vector2(0, -2f), true);
        world.setContactListener(contactListener);
        leftGround = new TerrainBody(world);
        leftGround.create();
        rightGround = new TerrainBody(world);
        rightGround.create();
        leftBridge = new BridgeBuilder(world);
        leftBridge.init();
        rightBridge = new BridgeBuilder(world);
        rightBridge.init();
        leftTerrain = new TerrainRenderer(levelManager.getCurrentLevel().getSheetTexture());
        rightTerrain = new TerrainRenderer(levelManager.getCurrentLevel().getSheetTexture());
        leftCoins = new CoinSpawner(world);
        rightCoins = new CoinSpawner(world);
        leftFuelCans = new FuelSpawner(world);
        rightFuelCans = new FuelSpawner(world);
        leftCrates = new DebrisSpawner(world);
        rightCrates = new DebrisSpawner(world);
        leftRamps = new RampSpawner(world);
        rightRamps = new RampSpawner(world);
        leftTrees = new MarkerRenderer();
        leftTrees.setPositions(leftSegment);
        rightTrees = new MarkerRenderer();
        rightTrees.setPositions(rightSegment);
        edgeBody = new EdgeBody(world);
        edgeBody.createEdge(leftSegment);
        cameraMinX = leftSegment.firstX;

        vehicle = new VehicleActor(leftSegment.startX, leftSegment.startY, VehicleManager.getInstance().getCurrentVehicle(), world);
        vehicle.initialize();

        camera.position.set(leftSegment.startX, leftSegment.startY, 0);

        // The start x is read back from the chassis after initialize rather than taken from
        // leftSegment.startX, so distance counts from where the chassis actually sits.
        vehicleStartX = vehicle.chassis.getPosition().x;

        raceManager.getMode().setStartX(vehicleStartX);


        camera.update();

        aiSession = new RaceSession(this, raceManager.getGameType(), leftSegment.startX, leftSegment.startY);

        // The remote vehicle spawns at the same start point as the player and receives the
        // player's VehicleActor.
        if (multiplayer)
        {
            float startX = leftSegment.startX;
            float startY = leftSegment.startY;
            VehicleManager.getInstance().getCurrentVehicle();
            remoteSession.spawnVehicle(startX, startY, world);
            remoteSession.setPlayerVehicle(vehicle);
        }
    }

    public final void updateAndRender(float deltaTime, SpriteBatch batch, boolean playing)
    {
        if (playing)
        {
            // A slot is recycled once its lastX is more than 38.4 units (3 view widths) left of the
            // camera centre. lastSegmentX then holds the start of the segment just taken.
            if (leftSegment.lastX < camera.position.x - 12.8f * 3)
            {
                trackLoader.recycle(leftSegment);
                leftSegment = trackLoader.take();
                refreshPendingA = true;
                lastSegmentX = leftSegment.lastX;
            }
            // The two checks are independent, so both slots can be swapped in the same frame. Each
            // old segment goes back to the buffer before its replacement is taken.
            if (rightSegment.lastX < camera.position.x - 12.8f * 3)
            {
                trackLoader.recycle(rightSegment);
                rightSegment = trackLoader.take();
                refreshPendingB = true;
                lastSegmentX = rightSegment.lastX;
            }


            // Each call advances physics by a fixed 1/30 s whatever deltaTime is, using 10
            // velocity and 6 position iterations, so simulated time follows the frame count.
            world.step(1 / 30f, 10, 6);
            stuntResolver.update(deltaTime);
        }
        else
        {
            // A zero-length step advances no time, so bodies stay frozen while the rest of the
            // frame still draws.
            world.step(0, 0, 0);
        }

        vehicle.act(deltaTime);

        camera.update();
        batch.setProjectionMatrix(camera.combined);

        //BACKGROUND
        batch.begin();
        // Draw order is back to front: markers, remote opponent, AI, car, level objects.
        leftTrees.draw(batch);
        rightTrees.draw(batch);
        //VEHICLES
        if (multiplayer)
        {
            remoteSession.update(batch, deltaTime);
        }


        aiSession.render(batch, camera, deltaTime);
        vehicle.render(batch, camera);



        //LEVEL OBJECTS
        leftBridge.draw(batch);
        rightBridge.draw(batch);

        leftCoins.draw(batch);
        rightCoins.draw(batch);
        leftRamps.draw(batch);
        rightRamps.draw(batch);

        // Fuel cans are loaded into every segment but are drawn only in free ride mode.
        if (raceManager.getGameType() == GameMode.GameTypes.FREE_RIDE_MODE)
        {
            leftFuelCans.draw(batch);
            rightFuelCans.draw(batch);
        }
        leftCrates.draw(batch);
        rightCrates.draw(batch);
        batch.end();

        //TERRAIN
        leftTerrain.render(camera, leftSegment);
        rightTerrain.render(camera, rightSegment);

        //BUILD NEW SEGMENT
        if (refreshPendingA)
        {
            leftGround.setTerrain(leftSegment);
            leftBridge.setData(leftSegment);
            leftBridge.build();
            leftCoins.loadCoins(leftSegment);
            leftFuelCans.loadFuel(leftSegment);
            leftCrates.loadPoints(leftSegment);
            leftTrees.setPositions(leftSegment);
            leftRamps.loadRamps(leftSegment);
            edgeBody.moveEdge(rightSegment);
            cameraMinX = rightSegment.firstX;
            refreshPendingA = false;
        }
        if (refreshPendingB)
        {
            rightGround.setTerrain(rightSegment);
            rightBridge.setData(rightSegment);
            rightBridge.build();
            rightCoins.loadCoins(rightSegment);
            rightFuelCans.loadFuel(rightSegment);
            rightCrates.loadPoints(rightSegment);
            rightTrees.setPositions(rightSegment);
            rightRamps.loadRamps(rightSegment);
            edgeBody.moveEdge(leftSegment);
            cameraMinX = leftSegment.firstX;
            refreshPendingB = false;
        }


        //VIEWPORT
        if (raceManager.getGameType() != GameMode.GameTypes.FREE_RIDE_MODE)
        {
            // The camera centre must stay 0.7 × 12.8 = 8.96 units right of cameraMinX in race
            // modes, or 7.68 in free ride. With cameraMinX 100 and a camera x of 105, x becomes
            // 108.96. camera.update already ran this frame, so the clamp takes effect on the next
            // one.
            if (camera.position.x - 640 / 50f * 0.7f < cameraMinX)
            {
                camera.position.x = cameraMinX + 640 / 50f * 0.7f;
            }
        }
        else
        {
            if (camera.position.x - 640 / 50f * 0.6f < cameraMinX)
            {
                camera.position.x = cameraMinX + 640 / 50f * 0.6f;
            }
        }



        // Distance is the chassis x minus the start x, so it drops below zero if the car rolls
        // back past its start.
        raceManager.getMode().setDistance(vehicle.chassis.getPosition().x - vehicleStartX);


        vehicle.renderLights(camera);
    }
    public final VehicleActor getVehicle()
    {
        return vehicle;
    }

    @Override
    public final void dispose()
    {
        // The Box2D world is disposed only after every component built on it, and after the AI
        // timer that could still add bodies has been cancelled.
        leftBridge.dispose();
        rightBridge.dispose();
        leftTerrain.release();
        rightTerrain.release();
        leftGround.dispose();
        rightGround.dispose();
        leftCoins.dispose();
        rightCoins.dispose();
        leftCrates.dispose();
        rightCrates.dispose();
        leftTrees.dispose();
        rightTrees.dispose();
        leftFuelCans.dispose();
        rightFuelCans.dispose();
        trackLoader.dispose();
        // A cop still due would otherwise be spawned into the disposed World.
        aiSession.cancelCopsTimer();
        debugRenderer.dispose();
        world.dispose();
        System.gc();
    }

    public final World getWorld()
    {
        return world;
    }
    public final float getCameraMinX()
    {
        return cameraMinX;
    }
    /**
     * Returns the end x of the segment most recently taken, or the right slot's end x before any
     * swap.
     */
    public final float getLastSegmentX()
    {
        return lastSegmentX;
    }
    public final RaceSession getAiSession()
    {
        return aiSession;
    }

}
