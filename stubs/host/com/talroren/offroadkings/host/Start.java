package com.talroren.offroadkings.host;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start (mvn -B -q test -Pstart): runs the activity (-Dactivity, MainActivity by default) on the
 * {@link Phone} through a script (-Dscript=file) of lines "wait SECONDS", "tap X Y",
 * "hold X Y SECONDS" (a finger held down), "back", "shot NAME"; without one it waits -Dseconds
 * (10) and takes the screenshot "start". Each activity the game starts is logged (tag Start).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		String script = System.getProperty("script", "");
		List<String> lines = script.isEmpty()
				? Arrays.asList("wait " + System.getProperty("seconds", "10"), "shot start")
				: Files.readAllLines(Paths.get(script));
		Phone phone = Phone.start(Class.forName(System.getProperty("activity", "com.talroren.offroadkings.MainActivity"))
				.asSubclass(Activity.class));
		try {
			for (String line : lines) {
				String[] words = line.trim().split("\\s+");
				switch (words[0]) {
				case "":
					break;
				case "wait":
					phone.waitSeconds(Double.parseDouble(words[1]));
					break;
				case "tap":
					phone.tap(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
					break;
				case "hold":
					phone.hold(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Double.parseDouble(words[3]));
					break;
				case "back":
					phone.back();
					break;
				case "shot":
					phone.shot(words[1]);
					break;
				default:
					throw new IllegalArgumentException("not a script line: " + line);
				}
				// the activities the game started (Play Games UIs, the share chooser, web pages) go to the log
				for (Intent started; (started = Shadows.shadowOf(phone.getActivity()).getNextStartedActivity()) != null;) {
					Log.i("Start", "activity started: " + started);
				}
			}
		} finally {
			phone.stop();
		}
	}
}
