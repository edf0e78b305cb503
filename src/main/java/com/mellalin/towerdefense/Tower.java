package com.mellalin.towerdefense;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Tower extends Sprite {

	/**
	 * Counts down collision() calls between shots, as Enemy's speed does. fire() starts it again.
	 */
	public int speed = 200;
	private TextureRegion bulletTexture;
	private ArrayList<Sprite> arrayBullet = new ArrayList<Sprite>();
	private Sprite bulletSprite;

	public Tower(TextureRegion pBulletTexture, float pX, float pY, float pWidth, float pHeight, TextureRegion pTowerTexture) {
		super(pX, pY, pWidth, pHeight, pTowerTexture);
		this.bulletTexture = pBulletTexture;
	}

	public ArrayList<Sprite> getArrayList() {
		return arrayBullet;
	}

	public Sprite getBulletSprite() {
		return bulletSprite;
	}

	/**
	 * Shoots a bullet from (fromX, fromY) that flies to (targetX, targetY) in one second.
	 */
	public void fire(float targetX, float targetY, float fromX, float fromY) {
		bulletSprite = new Sprite(fromX, fromY, bulletTexture);
		bulletSprite.registerEntityModifier(new MoveModifier(1, fromX, targetX, fromY, targetY));
		arrayBullet.add(bulletSprite);
		speed = 200;
	}

}
