/*
 * Models one bouncing ball. It moves by a per-frame direction scaled to the screen height, falls
 * under a fixed gravity, rebounds off a ground line at 20% of the height, and wraps sideways once
 * it has entered the screen. update moves it and reports ground hits, collision tests it against
 * the player figure, and getRebond says when it has bounced enough times. Its size is
 * GameEngine.ballSize[type] times the screen height.
 */
package com.cyvedor.gdx.manvsrocks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

public class Ball {

	private Vector2 pos;
	private Vector2 dir;
	private int type = 0;
	private boolean inGame = false;
	private boolean quiRoule = false;
	private int rebond;

	public Ball(float x, float y, int type, int d, float roule) {

		// -1 marks a rolling ball
		if(roule == -1f){
			quiRoule = true;
			roule = 0f;
		}
		pos = new Vector2(x, y);
		// Horizontal speed is 0.005 to 0.0085 of the screen height per 60 Hz frame, signed by d;
		// the vertical start is the value passed in, or 0 for a rolling ball.
		dir = new Vector2((0.005f + (float) Math.random() * 0.0035f) * d, roule);
		this.type = type;
		rebond = 0;
		// A ball that starts within half its size of the left edge and is not moving right, or of
		// the right edge and is not moving left, counts as in game at once.
		if (pos.x < (Gdx.graphics.getHeight() * (GameEngine.ballSize[type] / 2))
				&& d != 1) {
			inGame = true;
		} else if (pos.x > Gdx.graphics.getWidth()
				- (Gdx.graphics.getHeight() * (GameEngine.ballSize[type] / 2))
				&& d != -1) {
			inGame = true;
		}
	}

	public boolean update(float bonhommeSize) {

		boolean rebonDuSol = false;

		// Scaling by delta time times 60 keeps the speed independent of frame rate: with height
		// 480, dir.x 0.005 and 60 fps the ball moves 2.4 px per frame.
		pos.x += dir.x * Gdx.graphics.getHeight() * Gdx.graphics.getDeltaTime()
				* 60f;
		pos.y += dir.y * Gdx.graphics.getHeight() * Gdx.graphics.getDeltaTime()
				* 60f;

		dir.y -= 0.00025f * Gdx.graphics.getDeltaTime() * 60f;

		// Only an in-game ball wraps to the other side once it is fully off screen; the others
		// keep going.
		if (pos.x < -(Gdx.graphics.getHeight() * (GameEngine.ballSize[type] / 2))) {
			if (inGame) {
				pos.x = Gdx.graphics.getWidth()
						+ (Gdx.graphics.getHeight() * (GameEngine.ballSize[type] / 2));
			}
		} else if (pos.x > Gdx.graphics.getWidth()
				+ (Gdx.graphics.getHeight() * (GameEngine.ballSize[type] / 2))) {
			if (inGame) {
				pos.x = -(Gdx.graphics.getHeight() * (GameEngine.ballSize[type] / 2));
			}
		}

		if (pos.x >= 0 && pos.x <= Gdx.graphics.getWidth()) {
			inGame = true;
		}
		// On a ground hit the bounce speed depends on the type, a rolling ball only hops 0.003,
		// and the ball is snapped back onto the ground line.
		if (pos.y < Gdx.graphics.getHeight() * 0.20f + bonhommeSize / 2) {
			
			if(type==0){
				dir.y = 0.0147f + (float) Math.random() * 0.002f;
			}else if(type==1){
				dir.y = 0.0110f + (float) Math.random() * 0.002f;
			}else if(type==2){
				dir.y = 0.0137f + (float) Math.random() * 0.002f;
			}
			
			
			if(quiRoule){
				dir.y = 0.003f;
			}
			rebond++;
			rebonDuSol = true;
			pos.y = Gdx.graphics.getHeight() * 0.20f + bonhommeSize / 2;
		}

		return rebonDuSol;

	}

	/**
	 * Tests two circles stacked on the figure, centred 0.1 and 0.22 of the screen height above by,
	 * each hit when it is closer than bonhommeSize/2; with height 480 they sit 48 and 105.6 px up.
	 */
	public boolean collision(float bx, float by, float bonhommeSize) {
		boolean collision = false;
		by = by + Gdx.graphics.getHeight() * 0.1f;
		float deltaX = Math.abs(pos.x - bx);
		float deltaY = Math.abs(pos.y - by);
		double hypo = Math.sqrt(deltaX * deltaX + deltaY * deltaY);

		if (hypo < bonhommeSize / 2) {
			collision = true;
		}

		by = by + Gdx.graphics.getHeight() * 0.12f;
		deltaX = Math.abs(pos.x - bx);
		deltaY = Math.abs(pos.y - by);
		hypo = Math.sqrt(deltaX * deltaX + deltaY * deltaY);

		if (hypo < bonhommeSize / 2) {
			collision = true;
		}
		return collision;
	}

	public float getX() {
		return Math.round(pos.x);
	}

	public float getY() {
		return Math.round(pos.y);
	}

	public void setX(float x) {
		pos.x = x;
	}

	public void setY(float y) {
		pos.y = y;
	}

	public float getDirX() {
		return dir.x;
	}

	public float getDirY() {
		return dir.y;
	}

	public int getType() {
		return type;
	}

	public boolean getRebond() {
		// A rolling ball is allowed more than twice the bounces: it is done after 11 ground hits
		// instead of 5.
		if((!quiRoule && rebond > 4) || (quiRoule && rebond > 10)){
			return true;
		}else{
			return false;
		}
		
	}

	public void setRebond(int i) {
		rebond = i;
	}

	public boolean isInGame() {

		return inGame;
	}
}
