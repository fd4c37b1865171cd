/*
 * Runs the in-race heads-up display as a scene2d Stage that also serves as the game mode's
 * HudMessenger. The constructor binds the stage to the shared batch, takes singletons from
 * GameAssets and RaceManager, and makes itself the input processor. buildLayout must then create
 * and add every actor before the first act or draw. On each act the mode's scoring steps forward,
 * and draw pulls text from the current mode into the gauges. Game events arrive through the two
 * showMessage overloads, which animate labels, pause or resume audio, slide controls away and open
 * the game-over overlay, while package-private fields are shared with helpers such as
 * HudKeyListener.
 */
package com.talroren.offroadkings.gameover;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.talroren.offroadkings.sound.EngineSoundPlayer;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.menus.LabeledImage;
import com.talroren.offroadkings.menus.TimedNotice;
import com.talroren.offroadkings.modes.GameMode;
import com.talroren.offroadkings.modes.interfaces.HudMessenger;
import com.talroren.offroadkings.player.Stunts;
import com.talroren.offroadkings.screens.RaceScreen;
import com.talroren.offroadkings.screens.dialogs.PauseDialog;
import com.talroren.offroadkings.terrain.GameWorld;
import com.talroren.offroadkings.utils.NumberFormatter;
import com.talroren.offroadkings.view.AnimatedDrawable;
import com.talroren.offroadkings.view.CenteredImage;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Extends Stage so its actors receive input and draw in one pass. Several fields are
 * package-private because listener and task classes in this package, such as HudKeyListener, read
 * and write them directly.
 */
public final class GameHud extends Stage implements HudMessenger {
    Label copsLabel;
    Timer timer;
    Image pauseButton;
    ScrollingImage brakeControl;
    ScrollingImage accelControl;
    DashboardGaugeActor dashboard;
    private LabeledImage coinsGauge;
    private LabeledImage distanceGauge;
    private LabeledImage timeGauge;
    Image boostButton;
    private Image boostOffImage;
    private Label fpsLabel;
    private Label messageLabel;
    private Label fuelLabel;
    private Label flipLabel;
    private Label headerLabel;
    Label countdownLabel;
    private LabeledImage playerGauge;
    private LabeledImage opponentGauge;
    private GameOverStage overlay;
    private Image lowFuelBanner;
    private boolean showFps = false;
    /**
     * Gates the low-fuel banner. LOW_FUEL shows the banner only while this is true and clears it
     * at once, and resetBannerPending sets it back.
     */
    boolean bannerPending = true;
    /**
     * HudKeyListener ignores the back key only when both this and finished are true.
     */
    boolean exitBlocked = false;
    boolean finished = false;
    /**
     * Set by showOverlay. act and draw forward to the overlay only while it is true, and once it
     * is set the pause dialog is no longer shown.
     */
    private boolean overlayShown = false;
    /**
     * Makes the STUNT slide-in animation run only once until resetMessageShown clears it. Later
     * STUNT messages change just the text.
     */
    boolean messageShown = false;
    /**
     * Cleared when SPACE fires a boost, so a second boost is refused until something sets it back.
     */
    boolean boostReady = true;

    /**
     * Attached to the stage root at the end of buildLayout, not here, so no keys are handled
     * before the layout exists.
     */
    InputListener keyListener = new HudKeyListener(this);
    private GameMode.GameTypes gameType;
    RaceScreen screen;
    private RaceManager raceManager;
    /**
     * Shared scratch buffer for FPS, flip and stunt text. Every user clears it with setLength(0)
     * before writing.
     */
    private StringBuilder textBuffer;
    private PauseDialog pauseDialog;
    TweenManager tweenManager;
    EngineSoundPlayer audio;
    GameAssets resources;
    /**
     * While true, HudKeyListener ignores the throttle, brake and boost keys. The start countdown
     * and the GAME_OVER and END messages set it.
     */
    boolean inputLocked = false;

