/*
 * A smoke puff that drifts along a direction rotated by the given angle, fading, spinning and
 * growing on each update. Its drawn angle starts random and is separate from the drift angle.
 */
package com.cyvedor.gdx.manvsrocks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

public class Smoke {

	float alpha, alphaStep;
	float size;
	float angle;

	private Vector2 pos, dir;

	public Smoke(float x, float y, float angle, float speed, float size) {

		pos = new Vector2(x, y);
		dir = new Vector2(0, speed);
		dir.rotate(angle);

		alpha = 0.6f;
		// Fades by 0.01 to 0.03 per 60 fps frame, so from 0.6 it reaches zero after 20 to 60
		// frames.
		alphaStep = ((float) Math.random() * 0.02f) + 0.01f;

		this.size = size;
		this.angle = ((float) Math.random()) * 360;
	}

	public void update(float deltaTime) {

		pos.x += (Gdx.graphics.getHeight() * dir.x) * deltaTime * 60;
		pos.y += (Gdx.graphics.getHeight() * dir.y) * deltaTime * 60;

		alpha -= alphaStep * deltaTime * 60;

		angle += 0.5f * deltaTime * 60;

		size += 0.002f * deltaTime * 60;

	}

	public float getX() {
		return pos.x;
	}

	public float getY() {
		return pos.y;
	}

	public float getAlpha() {
		return alpha;
	}

	public float getSize() {
		return size;
	}

	public float getAngle() {
		return angle;
	}

}
