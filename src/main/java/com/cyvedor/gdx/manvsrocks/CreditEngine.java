/*
 * Runs the credits screen. update reads touch and key input each frame, and draw paints the
 * background, the ground line and three buttons: back arrow, store and more games. A touch acts on
 * release: while a finger is down the flags record which button area it is over, and the action
 * fires on the first frame with no touch. init clears those flags so an earlier press does not
 * carry over.
 */
package com.cyvedor.gdx.manvsrocks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class CreditEngine {

	private Game mGame;
	private boolean boutonBack;
	private boolean boutonTouchBack;
	private boolean boutonMarket;
	private boolean boutonMore;

	public CreditEngine(Game mGame) {
		this.mGame = mGame;
	}

	public void init() {
		boutonBack = false;
		boutonTouchBack = false;
		boutonMore = false;
		boutonMarket = false;
	}

	public void update() {
		updateEvent();
	}

	private void updateEvent() {
		// Gestion tactile
		if (Gdx.input.isTouched()) {
			// Input y grows downward, so this is the bottom-left square, 0.2 of the screen height
			// on a side, where draw puts the arrow.
			if (Gdx.input.getX() > 0
					&& Gdx.input.getX() < Gdx.graphics.getHeight() * 0.2
					&& Gdx.input.getY() > Gdx.graphics.getHeight() * 0.8
					&& Gdx.input.getY() < Gdx.graphics.getHeight()) {
				boutonTouchBack = true;
			} else {
				boutonTouchBack = false;
			}
			// Top-right area: the right 30% of the width and the top quarter of the height.
			if (Gdx.input.getX() > Gdx.graphics.getWidth() * 0.7
					&& Gdx.input.getX() < Gdx.graphics.getWidth()
					&& Gdx.input.getY() < Gdx.graphics.getHeight() * 0.25) {
				boutonMarket = true;
			} else {
				boutonMarket = false;
			}
			// Middle band: 0.4 to 0.6 of the width and 0.2 to 0.6 of the height from the top.
			if (Gdx.input.getX() > Gdx.graphics.getWidth() * 0.4
					&& Gdx.input.getX() < Gdx.graphics.getWidth() * 0.6
					&& Gdx.input.getY() > Gdx.graphics.getHeight() * 0.2
					&& Gdx.input.getY() < Gdx.graphics.getHeight() * 0.6) {
				boutonMore = true;
			} else {
				boutonMore = false;
			}

		} else {// lachée
			// On release each flag that was set fires its action; the store and more-games flags
			// are then cleared so each fires once.
			if (boutonTouchBack) {
				mGame.setStatus(Game.TITLE);
			}
			if (boutonMore) {
				mGame.goMoreGames();
				boutonMore = false;
			}
			if (boutonMarket) {
				mGame.goAndroidMarket();
				boutonMarket = false;
			}
		}

		// Gestion des touches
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

	public void draw(SpriteBatch spriteBatch) {

		float tmp;
		// With Settings.fond off, the blackboard image fills the screen and is drawn without
		// blending because it is opaque; otherwise the screen is just cleared to grey.
		if (!Settings.fond) {
			spriteBatch.disableBlending();
			// Dessin du fond
			Assets.setColorFond(0);
			// 0 to 1 in texture coordinates selects the whole texture.
			Assets.spriteFond.setRegion(0f, 0f, 1f, 1f);
			Assets.spriteFond.setPosition(0, 0);
			Assets.spriteFond.setSize(Gdx.graphics.getWidth(),
					Gdx.graphics.getHeight());
			Assets.spriteFond.draw(spriteBatch);
			spriteBatch.enableBlending();
		} else {
			Gdx.gl10.glClearColor(0.274509825f, 0.274509825f, 0.274509825f, 1f);
			Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
		}
		
		// The line is 4% of the screen height thick, centred at 20% of the height, and 2 px wider
		// than the screen so its ends stay off screen.
		tmp = 0.04f * Gdx.graphics.getHeight();

		Assets.spriteLigne.setSize(Gdx.graphics.getWidth() + 2, tmp);
		Assets.spriteLigne.setPosition(-1,
				Gdx.graphics.getHeight() * 0.2f - tmp / 2);
		Assets.spriteLigne.draw(spriteBatch);

		// A pressed button is drawn larger (arrow 0.12 instead of 0.1 of the height, more games
		// 0.43 instead of 0.40) or, for the store, 1% lower, as touch feedback.
		if (boutonTouchBack) {
			tmp = 0.12f * Gdx.graphics.getHeight();
		} else {
			tmp = 0.1f * Gdx.graphics.getHeight();
		}
		Assets.spriteFleche.setSize(tmp, tmp);
		Assets.spriteFleche.setPosition(
				0.09f * Gdx.graphics.getHeight() - tmp / 2,
				0.1f * Gdx.graphics.getHeight() - tmp / 2);
		Assets.spriteFleche.draw(spriteBatch);

		tmp = 0.26f * Gdx.graphics.getHeight();
		Assets.spriteCredit.setSize(tmp * 2, tmp);
		Assets.spriteCredit.setPosition(
				0.03f * Gdx.graphics.getHeight(),
				0.23f * Gdx.graphics.getHeight());
		Assets.spriteCredit.draw(spriteBatch);

		tmp = 0.25f * Gdx.graphics.getHeight();
		Assets.spriteGoMarket.setSize(tmp * 2, tmp);
		if (boutonMarket) {
			Assets.spriteGoMarket.setPosition(
					0.99f * Gdx.graphics.getWidth() - tmp * 2,
					0.98f * Gdx.graphics.getHeight() - tmp);
		} else {
			Assets.spriteGoMarket.setPosition(
					0.99f * Gdx.graphics.getWidth() - tmp * 2,
					0.99f * Gdx.graphics.getHeight() - tmp);
		}
		Assets.spriteGoMarket.draw(spriteBatch);

		if (boutonMore) {
			tmp = 0.43f * Gdx.graphics.getHeight();
		} else {
			tmp = 0.40f * Gdx.graphics.getHeight();
		}
		Assets.spriteMoreGames.setSize(tmp, tmp);
		// Centred horizontally, with its centre 0.6 of the screen height up from the bottom.
		Assets.spriteMoreGames.setPosition(Gdx.graphics.getWidth() / 2 - tmp
				/ 2, 0.6f * Gdx.graphics.getHeight() - tmp / 2);
		Assets.spriteMoreGames.draw(spriteBatch);

	}
}
