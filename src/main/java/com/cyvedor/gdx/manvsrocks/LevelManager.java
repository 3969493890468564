/*
 * Plays a timed spawn script for one level. Each call to update checks the current step and how
 * long it has been since the stored timestamp; in some steps it checks instead whether the ball
 * count has fallen to zero. When a step is due, it writes new Ball objects into the caller's array
 * at the next free index, advances the step and resets the timestamp. The timestamp goes back
 * through the engine's setTempsJeu and the new count is returned. After the last spawn, once the
 * count passed in is 0, the step becomes -1, which getStep reports.
 */
package com.cyvedor.gdx.manvsrocks;

import com.badlogic.gdx.Gdx;

/**
 * Keeps only the level and the position in its script. The ball array, the count and the timestamp
 * come in on every call, so update depends on the caller passing back what the previous call
 * produced.
 */
public class LevelManager {

	/**
	 * Used only at the end of update, to hand back the timestamp that update may have reset.
	 */
	private GameEngine mGameEngine;
	/**
	 * Picks the script update runs. It is set once in the constructor and never changed. Only the
	 * values 0 to 19 have a script; any other value makes update spawn nothing, and the step stays
	 * at 0.
	 */
	private int level;
	/**
	 * Index of the next scripted event. It starts at 0 and rises by one for each event that fires.
	 * It becomes -1 once the script is done and the count passed in is 0. At -1 no branch matches,
	 * so update only returns its inputs.
	 */
	private int levelStep;

	/**
	 * The level is stored without a range check. The step starts at 0, so the first update waits
	 * on the level's opening delay, counted from whatever timestamp the caller passes.
	 */
	public LevelManager(GameEngine g, int level) {
		mGameEngine = g;
		this.level = level;
		levelStep = 0;
	}

