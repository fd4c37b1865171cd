/*
 * Builds one selectable card for the upgrade menu: the vehicle's picture on the left and a column
 * of six upgrade buttons to its right, each bound to the same vehicle. The constructor creates and
 * places every child once. Each frame, draw reads the vehicle's locked flag and shows the card
 * either in full color or greyed out with a lock icon and price drawn over it. The lock icon and
 * price label are fields that are never added as children, so only draw renders them.
 */
package com.talroren.offroadkings.menus;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class VehicleUpgradePanel extends Group {

    private Image vehicleImage;
    private UpgradeButton engineButton;
    private UpgradeButton accelerationButton;
    private UpgradeButton awdButton;
    private UpgradeButton suspensionButton;
    private UpgradeButton wheelsButton;
    private UpgradeButton weightButton;
    /**
     * Shared with every button, and read again by draw each frame for its locked state.
     */
    private AbstractVehicle vehicle;
    private Image lockImage;
    private Label costLabel;

    public VehicleUpgradePanel(TextureRegion vehicleImageTexture, AbstractVehicle vehicle) {

        vehicleImage = new Image(vehicleImageTexture);

        this.vehicle = vehicle;

        engineButton = new UpgradeButton(GameAssets.getInstance().engine, UpgradeButton.UpgradeType.ENGINE, this.vehicle);
        accelerationButton = new UpgradeButton(GameAssets.getInstance().turbo, UpgradeButton.UpgradeType.ACCELERATION, this.vehicle);

        // Bikes get the rotation icon on their AWD slot and every other vehicle type gets the
        // four-by-four icon; the upgrade type is AWD either way.
        switch (this.vehicle.getVehicleType()) {
            case MOTOCROSS_BIKE:
            case SPEED_BIKE:
                awdButton = new UpgradeButton(GameAssets.getInstance().rotation, UpgradeButton.UpgradeType.AWD, this.vehicle);
                break;
            default:
                awdButton = new UpgradeButton(GameAssets.getInstance().fourByFour, UpgradeButton.UpgradeType.AWD, this.vehicle);
                break;
        }

        suspensionButton = new UpgradeButton(GameAssets.getInstance().suspension, UpgradeButton.UpgradeType.SUSPENSION, this.vehicle);
        wheelsButton = new UpgradeButton(GameAssets.getInstance().tyres, UpgradeButton.UpgradeType.WHEELS, this.vehicle);
        weightButton = new UpgradeButton(GameAssets.getInstance().weight, UpgradeButton.UpgradeType.WEIGTH, this.vehicle);
        lockImage = new Image(GameAssets.getInstance().getLock());

        // The price text is set only here, so it stays as it was when the panel was built.
        costLabel = new Label("COST: " + vehicle.getPrice(), GameAssets.getInstance().skin);
        costLabel.setAlignment(Align.center, Align.center);

        // All buttons share one x, 30 scaled units past the image's right edge, and the rows step
        // down by 70 scaled units. With uiScale 1 the y values are 330, 260, 190, 120, 50 and -20,
        // so the last row sits below the panel's origin and wheels is placed above suspension.
        engineButton.setPosition(vehicleImage.getWidth() + 30 * GameAssets.getInstance().uiScale, 330 * GameAssets.getInstance().uiScale);
        accelerationButton.setPosition(vehicleImage.getWidth() + 30 * GameAssets.getInstance().uiScale, 260 * GameAssets.getInstance().uiScale);
        awdButton.setPosition(vehicleImage.getWidth() + 30 * GameAssets.getInstance().uiScale, 190 * GameAssets.getInstance().uiScale);
        wheelsButton.setPosition(vehicleImage.getWidth() + 30 * GameAssets.getInstance().uiScale, 120 * GameAssets.getInstance().uiScale);
        suspensionButton.setPosition(vehicleImage.getWidth() + 30 * GameAssets.getInstance().uiScale, 50 * GameAssets.getInstance().uiScale);
        weightButton.setPosition(vehicleImage.getWidth() + 30 * GameAssets.getInstance().uiScale, -20 * GameAssets.getInstance().uiScale);
        vehicleImage.setTouchable(Touchable.disabled);

        // In scene2d this rectangle is in the panel's own coordinates, and children lying wholly
        // outside it are skipped when drawing.
        this.setCullingArea(new Rectangle(0f, 0f, GameAssets.getInstance().screenWidth, GameAssets.getInstance().screenHeight));

        addActor(vehicleImage);
        addActor(engineButton);
        addActor(accelerationButton);
        addActor(awdButton);
        addActor(wheelsButton);
        addActor(suspensionButton);
        addActor(weightButton);

        // A width of 1.5 times the image leaves room for the button column; the height follows the
        // image alone.
        setSize(vehicleImage.getWidth() * 1.5f, vehicleImage.getHeight());
    }

    @Override
    public void setColor(float r, float g, float b, float a) {

        for (Actor child : getChildren()) {
            child.setColor(r, g, b, a);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // Both branches set the color on every draw, so a vehicle unlocked while the panel is
        // visible returns to full color on the next frame.
        if (vehicle.isLocked() == true) {

            setColor(0.4f, 0.4f, 0.4f, 1);
            super.draw(batch, parentAlpha);
            // The lock icon is placed about the panel's centre in parent coordinates and drawn
            // after the children, so it sits on top of the greyed card.
            lockImage.setPosition(getX() + getWidth() / 2f - lockImage.getWidth() / 2, getY() + getHeight() / 2f - lockImage.getHeight() / 2f * GameAssets.getInstance().uiScale);
            lockImage.draw(batch, parentAlpha);
            // The price is centred horizontally, 35 scaled units above the panel's bottom edge.
            costLabel.setPosition(getX() + getWidth() / 2f - costLabel.getWidth() / 2f, getY() + 35 * GameAssets.getInstance().uiScale);
            costLabel.draw(batch, parentAlpha);
        } else {
            setColor(1, 1, 1, 1);
            super.draw(batch, parentAlpha);
        }
    }
}
