/*
 * Host platform callbacks for ads, toast messages and store pages.
 */
package com.cyvedor.gdx.manvsrocks;

public interface IActivityRequestHandler {

	void showAds(boolean show);
	void showToast(String message);
	void moveAds(int direction);
	void goMarket();
	void goMore();
}
