/*
 * Top-level libgdx game that takes the platform services from MainActivity and hands them to the
 * GameAssets singleton in create. create checks the saved data, initialises assets and shows the
 * loading screen. Rendering, pause and resume defer to the Game base class, which forwards them to
 * the current screen. dispose resets the manager singletons before the base class hides that
 * screen.
 */
package com.talroren.offroadkings;

import com.talroren.offroadkings.analytics.ClockService;
import com.talroren.offroadkings.analytics.GameEventListener;
import com.talroren.offroadkings.analytics.PlatformServices;
import com.talroren.offroadkings.analytics.ScreenNavigator;
import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.player.PlayerStats;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;

/**
 * Main game class.
 *
 */
public final class OffRoadKingsGame extends Game {

    /**
     * Main application class constructor.
     */
    public OffRoadKingsGame(PlatformServices platform, ScreenNavigator tracker, ClockService social, GameEventListener ads) {

        super();

        // The fields follow the order MainActivity passes its arguments: game services, analytics
        // tracker, social controller, ad manager. They are named by role, not by their interface
        // types.
        this.platform = platform;
        this.tracker = tracker;
        this.ads = ads;
        this.social = social;
    }

    /**
     * List of used services.
     */
    private FPSLogger fpsLogger;
    private PlatformServices platform;
    private ScreenNavigator tracker;
    private GameEventListener ads;
    private ClockService social;

    /**
	 * Creates the main application class.
	 */
	@Override
    public final void create() {

        // Catching the back key lets screens handle it instead of the activity closing. The save
        // hash is verified before assets initialise, so stored data is checked before anything
        // reads it.
        Gdx.input.setCatchBackKey(true);

        // verify storage
        PrefsManager.getInstance().verifySaveHash();

        // log level
        Gdx.app.setLogLevel(Application.LOG_DEBUG);

        // pre load assets
        GameAssets.getInstance().initialize(this, platform, tracker, social, ads);

        // initialize screen manager
        ScreenManager.getInstance().showLoadingScreen();

        // add fps logger
        fpsLogger = new FPSLogger();
    }

    /**
     * Renders the game. Handles the state and renders the current screen.
     */
    @Override
    public final void render() {
        // Game.render renders the current screen, if there is one, using the frame delta.
        super.render();
    }

    /**
     * Releases all resources.
     */
    @Override
    public final void dispose() {

        // Assets are released first, then every singleton is reset, all before super.dispose hides
        // the current screen.
        GameAssets.release();
        ScreenManager.reset();
        VehicleManager.reset();
        LevelManager.reset();
        PlayerStats.reset();

        super.dispose();
    }

    /**
     * Activity has been resumed.
     */
    @Override
    public final void resume() {
        super.resume();
    }

    /**
     * Activity has been paused.
     */
    @Override
    public final void pause() {
        super.pause();
    }

}
