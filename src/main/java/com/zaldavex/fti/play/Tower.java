/*
 * Animated tower sprite that carries a type, price, life, damage and the move, remove and
 * readyToFire flags that other game code toggles. setTower derives the index, price and type
 * string from the TOWER enum. A transparent back rectangle can be tinted through setBackColor, and
 * an optional life label is created by attachLifeText and removed by detachLifeText. TowersPool
 * rebuilds towers from the stored region and type.
 */
package com.zaldavex.fti.play;

import java.util.LinkedList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Tower extends AnimatedSprite {
private long price;
private TiledTextureRegion mTowerTiledTextureRegion;
private TOWER mTOWER;
private int index;
private int damage;
private float speedBullet;
private int mLife;
private ChangeableText lifeText;
private String tipe;
private Boolean move;
private Boolean remove;
private Boolean readyToFire;
private Rectangle backTower;



public Tower(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion, TOWER tower)
{
	super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
	this.mLife = 100;
	this.mTowerTiledTextureRegion = pTiledTextureRegion;
	setTower(tower);
	this.move = true;
	this.readyToFire = false;
	this.remove = false;
	// The backing rectangle matches the tower's size and starts fully transparent (alpha 0), so it
	// only shows once setBackColor gives it a color.
	backTower = new Rectangle(0,0, this.getWidth(), this.getHeight());
	backTower.setColor(0, 0, 0, 0);
	this.attachChild(backTower);
}

/**
 * Builds a fresh label on every call, so calling it twice without detachLifeText attaches two
 * labels, and detachLifeText then removes only the most recent one.
 */
public void attachLifeText(Font font){
	lifeText = new ChangeableText(this.getWidth()* 0.3f, 0.0f, font, ""+this.mLife, "xxx".length());
	attachChild(lifeText);
}
public void detachLifeText(){
	if(lifeText != null){
		detachChild(lifeText);	
	}
}
public enum TOWER
{
    NONE,
    NORMAL,
    HEAVY,
    DESTRUCTION
}
public int getIndex(){
	return this.index;
}
public void setLinkedListTower(LinkedList<Tower> linkedListTower){
}
/**
 * NONE matches no branch, so index, price and type keep their previous values (0, 0 and null on a
 * fresh tower) while the enum itself is still stored.
 */
public void setTower(TOWER tower)
{
	if(tower == TOWER.NORMAL){
		this.index = 0;
		this.price = 100;
		this.tipe = "normal";
	}
	else if(tower == TOWER.HEAVY){
		this.index = 1;
		this.price = 200;
		this.tipe = "heavy";
	}
	else if(tower == TOWER.DESTRUCTION){
		this.index = 2;
		this.price = 300;
		this.tipe = "destruction";
	}
	this.mTOWER = tower;
}
public TOWER getTipeTower(){
	return this.mTOWER;
}
public float getSpeedBullet(){
	return this.speedBullet;
}
public void setPrice(long price){
	this.price = price;
}
public long getPrice(){
	return this.price;
}
public void setRemove(boolean n){
	this.remove = n;
}
public boolean getRemove(){
	return this.remove;
}
public void setBackColor(float pRed, float pGreen, float pBlue, float pAlfa){
	backTower.setColor(pRed, pGreen, pBlue, pAlfa);
}
public void setReadyToFire(Boolean n){
	this.readyToFire = n;
}
public Boolean getReadyToFire(){
	return this.readyToFire;
}
public void setMove(Boolean n){
	this.move = n;
}
public Boolean getMove(){
	return this.move;
}
public void setTipe(String n){
	this.tipe = n;
}
public String getTipe(){
	return this.tipe;
}
public void setDamage(int n){
	this.damage = n;
}
public int getDamage(){
	return this.damage;
}
public TiledTextureRegion getTowerTiledTextureRegion(){
	return this.mTowerTiledTextureRegion;
}
public int getLife(){
	return this.mLife;
}
public void setLife(int n){
	this.mLife = n;
	// Negative life is stored but not shown, leaving the label at its last non-negative value.
	if(n>=0 && lifeText != null){
		lifeText.setText(""+n);
	}
}


}
