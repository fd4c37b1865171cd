/*
 * Draws a dashboard gauge body with three needle images and animates them through the shared tween
 * manager. The constructor sets each needle's pivot and position relative to the gauge body, which
 * is centred horizontally on the bottom edge of the screen. Each frame, act retargets the needle
 * rotations from vehicle speed, wheel speed and fuel, and slideOut later moves everything downward
 * from the stored positions. The images are never added to a stage, so draw must paint each one
 * itself.
 */
package com.talroren.offroadkings.gameover;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.screens.RaceScreen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class DashboardGaugeActor extends Actor {

    /**
     * UI scale read once at construction; every pixel offset and pivot below is multiplied by it
     * so the layout keeps its proportions across screen sizes.
     */
    private float scale = GameAssets.getInstance().uiScale;
    private RaceScreen screen;
    private TweenManager tweenManager;
    private Image gaugeBody;
    private Image leftNeedle;
    private Image centerNeedle;
    private Image rightNeedle;
    /**
     * Needle positions in the gauge body's parent space, kept so slideOut can target points 250
     * scaled units below them.
     */
    private Vector2 leftNeedlePosition;
    private Vector2 centerNeedlePosition;
    private Vector2 rightNeedlePosition;

    public DashboardGaugeActor(RaceScreen screen) {
        this.screen = screen;
        tweenManager = GameAssets.getInstance().tweenManager;

        gaugeBody = new Image(GameAssets.getInstance().dashboard);
        leftNeedle = new Image(GameAssets.getInstance().km);
        centerNeedle = new Image(GameAssets.getInstance().rpm);
        rightNeedle = new Image(GameAssets.getInstance().fuelGauge);

        gaugeBody.setPosition(GameAssets.getInstance().screenWidth / 2 - gaugeBody.getWidth() / 2, 0);

        leftNeedle.setOrigin(7 * scale, 3 * scale);
        // Centres the needle horizontally on the body and puts its base at half the body's height.
        // localToParentCoordinates adds the body's own position: a 400-wide body on an 800-wide
        // screen sits at x 200, so x becomes 200 + 200 minus half the needle width.
        leftNeedlePosition = gaugeBody.localToParentCoordinates(new Vector2(gaugeBody.getOriginX() + gaugeBody.getWidth() / 2 - leftNeedle.getWidth() / 2, gaugeBody.getOriginY() + gaugeBody.getHeight() / 2));
        leftNeedle.setPosition(leftNeedlePosition.x, leftNeedlePosition.y);
        leftNeedle.setRotation(110);

        centerNeedle.setOrigin(7 * scale, 7 * scale);
        centerNeedlePosition = gaugeBody.localToParentCoordinates(new Vector2(70 * scale, 68 * scale));
        centerNeedle.setPosition(centerNeedlePosition.x, centerNeedlePosition.y);
        centerNeedle.setRotation(110);

        rightNeedle.setOrigin(7 * scale, 7 * scale);
        rightNeedlePosition = gaugeBody.localToParentCoordinates(new Vector2(402 * scale, 70 * scale));
        rightNeedle.setPosition(rightNeedlePosition.x, rightNeedlePosition.y);
        // The starting angle follows the current fuel level and is negated, so more fuel turns the
        // needle further clockwise.
        rightNeedle.setRotation(-RaceManager.getInstance().getMode().getFuelTank().getFuel());
    }

    // Tweens the needle rotations (tween type 3) towards the current values
    @Override
    public final void act(float delta) {
        // Needles are only retargeted while the screen reports it is not paused.
        if (!screen.isPaused()) {
            // Horizontal speed in either direction maps to an angle: at velocity 5 the target is
            // -80 + 140 = 60 degrees. A fresh half-second tween starts on every unpaused frame, so
            // the needle keeps chasing the latest value.
            Tween.to(leftNeedle, 3, 0.5f).target(-Math.abs(screen.getWorld().getVehicle().getVelocityX()) * 16.0f + 140).start(tweenManager);
            // With fuel at 30 the target is 60 - 60 = 0 degrees, and an empty tank gives 60.
            Tween.to(rightNeedle, 3, .5f).target(60.0f - 2 * RaceManager.getInstance().getMode().getFuelTank().getFuel()).start(tweenManager);
            Tween.to(centerNeedle, 3, .3f).target(-Math.abs(screen.getWorld().getVehicle().getWheelSpeed() * 3.0f) + 110).start(tweenManager);
        }
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // The body is drawn first so all three needles appear on top of it.
        gaugeBody.draw(batch, parentAlpha);
        centerNeedle.draw(batch, parentAlpha);
        leftNeedle.draw(batch, parentAlpha);
        rightNeedle.draw(batch, parentAlpha);
    }

    public final void updateCenterNeedle() {
        Tween.to(centerNeedle, 3, 1f).target(-Math.abs(screen.getWorld().getVehicle().getVelocityX())).start(tweenManager);
    }

    public final void resetCenterNeedle() {
        Tween.to(centerNeedle, 3, 1f).target(110.0f).start(tweenManager);
    }

    // Moves the gauge and its needles (tween type 2) below the screen
    public final void slideOut() {
        // The body starts at y 0, so a target of -250 scaled units moves it the same distance as
        // the needles, and they stay lined up as they slide.
        Tween.to(gaugeBody, 2, 1f).target(GameAssets.getInstance().screenWidth / 2 - gaugeBody.getWidth() / 2, -250 * scale).start(GameAssets.getInstance().tweenManager);
        Tween.to(rightNeedle, 2, 1f).target(rightNeedlePosition.x, rightNeedlePosition.y - 250 * scale).start(GameAssets.getInstance().tweenManager);
        Tween.to(centerNeedle, 2, 1f).target(centerNeedlePosition.x, centerNeedlePosition.y - 250 * scale).start(GameAssets.getInstance().tweenManager);
        Tween.to(leftNeedle, 2, 1f).target(leftNeedlePosition.x, leftNeedlePosition.y - 250 * scale).start(GameAssets.getInstance().tweenManager);
    }
}
