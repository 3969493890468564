/*
 * Plays each job of the game end to end through GameHarness, with taps, drags, key presses and
 * accelerometer events sent to the real views. Each test then checks Game.gameStatus, the banner's
 * visibility and layout rules, engine fields read by reflection, or the stored preferences. Tests
 * start once loading has ended, and coordinates are on the 800x480 screen. Every tap or press
 * idles afterwards, so the render thread has handled the input before the next assertion.
 */
package com.cyvedor.gdx.manvsrocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

/** One test a job, each played through AndroidGame as a player would. */
public class JobsTest extends GameHarness {

	@Test
	public void launchMakesFullScreenGameViewAndHiddenBannerAtBottom() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The game view is the first child of the banner's parent, so both share one
		// RelativeLayout, and the banner is the second child.
		assertSame(gameView(), ((ViewGroup) banner().getParent()).getChildAt(0));
		// bannerAtLaunch was read before the render thread ran any frame; the next test sees the
		// same banner VISIBLE once loading ends.
		assertEquals(View.GONE, bannerAtLaunch);
		assertTrue(bannerRule(RelativeLayout.ALIGN_PARENT_BOTTOM) != 0);
		assertTrue(bannerRule(RelativeLayout.CENTER_HORIZONTAL) != 0);
	}

	@Test
	public void loadingEndsOnTitleWithTexturesLoadedAndBanner() {
		assertEquals(Game.TITLE, Game.gameStatus);
		assertEquals(12, Assets.manager.getLoadedAssets());
		assertTrue(Assets.manager.isLoaded("data/smiles.png"));
		assertEquals(View.VISIBLE, banner().getVisibility());
	}

	@Test
	public void titleOpensLevelsAndCreditsAndFlipsBackground() throws Exception {
		tap(400, 290);
		assertEquals(Game.LEVELS, Game.gameStatus);
		press(KeyEvent.KEYCODE_BACK);
		assertEquals(Game.TITLE, Game.gameStatus);
		tap(40, 440);
		assertEquals(Game.CREDIT, Game.gameStatus);
		press(KeyEvent.KEYCODE_BACK);
		// Reads the current background setting first, so the toggle check holds whichever value
		// the run starts with.
		boolean fond = Settings.fond;
		tap(760, 440);
		assertEquals(!fond, Settings.fond);
		assertEquals(Game.TITLE, Game.gameStatus);
	}

	@Test
	public void creditsOpenStoreLinksAndReturnToTitle() throws Exception {
		tap(40, 440);
		tap(700, 50);
		// getNextStartedActivity takes the intent off the queue, so the second check sees only the
		// link from the second tap.
		assertEquals("market://details?id=com.cyvedor.gdx.manvsrocks",
				shadowOf(activity).getNextStartedActivity().getDataString());
		tap(400, 190);
		assertEquals("market://search?q=pub:ExampleStudio",
				shadowOf(activity).getNextStartedActivity().getDataString());
		tap(40, 440);
		assertEquals(Game.TITLE, Game.gameStatus);
		// Opens the credits again to check that the back key also leads to the title.
		tap(40, 440);
		press(KeyEvent.KEYCODE_BACK);
		assertEquals(Game.TITLE, Game.gameStatus);
	}

	@Test
	public void levelSelectScrollsAndOpensOnlyAllowedLevels() throws Exception {
		tap(400, 290);
		tap(280, 240);
		assertEquals(Game.LEVELS, Game.gameStatus);
		// From here currentLevel is 19, so the level limit no longer blocks, and only the star
		// count can refuse a level.
		Settings.currentLevel = 19;
		drag(700, 100);
		drag(700, 100);
		idle(500);
		tap(470, 240);
		// The refusal leaves the engine already set to index 10 while the screen stays on LEVELS.
		assertEquals("You must be at least 20 stars to continue", ShadowToast.getTextOfLatestToast());
		assertEquals(Game.LEVELS, Game.gameStatus);
		assertEquals(10, engine().getLevel());
		tap(40, 440);
		assertEquals(Game.TITLE, Game.gameStatus);
		tap(400, 290);
		// The scroll made by the two drags is kept across the trip to the title, so the same point
		// that stayed on LEVELS at the start now opens index 9.
		tap(280, 240);
		assertEquals(Game.GAME, Game.gameStatus);
		assertEquals(9, engine().getLevel());
	}

	@Test
	public void playingLevelOneMovesManAndEndsWithStars() throws Exception {
		tap(400, 290);
		tap(90, 240);
		GameEngine engine = engine();
		Vector2 man = (Vector2) field(engine, "bonhommePos");
		float x = man.x;
		// Holding at 700,420 for 300 ms lets several frames read the touch, which moves the man
		// right.
		touch(MotionEvent.ACTION_DOWN, 700, 420);
		idle(300);
		touch(MotionEvent.ACTION_UP, 700, 420);
		assertTrue(man.x > x);
		x = man.x;
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
		idle(300);
		key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT);
		assertTrue(man.x < x);
		// Turns on the accelerometer, then idles so frames run with the sensor in use before the
		// tilt.
		Settings.sensorEnabled = true;
		idle(500);
		x = man.x;
		tilt(2f);
		idle(300);
		tilt(0f);
		assertTrue(man.x > x);
		waitFor(() -> Game.gameStatus == Game.FINISH);
		int lives = engine.getVie();
		// The engine's vie counts hits taken: 0 gives 3 stars, 1 gives 2, 2 gives 1, and more than
		// 2 gives none.
		int stars = lives > 2 ? 0 : 3 - lives;
		assertEquals(stars, engine.newEtoiles);
		assertEquals(stars, Settings.etoiles[0]);
		assertEquals(stars > 0 ? 1 : 0, Settings.currentLevel);
		assertEquals(stars, prefs().getInt("etoiles0", -1));
	}

	@Test
	public void pauseKeepsGameAndBannerOnTop() throws Exception {
		tap(400, 290);
		tap(90, 240);
		// Keeps the board array to show later that resuming continues the same game instead of
		// building a new one.
		Object board = field(engine(), "mBall");
		tap(400, 40);
		assertEquals(Game.PAUSED, Game.gameStatus);
		assertEquals(View.VISIBLE, banner().getVisibility());
		assertTrue(bannerRule(RelativeLayout.ALIGN_PARENT_TOP) != 0);
		press(KeyEvent.KEYCODE_BACK);
		assertEquals(Game.GAME, Game.gameStatus);
		press(KeyEvent.KEYCODE_BACK);
		assertEquals(Game.PAUSED, Game.gameStatus);
		tap(560, 290);
		assertEquals(Game.GAME, Game.gameStatus);
		assertSame(board, field(engine(), "mBall"));
		// Pausing the activity pauses the game and stores the settings, which the check on
		// currentLevel shows.
		controller.pause();
		waitFor(() -> Game.gameStatus == Game.PAUSED);
		assertTrue(prefs().contains("currentLevel"));
		controller.resume();
		idle(100);
		boolean sensor = Settings.sensorEnabled;
		tap(60, 60);
		assertEquals(!sensor, Settings.sensorEnabled);
		tap(240, 290);
		assertEquals(Game.LEVELS, Game.gameStatus);
	}

	@Test
	public void finishOffersNextAfterStarsAndMenu() throws Exception {
		GameEngine engine = engine();
		// Runs on the render thread so the level and status change between frames, not during one.
		onRenderThread(() -> {
			engine.setLevel(4);
			engine.newEtoiles = 2;
			game().setStatus(Game.FINISH);
		});
		assertEquals(View.VISIBLE, banner().getVisibility());
		tap(560, 290);
		assertEquals(Game.GAME, Game.gameStatus);
		assertEquals(5, engine.getLevel());
		onRenderThread(() -> {
			engine.newEtoiles = 0;
			game().setStatus(Game.FINISH);
		});
		// With no new stars the same button replays level 5 instead of advancing.
		tap(560, 290);
		assertEquals(5, engine.getLevel());
		onRenderThread(() -> game().setStatus(Game.FINISH));
		tap(240, 290);
		assertEquals(Game.LEVELS, Game.gameStatus);
		onRenderThread(() -> game().setStatus(Game.FINISH));
		press(KeyEvent.KEYCODE_BACK);
		assertEquals(Game.LEVELS, Game.gameStatus);
	}

	@Test
	public void settingsSurviveANewStart() throws Exception {
		boolean fond = Settings.fond;
		tap(760, 440);
		controller.pause();
		// The save happens on the render thread, so this waits until the stored value differs from
		// the old one; a missing key reads as the old value.
		waitFor(() -> prefs().getBoolean("fond", fond) != fond);
		renderThread.halt();
		// Restores the static to the old value, so the assertion passes only if the new launch
		// reads it back from the preferences.
		Settings.fond = fond;
		launch();
		assertEquals(!fond, Settings.fond);
	}

	@Test
	public void backOnTitleLeavesAndDisposes() throws Exception {
		Settings.etoiles[3] = 2;
		press(KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
		controller.pause();
		// Pausing the finishing activity disposes the assets; the wait ends once a texture is
		// unloaded, and by then the stars were saved.
		waitFor(() -> !Assets.manager.isLoaded("data/loading.png"));
		assertEquals(2, prefs().getInt("etoiles3", 0));
	}

	/**
	 * Sends one accelerometer reading with y set to the given tilt and 9.8 on z.
	 */
	void tilt(float y) {
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
				.setTimestamp(0).setValues(new float[] { 0, y, 9.8f }).build());
	}
}
