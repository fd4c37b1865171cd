/*
 * Static shortcuts that play or stop the shared sounds and music held by GameAssets, following the
 * sound and music switches in SettingsManager.
 */
package com.talroren.offroadkings.sound;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.SettingsManager;

public final class SoundHelper {
    public static void playEffect() {
        // The click plays only when sound is on and the asset is loaded.
        if (SettingsManager.getInstance().isSoundEnabled()) {
            if (GameAssets.getInstance().clickSound != null)
                GameAssets.getInstance().clickSound.play();
        }
    }

    public static void stopSiren() {
        // Ignores the sound setting and tolerates a siren track that is not loaded.
        if (GameAssets.getInstance().sirenMusic != null &&
                GameAssets.getInstance().sirenMusic.isPlaying())
            GameAssets.getInstance().sirenMusic.stop();
    }

    public static void playMusic() {
        if (SettingsManager.getInstance().isMusicEnabled()) {
            // Looping is set after play starts, and the track keeps repeating until it is stopped,
            // e.g. by stopAllSounds.
            GameAssets.getInstance().caddyBluesMusic.play();
            GameAssets.getInstance().caddyBluesMusic.setLooping(true);
        }
    }

    public static void stopAllSounds() {
        // Stops the three music tracks only; the siren and click are untouched, and none of the
        // three is null-checked, so all must be loaded.
        if (GameAssets.getInstance().bigBuddyMusic.isPlaying()) {
            GameAssets.getInstance().bigBuddyMusic.stop();
        }

        if (GameAssets.getInstance().funkyMeisterMusic.isPlaying()) {
            GameAssets.getInstance().funkyMeisterMusic.stop();
        }

        if (GameAssets.getInstance().caddyBluesMusic.isPlaying()) {
            GameAssets.getInstance().caddyBluesMusic.stop();
        }
    }
}
