package com.cyvedor.gdx.manvsrocks;

import org.junit.Test;

/** The start: runs AndroidGame and prints the screen it reaches. */
public class Start extends GameHarness {

	static final String[] SCREENS = { "loading", "title", "level select", "game", "credits", "option",
			"pause", "finish" };

	@Test
	public void start() {
		System.out.println("Screen: " + SCREENS[Game.gameStatus] + "; banner "
				+ (banner().getVisibility() == android.view.View.VISIBLE ? "visible" : "hidden"));
	}
}
