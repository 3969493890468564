/*
 * Runs the pause screen: touches on the menu, resume and sensor buttons are tracked while held and
 * acted on when the finger lifts, and the back or escape key resumes on release. Menu switches
 * mGame to LEVELS, resume switches it to GAME, and the sensor button flips Settings.sensorEnabled.
 * draw() enlarges whichever button is held and picks the sensor icon from the current setting.
 */
package com.cyvedor.gdx.manvsrocks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PauseEngine {

	private Game mGame;

	private boolean boutonMenu, boutonResume, boutonBack, waitUp;
	private boolean boutonSensor;

	public PauseEngine(Game mGame) {
		this.mGame = mGame;
	}

	public void init() {

		boutonMenu = false;
		boutonResume = false;
		boutonSensor = false;
		boutonBack = false;
		// waitUp starts false, so a touch still down when the pause screen opens is ignored until
		// it lifts.
		waitUp = false;

	}

	public void update() {

		updateEvent();

	}

	private void updateEvent() {

		if (Gdx.input.isTouched()) {

			if (waitUp) {

				/***************** TEST To MENU *******************/

				if (Gdx.input.getX() > Gdx.graphics.getWidth() * 0.1
						&& Gdx.input.getX() < Gdx.graphics.getWidth() * 0.5
						&& Gdx.input.getY() > Gdx.graphics.getHeight() * 0.5
						&& Gdx.input.getY() < Gdx.graphics.getHeight() * 0.7) {

					// The menu zone spans 10–50% of the width and 50–70% of the height, measured
					// from the top.
					boutonMenu = true;
					boutonResume = false;

				} else {
					boutonMenu = false;
				}

				/***************** TEST To RESUME *******************/

				if (Gdx.input.getX() > Gdx.graphics.getWidth() * 0.5
						&& Gdx.input.getX() < Gdx.graphics.getWidth() * 0.9
						&& Gdx.input.getY() > Gdx.graphics.getHeight() * 0.5
						&& Gdx.input.getY() < Gdx.graphics.getHeight() * 0.7) {

					// The resume zone is the matching right half, at 50–90% of the width.
					boutonResume = true;
					boutonMenu = false;

				} else {
					boutonResume = false;
				}

				/***************** TEST To SENSOR *******************/

				if (Gdx.input.getX() > Gdx.graphics.getHeight() * 0
						&& Gdx.input.getX() < Gdx.graphics.getHeight() * 0.32
						&& Gdx.input.getY() > Gdx.graphics.getHeight() * 0
						&& Gdx.input.getY() < Gdx.graphics.getHeight() * 0.28) {

					// The sensor zone is the top-left corner, sized from the height: x below 32%
					// and y below 28%.
					boutonSensor = true;

				} else {
					boutonSensor = false;
				}

			}

		} else {

			waitUp = true;

			// Buttons act on release: menu goes to LEVELS and resume to GAME.
			if (boutonMenu) {

				mGame.setStatus(Game.LEVELS);
			}
			if (boutonResume) {

				mGame.setStatus(Game.GAME);
			}

			if (boutonSensor) {

				if (!Settings.sensorEnabled) {
					Settings.sensorEnabled = true;
				} else if (Settings.sensorEnabled) {
					Settings.sensorEnabled = false;
				}

				// Cleared so that one release toggles the flag only once.
				boutonSensor = false;

			}

		}

		// The back key acts on release and resumes the game.
		if (Gdx.input.isKeyPressed(Keys.BACK)
				|| Gdx.input.isKeyPressed(Keys.ESCAPE)) {

			boutonBack = true;

		} else if (boutonBack) {

			mGame.setStatus(Game.GAME);

			boutonBack = false;
		}

	}

	public void draw(SpriteBatch spriteBatch) {

		float tmp;

		if (boutonMenu) {
			tmp = Gdx.graphics.getHeight() * 0.22f;
		} else {
			tmp = Gdx.graphics.getHeight() * 0.18f;
		}

		Assets.spriteMenu.setSize(tmp * 2, tmp);
		// Batch y counts from the bottom, so centring at 40% of the height puts the buttons at 60%
		// from the top, inside their touch band.
		Assets.spriteMenu.setPosition(Gdx.graphics.getWidth() * 0.3f - (tmp),
				Gdx.graphics.getHeight() * 0.4f - (tmp / 2));
		Assets.spriteMenu.draw(spriteBatch);

		if (boutonResume) {
			tmp = Gdx.graphics.getHeight() * 0.22f;
		} else {
			tmp = Gdx.graphics.getHeight() * 0.18f;
		}

		Assets.spriteResume.setSize(tmp * 4, tmp);
		Assets.spriteResume.setPosition(Gdx.graphics.getWidth() * 0.7f
				- (tmp * 2), Gdx.graphics.getHeight() * 0.4f - (tmp / 2));
		Assets.spriteResume.draw(spriteBatch);

		if (boutonSensor) {
			tmp = Gdx.graphics.getHeight() * 0.25f;
		} else {
			tmp = Gdx.graphics.getHeight() * 0.23f;
		}

		if (Settings.sensorEnabled) {
			Assets.spriteSensor.setRegion(0, 0, 128, 128);
		} else if (!Settings.sensorEnabled) {
			Assets.spriteSensor.setRegion(128, 0, 128, 128);
		}

		Assets.spriteSensor.setSize(tmp, tmp);
		Assets.spriteSensor.setPosition(Gdx.graphics.getWidth() * 0.1f
				- (tmp / 2), Gdx.graphics.getHeight() * 0.87f - (tmp / 2));
		Assets.spriteSensor.draw(spriteBatch);

	}

}