    public GameHud(RaceScreen raceScreen, GameMode.GameTypes type, SpriteBatch batch) {
        // Uses the asset-defined virtual size stretched to the window, so every position below is
        // in that virtual space rather than in pixels.
        super(new StretchViewport(GameAssets.getInstance().screenWidth, GameAssets.getInstance().screenHeight), batch);
        gameType = type;
        screen = raceScreen;
        raceManager = RaceManager.getInstance();
        textBuffer = new StringBuilder();
        pauseDialog = new PauseDialog(screen, this);
        tweenManager = GameAssets.getInstance().tweenManager;
        audio = new EngineSoundPlayer(screen);
        resources = GameAssets.getInstance();
        // Replaces whatever input processor was set before, so all touches and keys now go through
        // this stage.
        Gdx.input.setInputProcessor(this);
    }

    /**
     * Re-arms the LOW_FUEL banner so that the next low-fuel message can show it again.
     */
    static void resetBannerPending(GameHud hud) {
        hud.bannerPending = true;
    }

    /**
     * Lets the next STUNT message replay its slide-in animation from the right edge.
     */
    static void resetMessageShown(GameHud hud) {
        hud.messageShown = false;
    }

    /**
     * Must run once after construction and before the first act or draw. Until then the gauges,
     * labels and timer are null, and draw would throw. Multiplayer gauges are built only when
     * RaceManager's game type is MULTIPLAYER or INVITE_PLAYER. Adding and drawing them follow the
     * gameType field instead, so the two must agree.
     */
    public final void buildLayout() {
        dashboard = new DashboardGaugeActor(screen);
        // Brake and throttle pedals are animated images that advance 0.01 s per region, with their
        // second argument scaled by uiScale like the other coordinates.
        brakeControl = new ScrollingImage(new AnimatedDrawable(
                new Animation<TextureRegion>(0.01f, GameAssets.getInstance().upgradeBarRegions)), 160.0f * resources.uiScale);
        accelControl = new ScrollingImage(new AnimatedDrawable(
                new Animation<TextureRegion>(0.01f, GameAssets.getInstance().upgradeTierRegions)), 1029.0f * resources.uiScale);
        pauseButton = new CenteredImage(GameAssets.getInstance().pause);
        fpsLabel = new Label("", GameAssets.getInstance().skin);
        messageLabel = new Label("", GameAssets.getInstance().skin);
        fuelLabel = new Label("", GameAssets.getInstance().skin);
        flipLabel = new Label("", GameAssets.getInstance().skin);
        headerLabel = new Label("", GameAssets.getInstance().skin);
        copsLabel = new Label("", GameAssets.getInstance().skin);
        countdownLabel = new Label("", GameAssets.getInstance().skin);
        countdownLabel.setStyle(GameAssets.getInstance().skin.get("default", Label.LabelStyle.class));

        switch (RaceManager.getInstance().getGameType()) {
            case MULTIPLAYER:
            case INVITE_PLAYER:
                playerGauge = new LabeledImage(GameAssets.getInstance().score, "");
                opponentGauge = new LabeledImage(GameAssets.getInstance().score, "");
                // Both gauges sit 10 units in from the right edge, at 170 and 260 below the top,
                // so the opponent gauge stacks under the player gauge.
                playerGauge.setPosition(GameAssets.getInstance().screenWidth - playerGauge.getWidth() - 10,
                        GameAssets.getInstance().screenHeight - 170);
                opponentGauge.setPosition(GameAssets.getInstance().screenWidth - opponentGauge.getWidth() - 10,
                        GameAssets.getInstance().screenHeight - 260);
                break;
        }

        coinsGauge = new LabeledImage(GameAssets.getInstance().coinsLine, "", "small");
        distanceGauge = new LabeledImage(GameAssets.getInstance().distanceLine, "", "small");
        timeGauge = new LabeledImage(GameAssets.getInstance().stopwatchLine, "", "small");
        lowFuelBanner = new CenteredImage(GameAssets.getInstance().lowFuel);
        // Centers the banner on screen: for a 1280 by 720 screen and a 400 by 200 banner this
        // gives x = 440 and y = 260.
        lowFuelBanner.setPosition(GameAssets.getInstance().screenWidth / 2 - (lowFuelBanner.getWidth() / 2.0f),
                GameAssets.getInstance().screenHeight / 2 - (lowFuelBanner.getHeight() / 2.0f));
        lowFuelBanner.setVisible(false);
        // The left column stacks downward 70 unscaled units apart: distance at 650, time at 580,
        // coins at 510.
        distanceGauge.setPosition(15.0f * resources.uiScale, 650.0f * resources.uiScale);
        timeGauge.setPosition(13.0f * resources.uiScale, 580.0f * resources.uiScale);
        coinsGauge.setPosition(15.0f * resources.uiScale, 510.0f * resources.uiScale);
        // These two labels stay empty unless showFps is on, since draw fills them only then.
        fpsLabel.setPosition(80.0f * resources.uiScale, 510.0f * resources.uiScale);
        fuelLabel.setPosition(80.0f * resources.uiScale, 465.0f * resources.uiScale);
        timer = new Timer();
        boostButton = new Image(GameAssets.getInstance().boostOn);
        boostOffImage = new Image(GameAssets.getInstance().boostOff);
        // One cycle sets full alpha at once, then runs three fade-out and fade-in pairs of 0.7 s
        // each, 4.2 s in all, repeated without end.
        RepeatAction blinkForever = Actions.forever(Actions.sequence(
                Actions.alpha(1.0f),
                Actions.alpha(0.0f, 0.7f),
                Actions.alpha(1.0f, 0.7f),
                Actions.alpha(0.0f, 0.7f),
                Actions.alpha(1.0f, 0.7f),
                Actions.alpha(0.0f, 0.7f),
                Actions.alpha(1.0f, 0.7f)));
        boostButton.addAction(blinkForever);
        boostButton.addListener(new BoostClickListener(this));
        // Both boost images share one spot 250 scaled units below the middle. When boostButton
        // fades toward alpha 0, boostOffImage under it shows through.
        boostButton.setPosition(0, GameAssets.getInstance().screenHeight / 2 - (250f * resources.uiScale));
        boostOffImage.setPosition(0, GameAssets.getInstance().screenHeight / 2 - (250f * resources.uiScale));
        countdownLabel.setPosition(GameAssets.getInstance().screenWidth / 2, GameAssets.getInstance().screenHeight / 2 + 100 * resources.uiScale);
        // Starts at the top edge; the LEVEL message later moves it above and into view.
        headerLabel.setPosition(GameAssets.getInstance().screenWidth / 2, GameAssets.getInstance().screenHeight);
        messageLabel.setPosition(GameAssets.getInstance().screenWidth / 2 + (100 * resources.uiScale), GameAssets.getInstance().screenHeight / 2);
        flipLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - (100 * resources.uiScale), GameAssets.getInstance().screenHeight / 2);
        pauseButton.addListener(new ButtonScaleListener(this));
        accelControl.addListener(new ThrottleListener(this));
        brakeControl.addListener(new BrakeListener(this));
        pauseButton.setPosition(GameAssets.getInstance().screenWidth - (pauseButton.getWidth() * 1.2f),
                GameAssets.getInstance().screenHeight - (pauseButton.getHeight() * 1.2f));
        // Actors draw in the order they are added, and later ones are hit first. So boostButton
        // sits above boostOffImage at the same spot, and copsLabel is topmost.
        addActor(coinsGauge);
        addActor(fpsLabel);
        addActor(messageLabel);
        addActor(fuelLabel);
        addActor(dashboard);
        addActor(brakeControl);
        addActor(accelControl);
        addActor(pauseButton);
        addActor(distanceGauge);
        addActor(timeGauge);
        addActor(flipLabel);
        addActor(lowFuelBanner);
        addActor(headerLabel);
        addActor(countdownLabel);
        addActor(boostOffImage);
        addActor(boostButton);
        addActor(copsLabel);

