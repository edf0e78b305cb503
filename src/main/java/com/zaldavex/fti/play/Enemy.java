/*
 * Pixel-perfect animated enemy sprite that carries combat stats (life, score, speed, attack speed,
 * damage) and a life label attached as a child text. setLife is the only setter that refreshes the
 * label, so life changes made after construction must go through it. EnemiesPool reads the region,
 * font and index back to create matching enemies.
 */
package com.zaldavex.fti.play;

import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class Enemy extends PixelPerfectAnimatedSprite {

	private int mDamage;
	private int life;
	private int score;
	private float speed;
	private int attackSpeed;
	private String tipe;
	private PixelPerfectTiledTextureRegion mPixelPerfectTiledTextureRegion;
	private Font mFont;
	private ChangeableText lifeText;
	private int index;
	private Boolean destroy;

	public Enemy(float pX, float pY, PixelPerfectTiledTextureRegion pTiledTextureRegion, Font pFont, int index)
	{
	super(pX, pY, pTiledTextureRegion);
	this.mPixelPerfectTiledTextureRegion = pTiledTextureRegion;
	this.mFont = pFont;
	
	this.life = 10;
	this.score = 100;
	this.speed = 10.0f;
	this.mDamage = 1;
	
	this.index = index;
	this.attackSpeed = 50;
	this.tipe = "normal";
	this.destroy = false;
	
	// The label sits 30% of the width across and 10% of the height above the sprite, with room for
	// three characters, which is enough for life values up to 999.
	lifeText = new ChangeableText(this.getWidth()* 0.3f, -this.getHeight()*0.1f, this.mFont, ""+this.life, "xxx".length());
	attachChild(lifeText);
	}
	 public int getIndex(){
		 return this.index;
	 }
	 public void setLife(int life)
	{
		 this.life = life;
		 // Negative life is clamped to 0, so an overkill hit such as life 5 minus damage 12 shows
		 // 0 rather than -7.
		 if(this.life < 0){
			this.life =0; 
		 }
		 lifeText.setText(""+this.life);
	}
	public int getLife()
	{
		return this.life;
	}
	public void setScore(int score)
	{
		this.score = score;
	}
	public int getScore()
	{
		return this.score;
	}
	public void setSpeed(float speed)
	{
		this.speed = speed;
	}
	public float getSpeed()
	{
		return this.speed;
	}
	public void setTipe(String tipe)
	{
		this.tipe = tipe;
	}
	public String getTipe()
	{
		return this.tipe;
	}
	public void setDestroy(Boolean destroy){
		this.destroy = destroy;
	}
	public Boolean getDestroy(){
		return this.destroy;
	}
	public PixelPerfectTiledTextureRegion getEnemyPixelPerfectTiledTextureRegion(){
		return this.mPixelPerfectTiledTextureRegion;
	}
	public Font getFont(){
		return this.mFont;
	}
	public void setAttackSpeed(int attackSpeed){
		this.attackSpeed = attackSpeed;
	}
	public int getAttackSpeed(){
		return this.attackSpeed;
	}
	public int getDamage(){
		return this.mDamage;
	}
	public void setDamage(int damage){
		this.mDamage = damage;
	}
	
	

}
