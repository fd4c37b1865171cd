/*
 * Holds the sound, music, accelerometer and lights flags and a game start count, loaded from
 * PrefsManager when the instance is built. Each setter updates its field, writes all five values
 * and flushes, then reads them back, so the fields match what the preferences store returns.
 * incrementGameStartCount writes without reading back.
 */
package com.talroren.offroadkings.managers;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.sound.SoundHelper;

public final class SettingsManager
{
	private static SettingsManager instance = new SettingsManager();

	private boolean soundEnabled;
	private boolean musicEnabled;
	private boolean accelerometerEnabled;
	private boolean lightsEnabled;
	private int gameStartCount;
	private PrefsManager preferences;

	private SettingsManager()
	{
		// preferences must be assigned before loadPreferences, which reads through it.
		preferences = PrefsManager.getInstance();
		loadPreferences();
	}

	public static SettingsManager getInstance()
	{
		if (instance == null)
		{
			instance = new SettingsManager();
		}
		return instance;
	}

	private void savePreferences()
	{
		preferences.putBoolean("accelerometer", accelerometerEnabled);
		preferences.putBoolean("music_enabled", musicEnabled);
		preferences.putBoolean("sound_enabled", soundEnabled);
		// All five values are written on every save, not only the one that changed.
		preferences.putInt("game_started", gameStartCount);
		preferences.putBoolean("lights_enabled", lightsEnabled);
		preferences.flush();
	}

	private void loadPreferences()
	{
		soundEnabled = preferences.getBoolean("sound_enabled");
		musicEnabled = preferences.getBoolean("music_enabled");
		// Only the accelerometer flag is read with getFlag.
		accelerometerEnabled = preferences.getFlag("accelerometer");
		gameStartCount = preferences.getInt("game_started");
		lightsEnabled = preferences.getBoolean("lights_enabled");
	}

	/**
	 * Reading back after the write makes the fields reflect the stored values rather than only the
	 * values just assigned.
	 */
	private void syncPreferences()
	{
		savePreferences();
		loadPreferences();
	}

	public final boolean isSoundEnabled()
	{
		return soundEnabled;
	}

	public final void setSoundEnabled(boolean isSoundEnabled)
	{
		soundEnabled = isSoundEnabled;
		syncPreferences();
	}

	public final boolean isMusicEnabled()
	{
		return musicEnabled;
	}

	public final void setMusicEnabled(boolean isMusicEnabled)
	{
		// The field is assigned before the sounds are stopped and the music restarted, and it is
		// saved only afterwards.
		musicEnabled = isMusicEnabled;
		SoundHelper.stopAllSounds();
		SoundHelper.playMusic();
		syncPreferences();
	}

	public final boolean isAccelerometerEnabled()
	{
		return accelerometerEnabled;
	}

	public final void setAccelerometerEnabled(boolean isAccelerometerEnabled)
	{
		accelerometerEnabled = isAccelerometerEnabled;
		syncPreferences();
	}

	public final void incrementGameStartCount()
	{
		gameStartCount++;
		savePreferences();
	}

	public final void setLightsEnabled(boolean enabled)
	{
		lightsEnabled = enabled;
		syncPreferences();
	}

	public final boolean isLightsEnabled()
	{
		return lightsEnabled;
	}
}
