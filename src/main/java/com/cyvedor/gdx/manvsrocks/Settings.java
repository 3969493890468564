/*
 * Holds settings and progress as static fields and copies them to and from libGDX Preferences
 * under .manvsrocks. load() reads every field, and save() writes them, one key per star entry,
 * then flushes.
 */
package com.cyvedor.gdx.manvsrocks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {

	public static boolean soundEnabled;
	public static boolean sensorEnabled;
	public static int currentLevel;
	public static int[] etoiles = new int[20];
	public static boolean fond;

	private static Preferences prefs = Gdx.app
			.getPreferences(".manvsrocks");

	/**
	 * Sums the stars over all entries.
	 */
	public static int countEtoiles() {

		int nbr = 0;
		
		for (int i = 0; i < etoiles.length; i++) {
			nbr += etoiles[i];
		}

		return nbr;

	}

	public static void load() {

		// Missing keys read as false or 0, so a first launch starts at level 0 with no stars.
		soundEnabled = prefs.getBoolean("soundEnabled");
		sensorEnabled = prefs.getBoolean("sensorEnabled");
		currentLevel = prefs.getInteger("currentLevel");
		for (int i = 0; i < etoiles.length; i++) {
			etoiles[i] = prefs.getInteger("etoiles" + String.valueOf(i));
		}
		fond = prefs.getBoolean("fond");
	}

	public static void save() {
		
		System.out.println("// SAVE");

		prefs.putBoolean("soundEnabled", soundEnabled);
		prefs.putBoolean("sensorEnabled", sensorEnabled);

		prefs.putInteger("currentLevel", currentLevel);
		for (int i = 0; i < etoiles.length; i++) {
			prefs.putInteger("etoiles" + String.valueOf(i), etoiles[i]);
		}

		prefs.putBoolean("fond", fond);

		prefs.flush();
	}

}
