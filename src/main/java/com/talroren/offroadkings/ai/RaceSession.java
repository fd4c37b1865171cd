package com.talroren.offroadkings.ai;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.managers.SettingsManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.modes.GameMode.GameOverType;
import com.talroren.offroadkings.modes.GameMode.GameTypes;
import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.terrain.GameWorld;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.talroren.offroadkings.view.VehicleActor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Manages AI opponent / cop behavior during a race.
 *
 * Handles:
 * - Spawning and lifecycle of AI vehicles
 * - Cop chase mode
 * - Finish line detection
 * - Race outcome judgment
 */
public final class RaceSession {

    /** AI opponents for race mode. */
    private ArrayList<AiVehicleActor> opponents;

    /** Reference to the player vehicle. */
    private VehicleActor playerCar;

    /** Current game type determining AI behavior. */
    private GameTypes gameType;

    /** Finish line X position. */
    private int finishLine = 0;

    /** Gap between the cop car and the player in meters. */
    private float gapToCop = 0;

    /** Handle to terminate the cop-spawning task. */
    private Task copsTimer;

    /** Whether the game is over. */
    private boolean gameOver = false;

    /** Whether cops have been spawned. */
    boolean copsSpawned = false;

    /** Whether the player won the race. */
    private boolean playerWon = false;

    /** Whether the race has started. */
    private boolean started = false;

    /** Reference to the game world for infrastructure access. */
    GameWorld gameWorld;

    /** The cop car for cop-chase mode. */
    AiVehicle copCar;

    /**
     * Creates a new RaceSession for the given game mode.
     *
     * @param state The parent GameWorld
     * @param type  The game mode type
     * @param spawnX Starting X position
     * @param spawnY Starting Y position
     */
    public RaceSession(GameWorld state, GameTypes type, float spawnX, float spawnY) {
        this.gameWorld = state;
        // The player vehicle is read once here, so GameWorld must already hold it when the session
        // is built.
        this.playerCar = gameWorld.getVehicle();
        this.gameType = type;
        this.copsSpawned = false;
        this.gameOver = false;
        this.playerWon = false;

        // Get finish line from current level mode
        finishLine = RaceManager.getInstance().getMode().getTargetDistance();
        // The finish X is the mode's finish position plus its offset. Both are read once, so later
        // changes to the mode are not seen.
        finishLine += RaceManager.getInstance().getMode().getStartX();

        // Initialize mode-specific behavior
        switch (type) {
            case RACE_MODE:
                // opponents exists only in RACE_MODE. render touches it only in that mode.
                opponents = new ArrayList<AiVehicleActor>();
                for (AbstractVehicle vehicle : VehicleManager.getInstance().getRandomVehicles()) {
                    AiVehicleActor car = new AiVehicleActor(spawnX, spawnY, vehicle, state.getWorld());
                    car.createPhysics();
                    opponents.add(car);
                }
                break;

            case COP_CHASE_MODE:
                // Start siren sound
                if (SettingsManager.getInstance().isSoundEnabled() && GameAssets.getInstance().sirenMusic != null) {
                    GameAssets.getInstance().sirenMusic.play();
                    GameAssets.getInstance().sirenMusic.setLooping(true);
                    GameAssets.getInstance().sirenMusic.setVolume(0.3f);
                }

                // Schedule cop spawn after 5 seconds
                copsTimer = new CopsSpawnTask(this, spawnX, spawnY);
                // Until this task runs, copsSpawned stays false and render skips all cop logic.
                // libGDX Timer runs tasks on the rendering thread, so render never overlaps the
                // spawn.
                Timer.schedule(copsTimer, 5.0f);
                break;

            default:
                // Free ride, multiplayer, etc. — no special AI
                break;
        }
    }

    /**
     * Updates and draws the AI vehicles and checks the race outcome.
     *
     * @param batch The sprite batch to draw with
     * @param camera The game camera
     * @param dt Frame time
     */
    public final void render(SpriteBatch batch, OrthographicCamera camera, float dt) {
        switch (gameType) {
            case RACE_MODE:
                // Update AI opponents
                for (AiVehicleActor opponent : opponents) {
                    opponent.act(dt);
                    opponent.draw(batch);
                    // Respawn decisions use the camera's left edge, the last generated segment,
                    // the player position and the finish line, and apply only once start() has
                    // been called.
                    opponent.updateRespawn(
                            started,
                            gameWorld.getCameraMinX(),
                            gameWorld.getLastSegmentX(),
                            playerCar.getX(),
                            playerCar.getY(),
                            finishLine);
                }

                // Check finish line
                if (playerCar.chassis.getPosition().x >= finishLine && !gameOver) {
                    // The gameOver latch makes sure RaceManager.gameOver is called only once per
                    // session.
                    gameOver = true;

                    // Determine winner: compare player position vs all AI
                    float playerX = playerCar.chassis.getPosition().x;
                    // The player loses only if some AI chassis is strictly further right. A tie or
                    // an empty opponent list counts as a win. Example: player at 500 and AIs at
                    // 498 and 503 means a loss.
                    playerWon = true;
                    for (Iterator it = opponents.iterator(); it.hasNext(); ) {
                        AiVehicleActor ai = (AiVehicleActor) it.next();
                        if (playerX < ai.chassisBody.getPosition().x) {
                            playerWon = false;
                            break;
                        }
                    }

                    if (playerWon) {
                        RaceManager.getInstance().gameOver(GameOverType.WIN);
                    } else {
                        RaceManager.getInstance().gameOver(GameOverType.LOOSE);
                    }
                }
                break;

            case COP_CHASE_MODE:
                if (copsSpawned) {
                    // A positive gap means the cop chassis is ahead of the player. The gap is
                    // taken before this frame's act, so it uses the last step's positions.
                    gapToCop = copCar.body.getPosition().x - playerCar.chassis.getPosition().x;

                    copCar.act(dt);
                    copCar.drawSprites(batch, camera);
                    copCar.updateMotors();

                    // Teleport if too far behind
                    if (gapToCop < -35) {
                        copCar.teleport(playerCar.chassis.getPosition().x, playerCar.chassis.getPosition().y);
                    } else {
                        copCar.boostIfSlow();
                        copCar.correctSteering();
                    }

                    // Finish line check
                    if (playerCar.chassis.getPosition().x >= finishLine && !gameOver) {
                        gameOver = true;
                        SoundHelper.stopSiren();
                        RaceManager.getInstance().gameOver(GameOverType.WIN);
                    }

                    // Busted check
                    if (gapToCop > 0 && !gameOver) {
                        gameOver = true;
                        SoundHelper.stopSiren();
                        RaceManager.getInstance().gameOver(GameOverType.BUSTED);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Marks the race as started.
     */
    public final void start() {
        started = true;
    }

    /**
     * Cancels the cops spawn timer.
     */
    public final void cancelCopsTimer() {
        // copsTimer is null outside COP_CHASE_MODE. Cancelling before the 5 s delay ends means no
        // cop ever spawns.
        if (copsTimer != null) {
            copsTimer.cancel();
        }
    }
}
