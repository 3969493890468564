/*
 * Moves a projectile from its start point along +y at a speed scaled by screen height, adding a
 * little speed each frame. It reports a hit when a point lies closer than half the given size.
 */
package com.cyvedor.gdx.manvsrocks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

public class Missile {
	
	private Vector2 pos,dir;

	public Missile(float x,float y){
		
		pos = new Vector2(x,y);
		dir = new Vector2(0,0.008f);
		
	}
	
public void update(){
	
	pos.x += (Gdx.graphics.getHeight() * dir.x) *Gdx.graphics.getDeltaTime()*60;
	pos.y += (Gdx.graphics.getHeight() * dir.y) *Gdx.graphics.getDeltaTime()*60;
	dir.y += (0.0003f ) *Gdx.graphics.getDeltaTime()*60;
	
}

public boolean collision(float x,float y,float size){
	
	float a = Math.abs(pos.x-x);
	float b = Math.abs(pos.y-y);
	
	boolean rep = false;
	
	double distance = Math.sqrt(a*a + b*b);
	
	if(distance < size/2){
		rep = true;
	}
	
	return rep;
	
}

public float getX(){
	return pos.x;
}

public float getY(){
	return pos.y;
}

}
