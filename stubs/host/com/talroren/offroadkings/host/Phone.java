// Part of the phone's stand-in (stubs/host): the phone itself, for the start and for Robolectric
// tests. Robolectric plays Android; this plays the GPU and the GL thread, the finger, the back key
// and Home, the screenshot, and, for the start, the rest of Android's part around the activity.
package com.talroren.offroadkings.host;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationBase;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.lwjgl3.HostGL20;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.google.android.gms.games.multiplayer.Invitation;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicLong;

import javax.microedition.khronos.opengles.GL10;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Call it on the test's main thread. The GL thread is the one that Android's GLSurfaceView runs (a
 * 1280x720 LWJGL3 window on the X display named by DISPLAY). {@link #stop()} ends the activity
 * through its own pause/stop/destroy path.
 */
public final class Phone {

	public static final int WIDTH = 1280;
	public static final int HEIGHT = 720;

	private static final long FRAME_NANOS = 16_666_667L;

	private final ActivityController<? extends Activity> controller;
	private final AndroidGraphics graphics;
	private final Thread glThread = new Thread(this::runGlThread, "GLThread");
	private final Queue<FutureTask<?>> glTasks = new ConcurrentLinkedQueue<>();
	private final AtomicLong frames = new AtomicLong();
	private volatile boolean running = true;
	private volatile Throwable failure;
	private long downTime;
	private boolean playsAndroid;
	private final Deque<ShadowActivity.IntentForResult> screensOnTop = new ArrayDeque<>();
	private int dialogsLogged;
	private int toastsLogged;

	private Phone(ActivityController<? extends Activity> controller) {
		this.controller = controller;
		graphics = (AndroidGraphics) ((AndroidApplicationBase) controller.get()).getGraphics();
		// this GL thread takes the place of the GLSurfaceView's own, which has no EGL surface here and would
		// run the event that AndroidGraphics.pause() queues without a GL context
		ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(graphics.getView(), "mGLThread"), "requestExitAndWait");
		glThread.start();
	}

	/** Creates, starts and resumes the activity (an AndroidApplication) and runs its first frame. */
	public static Phone start(Class<? extends Activity> activityClass) {
		ShadowLog.stream = System.out;
		// each track lasts an hour: Robolectric's player piles up playback events with every loop
		// of a short looping track, until the run spends its time and memory on them
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		RuntimeEnvironment.setQualifiers("w" + WIDTH + "dp-h" + HEIGHT + "dp-land-mdpi");
		Phone phone = new Phone(Robolectric.buildActivity(activityClass).setup());
		phone.waitFrames(1);
		return phone;
	}

	public Activity getActivity() {
		return controller.get();
	}

	/**
	 * From now on the phone plays, for the start, Android's part that the tests play themselves:
	 * a screen of another app that the game starts for a result stays on top and takes the finger
	 * until {@link #back()} or {@link #pick} answers it or the game finishes it, and each dialog and
	 * toast that shows is a log line (tag Phone). A wait ends when the activity finishes.
	 */
	public void playAndroid() {
		playsAndroid = true;
	}

	public void waitSeconds(double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (System.nanoTime() < end && !(playsAndroid && getActivity().isFinishing())) {
			idle();
		}
	}

	public void waitFrames(int count) {
		long end = frames.get() + count;
		while (frames.get() < end) {
			idle();
		}
	}

	/** A finger's tap at screen pixels (origin top left): down, up two frames later. */
	public void tap(int x, int y) {
		hold(x, y, 0);
	}

	/** A finger held down at screen pixels (origin top left) for the given seconds, then lifted. */
	public void hold(int x, int y, double seconds) {
		down(x, y);
		waitSeconds(seconds);
		up(x, y);
	}

	/** A finger put down at screen pixels (origin top left), until {@link #up}. */
	public void down(int x, int y) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void up(int x, int y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void touch(int action, int x, int y) {
		// Unlike a phone, another app's screen on top gets no touch: the finger is only logged on
		// the way down, and both down and up just let two frames pass.
		if (!screensOnTop.isEmpty()) {
			if (action == MotionEvent.ACTION_DOWN) {
				Log.i("Phone", "the finger is on the screen on top: " + screensOnTop.peek().intent.getAction());
			}
			waitFrames(2);
			return;
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		getActivity().dispatchTouchEvent(event);
		event.recycle();
		waitFrames(2);
	}

	/** The back key: it closes the screen on top (RESULT_CANCELED), if any, or goes to the game. */
	public void back() {
		if (!screensOnTop.isEmpty()) {
			answer(screensOnTop.pop(), Activity.RESULT_CANCELED, null);
			return;
		}
		for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
			getActivity().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
			waitFrames(2);
		}
	}

	/**
	 * The player picks NAME on the screen on top: on the player picker, that player is invited; in
	 * the invitation inbox, the invitation from that player is accepted (RESULT_OK).
	 */
	public void pick(String name) {
		ShadowActivity.IntentForResult screen = screensOnTop.peek();
		String action = screen == null ? "" : screen.intent.getAction();
		Intent data = new Intent();
		if (action.endsWith(".SELECT_PLAYERS")) {
			data.putStringArrayListExtra("players", new ArrayList<>(Arrays.asList(name)));
		} else if (action.endsWith(".SHOW_INVITATIONS")) {
			for (Parcelable invitation : screen.intent.getParcelableArrayListExtra("invitations")) {
				if (((Invitation) invitation).getInviter().getDisplayName().equals(name)) {
					data.putExtra("invitation", invitation);
				}
			}
			if (!data.hasExtra("invitation")) {
				throw new IllegalArgumentException("no invitation from " + name + " in the inbox");
			}
		} else {
			throw new IllegalStateException("no player picker or invitation inbox on top: " + action);
		}
		answer(screensOnTop.pop(), Activity.RESULT_OK, data);
	}

	/** The player presses the button with the given text on the dialog on top. */
	public void pressDialogButton(String text) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing() && dialogs.get(i) instanceof AlertDialog) {
				for (Button button : buttons((AlertDialog) dialogs.get(i))) {
					if (button.getText().toString().equals(text)) {
						Log.i("Phone", "dialog button pressed: " + text);
						button.performClick();
						waitFrames(2);
						return;
					}
				}
				throw new IllegalArgumentException("no button " + text + " on the dialog on top");
			}
		}
		throw new IllegalStateException("no dialog shows");
	}

	/** Writes the next frame to target/screenshots/NAME.png. */
	public File shot(String name) {
		File file = new File("target/screenshots", name + ".png");
		runOnGlThread(() -> {
			byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, WIDTH, HEIGHT, true);
			// Every fourth byte from index 3 is alpha, set to 255 so the PNG is opaque whatever
			// alpha the frame buffer holds.
			for (int alpha = 3; alpha < pixels.length; alpha += 4) {
				pixels[alpha] = (byte) 255;
			}
			Pixmap pixmap = new Pixmap(WIDTH, HEIGHT, Pixmap.Format.RGBA8888);
			BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
			PixmapIO.writePNG(new FileHandle(file), pixmap);
			pixmap.dispose();
		});
		Gdx.app.log("Phone", "screenshot " + file);
		return file;
	}

	/** Runs the given code on the GL thread after its next frame has drawn, and waits for it. */
	public void runOnGlThread(Runnable runnable) {
		FutureTask<Void> task = new FutureTask<>(runnable, null);
		glTasks.add(task);
		while (!task.isDone()) {
			idle();
		}
		try {
			task.get();
		} catch (ExecutionException | InterruptedException e) {
			throw new IllegalStateException(e.getCause());
		}
	}

	/** The app sent to the background (Home) and brought back: the activity paused and stopped, then restarted and resumed. */
	public void sendToBackgroundAndBack() {
		controller.pause().stop();
		waitFrames(2);
		controller.restart().resume();
		waitFrames(2);
	}

	/** Finishes the activity: pause (the game's pause and dispose on the GL thread), stop, destroy. */
	public void stop() {
		// After a GL thread failure the activity is neither finished nor destroyed, unlike
		// Android's end of an activity; only the GL thread is joined and the failure thrown again.
		if (failure == null) {
			getActivity().finish();
			controller.pause().stop().destroy();
		}
		running = false;
		try {
			glThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (failure != null) {
			throw new IllegalStateException("the GL thread failed", failure);
		}
	}

	/**
	 * The main thread's part between frames: the work posted to it (runOnUiThread, handlers) runs, and
	 * an activity of the app's own that the game started (the payment screen) is started.
	 */
	private void idle() {
		if (failure != null) {
			throw new IllegalStateException("the GL thread failed", failure);
		}
		// Each idle moves Robolectric's SystemClock on by 5 ms but takes at least 5 ms of real
		// time too, so a delayed post to the main thread lands later in real time than on a phone.
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(5));
		startOwnActivity();
		if (playsAndroid) {
			playAndroidsPart();
		}
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Android's part for an intent to one of the app's own activities: the activity is created and resumed. */
	private void startOwnActivity() {
		ShadowActivity activity = Shadows.shadowOf(getActivity());
		ShadowActivity.IntentForResult next = activity.peekNextStartedActivityForResult();
		if (next != null && isOwn(next.intent)) {
			activity.getNextStartedActivityForResult();
			try {
				Robolectric.buildActivity(Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent)
						.setup();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private boolean isOwn(Intent intent) {
		return intent.getComponent() != null && intent.getComponent().getPackageName().equals(getActivity().getPackageName());
	}

	/**
	 * The screens of other apps started for a result go on top (those started without one are the
	 * start's log lines), the screens the game finished come off with RESULT_CANCELED, as Android
	 * answers a finished screen, and the dialogs and toasts shown since the last time are logged.
	 */
	private void playAndroidsPart() {
		ShadowActivity activity = Shadows.shadowOf(getActivity());
		for (ShadowActivity.IntentForResult next; (next = activity.peekNextStartedActivityForResult()) != null && !isOwn(next.intent);) {
			activity.getNextStartedActivityForResult();
			// Android's plain startActivity comes in as a request for result with request code -1,
			// so only screens started for a result go on top.
			if (next.requestCode >= 0) {
				screensOnTop.push(next);
				Log.i("Phone", "on top: " + next.intent.getAction() + " (request " + next.requestCode + ")");
			}
		}
		for (Integer finished; (finished = ShadowActivityClient.finishedRequests.poll()) != null;) {
			for (ShadowActivity.IntentForResult screen : new ArrayList<>(screensOnTop)) {
				if (screen.requestCode == finished) {
					screensOnTop.remove(screen);
					answer(screen, Activity.RESULT_CANCELED, null);
				}
			}
		}
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (; dialogsLogged < dialogs.size(); dialogsLogged++) {
			if (dialogs.get(dialogsLogged) instanceof AlertDialog) {
				AlertDialog dialog = (AlertDialog) dialogs.get(dialogsLogged);
				List<String> words = new ArrayList<>();
				for (Button button : buttons(dialog)) {
					words.add(button.getText().toString());
				}
				Log.i("Phone", "dialog: " + Shadows.shadowOf(dialog).getTitle() + " | " + Shadows.shadowOf(dialog).getMessage() + " | buttons " + words);
			}
		}
		List<Toast> toasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsLogged < toasts.size(); toastsLogged++) {
			Log.i("Phone", "toast: " + ReflectionHelpers.getField(Shadows.shadowOf(toasts.get(toastsLogged)), "text"));
		}
	}

	/** The screen closes with the given result, which reaches the activity's onActivityResult. */
	private void answer(ShadowActivity.IntentForResult screen, int resultCode, Intent data) {
		Log.i("Phone", "closed: " + screen.intent.getAction() + " (result " + resultCode + ")");
		Shadows.shadowOf(getActivity()).receiveResult(screen.intent, resultCode, data);
		waitFrames(2);
	}

	/** The dialog's buttons that show, positive, neutral, negative. */
	private static List<Button> buttons(AlertDialog dialog) {
		List<Button> buttons = new ArrayList<>();
		for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
			Button button = dialog.getButton(which);
			if (button != null && button.getVisibility() == View.VISIBLE) {
				buttons.add(button);
			}
		}
		return buttons;
	}

	private void runGlThread() {
		long window = 0;
		try {
			GLFWErrorCallback.createPrint(System.err).set();
			if (!GLFW.glfwInit()) {
				throw new IllegalStateException("no X display: start one (Xvfb :99 -screen 0 1280x720x24) and set DISPLAY");
			}
			GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_FALSE);
			window = GLFW.glfwCreateWindow(WIDTH, HEIGHT, getActivity().getClass().getSimpleName(), 0, 0);
			GLFW.glfwMakeContextCurrent(window);
			GL.createCapabilities();
			graphics.setGL20(HostGL20.create());
			// A GL10 that answers only glGetString, from the LWJGL context, unlike a real GL10:
			// every other call returns null, which does nothing for void methods and throws a
			// NullPointerException for those returning a primitive.
			GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
					(proxy, method, arguments) -> method.getName().equals("glGetString") ? GL11.glGetString((Integer) arguments[0]) : null);
			graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
			while (running) {
				long start = System.nanoTime();
				graphics.onDrawFrame(gl10);
				for (FutureTask<?> task; (task = glTasks.poll()) != null;) {
					task.run();
				}
				GLFW.glfwSwapBuffers(window);
				GLFW.glfwPollEvents();
				frames.incrementAndGet();
				long rest = FRAME_NANOS - (System.nanoTime() - start);
				if (rest > 0) {
					Thread.sleep(rest / 1_000_000);
				}
			}
		} catch (Throwable t) {
			failure = t;
			t.printStackTrace();
		} finally {
			if (window != 0) {
				GLFW.glfwDestroyWindow(window);
			}
			GLFW.glfwTerminate();
		}
	}
}
