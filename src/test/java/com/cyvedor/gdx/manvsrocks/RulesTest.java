/*
 * Checks the game's rules by calling its classes directly on the launched game. Most tests halt
 * the render thread first, so Ball, GameEngine, LevelManager, Game and Settings run only on the
 * test thread. Private state is read or forced with the harness's reflection helpers. A few tests
 * still play through taps, where the rule shows only through the screens.
 */
package com.cyvedor.gdx.manvsrocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules the jobs rest on, through the game's own classes on the running game. */
public class RulesTest extends GameHarness {

	@Test
	public void ballReportsBouncesOnGroundAndIsDoneAfterFiveOrElevenRolling() throws Exception {
		// Halting first keeps frames from running alongside the direct calls on Ball.
		renderThread.halt();
		assertEquals(5, bouncesUntilDone(new Ball(400, HEIGHT, 2, 1, 0f)));
		assertEquals(11, bouncesUntilDone(new Ball(400, HEIGHT, 2, 1, -1f)));
	}

	/**
	 * Counts the frames where update reports a bounce; on each, y must equal the rest height
	 * HEIGHT*0.2 + size/2, which is 96 + size/2 at 480 px. The 100000-frame cap ends a ball that
	 * never finishes, failing the count.
	 */
	int bouncesUntilDone(Ball ball) {
		float size = HEIGHT * GameEngine.ballSize[2];
		int bounces = 0;
		for (int frame = 0; frame < 100000 && !ball.getRebond(); frame++) {
			if (ball.update(size)) {
				bounces++;
				assertEquals(Math.round(HEIGHT * 0.2f + size / 2), ball.getY(), 0);
			} else {
				assertTrue(ball.getY() >= Math.round(HEIGHT * 0.2f + size / 2));
			}
		}
		return bounces;
	}

	@Test
	public void onlyABallInPlayWrapsAcrossTheEdge() throws Exception {
		renderThread.halt();
		Ball inPlay = new Ball(5, HEIGHT, 2, -1, 0f);
		// Starts 80 px left of the screen moving right; while it is still off screen it must never
		// jump into the right half, whereas the ball at x=5 moving left wraps there.
		Ball entering = new Ball(-WIDTH * 0.1f, HEIGHT, 2, 1, 0f);
		for (int frame = 0; frame < 1000 && entering.getX() < 0; frame++) {
			inPlay.update(HEIGHT * GameEngine.ballSize[2]);
			entering.update(HEIGHT * GameEngine.ballSize[2]);
			assertTrue(entering.getX() < WIDTH / 2);
		}
		assertTrue(inPlay.getX() > WIDTH / 2);
	}

	@Test
	public void levelOneSpawnsItsRocksOneByOneAndEndsOnEmptyBoard() throws Exception {
		renderThread.halt();
		GameEngine engine = new GameEngine(game());
		LevelManager script = new LevelManager(engine, 0);
		Ball[] balls = new Ball[50];
		long now = System.currentTimeMillis();
		// The first argument is a start time: with the current time nothing spawns, 1001 ms back
		// the first rock comes, and 2001 ms back the second and then the third, one a call.
		assertEquals(0, script.update(now, balls, 0));
		assertEquals(1, script.update(now - 1001, balls, 0));
		assertTrue(engine.getTempsJeu() >= now);
		assertEquals(1, script.update(now - 1001, balls, 1));
		assertEquals(2, script.update(now - 2001, balls, 1));
		assertEquals(3, script.update(now - 2001, balls, 2));
		assertEquals(2, balls[2].getType());
		script.update(now, balls, 3);
		assertEquals(3, script.getStep());
		// With no rocks left after the last spawn, the step becomes -1, the end of the script.
		script.update(now, balls, 0);
		assertEquals(-1, script.getStep());
	}

	@Test
	public void levelEndGivesStarsKeepsRecordAndUnlocksOnFirstClear() throws Exception {
		renderThread.halt();
		GameEngine engine = new GameEngine(game());
		engine.setLevel(0);
		// One hit gives 2 stars, unlocks level 1 and saves them; two hits give 1 star but keep the
		// record of 2; no hit raises it to 3 without unlocking again.
		endLevel(engine, 1);
		assertEquals(2, engine.newEtoiles);
		assertEquals(1, Settings.currentLevel);
		assertEquals(2, prefs().getInt("etoiles0", 0));
		endLevel(engine, 2);
		assertEquals(1, engine.newEtoiles);
		assertEquals(2, Settings.etoiles[0]);
		endLevel(engine, 0);
		assertEquals(3, Settings.etoiles[0]);
		assertEquals(1, Settings.currentLevel);
	}

	/**
	 * Resets the engine, then forces the hit count and marks the script ended, so a single update
	 * runs the level end.
	 */
	void endLevel(GameEngine engine, int lives) throws Exception {
		engine.setLevel(engine.getLevel());
		engine.init();
		setField(engine, "vie", lives);
		setField(field(engine, "mLevelManager"), "levelStep", -1);
		engine.update();
	}

