package com.talroren.offroadkings.managers;

/**
 * RUNNING after start or resume, PAUSED after pause, ENDED after gameOver.
 */
public enum RaceManager$RaceState
{
	RUNNING, PAUSED, ENDED;
}
