/*
 * Runs under Robolectric and checks the game's fixed tables: the enemy settings Level.setLevel
 * picks for a level, the price and index each tower type sets, the index, damage and speed each
 * bullet type sets, and the floor of enemy life at zero. Each test builds its objects directly on
 * one shared tiled region, with no engine or scene running.
 */
package com.zaldavex.fti.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.Typeface;

import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import com.zaldavex.fti.play.Tower.TOWER;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * A 256 by 64 region cut into 4 columns and 1 row, so each tile is 64 by 64; every Tower,
	 * Bullet and Enemy below is built on it.
	 */
	private final PixelPerfectTiledTextureRegion region = new PixelPerfectTiledTextureRegion(0, 0, 256, 64, 4, 1);

	@Test
	public void levelSettingsAndALevelOutsideOneToTwelveKeepsThePreviousOnes() {
		final Level level = new Level();
		level.setLevel(12);
		assertEquals(20, level.getEnemyCount());
		assertEquals(500, level.getEnemyLife());
		assertEquals(1.0f, level.getEnemyDelay(), 0);
		assertEquals(7.0f, level.getEnemyMovementSpeed(), 0);
		assertEquals(60, level.getEnemyAttackSpeed());
		assertEquals(30, level.getEnemyTowerDamage());

		// Level 13 is outside 1 to 12, so the current level becomes 13 but the count and life stay
		// at level 12's values of 20 and 500.
		level.setLevel(13);
		assertEquals(13, level.getCurrentLevel());
		assertEquals(20, level.getEnemyCount());
		assertEquals(500, level.getEnemyLife());
	}

	@Test
	public void towerTypesSetPriceAndIndexAndNoneLeavesTheDefaults() {
		final long[] prices = { 100, 200, 300 };
		final TOWER[] types = { TOWER.NORMAL, TOWER.HEAVY, TOWER.DESTRUCTION };
		for (int i = 0; i < types.length; i++) {
			final Tower tower = new Tower(0, 0, 60, 60, region, types[i]);
			assertEquals(prices[i], tower.getPrice());
			assertEquals(i, tower.getIndex());
		}
		// NONE leaves the price at 0 and the type null, yet getTipeTower still reports NONE.
		final Tower none = new Tower(0, 0, 60, 60, region, TOWER.NONE);
		assertEquals(0, none.getPrice());
		assertNull(none.getTipe());
		assertEquals(TOWER.NONE, none.getTipeTower());
	}

	@Test
	public void bulletTypesSetIndexDamageAndSpeedAndNoneLeavesTheDefaults() {
		final int[] damages = { 8, 12, 15 };
		final float[] speeds = { 1.0f, 1.5f, 2.0f };
		final TOWER[] types = { TOWER.NORMAL, TOWER.HEAVY, TOWER.DESTRUCTION };
		for (int i = 0; i < types.length; i++) {
			final Bullet bullet = new Bullet(0, 0, region, types[i]);
			assertEquals(i, bullet.getIndexTipe());
			assertEquals(damages[i], bullet.getDamage());
			assertEquals(speeds[i], bullet.getSpeed(), 0);
		}
		// NONE keeps the field defaults, index 0, damage 15 and speed 0.5, which differ from every
		// row of the table above.
		final Bullet none = new Bullet(0, 0, region, TOWER.NONE);
		assertEquals(0, none.getIndexTipe());
		assertEquals(15, none.getDamage());
		assertEquals(0.5f, none.getSpeed(), 0);
	}

	@Test
	public void aHitLargerThanTheLifeLeavesZero() {
		// An Enemy needs a Font, and a Font needs an atlas, so a 256 by 256 atlas is made only for
		// this.
		final Font font = new Font(new BitmapTextureAtlas(256, 256), Typeface.DEFAULT, 24, true, Color.BLACK);
		final Enemy enemy = new Enemy(0, 0, region, font, 0);
		enemy.setLife(5);
		// 5 minus 8 passes -3 to setLife, which the test expects to be stored as 0.
		enemy.setLife(enemy.getLife() - 8);
		assertEquals(0, enemy.getLife());
	}
}
