package com.cyvedor.gdx.manvsrocks;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts AndroidGame under Robolectric with the render thread stand-in on an 800x480 screen, and
 * acts on it as a player would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {

	static final int WIDTH = 800, HEIGHT = 480;

	ActivityController<AndroidGame> controller;
	AndroidGame activity;
	FakeRenderThread renderThread;
	int bannerAtLaunch;

	@Before
	public void launch() throws Exception {
		assumeTrue("libGDX 0.9.9 ships Linux natives for x86 only",
				System.getProperty("os.arch").matches("amd64|x86_64|x86|i386"));
		controller = Robolectric.buildActivity(AndroidGame.class).create();
		activity = controller.get();
		// The phone's accelerometer, there before the activity resumes and registers its listener.
		shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller.start().resume().visible();
		idle(0);
		bannerAtLaunch = banner().getVisibility();
		// A new process: the statics start over and the preferences belong to this application.
		Field prefs = Settings.class.getDeclaredField("prefs");
		prefs.setAccessible(true);
		prefs.set(null, Gdx.app.getPreferences(".manvsrocks"));
		Game.gameStatus = Game.LOADING;
		renderThread = new FakeRenderThread(activity, WIDTH, HEIGHT);
		renderThread.start();
		waitFor(() -> Game.gameStatus != Game.LOADING);
	}

	@After
	public void halt() throws InterruptedException {
		if (renderThread != null)
			renderThread.halt();
	}

	/** Waits for the condition, up to 30 s, running the main looper meanwhile. */
	void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			idle(50);
		}
		idle(0);
	}

	/** Lets the render thread draw for ms, then runs what it posted to the main thread. */
	void idle(long ms) throws InterruptedException {
		Thread.sleep(ms);
		shadowOf(Looper.getMainLooper()).idle();
	}

	SharedPreferences prefs() {
		return activity.getSharedPreferences(".manvsrocks", Context.MODE_PRIVATE);
	}

	Game game() {
		return (Game) activity.getApplicationListener();
	}

	GameEngine engine() throws Exception {
		return (GameEngine) field(game(), "mGameEngine");
	}

	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static void setField(Object owner, String name, Object value) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}

	/** Runs r on the render thread before its next frame, as Gdx.app.postRunnable does. */
	void onRenderThread(Runnable r) throws InterruptedException {
		Gdx.app.postRunnable(r);
		idle(100);
	}

	View gameView() {
		return ((AndroidGraphics) Gdx.graphics).getView();
	}

	View banner() {
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return layout.getChildAt(1);
	}

	int bannerRule(int rule) {
		return ((RelativeLayout.LayoutParams) banner().getLayoutParams()).getRules()[rule];
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		gameView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	void tap(float x, float y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(100);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(150);
	}

	/** Drags along the middle of the screen, in five steps. */
	void drag(float from, float to) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, from, 240);
		idle(50);
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, 240);
			idle(50);
		}
		touch(MotionEvent.ACTION_UP, to, 240);
		idle(100);
	}

	void key(int action, int code) {
		activity.dispatchKeyEvent(new KeyEvent(action, code));
	}

	void press(int code) throws InterruptedException {
		key(KeyEvent.ACTION_DOWN, code);
		idle(100);
		key(KeyEvent.ACTION_UP, code);
		idle(150);
	}
}
