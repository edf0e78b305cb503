package com.mellalin.towerdefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.zaldavex.fti.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TowerDefenseTest {
	private TowerDefenseActivity screen;

	/** Waits until the cool-down, counted by the screen's timer thread, lets a bomb drop. */
	private void coolDown() throws InterruptedException {
		do {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		} while (screen.bomb_delay > 0);
	}

	@Test
	public void enemiesWearTheLifeBombsKillThemAndAnAddedTowerIsDraggedAndFires() throws Exception {
		screen = Robolectric.buildActivity(TowerDefenseActivity.class, Screens.launcher(TowerDefenseActivity.class)).setup().get();
		Screens.advance(4.1);
		assertEquals(2, screen.arrayEn.size());
		Screens.advance(60);
		assertEquals(2, screen.arrayEn.size());
		final Enemy enemy = screen.arrayEn.get(0);
		assertEquals(200, enemy.getX(), 0.34f);
		assertTrue(Integer.parseInt(screen.lifeText.getText().substring(6)) < 100);

		coolDown();
		Screens.tap(screen, 500, 300);
		Screens.tap(screen, 500, 300);
		assertEquals(1, screen.arrayBomb.size());

		// Both enemies stop at x 200; the second is moved away so that the bombs meet only the first.
		final Enemy other = screen.arrayEn.get(1);
		other.setPosition(500, other.getY());
		for (int hit = 0; hit < 3; hit++) {
			coolDown();
			Screens.tap(screen, enemy.getX() + 20, enemy.getY() + 32);
			Screens.advance(1.6);
		}
		assertFalse(screen.arrayEn.contains(enemy));
		assertEquals("Score:     10", screen.scoreText.getText());

		Screens.tap(screen, 50, 350);
		assertEquals(1, screen.arrayTower.size());
		final Tower tower = screen.arrayTower.get(0);
		Screens.touch(screen, MotionEvent.ACTION_DOWN, tower.getX() + 10, tower.getY() + 10);
		Screens.touch(screen, MotionEvent.ACTION_MOVE, 400, 100);
		Screens.touch(screen, MotionEvent.ACTION_UP, 400, 100);
		assertEquals(400 - 25, tower.getX(), 0);
		assertEquals(100 - 25, tower.getY(), 0);

		for (int i = 0; i < 100 && tower.getArrayList().isEmpty(); i++) {
			Screens.advance(0.1);
		}
		Screens.advance(0.5);
		final Enemy target = screen.arrayEn.get(0);
		final float bulletX = tower.getBulletSprite().getX();
		assertTrue(bulletX < 400 && bulletX > target.getX() + target.getWidth() / 2);
	}
}
