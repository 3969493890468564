/*
 * Runs the level-select screen: a horizontal strip of level blocks that the player drags sideways
 * and that then eases to a snapped position, with earned stars, a back arrow and a total star
 * count. update() reads touch and keys, then updateScroll() recomputes block and star sizes from
 * the screen height and settles the scroll offset, and draw() depends on those sizes. selectScroll
 * holds the committed offset in pixels and selectScrollMove the live drag delta, which is added to
 * it when the finger lifts. Tapping an unlocked level calls mGameEngine.setLevel and switches
 * mGame to GAME; the arrow or the back key switches to TITLE.
 */
package com.cyvedor.gdx.manvsrocks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LevelsEngine {

	/**
	 * X where the current drag began; it is reset to -1 on every release, and -1 means no drag is
	 * being tracked.
	 */
	private float evX;
	private Game mGame;
	private GameEngine mGameEngine;

	private boolean boutonLevel;
	private boolean boutonBack;
	private boolean boutonTouchBack;
	/**
	 * Touches are acted on only after a frame with no touch, so a finger still down from the
	 * previous screen does nothing.
	 */
	private boolean waitUp;

	/**
	 * Snap target in block units, kept between -(nbrLevel - 1) and 0; the resting offset is
	 * selected times the block pitch.
	 */
	private int selected = 0;
	/**
	 * Committed offset in pixels, kept between 0 and the width minus the whole strip length, so
	 * the last block can reach the right edge.
	 */
	private float selectScroll = 0;
	private float selectScrollMove = 0;
	/**
	 * 1 when the last drag delta was leftwards, else 0; updateScroll snaps further in that
	 * direction.
	 */
	private int sensPlace;

	private int nbrLevel = 10;

	float x1, x2;

	float ecartBlock, ecartEtoile;
	float tailleBlock, taileEtoile;

	public LevelsEngine(Game mGame, GameEngine mGameEngine) {
		this.mGame = mGame;
		this.mGameEngine = mGameEngine;

		// One level per entry of the star array.
		nbrLevel = Settings.etoiles.length;
	}

	public void init() {
		boutonLevel = false;
		boutonBack = false;
		boutonTouchBack = false;
	}

	public void update() {

		updateEvent();

		updateScroll();
	}

	private void updateEvent() {

		if (Gdx.input.isTouched()) {

			if (waitUp) {

				// Input y counts down from the top, so this is the strip band between 20% and 80%
				// of the height.
				if (Gdx.input.getY() > Gdx.graphics.getHeight() * 0.20
						&& Gdx.input.getY() < Gdx.graphics.getHeight() * 0.80) {

					if (evX == -1) {
						evX = Gdx.input.getX();
					}

					boutonLevel = true;

				}

				// The back zone is the bottom-left corner: x below 20% of the height and y in the
				// lowest 20%.
				if (!boutonLevel && Gdx.input.getX() > 0
						&& Gdx.input.getX() < Gdx.graphics.getHeight() * 0.20
						&& Gdx.input.getY() > Gdx.graphics.getHeight() * 0.80
						&& Gdx.input.getY() < Gdx.graphics.getHeight()) {

					boutonTouchBack = true;

				} else {
					// This branch also runs for a strip touch, clearing waitUp so later frames of
					// the same touch skip these tests while evX keeps tracking the drag.
					boutonTouchBack = false;
					waitUp = false;
				}

			}

		} else {

			waitUp = true;

			if (boutonLevel) {

				// Maps the release x to a block index. With a pitch of 300 px, selectScroll -600
				// and x 150, (150 + 600) / 300 = 2.5, which casts to level 2. Levels past
				// currentLevel are locked.
				int level = (int) ((Gdx.input.getX() - selectScroll) / (tailleBlock + ecartBlock));
				if (level <= Settings.currentLevel) {

					mGameEngine.setLevel(level);
					mGame.setStatus(Game.GAME);
				}

				boutonLevel = false;
				waitUp = false;

			} else {
				// A release that was not a tap commits the drag delta.
				selectScroll += selectScrollMove;
			}

			if (boutonTouchBack) {

				mGame.setStatus(Game.TITLE);
			}

			evX = -1;
			selectScrollMove = 0;

		}

		if (evX != -1) {

			// The direction comes from the previous frame's delta, read before it is overwritten.
			if (selectScrollMove < 0) {
				sensPlace = 1;
			} else {
				sensPlace = 0;
			}

			selectScrollMove = Gdx.input.getX() - evX;

			// A drag longer than 5% of the height stops the release from opening a level.
			if (Math.abs(selectScrollMove) > Gdx.graphics.getHeight() * 0.05f) {
				boutonLevel = false;
			}

			// Clamps offset plus delta to [width - nbrLevel * pitch, 0]. With 20 levels, a pitch
			// of 300 and a width of 1280, the lower bound is -4720.
			if (selectScroll + selectScrollMove > 0) {

				selectScrollMove = 0 - selectScroll;

			} else if (selectScroll + selectScrollMove < -nbrLevel
					* (tailleBlock + ecartBlock) + Gdx.graphics.getWidth()) {
				selectScrollMove = -nbrLevel * (tailleBlock + ecartBlock)
						+ Gdx.graphics.getWidth() - selectScroll;
			}

		}

		// The back key acts on release, returning to the title screen.
		if (Gdx.input.isKeyPressed(Keys.BACK)
				|| Gdx.input.isKeyPressed(Keys.ESCAPE)) {
			boutonBack = true;
		} else {

			if (boutonBack) {

				mGame.setStatus(Game.TITLE);
				boutonBack = false;

			}
		}

	}

	private void updateScroll() {

		x1 = 0;
		x2 = 0;

		// All sizes scale with height, and a block is three star slots wide. A height of 720 gives
		// stars of 50.4, gaps of 7.2, tailleBlock 172.8 and ecartBlock 108.
		ecartEtoile = Gdx.graphics.getHeight() * 0.01f;
		ecartBlock = Gdx.graphics.getHeight() * 0.15f;
		taileEtoile = Gdx.graphics.getHeight() * 0.07f;
		tailleBlock = 3 * (taileEtoile + ecartEtoile);

		// Takes the nearest block index, then makes it even by integer division, so -3 becomes -1
		// and then -2; snapping moves two blocks at a time.
		float tmp = selectScroll / (tailleBlock + ecartBlock);
		selected = Math.round(tmp);
		selected = Math.round(selected / 2) * 2;

		// If the offset has already moved past that even index in the drag direction, the next
		// pair becomes the target.
		if ((selectScroll < selected * (tailleBlock + ecartBlock))
				&& sensPlace == 1) {
			selected -= 2;
		} else if ((selectScroll > selected * (tailleBlock + ecartBlock))
				&& sensPlace == 0) {
			selected += 2;
		}

		if (selected > 0) {
			selected = 0;
		} else if (selected < -nbrLevel + 1) {
			selected = -nbrLevel + 1;
		}

		// While not dragging, eases toward the target by 4% of the height per 60 fps frame, scaled
		// by frame time and stopped exactly at the target.
		if (selectScrollMove == 0
				&& selectScroll != -nbrLevel * (tailleBlock + ecartBlock)
						+ Gdx.graphics.getWidth()) {

			if (selectScroll < selected * (tailleBlock + ecartBlock)) {

				selectScroll += Gdx.graphics.getHeight() * 0.04f
						* Gdx.graphics.getDeltaTime() * 60;

				if (selectScroll > selected * (tailleBlock + ecartBlock)) {
					selectScroll = selected * (tailleBlock + ecartBlock);
				}

			} else if (selectScroll > selected * (tailleBlock + ecartBlock)) {

				selectScroll -= Gdx.graphics.getHeight() * 0.04f
						* Gdx.graphics.getDeltaTime() * 60;

				if (selectScroll < selected * (tailleBlock + ecartBlock)) {
					selectScroll = selected * (tailleBlock + ecartBlock);
				}

			}

		}

		// A final clamp keeps the strip from scrolling past its left limit.
		if (selectScroll < -nbrLevel * (tailleBlock + ecartBlock)
				+ Gdx.graphics.getWidth()

		) {
			selectScroll = -nbrLevel * (tailleBlock + ecartBlock)
					+ Gdx.graphics.getWidth();
		}

	}

	/**
	 * Draws a star icon at the top right, then the glyphs of s from right to left, each half a
	 * tenth of the height wide; '/' uses glyph 10 and any other non-digit character is skipped.
	 */
	public void afficheText(SpriteBatch spriteBatch, String s) {

		float tmp = Gdx.graphics.getHeight() * 0.1f;

		int x = Gdx.graphics.getWidth()
				- (int) (Gdx.graphics.getHeight() * 0.02f) - (int) taileEtoile;

		// A L'ETOILE!!!!!!!!!!!!!!!! Q LOCHE
		Assets.spriteStar.setRegion(192, 0, 64, 64);
		Assets.spriteStar.setSize(taileEtoile, taileEtoile);
		Assets.spriteStar.setPosition(x, Gdx.graphics.getHeight() * 0.9f
				- (taileEtoile / 2));
		Assets.spriteStar.draw(spriteBatch);

		x -= (int) (tmp / 2) + (int) (Gdx.graphics.getHeight() * 0.02f);

		int n;
		for (int i = s.length() - 1; i >= 0; i--) {

			// Subtracting 48, the code of '0', gives the digit value.
			if (s.charAt(i) - 48 >= 0 && s.charAt(i) - 48 <= 9) {
				n = s.charAt(i) - 48;
			} else if (s.charAt(i) == '/') {
				n = 10;
			} else {
				continue;
			}

			Assets.spriteNombre.setRegion(n * 64, 0, 64, 128);
			Assets.spriteNombre.setSize(tmp / 2, tmp);
			Assets.spriteNombre.setPosition(x, Gdx.graphics.getHeight() * 0.9f
					- (tmp / 2));
			Assets.spriteNombre.draw(spriteBatch);

			x -= (int) (tmp / 2);

		}

	}

	public void draw(SpriteBatch spriteBatch) {

		// Without fond, draws the textured top and bottom bands with blending off; with fond,
		// clears to grey instead.
		if (!Settings.fond) {

			spriteBatch.disableBlending();

			Assets.setColorFond(0);

			Assets.spriteFond.setRegion(0, 0, 1, 0.2f);
			Assets.spriteFond.setPosition(0, Gdx.graphics.getHeight() * 0.8f);
			Assets.spriteFond.setSize(Gdx.graphics.getWidth(),
					Gdx.graphics.getHeight() * 0.2f);
			Assets.spriteFond.draw(spriteBatch);

			Assets.spriteFond.setRegion(0, 1 - 0.2f, 1, 1);
			Assets.spriteFond.setPosition(0, 0);
			Assets.spriteFond.setSize(Gdx.graphics.getWidth(),
					Gdx.graphics.getHeight() * 0.2f);
			Assets.spriteFond.draw(spriteBatch);

			spriteBatch.enableBlending();

		} else {

			Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
			Gdx.gl10.glClearColor(0.274509804f, 0.274509804f, 0.274509804f, 1);

		}

		// DESSIN CARRE NIVEAU

		if (Math.abs(selectScrollMove) > Gdx.graphics.getHeight() * 0.03f) {
			// The live drag shifts the strip only past 3% of the height, so the small jitter of a
			// tap does not move it.
			x1 = ecartBlock / 2 + (selectScroll + selectScrollMove);
		} else {
			x1 = ecartBlock / 2 + selectScroll;
		}

		float tmp;

		for (int i = 0; i < nbrLevel; i++) {

			x2 = 0;

			// Blocks wholly left of the screen are skipped but still advance x1; the loop stops
			// once x1 passes the right edge.
			if (x1 < -(tailleBlock + ecartBlock / 2)) {

				x1 += ecartBlock + tailleBlock;

				continue;
			}

			if (!Settings.fond) {

				Assets.setColorFond(i);

				Assets.spriteFond.setRegion(0.2f, 0, 0.4f, 0.6f);
				Assets.spriteFond.setPosition(x1 - ecartBlock / 2,
						Gdx.graphics.getHeight() * 0.2f);
				Assets.spriteFond.setSize(ecartBlock + tailleBlock,
						Gdx.graphics.getHeight() * 0.6f);
				Assets.spriteFond.draw(spriteBatch, 1.0f);
			}

			// Unlocked levels show their earned stars, then empty stars up to three.
			if (i <= Settings.currentLevel) {

				int j;
				for (j = 0; j < Settings.etoiles[i]; j++) {

					// A L'ETOILE!!!!!!!!!!!!!!!! Q LOCHE
					Assets.spriteStar.setRegion(192, 0, 64, 64);
					Assets.spriteStar.setSize(taileEtoile, taileEtoile);
					Assets.spriteStar.setPosition(x1 + x2,
							Gdx.graphics.getHeight() * 0.35f);
					Assets.spriteStar.draw(spriteBatch);

					x2 += ecartEtoile + taileEtoile;

				}

				for (int j2 = j; j2 < 3; j2++) {

					// A L'ETOILE!!!!!!!!!!!!!!!! Q LOCHE
					Assets.spriteStar.setRegion(128, 0, 64, 64);
					Assets.spriteStar.setSize(taileEtoile, taileEtoile);
					Assets.spriteStar.setPosition(x1 + x2,
							Gdx.graphics.getHeight() * 0.35f);
					Assets.spriteStar.draw(spriteBatch);

					x2 += ecartEtoile + taileEtoile;
				}

			}

			// In the level label, one-digit numbers get a leading zero glyph, so level 7 reads 07.
			String s = "" + (i + 1);

			tmp = Gdx.graphics.getHeight() * 0.2f;
			if (s.length() == 1) {

				Assets.spriteNombre.setRegion(0, 0, 64, 128);
				Assets.spriteNombre.setSize(tmp / 2, tmp);
				Assets.spriteNombre.setPosition(x1 + 1.5f * taileEtoile
						+ ecartEtoile - (tmp / 2), Gdx.graphics.getHeight()
						* 0.56f - (tmp / 2));
				Assets.spriteNombre.draw(spriteBatch);

				int tmpInt = s.charAt(0) - 48;

				Assets.spriteNombre.setRegion(tmpInt * 64, 0, 64, 128);
				Assets.spriteNombre.setSize(tmp / 2, tmp);
				Assets.spriteNombre.setPosition(x1 + 1.5f * taileEtoile
						+ ecartEtoile, Gdx.graphics.getHeight() * 0.56f
						- (tmp / 2));
				Assets.spriteNombre.draw(spriteBatch);

			} else if (s.length() == 2) {

				int tmpInt = s.charAt(0) - 48;

				Assets.spriteNombre.setRegion(tmpInt * 64, 0, 64, 128);
				Assets.spriteNombre.setSize(tmp / 2, tmp);
				Assets.spriteNombre.setPosition(x1 + 1.5f * taileEtoile
						+ ecartEtoile - (tmp / 2), Gdx.graphics.getHeight()
						* 0.56f - (tmp / 2));
				Assets.spriteNombre.draw(spriteBatch);

				tmpInt = s.charAt(1) - 48;

				Assets.spriteNombre.setRegion(tmpInt * 64, 0, 64, 128);
				Assets.spriteNombre.setSize(tmp / 2, tmp);
				Assets.spriteNombre.setPosition(x1 + 1.5f * taileEtoile
						+ ecartEtoile, Gdx.graphics.getHeight() * 0.56f
						- (tmp / 2));
				Assets.spriteNombre.draw(spriteBatch);

			}

			x1 += ecartBlock + tailleBlock;

			if (x1 > Gdx.graphics.getWidth() + ecartBlock / 2) {
				break;
			}

		}

		tmp = Gdx.graphics.getHeight() * 0.04f;

		// Separator lines sit at 20% and 80% of the height, two pixels wider than the screen and
		// starting at -1, so both ends are covered.
		Assets.spriteLigne.setSize(Gdx.graphics.getWidth() + 2, tmp);
		Assets.spriteLigne.setPosition(-1, Gdx.graphics.getHeight() * 0.8f
				- (tmp / 2));
		Assets.spriteLigne.draw(spriteBatch);

		Assets.spriteLigne.setSize(Gdx.graphics.getWidth() + 2, tmp);

		Assets.spriteLigne.setPosition(-1, Gdx.graphics.getHeight() * 0.2f
				- (tmp / 2));
		Assets.spriteLigne.draw(spriteBatch);

		// A LA FLECHE BROO

		if (boutonTouchBack) {
			// The back arrow is drawn larger while pressed.
			tmp = Gdx.graphics.getHeight() * 0.12f;
		} else {
			tmp = Gdx.graphics.getHeight() * 0.1f;
		}

		Assets.spriteFleche.setSize(tmp, tmp);
		Assets.spriteFleche.setPosition(
				Gdx.graphics.getHeight() * 0.09f - (tmp / 2),
				Gdx.graphics.getHeight() * 0.1f - (tmp / 2));
		Assets.spriteFleche.draw(spriteBatch);

		// AFFICHE TEXT FINAL

		String textScore = Settings.countEtoiles() + "/" + (nbrLevel * 3);

		// Shows the total stars against three per level, for example 14/60 for 20 levels.
		afficheText(spriteBatch, textScore);

	}

}
