/*
 * Runs one race. The constructor may start one of two looping music tracks chosen at random, hides
 * the banner, builds the HUD on a sprite batch that the world also draws with, and starts the race
 * manager with that HUD. It then creates the world and a two-layer parallax background from the
 * current level. render branches on state: 0 is the live path with a capped delta, 1 is the paused
 * path, and the shared tween manager is advanced afterwards in either case. pauseRace, resumeRace,
 * reset and setPaused move state between the two paths.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.sound.SoundHelper;
import com.talroren.offroadkings.gameover.GameHud;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.managers.SettingsManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.menus.TimedNotice;
import com.talroren.offroadkings.modes.GameMode.GameOverType;
import com.talroren.offroadkings.background.ParallaxLayer;
import com.talroren.offroadkings.background.ParallaxRenderer;
import com.talroren.offroadkings.player.PlayerStats;
import com.talroren.offroadkings.screens.abstraction.BaseScreen;
import com.talroren.offroadkings.terrain.GameWorld;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public final class RaceScreen extends BaseScreen {

	private GameHud stage;
	private GameWorld world;
	private ParallaxRenderer background;
	/**
	 * 0 is the live path and 1 the paused path; render treats any other value like 0.
	 */
	private int state = 0;
	private SpriteBatch spriteBatch;
	private LevelManager levelManager = LevelManager.getInstance();
	private VehicleManager vehicleManager = VehicleManager.getInstance();
	private RaceManager raceManager = RaceManager.getInstance();

	public RaceScreen() {
		super(ScreenTypes.GAME_SCREEN);

		if (SettingsManager.getInstance().isMusicEnabled()) {
			// Whatever is playing is stopped first so the tracks don't overlap.
			// MathUtils.random(0, 1) includes both ends, so each track has an even chance.
			SoundHelper.stopAllSounds();
            switch (MathUtils.random(0, 1)) {
	            case 0:
	            {
	            	GameAssets.getInstance().bigBuddyMusic.play();
	            	GameAssets.getInstance().bigBuddyMusic.setLooping(true);
	            	break;
	            }
	            case 1:
	            {
	            	GameAssets.getInstance().funkyMeisterMusic.play();
	            	GameAssets.getInstance().funkyMeisterMusic.setLooping(true);
	            	break;
	            }
            }
		}
		
		gameManager.ads.hideBanner();
		spriteBatch = new SpriteBatch();
		stage = new GameHud(this, raceManager.getGameType(), spriteBatch);
		raceManager.start(stage);
		stage.buildLayout();
		world = new GameWorld(this);

		ParallaxLayer[] layers = new ParallaxLayer[2];
		// Both layers read from the current level, so a level must already be selected in
		// LevelManager before this screen is built.
		layers[0] = new ParallaxLayer(levelManager.getCurrentLevel()
				.getFarRegion(), new Vector2(), new Vector2(0, 0));

		layers[1] = new ParallaxLayer(levelManager.getCurrentLevel()
				.getNearRegion(), new Vector2(1, 1), new Vector2(0, 500),
				new Vector2(0, 300));

		this.background = new ParallaxRenderer(layers,
				GameAssets.getInstance().screenWidth,
				GameAssets.getInstance().screenHeight, new Vector2(50, 0));
		state = 0;

		// gameManager.tweenManager is shared through GameAssets, so tweens left from earlier screens are
		// cleared before this screen starts it.
		gameManager.tweenManager.killAll();
		gameManager.tweenManager.resume();
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void render(float delta) {
		
		switch (state) {
		case 0:
			renderFrame(delta);
			break;
		case 1:
		{
			// Paused path: clears with alpha 1 where the live path uses 0, keeps the uncapped
			// delta, and passes false to updateAndRender where the live path passes true.
			GL20 gl = Gdx.graphics.getGL20();
			gl.glClearColor(1, 1, 1, 1);
			gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			// render the background
			background.render(delta);

			// render the world
			world.updateAndRender(delta, spriteBatch, false);

			stage.act(delta);
			stage.draw();
			break;
		}
		default:
			renderFrame(delta);
			break;
		}

		// update tween manager
		gameManager.tweenManager.update(delta);
	}

	private void renderFrame(float delta) {
		// cap the frame delta at 1/60 s
		if (delta > 0.0166666668f) {
			delta = 0.0166666668f;
		}
		// clear screen
		GL20 gl = Gdx.graphics.getGL20();
		gl.glClearColor(1, 1, 1, 0);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// render the background
		background.render(delta);

		// render the world
		world.updateAndRender(delta, spriteBatch, true);
		stage.act(delta);
		stage.draw();
	}

	/**
	 * Pauses the background and the race manager and switches render to the paused path. resumeRace
	 * undoes all three.
	 */
	public void pauseRace() {
		this.background.setPaused(true);
		raceManager.pause();
		state = 1;
	}

	/**
	 * Pauses only the race manager. state stays 0, so render keeps the live path and the
	 * background keeps moving.
	 */
	public void pauseRaceManager() {

		raceManager.pause();
	}

	public void resumeRace() {

		// Discards any tweens started while paused before the race continues.
		gameManager.tweenManager.killAll();
		this.background.setPaused(false);
		raceManager.resume();
		state = 0;
	}

	/**
	 * Takes the screen back to the live path after the pause menu ends the race. Unlike resumeRace,
	 * the race manager and the tweens are left alone.
	 */
	public void reset() {
		this.background.setPaused(false);
		state = 0;
	}
	
	/**
	 * True only in state 1, which pauseRace, pause and setPaused set.
	 */
	public boolean isPaused() {
		return state == 1;
	}

	/**
	 * Returns null once dispose has run.
	 */
	public GameWorld getWorld() {
		return world;
	}

	/**
	 * world is nulled here, so render must not run after dispose.
	 */
	@Override
	public void dispose() {
		stage.dispose();
		world.dispose();
		world = null;
		background.dispose();
		spriteBatch.dispose();
		System.gc();
	}

	@Override
	public void hide() {
		// Saves player stats whenever the screen is hidden.
		PlayerStats.getInstance().save();
	}

	@Override
	public void pause() {
		// Saves before pausing. After this, render uses the paused path until resumeRace or reset
		// sets state back to 0.
		PlayerStats.getInstance().save();
		this.pauseRace();
	}

	@Override
	public void resume() {
		// MULTIPLAYER and INVITE_PLAYER races are ended with END on resume. Other types stay on
		// the paused path that pause set.
		switch(RaceManager.getInstance().getGameType()) {
		
		case MULTIPLAYER:
		case INVITE_PLAYER:
		{
			RaceManager.getInstance().gameOver(GameOverType.END);
			break;
		}
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void showInvite(String nickName) {
		// MULTIPLAYER and INVITE_PLAYER races show no invite notice. Other types show a notice
		// with the nickname on the HUD, created with a duration argument of 6, and tapping it
		// accepts through InviteAcceptListener.
		switch(RaceManager.getInstance().getGameType()) {
		
		case MULTIPLAYER:
		case INVITE_PLAYER:
		{
			break;
		}
		default:
			TimedNotice invite = TimedNotice.create(nickName + " invited you to play, click here to accept", 6).show(stage);
			invite.addListener(new InviteAcceptListener(this, invite));
		}
	}

	public void setPaused() {
		// Only switches render to the paused path; unlike pauseRace, the background and the race
		// manager keep running.
		state = 1;
	}
}
