/*
 * Top-level libGDX application that runs a screen state machine kept in the static gameStatus.
 * render waits until the asset manager has loaded everything, then calls update and draw each
 * frame on the engine for the current status. setStatus is the single switch point. It initialises
 * the target engine, sets back-key catching and tells the host handler to show, hide or move ads.
 * All engines share one SpriteBatch that is begun and ended around each frame.
 */
package com.cyvedor.gdx.manvsrocks;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Game implements ApplicationListener 
{

	private IActivityRequestHandler myRequestHandler;
	public Game(IActivityRequestHandler handler)
	{
		myRequestHandler = handler;
	}

	/**
	 * Screen codes stored in gameStatus and compared in render and setStatus.
	 */
	public static final int LOADING = 0;
	public static final int TITLE = 1;
	public static final int LEVELS = 2;
	public static final int GAME = 3;
	public static final int CREDIT = 4;
	public static final int OPTION = 5;
	public static final int PAUSED = 6;
	public static final int FINISH = 7;
	public static int gameStatus = LOADING;
	
	private TitleEngine mTitleEngine;
	private GameEngine mGameEngine;
	private LevelsEngine mLevelsEngine;
	private PauseEngine mPauseEngine;
	private FinishEngine mFinishEngine;
	private CreditEngine mCreditEngine;
	
	private SpriteBatch spriteBatch;
	private boolean firstDraw;
	
	private BitmapFont font;
	
	@Override
	public void create() 
	{
		Settings.load();
		Assets.load();
		font = new BitmapFont();
		font.setColor(Color.WHITE);
		
		spriteBatch = new SpriteBatch();
		
		mGameEngine = new GameEngine(this);
		mTitleEngine = new TitleEngine(this);
		mLevelsEngine = new LevelsEngine(this, mGameEngine);
		mPauseEngine = new PauseEngine(this);
		mFinishEngine = new FinishEngine(this, mGameEngine);
		mCreditEngine = new CreditEngine(this);
		
		setStatus(LOADING);
		firstDraw = false;
	}

	@Override
	public void render() 
	{		
		// update is true once every queued asset is loaded; while anything is pending the loading
		// screen is forced.
		if (Assets.manager.update())
		{
			// The first frame after loading finishes builds the sprites and moves to the title.
			// Later frames skip this because the status is no longer LOADING.
			if (gameStatus == LOADING)
			{
				Assets.loadSprite();

				setStatus(TITLE);
			}
		}
		else
		{
			// Set directly rather than through setStatus, so no engine init or ad calls happen
			// while assets are still loading.
			gameStatus = LOADING;
		}

		spriteBatch.begin();
		if (gameStatus == LOADING)
		{
			Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

			if (Assets.manager.isLoaded("data/loading.png"))
			{
				float tmp = Gdx.graphics.getHeight()*0.13f;
				Assets.manager.get("data/loading.png", Texture.class).setFilter(TextureFilter.Linear, TextureFilter.Linear);
				spriteBatch.draw(Assets.manager.get("data/loading.png", Texture.class), Gdx.graphics.getWidth()/2-tmp*2, Gdx.graphics.getHeight()/2-tmp/2,
					4*tmp, tmp);
			}
		}
		else
		{
			if (gameStatus == TITLE)
			{
				mTitleEngine.update();
				mTitleEngine.draw(spriteBatch);
			}
			else if (gameStatus == LEVELS)
			{
				mLevelsEngine.update();
				mLevelsEngine.draw(spriteBatch);
			}
			else if (gameStatus == GAME)
			{
				mGameEngine.update();
				mGameEngine.draw(spriteBatch);
			}
			else if (gameStatus == PAUSED)
			{
				// The frozen game is drawn under the pause overlay without being updated.
				mGameEngine.draw(spriteBatch);
				
				mPauseEngine.update();
				mPauseEngine.draw(spriteBatch);
			}
			else if (gameStatus == FINISH)
			{
				mFinishEngine.update();
				mFinishEngine.draw(spriteBatch);
			}
			else if (gameStatus == CREDIT)
			{
				mCreditEngine.update();
				mCreditEngine.draw(spriteBatch);
			}
		}
		spriteBatch.end();
		
		// Ads first appear after the title has been drawn once. Before that, setStatus does not
		// show them, except on FINISH.
		if (!firstDraw && gameStatus == TITLE)
		{
			firstDraw = true;
			myRequestHandler.showAds(true);
		}
	}
	
	public void setStatus(int status)
	{
		// Only the title screen lets the system handle the back key. Every other screen catches it
		// and handles it in its own engine.
		if (status == TITLE)
			Gdx.input.setCatchBackKey(false);
		else
			Gdx.input.setCatchBackKey(true);
		
		if (status == TITLE)
			mTitleEngine.init();
		else if (status == LEVELS)
			mLevelsEngine.init();
		
		if (status == GAME)
		{
			// Refuses to start levels 10 and above with fewer than 20 stars in total. The early
			// return keeps the current status and skips the ad calls below.
			if (mGameEngine.getLevel() >= 10 && Settings.countEtoiles() < 20)
			{
				myRequestHandler.showToast("You must be at least 20 stars to continue");
				return;
			}
			
			// Coming back from PAUSED continues the current game instead of resetting it.
			if (gameStatus != PAUSED)
				mGameEngine.init();
		}
		else if (status == PAUSED)
			mPauseEngine.init();
		else if (status == FINISH)
			mFinishEngine.init();
		else if (status == CREDIT)
			mCreditEngine.init();
		
		gameStatus = status;
		if (status == GAME || status == LOADING)
			myRequestHandler.showAds(false);
		else
		{
			if (status != FINISH && firstDraw)
				myRequestHandler.showAds(true);
		}
		
		if (status == PAUSED || status == GAME)
			myRequestHandler.moveAds(1);
		else
			myRequestHandler.moveAds(2);
		
		// FINISH always shows ads, even before firstDraw is set, and overrides the branch above
		// that skips it.
		if (status == FINISH)
			myRequestHandler.showAds(true);
	}
	
	public void goAndroidMarket() 
	{
		myRequestHandler.goMarket();
	}

	public void goMoreGames() 
	{
		myRequestHandler.goMore();		
	}
	
	@Override
	public void resize(int width, int height) 
	{
		// Sets a pixel-unit projection with the origin at the bottom-left, which every draw method
		// relies on for its screen-fraction coordinates.
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
	}

	@Override
	public void pause() 
	{
		Settings.save();
		// A running game is moved to the pause screen, so returning to the app does not resume
		// play immediately.
		if (gameStatus == GAME)
			setStatus(PAUSED);
	}

	@Override
	public void resume() 
	{
	}

	@Override
	public void dispose() 
	{
		Settings.save();

		Assets.unLoad();
		spriteBatch.dispose();
		font.dispose();
	}

}