        switch (gameType) {
            case MULTIPLAYER:
            case INVITE_PLAYER:
                addActor(playerGauge);
                addActor(opponentGauge);
                break;
        }

        // Puts both pedals in the released state before any input arrives.
        accelControl.release();
        brakeControl.release();
        // Stage.addListener attaches to the root actor, which gets key events while no other actor
        // holds keyboard focus.
        addListener(keyListener);

        // Only RACE_MODE and MULTIPLAYER get a countdown, and input stays locked until
        // showCountdown reaches zero. The task starts after 1 s and repeats every 1 s; a repeat
        // count of 4 means five runs, at 1 through 5 s.
        if (gameType == GameMode.GameTypes.RACE_MODE || gameType == GameMode.GameTypes.MULTIPLAYER) {
            inputLocked = true;
            timer.scheduleTask(new CountdownTask(this), 1.0f, 1.0f, 4);
        }
    }

    @Override
    public final void act(float delta) {
        // Runs actor actions first, so tweens and label animations advance before scoring steps.
        super.act(delta);
        // The race clock steps every frame in every mode. Only FREE_RIDE_MODE and unlisted types
        // also update the fuel tank.
        raceManager.getMode().getScoring().step(delta);

        switch (gameType) {
            case COP_CHASE_MODE:
                break;
            case RACE_MODE:
                break;
            case INVITE_PLAYER:
                break;
            case MULTIPLAYER:
                break;
            case FREE_RIDE_MODE:
                raceManager.getMode().getFuelTank().update(delta);
                break;
            default:
                raceManager.getMode().getFuelTank().update(delta);
                break;
        }

        // overlay is created only by showOverlay, so before END this block does nothing.
        if (overlayShown && overlay != null) {
            overlay.act();
        }

        // audio is nulled by dispose, so a late act after disposal skips the sound update.
        if (audio != null) {
            audio.update();
        }
    }

    @Override
    public final void draw() {
        // Actors are drawn before the gauge text is set, so the text on screen shows the mode's
        // state from the previous draw.
        super.draw();
        coinsGauge.setText(raceManager.getMode().getScoreText());

        switch (gameType) {
            case COP_CHASE_MODE:
                distanceGauge.setText(raceManager.getMode().getTopText());
                break;
            case RACE_MODE:
                distanceGauge.setText(raceManager.getMode().getTopText());
                break;
            case INVITE_PLAYER:
            case MULTIPLAYER:
                playerGauge.setText(raceManager.getMode().getBottomText());
                opponentGauge.setText(raceManager.getMode().getSideText());
                // falls through: the distance gauge is updated as well
            case FREE_RIDE_MODE:
                distanceGauge.setText(raceManager.getMode().getTopText());
                break;
            default:
                distanceGauge.setText(raceManager.getMode().getTopText());
                break;
        }

        // The time gauge reads the scoring text, which act steps forward on every frame.
        timeGauge.setText(raceManager.getMode().getScoringText());

        if (showFps) {
            textBuffer.setLength(0);
            // Formats the current frames-per-second count into the cleared buffer, then the label
            // takes it.
            NumberFormatter.appendNumber(textBuffer, Gdx.graphics.getFramesPerSecond());
            fpsLabel.setText(textBuffer);
            fuelLabel.setText(raceManager.getMode().getFuelTank().getInfo());
        }

        // Drawn after this stage's actors, so the overlay appears on top of the HUD.
        if (overlayShown && overlay != null) {
            overlay.draw();
        }
    }

    // Shows the start countdown; at zero or below shows "GO!" and unlocks input, -1 removes the label.
    static void showCountdown(GameHud hud, int count) {
        // Does nothing before buildLayout has made the label, or when there is no screen.
        if (hud.countdownLabel != null && hud.screen != null) {
            if (count > 0) {
                hud.countdownLabel.setText(String.valueOf(count));
                hud.countdownLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - hud.countdownLabel.getPrefWidth() / 2.0f,
                        GameAssets.getInstance().screenHeight / 2 + hud.resources.uiScale * 100.0f);
            } else {
                hud.countdownLabel.setText("GO!");
                hud.countdownLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - hud.countdownLabel.getPrefWidth() / 2.0f,
                        GameAssets.getInstance().screenHeight / 2 + hud.resources.uiScale * 100.0f);
                // The AI session starts at GO in every type except MULTIPLAYER. The check reads
                // RaceManager's type, not this HUD's gameType.
                if (RaceManager.getInstance().getGameType() != GameMode.GameTypes.MULTIPLAYER) {
                    GameWorld world = hud.screen.getWorld();
                    if (world != null) {
                        world.getAiSession().start();
                    }
                }
                // Any count of zero or below unlocks input, so the final -1 step unlocks it as
                // well.
                hud.inputLocked = false;
                // Minus one is the last step: for example, count 0 shows GO! and keeps the label,
                // then -1 shows GO! again and takes the label off the stage.
                if (count == -1) {
                    hud.countdownLabel.remove();
                }
            }
        }
    }

    /**
     * Both flips use the same motion at height 400: jump to x = -200, slide to x = 400 over 0.5 s,
     * hold 2 s, then jump back off the left edge, all scaled by uiScale. Any other flip value
     * shows nothing.
     */
    private void showFlipText(Stunts.Flip flipType) {
        switch (flipType) {
            case FRONT_FLIP:
                textBuffer.setLength(0);
                textBuffer.append("FLIP\n+1000");
                flipLabel.setText(textBuffer);
                flipLabel.addAction(Actions.sequence(
                        Actions.moveTo(-200.0f * resources.uiScale, 400.0f * resources.uiScale),
                        Actions.moveTo(400.0f * resources.uiScale, 400.0f * resources.uiScale, 0.5f),
                        Actions.delay(2.0f),
                        Actions.moveTo(-200.0f * resources.uiScale, 400.0f * resources.uiScale)));
                break;
            case BACK_FLIP:
                textBuffer.setLength(0);
                textBuffer.append("BACK FLIP\n+1000");
                flipLabel.setText(textBuffer);
                flipLabel.addAction(Actions.sequence(
                        Actions.moveTo(-200.0f * resources.uiScale, 400.0f * resources.uiScale),
                        Actions.moveTo(400.0f * resources.uiScale, 400.0f * resources.uiScale, 0.5f),
                        Actions.delay(2.0f),
                        Actions.moveTo(-200.0f * resources.uiScale, 400.0f * resources.uiScale)));
                break;
        }
    }

    private void showPauseDialog() {
        // Once the game-over overlay is up, pause requests no longer open the dialog.
        if (pauseDialog != null && !overlayShown) {
            pauseDialog.show();
        }
    }

    /**
     * Called by GAME_OVER and END. The dashboard and pedals slide themselves out; every other
     * control gets a tween of duration 1 on the shared tween manager.
     */
    private void slideControlsOut() {
        dashboard.slideOut();
        brakeControl.slideOut();
        accelControl.slideOut();
        Tween.to(pauseButton, 2, 1).target(pauseButton.getX() + (400 * resources.uiScale), pauseButton.getY()).start(GameAssets.getInstance().tweenManager);
        // The gauges and both boost images move to x = -1200 (scaled), off the left edge. The
        // pause button moves right by 400 and the multiplayer gauges by 700.
        Tween.to(coinsGauge, 2, 1).target(-1200 * resources.uiScale, coinsGauge.getY()).start(GameAssets.getInstance().tweenManager);
        Tween.to(timeGauge, 2, 1).target(-1200 * resources.uiScale, timeGauge.getY()).start(GameAssets.getInstance().tweenManager);
        Tween.to(distanceGauge, 2, 1).target(-1200 * resources.uiScale, distanceGauge.getY()).start(GameAssets.getInstance().tweenManager);
        Tween.to(boostButton, 2, 1).target(-1200 * resources.uiScale, boostButton.getY()).start(GameAssets.getInstance().tweenManager);
        Tween.to(boostOffImage, 2, 1).target(-1200 * resources.uiScale, boostButton.getY()).start(GameAssets.getInstance().tweenManager);

        // The null checks are needed because these gauges exist only if buildLayout saw a
        // multiplayer type from RaceManager.
        switch (RaceManager.getInstance().getGameType()) {
            case MULTIPLAYER:
            case INVITE_PLAYER:
                if (playerGauge != null) {
                    Tween.to(playerGauge, 2, 1).target(playerGauge.getX() + (700 * resources.uiScale), playerGauge.getY()).start(GameAssets.getInstance().tweenManager);
                }

                if (opponentGauge != null) {
                    Tween.to(opponentGauge, 2, 1).target(opponentGauge.getX() + (700 * resources.uiScale), opponentGauge.getY()).start(GameAssets.getInstance().tweenManager);
                }
                break;
        }
    }

    /**
     * Each call builds a new GameOverStage for this HUD's game type and pauses the race manager.
     */
    public final void showOverlay() {
        overlayShown = true;
        overlay = new GameOverStage(gameType);
        raceManager.pause();
    }

    @Override
    public final void dispose() {
        // audio doubles as a disposed flag. It is nulled here, so a second dispose skips all
        // cleanup, super.dispose included.
        if (audio != null) {
            audio.pause();
            audio.dispose();
            audio = null;
            // Stopping and clearing the timer drops pending tasks such as the countdown and the
            // boost cooldown.
            if (timer != null) {
                timer.stop();
                timer.clear();
            }
            if (overlay != null) {
                overlay.dispose();
            }
            super.dispose();
        }
    }

    @Override
    public final void showMessage(HudMessenger.MessageType type, String message) {
        switch (type) {
            case LOW_FUEL:
                // The banner blinks once per arming: seven 0.7 s alpha steps, 4.9 s in all, ending
                // at alpha 0, and then RefreshRunnable runs.
                if (bannerPending) {
                    bannerPending = false;
                    lowFuelBanner.setVisible(true);
                    lowFuelBanner.addAction(Actions.sequence(
                            Actions.alpha(1.0f),
                            Actions.alpha(0.0f, 0.7f),
                            Actions.alpha(1.0f, 0.7f),
                            Actions.alpha(0.0f, 0.7f),
                            Actions.alpha(1.0f, 0.7f),
                            Actions.alpha(0.0f, 0.7f),
                            Actions.alpha(1.0f, 0.7f),
                            Actions.alpha(0.0f, 0.7f),
                            Actions.run(new RefreshRunnable(this))));
                    return;
                }
                // When the banner is not armed, LOW_FUEL reaches the end of the method and has no
                // effect.
                break;
            // Locks input and slides controls away, then runs StepRunnable after 3 s. Clearing the
            // timer drops pending countdown and boost tasks.
            case GAME_OVER:
                inputLocked = true;
                slideControlsOut();
                addAction(Actions.sequence(Actions.delay(3.0f), Actions.run(new StepRunnable(this))));
                if (timer != null) {
                    timer.clear();
                }
                audio.pause();
                return;
            case PAUSE:
                if (!overlayShown) {
                    showPauseDialog();
                }
                // Unlike PAUSE_MULTIPLAYER, this also pauses the screen itself, not just the
                // dialog and audio.
                screen.setPaused();
                audio.pause();
                return;
            case RESUME:
                audio.resume();
                return;
            // Unlike GAME_OVER, END opens the overlay at once instead of after a delay, and also
            // cancels the cops timer.
            case END:
                inputLocked = true;
                slideControlsOut();
                showOverlay();
                // Both checks are needed because the world may not exist when the game ends.
                if (screen != null && screen.getWorld() != null) {
                    screen.getWorld().getAiSession().cancelCopsTimer();
                }
                if (timer != null) {
                    timer.clear();
                }
                audio.pause();
                return;
            // Each flip adds 1000 to the mode's earnings, matching the "+1000" shown in the label.
            case FLIP:
                showFlipText(Stunts.Flip.FRONT_FLIP);
                RaceManager.getInstance().getMode().addEarnings(1000.0f);
                return;
            case BACKFLIP:
                showFlipText(Stunts.Flip.BACK_FLIP);
                RaceManager.getInstance().getMode().addEarnings(1000.0f);
                return;
            // After 0.5 s, moves the stunt label back to x = 1300, where STUNT starts its slide,
            // and then runs UpdateRunnable.
            case HIDE_AIRTIME:
                messageLabel.addAction(Actions.sequence(
                        Actions.delay(0.5f),
                        Actions.moveTo(1300 * resources.uiScale, 400 * resources.uiScale),
                        Actions.run(new UpdateRunnable(this))));
                return;
            // Centers the text 100 scaled units above the middle and runs ClearLabelRunnable after
            // 3 s. Each COPS message adds its own delayed action, and earlier ones keep running.
            case COPS:
                if (copsLabel != null) {
                    copsLabel.setText(message);
                    copsLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - copsLabel.getPrefWidth() / 2.0f,
                            GameAssets.getInstance().screenHeight / 2 + 100 * resources.uiScale);
                    copsLabel.addAction(Actions.delay(3.0f, Actions.run(new ClearLabelRunnable(this))));
                    return;
                }
                // Before buildLayout there is no label, so the message is dropped.
                break;
            case PAUSE_MULTIPLAYER:
                if (!overlayShown) {
                    showPauseDialog();
                }
                audio.pause();
                return;
            // Stops the AI cops timer, pending timer tasks and audio, but locks no input and opens
            // no overlay.
            case END_CURRENT_GAME:
                if (screen != null) {
                    screen.getWorld().getAiSession().cancelCopsTimer();
                }
                if (timer != null) {
                    timer.clear();
                }
                audio.pause();
                return;
            case REMATCH:
                audio.pause();
                // The notice is attached to the game-over overlay, and CloseMenuListener receives
                // both this HUD and the notice for the click.
                TimedNotice notice = TimedNotice.create("Opponent wants a rematch. Click here to accept.", 99999).show(overlay);
                notice.addListener(new CloseMenuListener(this, notice));
                return;
            default:
                return;
        }
    }

    @Override
    public final void showMessage(HudMessenger.MessageType type, StringBuilder message) {
        switch (type) {
            case LEVEL:
                headerLabel.setText(message);
                // Drops the header from 300 above the top edge to 300 below it over 0.5 s, holds 2
                // s, then jumps back up. The x position centers the text by its preferred width at
                // the time of the call.
                headerLabel.addAction(Actions.sequence(
                        Actions.moveTo(GameAssets.getInstance().screenWidth / 2 - headerLabel.getPrefWidth() / 2.0f, GameAssets.getInstance().screenHeight + 300 * resources.uiScale),
                        Actions.moveTo(GameAssets.getInstance().screenWidth / 2 - headerLabel.getPrefWidth() / 2.0f, GameAssets.getInstance().screenHeight - 300 * resources.uiScale, 0.5f),
                        Actions.delay(2.0f),
                        Actions.moveTo(GameAssets.getInstance().screenWidth / 2 - headerLabel.getPrefWidth() / 2.0f, GameAssets.getInstance().screenHeight + 300 * resources.uiScale)));
                return;
            case STUNT:
                // Copies the message into the shared buffer, so the caller may reuse its own
                // builder afterward.
                textBuffer.setLength(0);
                textBuffer.append(message);
                messageLabel.setText(textBuffer);
                if (!messageShown) {
                    messageShown = true;
                    // Slides in from x = 1300 to x = 800 at height 400 over 0.5 s, and stays there
                    // until HIDE_AIRTIME moves it back.
                    messageLabel.addAction(Actions.sequence(
                            Actions.moveTo(1300 * resources.uiScale, 400 * resources.uiScale),
                            Actions.moveTo(800 * resources.uiScale, 400 * resources.uiScale, 0.5f)));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
