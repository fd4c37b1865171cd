/*
 * Base modal dialog, a scene2d Window with a wrapping message label above an OK button and a
 * cancel button, sized and centred from GameAssets' uiScale and screen size. The window is built
 * once in the constructor, and show and hide only add it to a stage or remove it. The OK listener
 * calls onConfirm, which subclasses override to perform their action before calling super to hide.
 * The cancel listener hides the window directly.
 */
package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.managers.GameAssets;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Value;

public class MessageDialog {

    private String message;
    private Label messageLabel;
    private Window window;
    private TextureRegionDrawable background;
    private Button okButton;
    private Button cancelButton;

    public MessageDialog(String title, String message, String okText, String cancelText) {
        this.message = message;
        messageLabel = new Label(this.message, GameAssets.getInstance().skin.get("small", LabelStyle.class));
        messageLabel.setWrap(true);

        window = new Window(title, GameAssets.getInstance().skin);
        background = new TextureRegionDrawable(GameAssets.getInstance().getUpgradeDialogBg());

        okButton = new Button(new TextureRegionDrawable(GameAssets.getInstance().getResume()), new TextureRegionDrawable(GameAssets.getInstance().getResume1()));
        okButton.setSkin(GameAssets.getInstance().skin);
        // Each caption is added as a cell inside the button's own table, with the padding scaled
        // by uiScale like every size here.
        okButton.add(okText).padLeft(55.f * GameAssets.getInstance().uiScale).padBottom(10.f * GameAssets.getInstance().uiScale);
        cancelButton = new Button(new TextureRegionDrawable(GameAssets.getInstance().getExit()), new TextureRegionDrawable(GameAssets.getInstance().getExit1()));
        cancelButton.setSkin(GameAssets.getInstance().skin);
        cancelButton.add(cancelText).padLeft(55.f * GameAssets.getInstance().uiScale).padBottom(10.f * GameAssets.getInstance().uiScale);

        background.setMinHeight(500.f * GameAssets.getInstance().uiScale);
        background.setMinWidth(700.f * GameAssets.getInstance().uiScale);
        window.setBackground(background);
        window.padTop(80.f * GameAssets.getInstance().uiScale);
        window.padLeft(20.f * GameAssets.getInstance().uiScale);
        window.getTitleLabel().setAlignment(Align.center);
        // The first row expands and aligns to the top so the message sits under the title. The
        // second row holds both buttons, pushed to the bottom left and bottom right.
        window.row().expand().top();
        window.add(messageLabel).prefWidth(new Value.Fixed(700 * GameAssets.getInstance().uiScale)).padLeft(20 * GameAssets.getInstance().uiScale).padBottom(40 * GameAssets.getInstance().uiScale).padTop(30 * GameAssets.getInstance().uiScale);
        window.row().expand();
        window.add(okButton).left().bottom().padBottom(60.f * GameAssets.getInstance().uiScale).padLeft(40.f * GameAssets.getInstance().uiScale);
        window.add(cancelButton).right().bottom().padBottom(60.f * GameAssets.getInstance().uiScale).padRight(40.f * GameAssets.getInstance().uiScale);
        // While the window is on the stage, touches outside it do not reach the actors behind it.
        window.setModal(true);
        window.setMovable(false);
        window.setKeepWithinStage(false);
        // pack computes the layout first, then the size is forced to the 700 by 500 scaled
        // background, so a uiScale of 0.5 gives 350 by 250. The window is then centred once, using
        // the screen size at construction.
        window.pack();
        window.setWidth(700.f * GameAssets.getInstance().uiScale);
        window.setHeight(500.f * GameAssets.getInstance().uiScale);
        window.invalidate();
        window.setPosition(GameAssets.getInstance().screenWidth / 2 - (window.getWidth() / 2), GameAssets.getInstance().screenHeight / 2 - (window.getHeight() / 2));

        okButton.addListener(new OkClickListener(this));
        cancelButton.addListener(new CancelClickListener(this));
    }

    /**
     * Adds the window to the stage. No flag tracks visibility, so calling this again only re-adds
     * the same window.
     */
    public final void show(Stage stage) {
        stage.addActor(window);
    }

    /**
     * When the window has no parent, remove does nothing.
     */
    public final void hide() {
        window.remove();
    }

    /**
     * Default confirm only hides the window. Overrides call super.onConfirm last so that the
     * window closes after their action.
     */
    public void onConfirm() {
        hide();
    }

    /**
     * The listener stays attached, but an invisible button receives no touches.
     */
    public final void hideOkButton() {
        okButton.setVisible(false);
    }

    public final void hideCancelButton() {
        cancelButton.setVisible(false);
    }
}
