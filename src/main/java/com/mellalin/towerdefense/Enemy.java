/*
 * An animated enemy sprite holding the counters the game loop drives: hits left, a countdown used
 * once it halts, and a dead flag.
 */
package com.mellalin.towerdefense;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Enemy extends AnimatedSprite {
	
	private int life = 3;
	/**
	 * Counts down once per loop pass after the enemy halts; it starts at 200 and the activity
	 * resets it to 100.
	 */
	private int speed=200;
	private boolean dead = false;

	public Enemy(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}
	public void getHit(){
		this.life=this.life-1;
	}
	
	public int getLife(){
		return this.life;
	}
	
	public void changeSpeed(int m_speed){
		this.speed=m_speed;
	}
	
	public int getSpeed(){
		return this.speed;
	}
	
	public void die(){
		this.dead = true;
	}
	public boolean isDead(){
		return this.dead;
	}

}
