/*
 * Builds a modal pause window with resume, restart and exit buttons, and slides it in from above
 * the top of the screen or back out again. show toggles the dialog, and hideAndResume and dismiss
 * play the same slide-out. Each animation ends with a Runnable in this package that resets the
 * shared isShown and isAnimating flags, and every entry point checks those flags first. The
 * buttons' laid-out positions are recorded once, after pack, and restored before every slide, so
 * repeated slides start from the same spot.
 */
package com.talroren.offroadkings.screens.dialogs;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.screens.RaceScreen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class PauseDialog {

    /**
     * Set to true by show and set back to false by RemoveDialogCallback; it is package-visible so
     * the callbacks can reset it.
     */
    boolean isShown = false;
    /**
     * Set to true by every entry point, then cleared by ClearAnimatingCallback or
     * RemoveDialogCallback; while it is true, show ignores calls.
     */
    boolean isAnimating = false;

    RaceScreen screen;
    Stage stage;
    Window window;

    private TextureRegionDrawable background;

    private Button resumeButton;
    private Button restartButton;
    private Button exitButton;

    /**
     * Laid-out button positions inside the window, read once after pack and restored at the start
     * of each slide.
     */
    private float resumeX, resumeY;
    private float restartX, restartY;
    private float exitX, exitY;

    public PauseDialog (final RaceScreen screen, final Stage stage) {
        this.screen = screen;
        this.stage = stage;
        window = new Window("PAUSED",  GameAssets.getInstance().skin);

        background = new TextureRegionDrawable(GameAssets.getInstance().getPauseBg());

        resumeButton = new Button( new TextureRegionDrawable(GameAssets.getInstance().getResume()), new TextureRegionDrawable(GameAssets.getInstance().getResume1()) );
        resumeButton.setSkin(GameAssets.getInstance().skin);
        // The label offset grows with uiScale; for example, a uiScale of 2 gives 150 units of left
        // padding.
        resumeButton.add("RESUME").padLeft(75f*GameAssets.getInstance().uiScale);

        restartButton = new Button( new TextureRegionDrawable(GameAssets.getInstance().getRestart()), new TextureRegionDrawable(GameAssets.getInstance().getRestart1()) );
        restartButton.setSkin(GameAssets.getInstance().skin);
        restartButton.add("RESTART").padLeft(75f*GameAssets.getInstance().uiScale);

        // Hides restart for the MULTIPLAYER and INVITE_PLAYER game types; every other type keeps
        // it visible.
        switch (RaceManager.getInstance().getGameType()){
            case MULTIPLAYER:
            case INVITE_PLAYER:
                restartButton.setVisible(false);
                break;
            default:
                break;
        }

        exitButton = new Button( new TextureRegionDrawable(GameAssets.getInstance().getExit()), new TextureRegionDrawable(GameAssets.getInstance().getExit1()) );
        exitButton.setSkin(GameAssets.getInstance().skin);
        exitButton.add("EXIT").padLeft(75f*GameAssets.getInstance().uiScale);

        window.setBackground(background);
        window.padTop(80f*GameAssets.getInstance().uiScale);
        window.row();
        window.add(resumeButton).left().padBottom(10f*GameAssets.getInstance().uiScale);
        window.row();
        window.add(restartButton).left().padBottom(10f*GameAssets.getInstance().uiScale);
        window.row();
        window.add(exitButton).left().padBottom(10f*GameAssets.getInstance().uiScale);

        window.setModal(true);
        window.setMovable(false);
        // Without this, the stage would clamp the window back inside its bounds, and the
        // off-screen start at y = screenHeight would not hold.
        window.setKeepWithinStage(false);
        // Sizes the window to its three rows, so the width used for centring and the button
        // positions read below are final.
        window.pack();
        // Centres the window horizontally and puts its bottom edge at the top of the screen; for
        // example, a screen width of 800 and a window width of 400 give x = 200.
        window.setPosition(GameAssets.getInstance().screenWidth/2 - window.getWidth()/2, GameAssets.getInstance().screenHeight);

        resumeX = resumeButton.getX();
        resumeY = resumeButton.getY();
        restartX = restartButton.getX();
        restartY = restartButton.getY();
        exitX = exitButton.getX();
        exitY = exitButton.getY();

        resumeButton.addListener(new ResumeClickListener(this));

        restartButton.addListener(new RestartClickListener(this));

        exitButton.addListener(new ExitClickListener(this));

    }

    /**
     * Does nothing unless the dialog is shown, but it does not check isAnimating, so it can also
     * start while the slide-in is still running.
     */
    public final void hideAndResume () {
        if (isShown) {
            isAnimating = true;

            resumeButton.setPosition(resumeX, resumeY);
            restartButton.setPosition(restartX, restartY);
            exitButton.setPosition(exitX, exitY);

            // The buttons slide 200 units left with staggered durations of 1.0, 0.9 and 0.8
            // seconds, while the window returns to its off-screen y within 0.7 seconds.
            resumeButton.addAction(Actions.moveTo(resumeButton.getX() - 200f, resumeButton.getY(), 1.0f, Interpolation.fade));
            restartButton.addAction(Actions.moveTo(restartButton.getX() - 200f, restartButton.getY(), 0.9f, Interpolation.fade));
            exitButton.addAction(Actions.moveTo(exitButton.getX() - 200f, exitButton.getY(), 0.8f, Interpolation.fade));
            window.addAction(Actions.moveTo(GameAssets.getInstance().screenWidth/2 - window.getWidth()/2, GameAssets.getInstance().screenHeight, 0.7f, Interpolation.fade));
            // Run fires only after the sequence's moveTo has finished; RemoveDialogCallback is
            // what resumes the race and detaches the window.
            window.addAction(Actions.sequence(Actions.moveTo(GameAssets.getInstance().screenWidth/2 - window.getWidth()/2, GameAssets.getInstance().screenHeight, 0.7f, Interpolation.fade), Actions.run(new RemoveDialogCallback(this))));
        }
    }

    /**
     * Same slide-out as hideAndResume, but it ends with DismissRunnable instead of
     * RemoveDialogCallback.
     */
    public final void dismiss () {
        if (isShown) {
            isAnimating = true;

            resumeButton.setPosition(resumeX, resumeY);
            restartButton.setPosition(restartX, restartY);
            exitButton.setPosition(exitX, exitY);

            resumeButton.addAction(Actions.moveTo(resumeButton.getX() - 200f, resumeButton.getY(), 1.0f, Interpolation.fade));
            restartButton.addAction(Actions.moveTo(restartButton.getX() - 200f, restartButton.getY(), 0.9f, Interpolation.fade));
            exitButton.addAction(Actions.moveTo(exitButton.getX() - 200f, exitButton.getY(), 0.8f, Interpolation.fade));
            window.addAction(Actions.moveTo(GameAssets.getInstance().screenWidth/2 - window.getWidth()/2, GameAssets.getInstance().screenHeight, 0.7f, Interpolation.fade));
            // Same timing as hideAndResume, except that the final step runs DismissRunnable.
            window.addAction(Actions.sequence(Actions.moveTo(GameAssets.getInstance().screenWidth/2 - window.getWidth()/2, GameAssets.getInstance().screenHeight, 0.7f, Interpolation.fade), Actions.run(new DismissRunnable(this))));
        }
    }

    /**
     * Toggle. When hidden and idle it shows; when shown and idle it calls hideAndResume; while
     * animating it ignores the call.
     */
    public final void show() {
        // Covers the hidden-and-idle case; the banner shown here is hidden again by
        // RemoveDialogCallback.
        if (!isShown && !isAnimating) {
            if (!isShown) {

                GameAssets.getInstance().ads.showBanner();

                isAnimating = true;

                resumeButton.setPosition(resumeX, resumeY);
                restartButton.setPosition(restartX, restartY);
                exitButton.setPosition(exitX, exitY);

                // Each button starts 200 units left of its laid-out x and moves back; for example,
                // x = 40 starts at -160 and ends at 40. With durations of 0.8, 0.9 and 1.0
                // seconds, resume arrives first.
                resumeButton.setPosition(resumeButton.getX()-200f, resumeButton.getY());
                resumeButton.addAction(Actions.moveTo(resumeButton.getX()+200f, resumeButton.getY(), 0.8f, Interpolation.fade));

                restartButton.setPosition(restartButton.getX()-200f, restartButton.getY());
                restartButton.addAction(Actions.moveTo(restartButton.getX()+200f, restartButton.getY(), 0.9f, Interpolation.fade));

                exitButton.setPosition(exitButton.getX()-200f, exitButton.getY());
                exitButton.addAction(Actions.moveTo(exitButton.getX()+200f, exitButton.getY(), 1.0f, Interpolation.fade));

                // Drops the window to the vertical centre at screenHeight/2 - height/2. The flag
                // is cleared after 0.7 seconds, even though the exit button keeps moving until 1.0
                // seconds.
                window.addAction(Actions.sequence(Actions.moveTo(GameAssets.getInstance().screenWidth/2 - window.getWidth()/2, GameAssets.getInstance().screenHeight/2 - window.getHeight()/2, 0.7f, Interpolation.fade), Actions.run(new ClearAnimatingCallback(this))));

                // The queued actions only advance once the window is on the stage and the stage
                // acts.
                stage.addActor(window);

                isShown = true;
            }
        } else if (isShown && !isAnimating){
            hideAndResume();
        }
    }
}
