// Part of the phone's stand-in (stubs/host): the start's script runner (mvn -B -q test -Pstart).
package com.talroren.offroadkings.host;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.talroren.offroadkings.callbacks.GameServices;
import com.talroren.offroadkings.managers.GameAssets;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the activity (-Dactivity, MainActivity by default) on the {@link Phone}, which plays
 * Android's part, through a script (-Dscript=file) of lines "wait SECONDS", "tap X Y",
 * "hold X Y SECONDS" (a finger held down), "back", "home" (to the background and back), "pick NAME"
 * (on the player picker or the invitation inbox), "invite NAME" (an invitation from that player
 * arrives), "dialog TEXT" (a dialog's button), "shot NAME"; without one it waits -Dseconds (10) and
 * takes the screenshot "start". Each activity the game starts is logged (tag Start). When the game
 * finishes its activity, the rest of the script is skipped. The app's saved data stays in
 * target/phone between starts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	private static final File SAVED = new File("target/phone");

	@Test
	public void run() throws Exception {
		String script = System.getProperty("script", "");
		List<String> lines = script.isEmpty()
				? Arrays.asList("wait " + System.getProperty("seconds", "10"), "shot start")
				: Files.readAllLines(Paths.get(script));
		File preferences = RuntimeEnvironment.getApplication().getSharedPreferencesPath("any").getParentFile();
		copy(SAVED, preferences);
		Phone phone = Phone.start(Class.forName(System.getProperty("activity", "com.talroren.offroadkings.MainActivity"))
				.asSubclass(Activity.class));
		phone.playAndroid();
		try {
			for (String line : lines) {
				String[] words = line.trim().split("\\s+", 2);
				String[] numbers = words.length > 1 ? words[1].split("\\s+") : new String[0];
				switch (words[0]) {
				case "":
					break;
				case "wait":
					phone.waitSeconds(Double.parseDouble(numbers[0]));
					break;
				case "tap":
					phone.tap(Integer.parseInt(numbers[0]), Integer.parseInt(numbers[1]));
					break;
				case "hold":
					phone.hold(Integer.parseInt(numbers[0]), Integer.parseInt(numbers[1]), Double.parseDouble(numbers[2]));
					break;
				case "back":
					phone.back();
					break;
				case "home":
					phone.sendToBackgroundAndBack();
					break;
				case "pick":
					phone.pick(words[1]);
					break;
				case "invite":
					((GameServices) GameAssets.getInstance().gameServices).getGameHelper().getGamesClient().deliverInvitationFrom(words[1]);
					phone.waitFrames(2);
					break;
				case "dialog":
					phone.pressDialogButton(words[1]);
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
				if (phone.getActivity().isFinishing()) {
					Log.i("Start", "the game finished its activity: the rest of the script is skipped");
					break;
				}
			}
		} finally {
			boolean finished = phone.getActivity().isFinishing();
			phone.stop();
			if (finished) {
				Log.i("Start", "the app closed");
			}
			// the app's own writes of its shared preferences are on disk once Android's queued work is done
			ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
			copy(preferences, SAVED);
		}
	}

	private static void copy(File from, File to) throws Exception {
		File[] files = from.listFiles();
		to.mkdirs();
		for (File file : files == null ? new File[0] : files) {
			Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
