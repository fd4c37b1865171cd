/*
 * Builds the end-of-race overlay entirely in its constructor: it sets up a screen-sized camera,
 * shows the banner ad, takes over input and fills labels with results read once from RaceManager's
 * current mode and StuntResolver. The title text depends on the game type and on the game-over
 * result. Every label and button starts off-screen and slides into place through bounceIn moveTo
 * actions that act advances each frame. The rematch button appears only in multiplayer and invite
 * games, and each button passes this stage to its click listener.
 */
package com.talroren.offroadkings.gameover;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.modes.GameMode.GameOverType;
import com.talroren.offroadkings.modes.GameMode.GameTypes;
import com.talroren.offroadkings.player.StuntResolver;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class GameOverStage extends Stage {
    private Image background;
    private Button shareButton;
    private Button exitButton;
    private Button rematchButton;
    private Label titleLabel;
    private Label coinsLabel;
    private Label timeLabel;
    private Label xpLabel;
    private Label distanceLabel;
    private Label backFlipLabel;
    private Label flipLabel;
    private Label airTimeLabel;
    /**
     * Picks the title wording and decides whether the rematch button is added and animated.
     */
    private GameTypes gameType;
    private OrthographicCamera camera;
    public GameOverStage(GameTypes gameType) {
        this.gameType = gameType;
        // The camera is sized in the same screen units that GameAssets uses for every position
        // below.
        this.camera = new OrthographicCamera(GameAssets.getInstance().screenWidth,GameAssets.getInstance().screenHeight);

        this.getViewport().setCamera(this.camera);
        this.getViewport().setWorldSize(GameAssets.getInstance().screenWidth,GameAssets.getInstance().screenHeight);
        // Passing true centres the camera, so (0,0) is the bottom-left of the screen.
        this.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);

        GameAssets.getInstance().ads.showBanner();
        // Input goes to this stage, so its buttons receive clicks and earlier input processors
        // stop receiving events.
        Gdx.input.setInputProcessor(this);

        this.background = new Image(GameAssets.getInstance().getTint());
        this.background.setSize(GameAssets.getInstance().screenWidth,GameAssets.getInstance().screenHeight);
        // The tint is drawn at 0.7 alpha, so the finished race stays partly visible behind the
        // results.
        this.background.setColor(this.background.getColor().a,
                                 this.background.getColor().g,
                                 this.background.getColor().b,0.7f);

        this.titleLabel = new Label("GAME OVER",GameAssets.getInstance().skin);
        // Values are read once here; the labels do not update if the mode's results change later.
        this.distanceLabel = new Label(RaceManager.getInstance().getMode().getDistance() + " m", GameAssets.getInstance().skin);
        this.coinsLabel = new Label("+" + RaceManager.getInstance().getMode().getCoinsEarned() + " COINS", GameAssets.getInstance().skin);
        this.backFlipLabel = new Label("BACK FLIP x " + RaceManager.getInstance().getMode().getStunts().getBackFlipCount(),GameAssets.getInstance().skin);
        this.flipLabel = new Label("FLIP x " + RaceManager.getInstance().getMode().getStunts().getFrontFlipCount(),GameAssets.getInstance().skin);
        this.airTimeLabel = new Label("AIR TIME x " + StuntResolver.getInstance().getStuntCount(), GameAssets.getInstance().skin);
        this.xpLabel = new Label("+" + RaceManager.getInstance().getMode().getExperience() + " XP", GameAssets.getInstance().skin);
        this.timeLabel = new Label("TIME: " + RaceManager.getInstance().getMode().getScoringText(), GameAssets.getInstance().skin);



        // MULTIPLAYER and INVITE_PLAYER have no break, so they fall through to RACE_MODE's win or
        // lose text; WIN_MULTIPLAYER also counts as a win there. Game types not listed keep the
        // "GAME OVER" title.
        switch(this.gameType) {
            case MULTIPLAYER: {

            }
            case INVITE_PLAYER: {
            }
            case RACE_MODE: {
                if(RaceManager.getInstance().getMode().getGameOverType() == GameOverType.WIN || RaceManager.getInstance().getMode().getGameOverType() == GameOverType.WIN_MULTIPLAYER) {
                    this.titleLabel.setText("YOU WIN!");
                }else {
                    this.titleLabel.setText("YOU LOSE!");
                }
                break;
            }
            // In a cop chase only WIN counts as a win; every other result shows "BUSTED!".
            case COP_CHASE_MODE: {
                if(RaceManager.getInstance().getMode().getGameOverType() == GameOverType.WIN)
                    this.titleLabel.setText("YOU WIN!");
                else
                    this.titleLabel.setText("BUSTED!");
                break;
            }

        }

        // The title starts uiScale*100 above the top of the screen and later drops to the same
        // distance below it.
        this.titleLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - this.titleLabel.getPrefWidth() / 2,GameAssets.getInstance().screenHeight + GameAssets.getInstance().uiScale * 100);
        // Labels start 1500*uiScale to the left or right of centre, alternating sides, on rows
        // that step 50*uiScale lower each time; at uiScale 1 on a 1920 by 1080 screen, the coins
        // label starts at 960 - w/2 - 1500 (off-screen left) with y 880.
        this.coinsLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - this.coinsLabel.getPrefWidth() / 2 - GameAssets.getInstance().uiScale * 1500,(float)GameAssets.getInstance().screenHeight - GameAssets.getInstance().uiScale * 200);
        this.xpLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - this.xpLabel.getPrefWidth() / 2 + GameAssets.getInstance().uiScale * 1500, (float)GameAssets.getInstance().screenHeight - GameAssets.getInstance().uiScale * 250);
        this.distanceLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - this.distanceLabel.getPrefWidth() / 2 - GameAssets.getInstance().uiScale * 1500, (float)GameAssets.getInstance().screenHeight - GameAssets.getInstance().uiScale * 300);
        this.timeLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - this.timeLabel.getPrefWidth() / 2 + GameAssets.getInstance().uiScale * 1500, (float)GameAssets.getInstance().screenHeight - GameAssets.getInstance().uiScale * 350);
        this.airTimeLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - this.airTimeLabel.getPrefWidth() / 2 - GameAssets.getInstance().uiScale * 1500, (float)GameAssets.getInstance().screenHeight - GameAssets.getInstance().uiScale * 400);
        this.flipLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - this.flipLabel.getPrefWidth() / 2 + GameAssets.getInstance().uiScale * 1500, (float)GameAssets.getInstance().screenHeight - GameAssets.getInstance().uiScale * 450);
        this.backFlipLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - this.backFlipLabel.getPrefWidth() / 2 - GameAssets.getInstance().uiScale * 1500, (float)GameAssets.getInstance().screenHeight - GameAssets.getInstance().uiScale * 500);


        // The same drawable is used for up and down, so a press does not change the button's look.
        this.shareButton = new Button(new TextureRegionDrawable(GameAssets.getInstance().buttonNormal),
                                      new TextureRegionDrawable(GameAssets.getInstance().buttonNormal));
        this.shareButton.setSkin(GameAssets.getInstance().skin);
        this.shareButton.add(" SHARE");

        this.exitButton = new Button(new TextureRegionDrawable(GameAssets.getInstance().buttonNormal),
                                     new TextureRegionDrawable(GameAssets.getInstance().buttonNormal));
        this.exitButton.setSkin(GameAssets.getInstance().skin);
        this.exitButton.add(" EXIT");



        // This switch reads RaceManager's game type, while the code that adds and animates the
        // button reads the constructor's gameType, so the two must agree or rematchButton stays
        // null.
        switch(RaceManager.getInstance().getGameType()) {
            case INVITE_PLAYER:
            case MULTIPLAYER: {
                this.rematchButton = new Button(new NinePatchDrawable(GameAssets.getInstance().buttonPatch),
                        new NinePatchDrawable(GameAssets.getInstance().buttonPatch));
                this.rematchButton.setSkin(GameAssets.getInstance().skin);
                this.rematchButton.add("REMATCH");
                // The button starts 300*uiScale below the screen, like the exit and share buttons.
                this.rematchButton.setPosition(550f * GameAssets.getInstance().uiScale,GameAssets.getInstance().uiScale * -300);
                this.rematchButton.addListener(new NavigateClickListener(this));
                break;
            }
        }

        this.exitButton.setPosition(800f * GameAssets.getInstance().uiScale,GameAssets.getInstance().uiScale * -300);
        this.shareButton.setPosition(300f * GameAssets.getInstance().uiScale,GameAssets.getInstance().uiScale * -300);

        // Each listener receives this stage; what a click does is decided inside the listener.
        this.exitButton.addListener(new ResetClickListener(this));
        this.shareButton.addListener(new ShareClickListener(this));
        //THEN THE ACTORS

        this.addActor(this.background);
        // Actors draw in the order they are added, so the background added just before this stays
        // behind everything else.
        this.addActor(this.titleLabel);
        this.addActor(this.distanceLabel);
        this.addActor(this.coinsLabel);
        this.addActor(this.backFlipLabel);
        this.addActor(this.flipLabel);
        this.addActor(this.airTimeLabel);
        this.addActor(this.xpLabel);
        this.addActor(this.shareButton);
        this.addActor(this.exitButton);
        this.addActor(this.timeLabel);
        // Only multiplayer and invite games show the rematch button.
        if(this.gameType == GameTypes.MULTIPLAYER || this.gameType == GameTypes.INVITE_PLAYER)this.addActor(this.rematchButton);

        // The title slides down in 0.7 s; bounceIn makes it bounce before it settles.
        this.titleLabel.addAction(Actions.moveTo(GameAssets.getInstance().screenWidth / 2 - this.titleLabel.getPrefWidth() / 2,(float)GameAssets.getInstance().screenHeight - GameAssets.getInstance().uiScale * 100,0.7f, com.badlogic.gdx.math.Interpolation.bounceIn));
        // Each label slides to 100*uiScale from centre on its own row, with durations rising by
        // 0.5 s per label from 1.0 to 4.0 s, so the rows arrive one after another.
        this.coinsLabel.addAction(Actions.moveTo(GameAssets.getInstance().screenWidth / 2 - this.coinsLabel.getPrefWidth() / 2 - GameAssets.getInstance().uiScale * 100,(float)GameAssets.getInstance().screenHeight - 200 * GameAssets.getInstance().uiScale,1.0f,com.badlogic.gdx.math.Interpolation.bounceIn));
        this.xpLabel.addAction(Actions.moveTo(GameAssets.getInstance().screenWidth / 2 - this.xpLabel.getPrefWidth() / 2 + GameAssets.getInstance().uiScale * 100, (float)GameAssets.getInstance().screenHeight - 250 * GameAssets.getInstance().uiScale,1.5f,com.badlogic.gdx.math.Interpolation.bounceIn));
        this.distanceLabel.addAction(Actions.moveTo(GameAssets.getInstance().screenWidth / 2 - this.distanceLabel.getPrefWidth() / 2 - GameAssets.getInstance().uiScale * 100, (float)GameAssets.getInstance().screenHeight - 300 * GameAssets.getInstance().uiScale,2.0f,com.badlogic.gdx.math.Interpolation.bounceIn));
        this.timeLabel.addAction(Actions.moveTo(GameAssets.getInstance().screenWidth / 2 - this.timeLabel.getPrefWidth() / 2 + GameAssets.getInstance().uiScale * 100, (float)GameAssets.getInstance().screenHeight - 350 * GameAssets.getInstance().uiScale,2.5f,com.badlogic.gdx.math.Interpolation.bounceIn));
        this.airTimeLabel.addAction(Actions.moveTo(GameAssets.getInstance().screenWidth / 2 - this.airTimeLabel.getPrefWidth() / 2 - GameAssets.getInstance().uiScale * 100, (float)GameAssets.getInstance().screenHeight - 400 * GameAssets.getInstance().uiScale,3.0f,com.badlogic.gdx.math.Interpolation.bounceIn));
        this.flipLabel.addAction(Actions.moveTo(GameAssets.getInstance().screenWidth / 2 - this.flipLabel.getPrefWidth() / 2 + GameAssets.getInstance().uiScale * 100, (float)GameAssets.getInstance().screenHeight - 450 * GameAssets.getInstance().uiScale,3.5f,com.badlogic.gdx.math.Interpolation.bounceIn));
        this.backFlipLabel.addAction(Actions.moveTo(GameAssets.getInstance().screenWidth / 2 - this.backFlipLabel.getPrefWidth() / 2 - GameAssets.getInstance().uiScale * 100, (float)GameAssets.getInstance().screenHeight - 500 * GameAssets.getInstance().uiScale,4.0f,com.badlogic.gdx.math.Interpolation.bounceIn));
        // The buttons rise from -300*uiScale to 100*uiScale in 0.7 s; exit ends at x 900 and share
        // at x 200, both scaled by uiScale.
        this.exitButton.addAction(Actions.moveTo(900f * GameAssets.getInstance().uiScale, GameAssets.getInstance().uiScale * 100, 0.7f, com.badlogic.gdx.math.Interpolation.bounceIn));
        this.shareButton.addAction(Actions.moveTo(200f * GameAssets.getInstance().uiScale, GameAssets.getInstance().uiScale * 100, 0.7f, com.badlogic.gdx.math.Interpolation.bounceIn));

        // Uses the same game types that added the rematch button.
        switch(this.gameType) {
            case INVITE_PLAYER:
            case MULTIPLAYER: {
                this.rematchButton.addAction(Actions.moveTo(550f * GameAssets.getInstance().uiScale, GameAssets.getInstance().uiScale * 100, 0.7f, com.badlogic.gdx.math.Interpolation.bounceIn));
                break;
            }
        }
    }

    /**
     * Only delegates; Stage draws the actors in the order they were added.
     */
    @Override
    public final void draw() {
        super.draw();
    }

    /**
     * Stage.act advances the moveTo actions queued in the constructor, so the slide-in stops if
     * this is not called each frame.
     */
    @Override
    public final void act(float delta) {
        super.act(delta);
    }
}
