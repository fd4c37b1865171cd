/*
 * Plays the current vehicle's looping engine sound during a race and steers its pitch toward a
 * target derived from the vehicle's horizontal speed. update is meant to run each frame. It starts
 * a short tween of a FloatHolder toward the target pitch on the shared tween manager and applies
 * the holder's current value, so pitch changes glide rather than jump. start/stop and pause/resume
 * switch between the speed-based target and a fixed idle pitch of 0.5, and dispose stops the loop.
 */
package com.talroren.offroadkings.sound;

import aurelienribon.tweenengine.Tween;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.SettingsManager;
import com.talroren.offroadkings.managers.VehicleManager;
import com.talroren.offroadkings.screens.RaceScreen;
import com.talroren.offroadkings.tween.ValueAccessor;
import com.talroren.offroadkings.view.FloatHolder;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

public final class EngineSoundPlayer implements Disposable {
    private float volume;
    private float pitch;
    private float basePitch;
    private boolean playing = false;
    /**
     * Read once at construction; later changes to the setting do not affect this player.
     */
    private boolean soundEnabled = true;

    private long soundId;
    private Sound sound;
    private RaceScreen screen;
    private FloatHolder smoother;

    public EngineSoundPlayer(RaceScreen screen) {
        this.screen = screen;
        soundEnabled = SettingsManager.getInstance().isSoundEnabled();
        sound = VehicleManager.getInstance().getCurrentVehicle().getEngineSound();
        volume = VehicleManager.getInstance().getCurrentVehicle().getEngineVolume();
        volume = 0.3f;
        basePitch = VehicleManager.getInstance().getCurrentVehicle().getEnginePitch();

        // With sound disabled nothing is looped and smoother stays null; update checks
        // soundEnabled first, so it never touches smoother.
        if (soundEnabled) {
            soundId = sound.loop();
            sound.setVolume(soundId, volume);
            sound.setPitch(soundId, 0.5f);
            smoother = new FloatHolder();
            smoother.setValue(0.0f);
            playing = false;
        }
    }

    public final void start() {
        playing = true;
    }

    public final void stop() {
        playing = false;
    }

    public final void update() {
        if (soundEnabled) {
            if (playing) {
                // Pitch rises by 0.01 per unit of horizontal speed in either direction; e.g. base
                // 0.8 at velocity -50 gives 0.8 + 0.5 = 1.3.
                pitch = basePitch + Math.abs(screen.getWorld().getVehicle().getVelocityX() / 100.0f);

                // Clamped so a low base pitch never falls under the idle pitch.
                if (pitch < 0.5f)
                    pitch = 0.5f;

                // A new 0.2-second tween starts on every call, and smoother moves only as far as
                // the shared tween manager has stepped it, so the applied pitch trails the target.
                Tween.to(smoother, ValueAccessor.VALUE, 0.2f).
                        target(pitch).
                        start(GameAssets.getInstance().tweenManager);

                sound.setPitch(soundId, smoother.getValue());
            } else {
                // Idle target used after stop or pause, or before start.
                pitch = 0.5f;

                Tween.to(smoother, ValueAccessor.VALUE, 0.2f).
                        target(pitch).
                        start(GameAssets.getInstance().tweenManager);

                sound.setPitch(soundId, smoother.getValue());
            }
        }
    }

    public final void pause() {
        if (sound != null) {
            // Sound.pause() without an id pauses every playing instance of this sound, not only
            // soundId.
            sound.pause();
            playing = false;
        }
    }

    public final void resume() {
        if (sound != null) {
            sound.resume();
            playing = true;
        }
    }

    @Override
    public final void dispose() {
        // Stops the looping instance only; the Sound object itself is not disposed here.
        if (sound != null)
            sound.stop(soundId);
    }
}