	@Test
	public void hitsCostThreeMinusTypeAndLosingGivesNoStar() throws Exception {
		renderThread.halt();
		GameEngine engine = new GameEngine(game());
		engine.setLevel(0);
		engine.init();
		// A type 2 rock costs 3-2=1; a type 0 rock costs 3 more, reaching 4, which finishes the
		// level with no star.
		hit(engine, 2);
		assertEquals(1, engine.getVie());
		assertFalse((Boolean) field(engine, "finish"));
		hit(engine, 0);
		assertEquals(4, engine.getVie());
		assertEquals(0, engine.newEtoiles);
		assertTrue((Boolean) field(engine, "finish"));
	}

	void hit(GameEngine engine, int type) throws Exception {
		Vector2 man = (Vector2) field(engine, "bonhommePos");
		((Ball[]) field(engine, "mBall"))[0] = new Ball(man.x, HEIGHT * 0.3f, type, 1, 0f);
		setField(engine, "cptBall", 1);
		engine.update();
	}

	@Test
	public void setStatusGuardsLevelElevenAndPlacesBanner() throws Exception {
		renderThread.halt();
		Game game = game();
		GameEngine engine = engine();
		engine.setLevel(10);
		// Six levels at 3 stars plus 1 make 19, below the 20 needed for index 10; raising the
		// seventh to 2 makes 20.
		Arrays.fill(Settings.etoiles, 0, 6, 3);
		Settings.etoiles[6] = 1;
		game.setStatus(Game.GAME);
		// Runs the main looper so the posted toast and banner change happen before the checks.
		idle(0);
		assertEquals("You must be at least 20 stars to continue", ShadowToast.getTextOfLatestToast());
		assertEquals(Game.TITLE, Game.gameStatus);
		Settings.etoiles[6] = 2;
		game.setStatus(Game.GAME);
		assertBanner(Game.GAME, View.GONE, RelativeLayout.ALIGN_PARENT_TOP);
		long started = engine.getTempsJeu();
		// The sleep makes a restarted clock give a different time, so an equal value shows that
		// resuming keeps the start.
		Thread.sleep(5);
		game.setStatus(Game.PAUSED);
		assertBanner(Game.PAUSED, View.VISIBLE, RelativeLayout.ALIGN_PARENT_TOP);
		game.setStatus(Game.GAME);
		assertEquals(started, engine.getTempsJeu());
		game.setStatus(Game.LOADING);
		assertBanner(Game.LOADING, View.GONE, RelativeLayout.ALIGN_PARENT_BOTTOM);
		game.setStatus(Game.CREDIT);
		assertBanner(Game.CREDIT, View.VISIBLE, RelativeLayout.ALIGN_PARENT_BOTTOM);
	}

	void assertBanner(int status, int visibility, int rule) throws InterruptedException {
		idle(0);
		assertEquals(status, Game.gameStatus);
		assertEquals(visibility, banner().getVisibility());
		assertTrue(bannerRule(rule) != 0);
	}

	@Test
	public void levelTapRoundsDownAndALongDragIsNoTap() throws Exception {
		tap(400, 290);
		Settings.currentLevel = 2;
		// A 30 px drag must not count as a tap on a level.
		drag(300, 330);
		assertEquals(Game.LEVELS, Game.gameStatus);
		tap(370, 240);
		assertEquals(Game.GAME, Game.gameStatus);
		assertEquals(1, engine().getLevel());
	}

	@Test
	public void finishOnLastLevelRestartsIt() throws Exception {
		GameEngine engine = engine();
		// Full stars on every level, so no star check blocks the restart of index 19.
		Arrays.fill(Settings.etoiles, 3);
		onRenderThread(() -> {
			engine.setLevel(19);
			engine.newEtoiles = 3;
			game().setStatus(Game.FINISH);
		});
		tap(560, 290);
		assertEquals(Game.GAME, Game.gameStatus);
		assertEquals(19, engine.getLevel());
	}

	@Test
	public void settingsSaveWhatLoadReadsBackAndCountSumsStars() throws Exception {
		renderThread.halt();
		Settings.soundEnabled = true;
		Settings.sensorEnabled = true;
		Settings.currentLevel = 7;
		Settings.fond = true;
		// i % 4 over 20 levels sums to 5 × (0+1+2+3) = 30; the later change of etoiles5 from 1 to
		// 3 makes 32.
		for (int i = 0; i < 20; i++)
			Settings.etoiles[i] = i % 4;
		Settings.save();
		assertTrue(prefs().getBoolean("soundEnabled", false));
		assertTrue(prefs().getBoolean("sensorEnabled", false));
		assertEquals(7, prefs().getInt("currentLevel", 0));
		assertEquals(3, prefs().getInt("etoiles19", 0));
		// Writes behind Settings' back, so load must read the preferences rather than keep its
		// statics.
		prefs().edit().putInt("etoiles5", 3).putBoolean("fond", false).commit();
		Settings.load();
		assertEquals(3, Settings.etoiles[5]);
		assertEquals(7, Settings.currentLevel);
		assertFalse(Settings.fond);
		assertEquals(32, Settings.countEtoiles());
	}
}
