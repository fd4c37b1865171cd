/*
 * Settings screen with four on/off checkboxes (music, sound, tilt and lights) and a back button,
 * all built in the constructor. Each box starts from the stored preference and has its own
 * listener that writes the new state back and plays a sound. Some inherited menu buttons are
 * hidden, while achievements and leaderboard move to the top right. show points input at the stage
 * and fades it in.
 */
package com.talroren.offroadkings.screens;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.screens.abstraction.BaseScreen;
import com.talroren.offroadkings.screens.abstraction.MenuScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class OptionsScreen extends MenuScreen {
    /**
     * These fields are package-visible so the toggle and key listeners can read the checkboxes
     * directly.
     */
    InputListener keyListener = new OptionsKeyListener(this);
    CheckBox musicCheckBox;
    CheckBox soundCheckBox;
    CheckBox tiltCheckBox;
    CheckBox lightsCheckBox;
    private Label titleLabel;
    private Button backButton;


    public OptionsScreen() {
        super(BaseScreen.ScreenTypes.OPTIONS_SCREEN);

        // Menu buttons that lead elsewhere are hidden here; the achievements and leaderboard
        // buttons stay, moved to the top right.
        shopButton.setVisible(false);

        titleLabel = new Label("SETTINGS", gameManager.skin);

        // All four boxes share one style: the off graphic when unchecked and the on graphic when
        // checked.
        CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle(new TextureRegionDrawable(gameManager.getOffButton()), new TextureRegionDrawable(gameManager.getOnButton()),
                gameManager.defaultFont, Color.WHITE);
        musicCheckBox = new CheckBox("  Music", checkBoxStyle);
        soundCheckBox = new CheckBox("  Sound", checkBoxStyle);

        tiltCheckBox = new CheckBox("  Tilt", checkBoxStyle);
        lightsCheckBox = new CheckBox("  Lights", checkBoxStyle);
        // The boxes form two columns at x 300 and 700 scaled units, each with rows at y 420 and
        // 270: lights above tilt, and music above sound.
        lightsCheckBox.setPosition(300 * gameManager.uiScale, 420 * gameManager.uiScale);
        tiltCheckBox.setPosition(300 * gameManager.uiScale, 270 * gameManager.uiScale);
        musicCheckBox.setPosition(700 * gameManager.uiScale, 420 * gameManager.uiScale);
        soundCheckBox.setPosition(700 * gameManager.uiScale, 270 * gameManager.uiScale);

        // The initial states are read from preferences only here, at construction; show does not
        // read them again.
        tiltCheckBox.setChecked(preferencesManager.isAccelerometerEnabled());
        musicCheckBox.setChecked(preferencesManager.isMusicEnabled());
        soundCheckBox.setChecked(preferencesManager.isSoundEnabled());
        lightsCheckBox.setChecked(preferencesManager.isLightsEnabled());

        playerButton.setVisible(false);
        optionsButton.setVisible(false);

        // Achievements sits at x 1170 and leaderboard 110 units to its left, both at y 607.5
        // scaled.
        achievementsButton.setPosition(1170 * gameManager.uiScale, 607.5f * gameManager.uiScale);
        leaderboardButton.setPosition(1060 * gameManager.uiScale, 607.5f * gameManager.uiScale);
        // The title is centred horizontally by subtracting half the label's width from half the
        // screen width.
        titleLabel.setPosition(GameAssets.getInstance().screenWidth / 2 - (titleLabel.getWidth() / 2), 625 * gameManager.uiScale);

        stage.addActor(titleLabel);
        stage.addActor(musicCheckBox);
        stage.addActor(tiltCheckBox);
        stage.addActor(soundCheckBox);
        stage.addActor(lightsCheckBox);

        // The up and down states use the same texture, so the button looks the same when pressed.
        backButton = new Button(new TextureRegionDrawable(gameManager.getButtonNormal()), new TextureRegionDrawable(gameManager.getButtonNormal()));
        backButton.setSkin(gameManager.skin);
        backButton.add(" BACK");
        backButton.addListener(new OptionsBackClickListener(this));
        backButton.setPosition(20 * gameManager.uiScale, 120 * gameManager.uiScale);

        tiltCheckBox.addListener(new TiltToggleListener(this));
        soundCheckBox.addListener(new SoundToggleListener(this));
        musicCheckBox.addListener(new MusicToggleListener(this));
        lightsCheckBox.addListener(new LightsToggleListener(this));

        stage.addActor(backButton);
        stage.addListener(keyListener);
    }

    public void show() {
        Gdx.input.setInputProcessor(stage);
        // Gives the same 0.25-second fade-in each time the screen is shown.
        stage.getRoot().addAction(Actions.sequence(Actions.fadeOut(0), Actions.fadeIn(0.25f)));
        super.show();
    }

    public void render(float delta) {
        super.render(delta);
    }

    public void hide() {

    }

    public void resume() {
    }

    public void pause() {

    }

    public void resize(int width, int height) {

    }

    public void dispose() {
    }
}
