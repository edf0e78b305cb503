/*
 * Holds a pixel-perfect animated bomb sprite together with its gameplay values: speed, target Y,
 * damage, a type string and a hit flag, all read and written through plain accessors. BombsPool
 * reads the stored texture region back so that new bombs share the same frames.
 */
package com.zaldavex.fti.play;

import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;

public class Bomb extends PixelPerfectAnimatedSprite{
	private PixelPerfectTiledTextureRegion mPixelPerfectTiledTextureRegion;
	private float speed;
	private float targetY;
	private int damage;
	private String tipe;
	private Boolean hitTarget;
	
	/**
	 * Starts with speed 1.0, damage 15, type "normal" and hitTarget false; targetY stays 0 until
	 * setTargetY is called.
	 */
	public Bomb(float pX, float pY, PixelPerfectTiledTextureRegion pTiledTextureRegion)
	{
		super(pX, pY, pTiledTextureRegion);
		mPixelPerfectTiledTextureRegion = pTiledTextureRegion;
		this.speed = 1.0f;
		this.damage =15;
		this.tipe = "normal";
		this.hitTarget = false;
	}
	public void setTargetY(float y){
		this.targetY = y;
	}
	public float getTargetY(){
		return this.targetY;
	}
	public void setSpeed(float speed){
		this.speed = speed;
	}
	public float getSpeed(){
		return this.speed;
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
	public void setHitTarget(Boolean hit){
		this.hitTarget = hit;
	}
	public Boolean getHitTarget(){
		return this.hitTarget;
	}
	public PixelPerfectTiledTextureRegion getBombPixelPerfectTiledTextureRegion()
	{
		return this.mPixelPerfectTiledTextureRegion;
	}
}
