/*
 * Holds one shared integer count. Setting it plays the notification sound when sound is enabled in
 * the settings and the sound asset is loaded, while reset clears it without any sound.
 */
package com.talroren.offroadkings.managers;

public final class CounterManager
{

	private static CounterManager instance = new CounterManager();
	private int count;

	public static CounterManager getInstance()
	{
		if (instance == null)
		{
			instance = new CounterManager();
		}
		return instance;
	}

	private CounterManager()
	{
	}

	public final int getCount()
	{
		return count;
	}

	public final void setCount(int newCount)
	{
		count = newCount;
		if (SettingsManager.getInstance().isSoundEnabled())
		{
			if (GameAssets.getInstance().notificationSound != null)
			{
				GameAssets.getInstance().notificationSound.play();
			}
		}
	}

	public final void reset()
	{
		count = 0;
	}
}
