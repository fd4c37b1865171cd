/*
 * Boot screen that loads its own atlas, queues the game's assets, and draws a logo and an animated
 * progress bar while the asset manager loads them. Each render eases the displayed progress toward
 * the manager's real progress and slides the bar. Once update reports completion, it loads assets,
 * touches the manager singletons, reloads stats and switches to the level screen. If a frame
 * throws, the exception is printed and that frame is abandoned.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.managers.CounterManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.LevelManager;
import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.managers.SettingsManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.player.CareerStats;
import com.talroren.offroadkings.player.PlayerStats;
import com.talroren.offroadkings.screens.abstraction.BaseScreen;
import com.talroren.offroadkings.view.AnimatedActor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class LoadingScreen extends BaseScreen {
    private Image logoImage;
    private Image loadingFrame;
    private Image loadingBar;
    private Image backgroundImage;
    private Image loadingBarBackground;
    private float barStartX;
    private float barWidth;
    private float progress;
    private Actor barAnimActor;
    /**
     * Fixed virtual resolution; resize sets the viewport's world size to these values, so every
     * position below is in 1280x720 units.
     */
    private float screenWidth = 1280;
    private float screenHeight = 720;
    private GameAssets gameContext = GameAssets.getInstance();

    private Stage stage;

    public LoadingScreen() {
        super(ScreenTypes.LOADING_SCREEN);
        // This runs before show, which reads regions from loadingAtlas straight away.
        gameContext.loadLoadingAtlas();
        stage = new Stage();
    }

    public void show() {
        logoImage = new Image(gameContext.loadingAtlas.findRegion("logo"));
        logoImage.setX((screenWidth - logoImage.getWidth()) / 2);
        logoImage.setY(screenHeight);
        // The logo starts just above the visible area (y = 720) and bounces down over 1.5 seconds
        // to 150 units above centre.
        logoImage.addAction(Actions.moveTo((screenWidth - logoImage.getWidth()) / 2, (screenHeight - logoImage.getHeight()) / 2 + 150, 1.5f, Interpolation.bounceOut));

        loadingFrame = new Image(gameContext.loadingAtlas.findRegion("loading-frame"));
        loadingBar = new Image(gameContext.loadingAtlas.findRegion("loading-bar-hidden"));
        backgroundImage = new Image(gameContext.loadingAtlas.findRegion("screen-bg"));
        loadingBarBackground = new Image(gameContext.loadingAtlas.findRegion("loading-frame-bg"));

        // Frames advance every 0.05 seconds, and LOOP_REVERSED plays them backwards in a loop.
        Animation<TextureRegion> anim = new Animation<TextureRegion>(0.05f, gameContext.loadingAtlas.findRegions("loading-bar-anim"));
        anim.setPlayMode(Animation.PlayMode.LOOP_REVERSED);

        barAnimActor = new AnimatedActor(anim);
        stage.addActor(backgroundImage);
        stage.addActor(barAnimActor);
        stage.addActor(loadingBarBackground);
        stage.addActor(loadingBar);
        stage.addActor(loadingFrame);
        stage.addActor(logoImage);

        gameContext.queueAssets();
        super.show();
    }

    public void resize(int width, int height) {
        stage.getViewport().setWorldSize(screenWidth, screenHeight);
        stage.getViewport().update(width, height, true);
        backgroundImage.setSize(screenWidth, screenHeight);
        // Layout is chained: the frame is centred, the animation is offset from the frame, the bar
        // from the animation and the cover from the bar, so moving the frame moves everything.
        loadingFrame.setX((stage.getWidth() - loadingFrame.getWidth()) / 2);
        loadingFrame.setY((stage.getHeight() - loadingFrame.getHeight()) / 2);
        barAnimActor.setX(loadingFrame.getX() + 15);
        barAnimActor.setY(loadingFrame.getY() + 5);
        loadingBar.setX(barAnimActor.getX() + 35);
        loadingBar.setY(barAnimActor.getY() - 3);
        // barStartX is recorded here, so render depends on resize having run first.
        barStartX = loadingBar.getX();
        // 440 is the distance the bar travels between progress 0 and full progress.
        barWidth = 440f;

        loadingBarBackground.setSize(450f, 50f);
        loadingBarBackground.setX(loadingBar.getX() + 30f);
        loadingBarBackground.setY(loadingBar.getY() + 3f);
    }

    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        try {
            // Each frame closes 10% of the remaining gap. Starting from 0 with real progress 0.5,
            // the shown value becomes 0.05, then 0.095.
            progress = Interpolation.linear.apply(progress, gameContext.assetManager.getProgress(), 0.1f);
            loadingBar.setX(barStartX + barWidth * progress);
            loadingBarBackground.setX(loadingBar.getX() + 30f);
            // The cover shrinks as progress grows (450 wide at 0, 225 at 0.5, 0 at 1) and keeps 30
            // units to the right of the bar.
            loadingBarBackground.setWidth(450f - 450f * progress);
            loadingBarBackground.invalidate();

            stage.act();
            stage.draw();
            // update loads the next chunk and returns true once the queue is done. The steps below
            // then run in order, ending with the switch to the level screen.
            if (gameContext.assetManager.update()) {
                GameAssets.getInstance().loadAssets();
                VehicleManager.getInstance();
                LevelManager.getInstance();
                PlayerStats.getInstance().reload();
                CareerStats.getInstance().load();
                SettingsManager.getInstance();
                CounterManager.getInstance();
                ScreenManager.getInstance().showLevelScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        super.hide();

    }

    public void pause() {
        super.pause();
    }

    public void resume() {
        super.resume();
    }

    public void dispose() {
        gameContext.assetManager.unload("data/loading.pack");
        stage.dispose();
        super.dispose();
    }

    @Override
    public void showInvite(String nickName) {

    }
}
