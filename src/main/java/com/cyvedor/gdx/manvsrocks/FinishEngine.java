/*
 * Draws and runs the end-of-level screen. It shows a face chosen by the star count, three star
 * slots that flip from one sprite to another, a Menu button, and either a Next or a Restart
 * button. Game calls init when it switches to FINISH, then calls update and draw once per frame.
 * init copies the star count and level from the shared GameEngine. updateEvent turns a touch
 * release or a back-key release into a Game.setStatus call, and updateRetournement advances the
 * flip animation that draw reads.
 */
package com.cyvedor.gdx.manvsrocks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class FinishEngine {

	private Game mGame;
	private GameEngine mGameEngine;
	/**
	 * Stars won on the finished level, copied from GameEngine.newEtoiles in init; zero means the
	 * level was not passed.
	 */
	private int etoilesFinish = 0;
	/**
	 * Flip progress that draw uses as a height factor for the star slots. Values above 1 draw them
	 * at full size.
	 */
	private float retournement;
	/**
	 * False while the first sprite shrinks and true once it has reached zero and the star sprite
	 * grows back.
	 */
	private boolean retournementSens;

	private boolean boutonMenu;
	private boolean boutonNext;
	private boolean boutonBack;
	/**
	 * Stays false until a frame passes with no touch, so a finger still down from gameplay cannot
	 * press a button here.
	 */
	private boolean waitUp;
	private int level;

	public FinishEngine(Game mGame, GameEngine mGameEngine)
	{
		this.mGame = mGame;
		this.mGameEngine = mGameEngine;
	}

	public void init()
	{
		this.boutonMenu = false;
		this.boutonNext = false;
		this.boutonBack = false;
		this.waitUp = false;
		
		// Reads the result from the engine that just finished, so this must run after GameEngine
		// has set newEtoiles.
		this.etoilesFinish = mGameEngine.newEtoiles;
		this.level = mGameEngine.getLevel();

		// Starting at 3.5 and falling at 6 per second, the slots stay full size for about 0.42 s,
		// shrink to zero by about 0.58 s, then grow back in about 0.17 s.
		retournement = 3.5f;
		retournementSens = false;
	}

	public void update()
	{
		updateEvent();
		updateRetournement();
	}

	private void updateEvent()
	{
		if (Gdx.input.isTouched())
		{
			if (waitUp)
			{
				// Touch Y is measured from the top, so the 50–70% band is the 30–50% band from the
				// bottom, where draw centres the buttons at 40%.
				if (Gdx.input.getX() > Gdx.graphics.getWidth()*0.1 && Gdx.input.getX() < Gdx.graphics.getWidth()*0.5
					&& Gdx.input.getY() > Gdx.graphics.getHeight()*0.5 && Gdx.input.getY() < Gdx.graphics.getHeight()*0.7)
				{
					boutonMenu = true;
					boutonNext = false;
				}
				else
					boutonMenu = false;

				if (Gdx.input.getX() > Gdx.graphics.getWidth()*0.5 && Gdx.input.getX() < Gdx.graphics.getWidth()*0.9
					&& Gdx.input.getY() > Gdx.graphics.getHeight()*0.5 && Gdx.input.getY() < Gdx.graphics.getHeight()*0.7)
				{
					boutonNext = true;
					boutonMenu = false;
				}
				else
					boutonNext = false;
			}
		}
		else
		{
			// The action fires on release, one frame after the finger lifts from a highlighted
			// button.
			waitUp = true;

			if (boutonMenu)
				mGame.setStatus(Game.LEVELS);

			if (boutonNext)
			{
				// Uses the same test as draw. With no stars, or on the last entry of
				// Settings.etoiles, the current level is replayed, which matches the Restart
				// button drawn in that case.
				if (level+1 < Settings.etoiles.length && etoilesFinish != 0)
					mGameEngine.setLevel(level+1);
				else
					mGameEngine.setLevel(level);

				mGame.setStatus(Game.GAME);
				// Cleared even if setStatus(GAME) refuses the level, so a refused Next does not
				// fire again on every frame.
				boutonNext = false;
			}
		}

		if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE))
		{
			boutonBack = true;
		}
		else
		{
			// Like the touch buttons, the back key acts on release rather than on press.
			if (boutonBack)
			{
				mGame.setStatus(Game.LEVELS);
				boutonBack = false;
			}
		}
	}

	private void updateRetournement()
	{
		// The clamp sets the value to exactly 1 or 0, so these equality tests stop the animation
		// at each end.
		if (retournementSens && retournement != 1)
		{
			retournement = retournement + Gdx.graphics.getDeltaTime()*6;
			if (retournement > 1)
				retournement = 1;
		}
		else
		{
			if (!retournementSens && retournement != 0)
			{
				retournement = retournement - Gdx.graphics.getDeltaTime()*6;
				if (retournement < 0)
					retournement = 0;
			}
		}
		// Reaching zero switches to the second phase. This happens only once, because retournement
		// then grows and never returns to 0.
		if (retournement == 0)
			retournementSens = true;
	}

	public void draw(SpriteBatch spriteBatch)
	{
		// Fond
		if (!Settings.fond)
		{
			// Blending is off so the full-screen background is drawn opaque, and it is turned back
			// on for the sprites that follow.
			spriteBatch.disableBlending();
			Assets.setColorFond(0);
			Assets.spriteFond.setRegion(0f, 0f, 1f, 1f);
			Assets.spriteFond.setPosition(0, 0);
			Assets.spriteFond.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			Assets.spriteFond.draw(spriteBatch);
			spriteBatch.enableBlending();
		}
		else
		{
			Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
			Gdx.gl10.glClearColor(0.27450982f, 0.27450982f, 0.27450982f, 1.0f);
		}

		//Smile
		float taille = Gdx.graphics.getHeight()*0.25f;
		// A zero-star result uses the first face. For example, 3 stars select the 128-pixel cell
		// at x = 256.
		int nb = etoilesFinish == 0 ? 1 : etoilesFinish;
		Assets.spriteSmile.setRegion(128*(nb-1), 0, 128, 128);
		Assets.spriteSmile.setSize(taille, taille);
		Assets.spriteSmile.setPosition(Gdx.graphics.getWidth()/2-taille/2,
			Gdx.graphics.getHeight()*0.67f);
		Assets.spriteSmile.draw(spriteBatch);

		// Etoiles
		float ecartEtoile = Gdx.graphics.getHeight()*0.02f;
		float taileEtoile = Gdx.graphics.getHeight()*0.13f;
		// Centres three slots of width taileEtoile separated by two gaps: the row is 3·size +
		// 2·gap wide, and half of that is subtracted from the screen centre.
		float x  = Gdx.graphics.getWidth()/2-1.5f*taileEtoile-ecartEtoile;
		int i = 0;
		for(i=0 ; i<etoilesFinish ; i++)
		{
			if (retournementSens)
			{
				Assets.spriteStar.setRegion(192, 0, 64, 64);
				if (retournement <= 1)
				{
					// Scales the height by the flip factor and offsets Y by half of it, so the
					// slot shrinks around its centre line at 56.5% of the height.
					Assets.spriteStar.setSize(taileEtoile, retournement*taileEtoile);
					Assets.spriteStar.setPosition(x, Gdx.graphics.getHeight()*0.565f-retournement*taileEtoile/2);
				}
				else
				{
					Assets.spriteStar.setSize(taileEtoile, taileEtoile);
					Assets.spriteStar.setPosition(x, Gdx.graphics.getHeight()*0.565f-taileEtoile/2);
				}
				Assets.spriteStar.draw(spriteBatch);
			}
			else
			{
				if (retournement <= 1)
				{
					Assets.spriteBoutonCredit.setSize(taileEtoile, retournement*taileEtoile);
					Assets.spriteBoutonCredit.setPosition(x, Gdx.graphics.getHeight()*0.565f-retournement*taileEtoile/2);
				}
				else
				{
					Assets.spriteBoutonCredit.setSize(taileEtoile, taileEtoile);
					Assets.spriteBoutonCredit.setPosition(x, Gdx.graphics.getHeight()*0.565f-taileEtoile/2);
				}
				Assets.spriteBoutonCredit.draw(spriteBatch);
			}
			x += ecartEtoile+taileEtoile;
		}
		// Fills the remaining slots up to three with the empty-star cell, or with the first sprite
		// drawn at 0.2 alpha before the flip.
		for(int j=i ; j<3 ; j++)
		{
			if (retournementSens)
			{
				Assets.spriteStar.setRegion(128, 0, 64, 64);
				if (retournement <= 1)
				{
					Assets.spriteStar.setSize(taileEtoile, retournement*taileEtoile);
					Assets.spriteStar.setPosition(x, Gdx.graphics.getHeight()*0.565f-retournement*taileEtoile/2);
				}
				else
				{
					Assets.spriteStar.setSize(taileEtoile, taileEtoile);
					Assets.spriteStar.setPosition(x, Gdx.graphics.getHeight()*0.565f-taileEtoile/2);
				}
				Assets.spriteStar.draw(spriteBatch);
			}
			else
			{
				if (retournement <= 1)
				{
					Assets.spriteBoutonCredit.setSize(taileEtoile, retournement*taileEtoile);
					Assets.spriteBoutonCredit.setPosition(x, Gdx.graphics.getHeight()*0.565f-retournement*taileEtoile/2);
				}
				else
				{
					Assets.spriteBoutonCredit.setSize(taileEtoile, taileEtoile);
					Assets.spriteBoutonCredit.setPosition(x, Gdx.graphics.getHeight()*0.565f-taileEtoile/2);
				}
				Assets.spriteBoutonCredit.draw(spriteBatch, 0.2f);
			}
			x += ecartEtoile+taileEtoile;
		}

		// Line
		float epaisseurLigne = Gdx.graphics.getHeight()*0.04f;
		// Two pixels wider than the screen and starting at −1, so the line has no gaps at the
		// edges.
		Assets.spriteLigne.setSize(Gdx.graphics.getWidth()+2, epaisseurLigne);
		Assets.spriteLigne.setPosition(-1, Gdx.graphics.getHeight()*0.2f-epaisseurLigne/2);
		Assets.spriteLigne.draw(spriteBatch);

		// Button
		float sizeButton = Gdx.graphics.getHeight()*0.18f;
		// A pressed button is drawn at 0.22 of the height instead of 0.18 to show the highlight.
		if (boutonMenu)
			sizeButton = Gdx.graphics.getHeight()*0.22f;
		Assets.spriteMenu.setSize(2*sizeButton, sizeButton);
		Assets.spriteMenu.setPosition(Gdx.graphics.getWidth()*0.3f - sizeButton, Gdx.graphics.getHeight()*0.4f-sizeButton/2);
		Assets.spriteMenu.draw(spriteBatch);

		sizeButton = Gdx.graphics.getHeight()*0.18f;
		if (boutonNext)
			sizeButton = Gdx.graphics.getHeight()*0.22f;

		// When there is no next level or no stars were won, a wider Restart sprite, 4:1 instead of
		// 2:1, is centred at the same point.
		if (mGameEngine.getLevel()+1 < Settings.etoiles.length && etoilesFinish != 0)
		{
			Assets.spriteNext.setSize(2*sizeButton, sizeButton);
			Assets.spriteNext.setPosition(Gdx.graphics.getWidth()*0.7f - sizeButton, Gdx.graphics.getHeight()*0.4f-sizeButton/2);
			Assets.spriteNext.draw(spriteBatch);
		}
		else
		{
			Assets.spriteRestart.setSize(4*sizeButton, sizeButton);
			Assets.spriteRestart.setPosition(Gdx.graphics.getWidth()*0.7f - 2*sizeButton, Gdx.graphics.getHeight()*0.4f-sizeButton/2);
			Assets.spriteRestart.draw(spriteBatch);
		}
	}

	public void setEtoiles(int etoile)
	{
		etoilesFinish = etoile;
	}
}
