/*
 * Builds one object for each of fourteen level classes, keeps one of them as the current level and
 * exposes ten of them as an ordered list. selectLevel maps a LevelType to the matching prebuilt
 * object, and getCurrentLevel returns whichever was chosen last, starting with the countryside
 * level. reset drops the shared instance, so the next getInstance call rebuilds every level and
 * restores the countryside default.
 */
package com.talroren.offroadkings.managers;

import com.talroren.offroadkings.levels.AbstractLevel;
import com.talroren.offroadkings.levels.AbstractLevel.LevelType;
import com.talroren.offroadkings.levels.CityLevel;
import com.talroren.offroadkings.levels.CityNightLevel;
import com.talroren.offroadkings.levels.CountrysideLevel;
import com.talroren.offroadkings.levels.CountrysideNightLevel;
import com.talroren.offroadkings.levels.DesertLevel;
import com.talroren.offroadkings.levels.DesertNightLevel;
import com.talroren.offroadkings.levels.ForestLevel;
import com.talroren.offroadkings.levels.ForestNightLevel;
import com.talroren.offroadkings.levels.JungleLevel;
import com.talroren.offroadkings.levels.JungleNightLevel;
import com.talroren.offroadkings.levels.MountainLevel;
import com.talroren.offroadkings.levels.MountainNightLevel;
import com.talroren.offroadkings.levels.SeacoastLevel;
import com.talroren.offroadkings.levels.SeacoastNightLevel;

import java.util.ArrayList;

public final class LevelManager
{
	private static LevelManager instance = new LevelManager();

	/**
	 * Holds the levels in the order the constructor adds them; the forest and seacoast objects can
	 * be selected but are not placed here.
	 */
	private ArrayList<AbstractLevel> levels;
	private AbstractLevel fieldLevel;
	private AbstractLevel fieldNightLevel;
	private AbstractLevel desertLevel;
	private AbstractLevel desertNightLevel;
	private AbstractLevel cityLevel;
	private AbstractLevel cityNightLevel;
	private AbstractLevel winterLevel;
	private AbstractLevel winterNightLevel;
	private AbstractLevel jungleLevel;
	private AbstractLevel jungleNightLevel;
	private AbstractLevel forestLevel;
	private AbstractLevel forestNightLevel;
	private AbstractLevel seacoastLevel;
	private AbstractLevel seacoastNightLevel;
	private AbstractLevel currentLevel;

	private LevelManager()
	{
		levels = new ArrayList<AbstractLevel>();
		fieldLevel = new CountrysideLevel();
		fieldNightLevel = new CountrysideNightLevel();
		desertLevel = new DesertLevel();
		desertNightLevel = new DesertNightLevel();
		cityLevel = new CityLevel();
		cityNightLevel = new CityNightLevel();
		winterLevel = new MountainLevel();
		winterNightLevel = new MountainNightLevel();
		jungleLevel = new JungleLevel();
		jungleNightLevel = new JungleNightLevel();
		forestLevel = new ForestLevel();
		forestNightLevel = new ForestNightLevel();
		seacoastLevel = new SeacoastLevel();
		seacoastNightLevel = new SeacoastNightLevel();
		currentLevel = fieldLevel;
		// The order below, day then night for each setting, is the order getLevels returns; the
		// WINTER pair comes after JUNGLE here although their fields are assigned earlier.
		levels.add(fieldLevel);
		levels.add(fieldNightLevel);
		levels.add(desertLevel);
		levels.add(desertNightLevel);
		levels.add(cityLevel);
		levels.add(cityNightLevel);
		levels.add(jungleLevel);
		levels.add(jungleNightLevel);
		levels.add(winterLevel);
		levels.add(winterNightLevel);
	}

	public static LevelManager getInstance()
	{
		if (instance == null)
		{
			instance = new LevelManager();
		}
		return instance;
	}

	/**
	 * Clears the eagerly built instance; level objects already held by callers stay in use, but
	 * getInstance afterwards returns a new manager with new level objects.
	 */
	public static void reset()
	{
		instance = null;
	}

	public final void selectLevel(LevelType type)
	{
		// A null type throws NullPointerException from the switch; any LevelType without a case
		// falls back to the countryside level.
		switch (type)
		{
		case FIELD:
			setCurrentLevel(fieldLevel);
			break;
		case FIELD_NIGHT:
			setCurrentLevel(fieldNightLevel);
			break;
		case DESERT:
			setCurrentLevel(desertLevel);
			break;
		case DESERT_NIGHT:
			setCurrentLevel(desertNightLevel);
			break;
		case CITY:
			setCurrentLevel(cityLevel);
			break;
		case CITY_NIGHT:
			setCurrentLevel(cityNightLevel);
			break;
		case WINTER:
			setCurrentLevel(winterLevel);
			break;
		case WINTER_NIGHT:
			setCurrentLevel(winterNightLevel);
			break;
		case JUNGLE:
			setCurrentLevel(jungleLevel);
			break;
		case JUNGLE_NIGHT:
			setCurrentLevel(jungleNightLevel);
			break;
		case FOREST:
			setCurrentLevel(forestLevel);
			break;
		case FOREST_NIGHT:
			setCurrentLevel(forestNightLevel);
			break;
		case SEACOAST:
			setCurrentLevel(seacoastLevel);
			break;
		case SEACOAST_NIGHT:
			setCurrentLevel(seacoastNightLevel);
			break;
		default:
			setCurrentLevel(fieldLevel);
		}
	}

	/**
	 * A null argument gives a new CountrysideLevel, a separate object from fieldLevel that is not
	 * in the levels list.
	 */
	private void setCurrentLevel(AbstractLevel level)
	{
		if (level != null)
		{
			currentLevel = level;
		}
		else
		{
			currentLevel = new CountrysideLevel();
		}
	}

	public final AbstractLevel getCurrentLevel()
	{
		return currentLevel;
	}

	/**
	 * Returns the manager's own list, so changes made by a caller alter what later callers see.
	 */
	public final ArrayList<AbstractLevel> getLevels()
	{
		return levels;
	}
}