	/**
	 * Both the count and temps arrive by value. The caller must store the returned count, and
	 * temps resets reach the caller only through setTempsJeu at the end. Each event writes balls
	 * at cptBall, cptBall + 1 and so on, up to four in one event (level 19, step 9). So mBall must
	 * have that many free slots from the current count.
	 */
	public int update(long temps, Ball mBall[], int cptBall) {

		// Level 0 sends three balls from the left edge: the first after 1 s, the next two 2 s
		// apart each.
		if (level == 0) {
			// The gap uses a strict greater-than, so exactly 1000 ms elapsed since the temps
			// passed in is not yet enough.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 1000) {
				// The spawn height is scaled from the screen height. For example, with height 480
				// and ballSize[2] = 0.13, y = 480 * 1.13 = 542.4, which is beyond the top edge by
				// one ballSize[2] fraction of the height.
				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				// Moves the count to the next free slot. The next spawn, in this call or a later
				// one, writes there.
				cptBall++;

				// Advancing the step keeps this branch from firing again on the next call.
				// Resetting temps after the spawn makes the next gap start now: a spawn at time T
				// makes step 1 wait until the clock passes T + 2000.
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 1
					&& System.currentTimeMillis() - temps > 2000) {

				// Same spawn as step 0; only the wait differs, 2000 ms instead of 1000 ms.
				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;

				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 2
					&& System.currentTimeMillis() - temps > 2000) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;

				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 3) {

				// Reached only when the last ball has been spawned and the count passed in is 0,
				// so the level does not finish while any of its balls is still counted. Setting -1
				// stops every branch above from matching.
				levelStep = -1;

			}

		} else if (level == 1) {

			// Level 1 mirrors level 0 from the right edge: x is the screen width and the fourth
			// argument is -1 instead of 1. The timing is the same, 1 s, 2 s and 2 s.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 1000) {
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;

				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 1
					&& System.currentTimeMillis() - temps > 2000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;

				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 2
					&& System.currentTimeMillis() - temps > 2000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;

				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 3) {

				// As in level 0, the end needs step 3 and a count of 0 together.
				levelStep = -1;

			}

		} else if (level == 2) {

			// Level 2 alternates sides (left, right, left, right) with gaps of 1 s, 1 s, 2 s and 1
			// s, and ends at step 4.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 1000) {
				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;

				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 1
					&& System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;

				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 2
					&& System.currentTimeMillis() - temps > 2000) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;

				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 3
					&& System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;

				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 4) {

				// Four spawns here, so the end check waits for step 4 rather than 3.
				levelStep = -1;

			}
		} else if (level == 3) {
			// Level 3 has six events. Steps 0 to 3 form one else-if chain. Steps 4 and 5 are
			// separate if statements checked after it in the same call.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 1000) {

				// The first ball starts at 70 percent of the width with a fourth argument of 0,
				// unlike the edge spawns that use 1 or -1.
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.7f,
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, 0, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 1
					&& System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;

				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 2
					&& System.currentTimeMillis() - temps > 500) {

				// Steps 2 and 3 follow only 500 ms apart, so three left-edge balls arrive within
				// about 2 s.
				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;

				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 3
					&& System.currentTimeMillis() - temps > 500) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;

				levelStep++;
				temps = System.currentTimeMillis();

			}
			// Step 3 resets temps in the chain above, so this 200 ms check counts from that reset.
			// It normally fails in the very call that ran step 3, and step 4 fires on a later
			// call.
			if (levelStep == 4 && System.currentTimeMillis() - temps > 200) {

				// A second ball with fourth argument 0, this time at 80 percent of the width.
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.8f,
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, 0, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			// Step 5 waits 600 ms and spawns from the right edge. Its else carries the end check,
			// reached once the step is 6.
			if (levelStep == 5 && System.currentTimeMillis() - temps > 600) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 6) {

				// The end check is tied only to step 5's if, so a level at step 6 with a nonzero
				// count keeps waiting here.
				levelStep = -1;

			}

		} else if (level == 4) {

			// Level 4 sends five balls from beyond the right edge: the first after 800 ms, the
			// rest 200 ms apart.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 800) {

				// x is 1.1 times the width. On an 800 pixel wide screen the ball starts at x =
				// 880, 80 pixels past the right edge.
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 1 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 2 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 3 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 4 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 5) {

				// Five spawns at steps 0 to 4, so the level closes at step 5 with a count of 0.
				levelStep = -1;

			}

		} else if (level == 5) {

			// Level 5 sends eight balls from the left edge: the first after 800 ms, then one every
			// 200 ms, ending at step 8.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 800) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 1 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 2 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 3 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 4 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 5 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 6 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 7 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 8) {

				// Eight spawns at steps 0 to 7; the end check follows the last one.
				levelStep = -1;

			}

		} else if (level == 6) {

			// Level 6 opens with a single ball at the horizontal centre whose third argument is 1.
			// It is the only spawn in this level that does not pass 2.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 500) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.5f,
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 1, 0, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 1 && System.currentTimeMillis() - temps > 1500) {

				// Step 1 writes two balls in one event, at the right and left edges. The array
				// needs two free slots here, and the count rises by 2 before step 2.
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;

				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 2 && System.currentTimeMillis() - temps > 2000) {

				// Steps 2 to 7 send six balls from the right edge: the first after 2 s, then 200
				// ms apart. The level ends at step 8.
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;

				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 3 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 4 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 5 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 6 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 7 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight()
								* (1 + GameEngine.ballSize[2]), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 8) {

				// Eight spawn steps, but nine balls, because step 1 writes two.
				levelStep = -1;

			}

		} else if (level == 7) {

			// Level 7 does not reset temps in steps 0 to 2. Their delays, and the one in step 3,
			// all count from the same starting timestamp rather than from the previous spawn.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 500) {

				// The x offset is taken from the screen height, not the width. For example, with
				// height 480 and ballSize[1] = 0.25, x = -120, left of the screen edge.
				mBall[cptBall] = new Ball(-(Gdx.graphics.getHeight() * GameEngine.ballSize[1]), Gdx.graphics.getHeight() * 0.5f, 1, 1, 0.0f);
				// With start time T, step 0 fires after T + 500, step 1 after T + 1000, step 2
				// after T + 2000 and step 3 after T + 5000. So steps 0 and 1 come about 500 ms
				// apart.
				cptBall++;
				levelStep++;

			} else if (levelStep == 1 && System.currentTimeMillis() - temps > 1000) {

				// Same x, left of the screen, as step 0, but at 70 percent of the height instead
				// of half.
				mBall[cptBall] = new Ball(-(Gdx.graphics.getHeight() * GameEngine.ballSize[1]), Gdx.graphics.getHeight() * 0.7f, 1, 1, 0.0f);
				cptBall++;
				levelStep++;

			} else if (levelStep == 2 && System.currentTimeMillis() - temps > 2000) {

				// Three balls in one event at 60, 70 and 80 percent of the width, each with fourth
				// argument 0. This needs three free slots.
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.6f, Gdx.graphics.getHeight() * (1 + GameEngine.ballSize[2]), 2, 0, 0.0f);
				cptBall++;
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.7f, Gdx.graphics.getHeight() * (1 + GameEngine.ballSize[2]), 2, 0, 0.0f);
				cptBall++;
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.8f, Gdx.graphics.getHeight() * (1 + GameEngine.ballSize[2]), 2, 0, 0.0f);
				cptBall++;
				levelStep++;

			} else if (levelStep == 3 && System.currentTimeMillis() - temps > 5000) {

				// The first temps reset in this level. Steps 4 to 6 are spaced from this spawn's
				// clock time: 200, 200 and 300 ms.
				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;

				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 4 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 5 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 6 && System.currentTimeMillis() - temps > 300) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1 + GameEngine.ballSize[2]), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 7) {

				// Seven spawn steps, nine balls in all, and the level ends once the count is 0 at
				// step 7.
				levelStep = -1;

			}

		} else if (level == 8) {

			// Level 8 uses a fixed height of 1.2 times the screen height instead of ballSize. With
			// height 480 that is y = 576, above the top edge.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 500) {

				// Steps 0 and 1 pass a third argument of 1, from the left then the right. Steps 2
				// to 6 switch to 2, and steps 4 to 6 come 400 ms apart from the right edge.
				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight() * 1.2f,
						1, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 1 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight() * 1.2f, 1, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 2 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight() * 1.2f, 2,
						1, 0.0f);
				cptBall++;

				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 3 && System.currentTimeMillis() - temps > 1300) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight() * 1.2f, 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 4 && System.currentTimeMillis() - temps > 400) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight() * 1.2f, 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 5 && System.currentTimeMillis() - temps > 400) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight() * 1.2f, 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 6 && System.currentTimeMillis() - temps > 400) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight() * 1.2f, 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 7) {

				// Seven spawns at steps 0 to 6; the end check waits for step 7 and an empty count.
				levelStep = -1;

			}

		} else if (level == 9) {

			// Level 9's first x comes from the screen height, not the width. With height 480 it is
			// x = -96, left of the screen, at half the height. This spawn passes -1.0f as the
			// fifth argument.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 500) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getHeight() * 0.2f,
						Gdx.graphics.getHeight()
								* (0.5f), 1, 1, -1.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 1 && System.currentTimeMillis() - temps > 3000) {

				// After a 3 s pause, a ball from the right; 1 s later, one from the left. Both
				// spawn at 1.2 times the height.
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight()
								* (1.2f), 1, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 2 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight()
						* (1.2f), 1, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 3) {

				// Three spawns, so the level ends at step 3 with a count of 0.
				levelStep = -1;

			}

		} else if (level == 10) {

			// Level 10 starts one full screen width to the left of the screen (x = -width), with
			// third argument 0.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 1f,
						Gdx.graphics.getHeight()
								* (1.2f), 0, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}

			// Each separate if here counts from the temps the one above just reset, so this 5000
			// ms gap starts at the step 0 spawn.
			if (levelStep == 1 && System.currentTimeMillis() - temps > 5000) {

				// Steps 1 to 3 send three balls from 20 percent of the width left of the screen.
				// The first comes after the 5 s wait, the others 300 ms apart.
				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.2f,
						Gdx.graphics.getHeight()
								* (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 2 && System.currentTimeMillis() - temps > 300) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.2f,
						Gdx.graphics.getHeight()
								* (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 3 && System.currentTimeMillis() - temps > 300) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.2f,
						Gdx.graphics.getHeight()
								* (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			// A 9 s wait before the last ball, third argument 0, from 10 percent past the right
			// edge. The end check follows at step 5.
			if (levelStep == 4 && System.currentTimeMillis() - temps > 9000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight()
								* (1.2f), 0, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 5) {

				// Only step 4's else carries the end check, so it is tested on each call once the
				// step reaches 5.
				levelStep = -1;

			}

		} else if (level == 11) {

			// Level 11 passes a small negative fifth argument: -0.01f for steps 0 to 5 and -0.02f
			// for steps 6 and 7.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.3f,
						Gdx.graphics.getHeight()
								* (1.2f), 1, 1, -0.01f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 1 && System.currentTimeMillis() - temps > 2000) {

				// Steps 1 to 5 start at 10, 100, 10, 70 and 50 percent of the width. The first
				// comes after a 2 s wait, the rest 500 ms apart, with the fourth argument
				// alternating 1 and -1.
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight()
								* (1.2f), 2, 1,
						-0.01f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 2 && System.currentTimeMillis() - temps > 500) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1f,
						Gdx.graphics.getHeight()
								* (1.2f), 2, -1,
						-0.01f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 3 && System.currentTimeMillis() - temps > 500) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight()
								* (1.2f), 2, 1,
						-0.01f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 4 && System.currentTimeMillis() - temps > 500) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.7f,
						Gdx.graphics.getHeight()
								* (1.2f), 2, -1,
						-0.01f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 5 && System.currentTimeMillis() - temps > 500) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.5f,
						Gdx.graphics.getHeight()
								* (1.2f), 2, 1,
						-0.01f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 6 && System.currentTimeMillis() - temps > 6000) {

				// After a 6 s pause, two more balls 700 ms apart with fifth argument -0.02f. The
				// level ends at step 8.
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.5f,
						Gdx.graphics.getHeight()
								* (1.2f), 2, -1,
						-0.02f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 7 && System.currentTimeMillis() - temps > 700) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1f,
						Gdx.graphics.getHeight()
								* (1.2f), 2, -1,
						-0.02f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 8) {

				// Eight spawns at steps 0 to 7, so step 8 with a count of 0 closes the level.
				levelStep = -1;

			}

		} else if (level == 12) {

			// Level 12 step 0 places two balls at 20 and 80 percent of the width in one event,
			// both with fourth argument 0 and fifth -0.02f.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.2f,
						Gdx.graphics.getHeight() * (1.2f), 1, 0, -0.02f);
				cptBall++;
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.8f,
						Gdx.graphics.getHeight() * (1.2f), 1, 0, -0.02f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			// Steps 1 and 2 spawn past the right edge at 70 percent of the height, not above the
			// screen. They come 3 s and then 1 s apart, with fifth argument -1f.
			if (levelStep == 1 && System.currentTimeMillis() - temps > 3000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight()
								* (0.7f), 2, -1, -1f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 2 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight()
								* (0.7f), 2, -1, -1f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			// An 8 s wait before a final ball with third argument 0 from 10 percent of the width.
			// The end check sits on this if's else.
			if (levelStep == 3 && System.currentTimeMillis() - temps > 8000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 0, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 4) {

				// Four spawn steps, five balls, because step 0 writes two.
				levelStep = -1;

			}

		} else if (level == 13) {

			// Level 13 has twenty single spawns, one per second. Ten come from past the right edge
			// in steps 0 to 9. After a 6.5 s gap, ten come from past the left edge in steps 10 to
			// 19. Each temps reset makes the next check count from zero, so consecutive ifs do not
			// fire together.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 1 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 2 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 3 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 4 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 5 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 6 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 7 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 8 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 9 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}

			// The 6500 ms gap separates the right-side wave from the left-side wave. x is -0.1
			// times the width, so -80 on an 800 pixel screen.
			if (levelStep == 10 && System.currentTimeMillis() - temps > 6500) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 11 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 12 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 13 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 14 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 15 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 16 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 17 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 18 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 19 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 20) {

				// Reached only at step 20 with a count of 0, after all twenty balls have left the
				// count.
				levelStep = -1;

			}
		} else if (level == 14) {

			// Level 14 spawns centre balls, with fourth argument 0 and fifth -1.0f, at steps 0, 3
			// and 8. In between come edge balls alternating right and left.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 500) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.5f,
						Gdx.graphics.getHeight() * (1.2f), 2, 0, -1.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 1 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 2 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 3 && System.currentTimeMillis() - temps > 2000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.5f,
						Gdx.graphics.getHeight() * (1.2f), 2, 0, -1.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 4 && System.currentTimeMillis() - temps > 500) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 5 && System.currentTimeMillis() - temps > 500) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 6 && System.currentTimeMillis() - temps > 500) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 7 && System.currentTimeMillis() - temps > 500) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			// Only 100 ms after step 7, so the third centre ball follows almost at once.
			if (levelStep == 8 && System.currentTimeMillis() - temps > 100) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.5f,
						Gdx.graphics.getHeight() * (1.2f), 2, 0, -1.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			// A 5 s wait before the last ball, third argument 0, from past the right edge. The
			// level ends at step 10.
			if (levelStep == 9 && System.currentTimeMillis() - temps > 5000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 0, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();
			} else if (cptBall == 0 && levelStep == 10) {

				// Ten spawns at steps 0 to 9; closing also needs the count to be 0.
				levelStep = -1;

			}
		} else if (level == 15) {

			// Level 15 sends three balls from past the left edge, 1 s apart, with the third
			// argument stepping down 2, 1, 0.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 1 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 1, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 2 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 0, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 3) {

				// Three spawns, so step 3 with an empty count ends the level.
				levelStep = -1;

			}

		} else if (level == 16) {

			// Level 16 places two balls at the horizontal centre with third and fourth arguments
			// 0. The second comes 10 s after the first.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.5f,
						Gdx.graphics.getHeight() * (1.2f), 0, 0, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}

			if (levelStep == 1 && System.currentTimeMillis() - temps > 10000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.5f,
						Gdx.graphics.getHeight() * (1.2f), 0, 0, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 2) {

				// The level waits at step 2 until the count passed in is 0.
				levelStep = -1;

			}

		} else if (level == 17) {

			// Level 17 step 0 spawns a pair at the left and right edges with fourth argument 0 and
			// fifth -0.02f. This needs two free slots.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 1000) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight() * (1.2f),
						1, 0, -0.02f);
				cptBall++;
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight() * (1.2f), 1, 0, -0.02f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 1 && System.currentTimeMillis() - temps > 2000) {

				// Then three balls come 2 s, 500 ms and 500 ms later, from 70, 30 and 70 percent
				// of the width, with the fourth argument -1, 1, -1.
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.7f,
						Gdx.graphics.getHeight() * (1.2f), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 2 && System.currentTimeMillis() - temps > 500) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.3f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (levelStep == 3 && System.currentTimeMillis() - temps > 500) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.7f,
						Gdx.graphics.getHeight() * (1.2f), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 4) {

				// Four spawn steps, five balls; the end waits for step 4 and a count of 0.
				levelStep = -1;

			}

		} else if (level == 18) {

			// Level 18 opens with three balls in one event, at the left edge, centre and right
			// edge. They sit higher than usual, at 1.4 times the height, with fifth argument -1f.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 500) {

				mBall[cptBall] = new Ball(0, Gdx.graphics.getHeight() * (1.4f),
						1, 0, -1f);
				cptBall++;
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.5f,
						Gdx.graphics.getHeight() * (1.4f), 1, 0, -1f);
				cptBall++;
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight() * (1.4f), 1, 0, -1f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			// 3 s later, a single ball comes from past the right edge with third argument 2.
			if (levelStep == 1 && System.currentTimeMillis() - temps > 3000) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			// This step waits on the ball count, not the clock: it fires the first time update is
			// called with cptBall 0. It cannot fire in the same call as step 1, which has just
			// raised the count to at least 1. Its temps reset times steps 3 and 4, 200 ms each.
			if (levelStep == 2 && cptBall == 0) {
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 1, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 3 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 1, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 4 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 1, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			// Again waits for an empty count, then switches to the left side for steps 5 to 7,
			// spaced 200 ms from this reset.
			if (levelStep == 5 && cptBall == 0) {
				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 1, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}

			if (levelStep == 6 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 1, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 7 && System.currentTimeMillis() - temps > 200) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 1, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 8) {

				// Eight spawn steps; the end needs the count to return to 0 once more after step
				// 7.
				levelStep = -1;

			}
		} else if (level == 19) {

			// Level 19 mixes timed steps with waits for an empty count at steps 1, 2 and 9.
			if (levelStep == 0 && System.currentTimeMillis() - temps > 500) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			// Once the first ball is out of the count, two balls with third argument 0 come from
			// both sides at once. Step 2 cannot follow in this call, because the count is now 2.
			if (levelStep == 1 && cptBall == 0) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 0, -1, 0.0f);
				cptBall++;
				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 0, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			// Waits for the pair to leave the count, then sends one ball from the right. Steps 3
			// to 8 then add six from the left, 300 ms apart.
			if (levelStep == 2 && cptBall == 0) {

				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1.1f,
						Gdx.graphics.getHeight() * (1.2f), 1, -1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}

			if (levelStep == 3 && System.currentTimeMillis() - temps > 300) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 4 && System.currentTimeMillis() - temps > 300) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 5 && System.currentTimeMillis() - temps > 300) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 6 && System.currentTimeMillis() - temps > 300) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 7 && System.currentTimeMillis() - temps > 300) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}
			if (levelStep == 8 && System.currentTimeMillis() - temps > 300) {

				mBall[cptBall] = new Ball(-Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 1, 0.0f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			}

			// The count is 0 here, so the final event writes four balls into slots 0 to 3, at 10,
			// 40, 70 and 100 percent of the width. mBall needs a length of at least 4.
			if (levelStep == 9 && cptBall == 0) {
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 0, -1f);
				cptBall++;
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.4f,
						Gdx.graphics.getHeight() * (1.2f), 2, 0, -1f);
				cptBall++;
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 0.7f,
						Gdx.graphics.getHeight() * (1.2f), 2, 0, -1f);
				cptBall++;
				mBall[cptBall] = new Ball(Gdx.graphics.getWidth() * 1f,
						Gdx.graphics.getHeight() * (1.2f), 2, 0, -1f);
				cptBall++;
				levelStep++;
				temps = System.currentTimeMillis();

			} else if (cptBall == 0 && levelStep == 10) {

				// The end needs the count to return to 0 after those four balls.
				levelStep = -1;

			}
		}

		// Called on every update, even when nothing spawned or the level is finished, so the
		// engine always gets the current timestamp, reset or not.
		mGameEngine.setTempsJeu(temps);

		// The count now includes every ball written in this call; the caller passes it back in the
		// next call.
		return cptBall;
	}

	/**
	 * Returns -1 once the script is done and the count reached 0. Any other value means the level
	 * is still in progress, including levels with no script, which stay at 0.
	 */
	public int getStep() {
		return levelStep;
	}

}
