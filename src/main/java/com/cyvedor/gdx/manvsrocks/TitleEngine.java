/*
 * Runs the title screen. Each frame, update() reads touch input to track which of three buttons
 * (play, credits, background) is held, steps a back-and-forth sprite animation and fades alpha
 * toward 1. draw() then renders the background, logo, buttons, balls, figure and line from the
 * shared Assets sprites, all scaled from screen height. Touch areas use input coordinates with y
 * measured from the top, while drawing measures y from the bottom. Actions fire on release: play
 * sets the Game to LEVELS, credits to CREDIT, and background toggles Settings.fond.
 */
package com.cyvedor.gdx.manvsrocks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TitleEngine {

	/**
	 * waitUp becomes true only while nothing is touched, so a touch that began before any release
	 * is never taken as a button press.
	 */
	private boolean waitUp, boutonPlay, boutonFond, boutonCredit;
	private Game mGame;
	private float alpha;
	/**
	 * frame stays in 0..5; frameSens 1 counts up, 0 counts down.
	 */
	private int frame, frameSens;
	private long tempsAnim;

	
	
	public TitleEngine(Game mGame) {
		this.mGame = mGame;
		this.alpha = 0;
	}

	/**
	 * Only the credit flag is reset; the other flags keep their values.
	 */
	public void init(){
		boutonCredit = false;
	}
	
	public void update(){
    	updateEvent();		
		updateAnimBonhomme();
		updateAlpha();
	}
	
	private void updateEvent(){
		if (Gdx.input.isTouched()) {
			if (waitUp){

				// Play area: middle 30% of the width, 45% to 75% of the height from the top.
				if (Gdx.input.getX() > Gdx.graphics.getWidth() * 0.35
						&& Gdx.input.getX() < Gdx.graphics.getWidth() * 0.65
						&& Gdx.input.getY() > Gdx.graphics.getHeight() * 0.45
						&& Gdx.input.getY() < Gdx.graphics.getHeight() * 0.75){
					boutonPlay = true;
				} else {
					boutonPlay = false;
				}
				
				// x is compared against height, not width: on 800x480 this means x < 96 and y >
				// 384, the bottom-left corner.
				if (Gdx.input.getX() > 0
						&& Gdx.input.getX() < Gdx.graphics.getHeight() * 0.2
						&& Gdx.input.getY() > Gdx.graphics.getHeight() * 0.8
						&& Gdx.input.getY() < Gdx.graphics.getHeight()){
					boutonCredit = true;
				} else {
					boutonCredit = false;
				}
				
				// Background area: a strip 0.2 times the height wide at the bottom-right corner.
				if (Gdx.input.getX() > Gdx.graphics.getWidth() - Gdx.graphics.getHeight() * 0.2
						&& Gdx.input.getY() > Gdx.graphics.getHeight() * 0.8
						&& Gdx.input.getY() < Gdx.graphics.getHeight()){
					boutonFond = true;
				} else {
					boutonFond = false;
				}
			}

		} else {
			waitUp = true;
			// Play needs both an earlier press and a release position still inside the area, so
			// dragging off it cancels the action.
			if (boutonPlay && Gdx.input.getX() > Gdx.graphics.getWidth() * 0.35
					&& Gdx.input.getX() < Gdx.graphics.getWidth() * 0.65
					&& Gdx.input.getY() > Gdx.graphics.getHeight() * 0.45
					&& Gdx.input.getY() < Gdx.graphics.getHeight() * 0.75) {
				mGame.setStatus(Game.LEVELS);
				waitUp = false;
			}
			
			// Credits and background fire on the stored flag alone, without checking where the
			// release happened.
			if (boutonCredit){
				mGame.setStatus(Game.CREDIT);
			}
			
			if (boutonFond) {
				if (Settings.fond){
					Settings.fond = false;
				} else {
					if (!Settings.fond){
						Settings.fond = true;
					}
				}
				boutonFond = false;
			}

			// Cleared on every release, so the play highlight never outlives the touch.
			boutonPlay = false;
		}
	}
	
	private void updateAlpha(){
		if (alpha < 1){
    		// Rises 3 per second, reaching full opacity after about 0.33 s, then clamps at 1.
    		alpha += Gdx.graphics.getDeltaTime() * 3;
    		if (alpha > 1) alpha = 1;
    	}
	}
	
	private void updateAnimBonhomme(){
		// Steps at most once per 40 ms. Going up from 5 gives 6, which clamps back to 5 and
		// reverses, so each end frame shows twice.
		if (System.currentTimeMillis() - tempsAnim > 40){
			tempsAnim = System.currentTimeMillis();
			if (frameSens == 1){
				frame ++;
			} else {
				frame --;
			}
			
			if (frame > 5){
				frame = 5;
				frameSens = 0;
			} else  if (frame < 0){
				frame = 0;
				frameSens = 1;
			}
		}
	}
	
	
	public void draw(SpriteBatch spriteBatch){
		// With blending off, the full-screen background is drawn opaque; otherwise the screen is
		// cleared to plain gray.
		if (Settings.fond == false) {
			spriteBatch.disableBlending();
			Assets.setColorFond(0);

			Assets.spriteFond.setRegion(0f, 0f, 1f, 1f);
			Assets.spriteFond.setPosition(0, 0);
			Assets.spriteFond.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			Assets.spriteFond.draw(spriteBatch);
			
			spriteBatch.enableBlending();
		} else {
			Gdx.gl10.glClearColor(70f/255f, 70f/255f, 70f/255f, 1);
			Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
		}
		
		//Logo
		float tmp = Gdx.graphics.getHeight() * 0.22f;
       	// Keeps the logo's aspect ratio at 22% of the height, centered, with its bottom edge at
       	// 70% of the height.
       	float ratio = (float) Assets.spriteTitle.getRegionWidth() / Assets.spriteTitle.getRegionHeight();
       	
		Assets.spriteTitle.setSize(tmp * ratio, tmp);
		Assets.spriteTitle.setPosition(Gdx.graphics.getWidth()/2
				- (tmp * ratio)/2, Gdx.graphics.getHeight()   - Gdx.graphics.getHeight() * 0.3f);
		
		Assets.spriteTitle.draw(spriteBatch, alpha);
		
	    //Bouton Play
	    if (boutonPlay){
	    	// Grows while held; the 2:1 button stays centered at 40% of the height.
	    	tmp = Gdx.graphics.getHeight() * 0.22f;
	    } else {
	    	tmp = Gdx.graphics.getHeight() * 0.18f;
	    }
	    Assets.spritePlay.setSize(tmp * 2, tmp);
	    Assets.spritePlay.setPosition(Gdx.graphics.getWidth()/2 - tmp, Gdx.graphics.getHeight() * 0.4f - tmp / 2f);
	    Assets.spritePlay.draw(spriteBatch, alpha);
	    
	    //Les billes
	    Assets.spriteBall[0].setSize(Gdx.graphics.getHeight() * GameEngine.ballSize[0] * 0.8f, Gdx.graphics.getHeight() * GameEngine.ballSize[0] * 0.8f);
		// The first ball starts half its width off the left edge; the second begins where the
		// first ends.
		Assets.spriteBall[0].setPosition(-(Gdx.graphics.getHeight() * GameEngine.ballSize[0] * 0.8f) / 2,  Gdx.graphics.getHeight() * 0.195f);
		Assets.spriteBall[0].draw(spriteBatch, alpha);
		
		Assets.spriteBall[1].setSize(Gdx.graphics.getHeight() * GameEngine.ballSize[1] * 0.8f, Gdx.graphics.getHeight() * GameEngine.ballSize[1] * 0.8f);
		Assets.spriteBall[1].setPosition((Gdx.graphics.getHeight() * GameEngine.ballSize[0] * 0.8f) / 2,  Gdx.graphics.getHeight() * 0.195f);
		Assets.spriteBall[1].draw(spriteBatch, alpha);
		
		Assets.spriteBall[2].setSize(Gdx.graphics.getHeight() * GameEngine.ballSize[2] * 0.8f, Gdx.graphics.getHeight() * GameEngine.ballSize[2] * 0.8f);
		Assets.spriteBall[2].setPosition((Gdx.graphics.getHeight() * GameEngine.ballSize[0] * 0.8f) / 2 + Gdx.graphics.getHeight() * GameEngine.ballSize[2] * 0.8f * 2,  Gdx.graphics.getHeight() * 0.198f);
		Assets.spriteBall[2].draw(spriteBatch, alpha);
		
		//Bouton credit
	    tmp = Gdx.graphics.getHeight() * 0.12f;
	    if (boutonCredit == true) {
	    	tmp = Gdx.graphics.getHeight() * 0.13f;
	    }
		Assets.spriteBoutonCredit.setSize(tmp, tmp);
		// Centered at (0.1h, 0.1h), growing from 12% to 13% while held.
		Assets.spriteBoutonCredit.setPosition(Gdx.graphics.getHeight() * 0.1f - tmp / 2f, Gdx.graphics.getHeight() * 0.1f - tmp / 2f);
		Assets.spriteBoutonCredit.draw(spriteBatch, alpha);
		
		//Bouton fond
		tmp = Gdx.graphics.getHeight() * 0.12f;
	    if (boutonFond == true) {
	    	tmp = Gdx.graphics.getHeight() * 0.13f;
	    }
		Assets.spriteBoutonFond.setSize(tmp * 2, tmp);
		Assets.spriteBoutonFond.setPosition(Gdx.graphics.getWidth() - Gdx.graphics.getHeight() * 0.12f - tmp, Gdx.graphics.getHeight() * 0.1f - tmp / 2f);
		// Drawn at half opacity while the plain background is active.
		if (Settings.fond == false) {
			Assets.spriteBoutonFond.draw(spriteBatch, alpha);
		} else {
			Assets.spriteBoutonFond.draw(spriteBatch, alpha / 2);
		}
	    
	  //Bonhomme la main en l"air
	    Assets.spriteBonhomme.flip(false, false);
		Assets.spriteBonhomme.setPosition(Gdx.graphics.getWidth() * 0.80f, Gdx.graphics.getHeight() * 0.2f);
		Assets.spriteBonhomme.setSize(Gdx.graphics.getHeight() * 0.16f, Gdx.graphics.getHeight() * 0.32f);
		// frame selects one 128x256 cell in a horizontal strip.
		Assets.spriteBonhomme.setRegion(frame * 128, 0, 128, 256);
		Assets.spriteBonhomme.draw(spriteBatch, alpha);
		
		//Ligne 
		tmp = Gdx.graphics.getHeight() * 0.04f;
	    // Extends one pixel past each edge, centered at 20% of the height.
	    Assets.spriteLigne.setSize(Gdx.graphics.getWidth() +2, tmp);
	    Assets.spriteLigne.setPosition(-1, Gdx.graphics.getHeight()  *0.2f - tmp / 2f);
		
		Assets.spriteLigne.draw(spriteBatch, alpha);
		
	}

}
