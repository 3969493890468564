/*
 * Holds every texture and sprite the screens draw with, as static state shared by the whole game.
 * load creates an AssetManager and queues twelve PNG textures, and the queue must have finished
 * loading before loadSprite runs, because loadSprite fetches each texture with get. loadSprite
 * sets linear filtering and cuts sprites out of shared sheets by pixel rectangles, so several
 * sprites share one texture. unLoad releases the textures and disposes the manager, so load and
 * loadSprite must run again before the sprites are drawn.
 */
package com.cyvedor.gdx.manvsrocks;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Assets {

	/**
	 * Each sprite field is set only by loadSprite and stays null until it has run.
	 */
	public static Sprite spriteNombre;
	public static Sprite spriteNext;
	public static Sprite spritePlay;
	public static Sprite spriteGoMarket;
	public static Sprite spriteMoreGames;
	public static Sprite spriteRestart;
	public static Sprite spriteMenu;
	public static Sprite spriteCredit;
	public static Sprite spriteResume;
	public static Sprite spriteLigne;
	public static Sprite spriteFond;
	public static Sprite spriteBonhomme;
	/**
	 * Indexed by ball type: 0 is the 256 px cut, 1 the 128 px cut and 2 the 64 px cut of the balls
	 * sheet.
	 */
	public static Sprite spriteBall[];
	public static Sprite spriteSmoke;
	public static Sprite spriteMissile;
	public static Sprite spriteTitle;
	public static Sprite spriteFleche;
	public static Sprite spriteBoutonFond;
	public static Sprite spriteBoutonPause;
	public static Sprite spriteSensor;
	public static Sprite spriteSmile;
	public static Sprite spriteStar;
	public static Sprite spriteBoutonCredit;

	/**
	 * Created anew by each load call and disposed by unLoad, so load must run before any other
	 * method here.
	 */
	public static AssetManager manager;

	public static void load() {
		manager = new AssetManager();
		
		// Paths are resolved as internal files, meaning the ones packaged with the app.
		manager.setLoader(Texture.class, new TextureLoader(
				new InternalFileHandleResolver()));
		
		// These calls only queue the loads; nothing is read until the manager is updated or told
		// to finish.
		manager.load("data/loading.png", Texture.class);
		manager.load("data/blackboard.png", Texture.class);
		manager.load("data/title.png", Texture.class);
		manager.load("data/credit.png", Texture.class);
		manager.load("data/bonhomme.png", Texture.class);
		manager.load("data/menu.png", Texture.class);
		manager.load("data/item-menu.png", Texture.class);
		manager.load("data/nbr.png", Texture.class);
		manager.load("data/jeu.png", Texture.class);
		manager.load("data/balls.png", Texture.class);
		manager.load("data/sensor.png", Texture.class);
		manager.load("data/smiles.png", Texture.class);
	}

	public static void loadSprite() {

		
		// Linear filtering smooths the textures when sprites are scaled to screen-relative sizes;
		// blackboard.png and loading.png keep the default filter.
		manager.get("data/title.png", Texture.class).setFilter(
				TextureFilter.Linear, TextureFilter.Linear);
		
		manager.get("data/credit.png", Texture.class).setFilter(
				TextureFilter.Linear, TextureFilter.Linear);
		
		manager.get("data/bonhomme.png", Texture.class).setFilter(
				TextureFilter.Linear, TextureFilter.Linear);
		
		manager.get("data/menu.png", Texture.class).setFilter(
				TextureFilter.Linear, TextureFilter.Linear);
		
		manager.get("data/item-menu.png", Texture.class).setFilter(
				TextureFilter.Linear, TextureFilter.Linear);
		
		manager.get("data/nbr.png", Texture.class).setFilter(
				TextureFilter.Linear, TextureFilter.Linear);
		
		manager.get("data/jeu.png", Texture.class).setFilter(
				TextureFilter.Linear, TextureFilter.Linear);

		manager.get("data/balls.png", Texture.class).setFilter(
				TextureFilter.Linear, TextureFilter.Linear);

		manager.get("data/sensor.png", Texture.class).setFilter(
				TextureFilter.Linear, TextureFilter.Linear);

		manager.get("data/smiles.png", Texture.class).setFilter(
				TextureFilter.Linear, TextureFilter.Linear);

		// The background takes the whole texture, with no region cut.
		spriteFond = new Sprite(manager.get("data/blackboard.png",
				Texture.class));

		spriteBall = new Sprite[3];

		spriteBall[0] = new Sprite(manager.get("data/balls.png",
				Texture.class));
		// setRegion takes x, y, width and height in texture pixels from the top-left. The balls
		// sheet runs from small to large left to right: the 64 px ball covers x 0–64, the 128 px
		// ball 64–192 and the 256 px ball 192–448.
		spriteBall[0].setRegion(192, 0, 256, 256);

		spriteBall[1] = new Sprite(manager.get("data/balls.png",
				Texture.class));
		spriteBall[1].setRegion(64, 0, 128, 128);

		spriteBall[2] = new Sprite(manager.get("data/balls.png",
				Texture.class));
		spriteBall[2].setRegion(0, 0, 64, 64);

		spriteBonhomme = new Sprite(manager.get("data/bonhomme.png",
				Texture.class));
		// Takes a 128 by 256 frame from the top-left corner of the sheet.
		spriteBonhomme.setRegion(0, 0, 128, 256);

		spriteSmoke = new Sprite(manager.get("data/jeu.png",
				Texture.class));
		// jeu.png holds 64 px tiles in one row: the missile at x 0, smoke at 64, the pause button
		// at 128, and the 512 by 64 line starting at 256.
		spriteSmoke.setRegion(64, 0, 64, 64);

		spriteNombre = new Sprite(manager.get("data/nbr.png",
				Texture.class));
		spriteNombre.setRegion(0, 0, 64, 128);

		spriteMissile = new Sprite(manager.get("data/jeu.png",
				Texture.class));
		spriteMissile.setRegion(0, 0, 64, 64);

		spriteSmile = new Sprite(manager.get("data/smiles.png",
				Texture.class));
		spriteSmile.setRegion(0, 0, 128, 128);

		// item-menu.png holds the arrow at x 0, the credit button at 64, the star at 128, and a
		// 128 px wide button background at 256.
		spriteFleche = new Sprite(manager.get("data/item-menu.png",
				Texture.class));
		spriteFleche.setRegion(0, 0, 64, 64);

		spriteBoutonPause = new Sprite(manager.get("data/jeu.png",
				Texture.class));
		spriteBoutonPause.setRegion(128, 0, 64, 64);
		
		spriteSensor = new Sprite(manager.get("data/sensor.png",
				Texture.class));
		spriteSensor.setRegion(0, 0, 128, 128);
		
		spriteStar = new Sprite(manager.get("data/item-menu.png",
				Texture.class));
		spriteStar.setRegion(128, 0, 64, 64);
		
		spriteBoutonCredit = new Sprite(manager.get("data/item-menu.png",
				Texture.class));
		spriteBoutonCredit.setRegion(64, 0, 64, 64);
				
		spriteTitle = new Sprite(manager.get("data/title.png",
				Texture.class));
		spriteTitle.setRegion(0, 0, 700, 128);

		// menu.png is split into 128 px rows: Play and Menu share the first row, Resume takes the
		// second, Next the third and Restart the fourth.
		spritePlay = new Sprite(manager.get("data/menu.png",
				Texture.class));
		spritePlay.setRegion(0, 0, 256, 128);
		
		spriteMenu = new Sprite(manager.get("data/menu.png",
				Texture.class));
		spriteMenu.setRegion(256, 0, 256, 128);

		spriteResume = new Sprite(manager.get("data/menu.png",
				Texture.class));
		spriteResume.setRegion(0, 128, 512, 128);

		spriteNext = new Sprite(manager.get("data/menu.png",
				Texture.class));
		spriteNext.setRegion(0, 256, 256, 128);

		spriteRestart = new Sprite(manager.get("data/menu.png",
				Texture.class));
		spriteRestart.setRegion(0, 384, 512, 128);
		
		spriteLigne = new Sprite(manager.get("data/jeu.png",
				Texture.class));
		spriteLigne.setRegion(256, 0, 512, 64);
		
		// In credit.png the credit and market buttons sit side by side in the top 128 px row, and
		// the 256 px square more-games image starts below the credit button.
		spriteGoMarket = new Sprite(manager.get("data/credit.png",
				Texture.class));
		spriteGoMarket.setRegion(256, 0, 256, 128);

		spriteCredit = new Sprite(manager.get("data/credit.png",
				Texture.class));
		spriteCredit.setRegion(0, 0, 256, 128);
		
		spriteMoreGames = new Sprite(manager.get("data/credit.png",
				Texture.class));
		spriteMoreGames.setRegion(0, 128, 256, 256);
		
		spriteBoutonFond = new Sprite(manager.get("data/item-menu.png",
				Texture.class));
		spriteBoutonFond.setRegion(256, 0, 128, 64);

	}

	/**
	 * Resets the background sprite's tint to opaque white, so it draws with its texture colors
	 * unchanged.
	 */
	public static void setColorFond(int level) {
		spriteFond.setColor(1f, 1f, 1f, 1f);
	}

	/**
	 * Each path queued in load is unloaded here, and then the manager itself is disposed, so a
	 * fresh load call is needed before any asset can be used again.
	 */
	public static void unLoad() {
		manager.unload("data/loading.png");
		manager.unload("data/blackboard.png");
		manager.unload("data/title.png");
		manager.unload("data/credit.png");
		manager.unload("data/bonhomme.png");
		manager.unload("data/menu.png");
		manager.unload("data/item-menu.png");
		manager.unload("data/nbr.png");
		manager.unload("data/jeu.png");
		manager.unload("data/balls.png");
		manager.unload("data/sensor.png");
		manager.unload("data/smiles.png");
		manager.dispose();
		
	}
}
