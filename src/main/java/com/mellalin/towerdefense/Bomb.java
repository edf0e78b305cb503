/*
 * A sprite for a dropped bomb that carries one flag, set once its fall has ended, which the game
 * loop reads to remove it.
 */
package com.mellalin.towerdefense;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Bomb extends AnimatedSprite {
	
	private boolean hitTarget = false; 
	

	public Bomb(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}
	
	public void setHitTarget(){
		hitTarget = true;
	}
	
	public boolean getHitTarget(){
		return hitTarget;
	}

}
