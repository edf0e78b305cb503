/*
 * Pixel-perfect animated bullet sprite whose damage, speed and frame index come from the type of
 * tower that fires it. The constructor stores the texture region, which BulletsPool reuses for new
 * bullets, and passes the tower type to setBullet; target coordinates and the type string are set
 * afterwards through the setters.
 */
package com.zaldavex.fti.play;

import com.zaldavex.fti.play.Tower.TOWER;
import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;

public class Bullet extends PixelPerfectAnimatedSprite {
private TOWER tower;
private PixelPerfectTiledTextureRegion mBulletPerfectTiledTextureRegion;
private float speed;
private int indexTipe;
private int damage;
private float targetX;
private float targetY;
private String tipe;

	public Bullet(float pX, float pY, PixelPerfectTiledTextureRegion pTiledTextureRegion, TOWER tower)
	{
		super(pX, pY, pTiledTextureRegion);
		mBulletPerfectTiledTextureRegion = pTiledTextureRegion;
		// These are fallback values: setBullet overwrites them for NORMAL, HEAVY and DESTRUCTION,
		// so only NONE keeps damage 15 and speed 0.5.
		this.speed = 0.5f;
		this.damage = 15;
		this.tower = tower;
		setBullet(tower);
	}
	public TOWER getTipeTower(){
		return this.tower;
	}
	public int getIndexTipe(){
		return this.indexTipe;
	}
	/**
	 * Maps the tower type to bullet stats; for example, HEAVY gives index 1, damage 12 and speed
	 * 1.5. A type that matches no branch leaves all three fields unchanged.
	 */
	public void setBullet(TOWER tower)
	{
		if(tower == TOWER.NORMAL){
			this.indexTipe = 0;
			this.damage = 8;
			this.speed = 1.0f;
		}else if(tower == TOWER.HEAVY){
			this.indexTipe = 1;
			this.damage = 12;
			this.speed = 1.5f;
		}else if(tower == TOWER.DESTRUCTION){
			this.indexTipe = 2;
			this.damage = 15;
			this.speed = 2.0f;
		}
	}
	public void setTargetX(float targetX){
		this.targetX = targetX;
	}
	public float getTargetX(){
		return this.targetX;
	}
	public void setTargetY(float targetY){
		this.targetY = targetY;
	}
	public float getTargetY(){
		return this.targetY;
	}
	public void setDamage(int damage){
		this.damage = damage;
	}
	public int getDamage(){
		return this.damage;
	}
	public void setTipe(String n){
		this.tipe = n;
	}
	public String getTipe(){
		return this.tipe;
	}
	public void setSpeed(float speed){
		this.speed = speed;
	}
	public float getSpeed(){
		return this.speed;
	}
	
	public PixelPerfectTiledTextureRegion getBulletPerfectTiledTextureRegion()
	{
		return this.mBulletPerfectTiledTextureRegion;
	}

	
}
