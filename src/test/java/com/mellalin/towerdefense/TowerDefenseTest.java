/*
 * Robolectric tests for the tower-defense screen. Time is moved forward through Screens.advance,
 * which idles the main looper, and touches go through the render view by Screens.tap and
 * Screens.touch. The first test plays through the enemies, the bombs and a dragged tower. The
 * second test checks that the screen's timer thread counts only in engine frames, rests while the
 * screen is stopped and ends when the screen is destroyed.
 */
package com.mellalin.towerdefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.zaldavex.fti.Screens;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TowerDefenseTest {
	private TowerDefenseActivity screen;

	/** Waits until the cool-down, counted by the screen's timer thread in the engine's frames, lets a bomb drop. */
	private void coolDown() throws InterruptedException {
		// The 50 ms of real sleep lets the timer thread run, and the 16 ms step gives the engine
		// one frame to count. The loop ends once bomb_delay has reached zero.
		do {
			Thread.sleep(50);
			Screens.advance(0.016);
		} while (screen.bomb_delay > 0);
	}

	/** The thread that the screen started, of those not running before. */
	private static Thread timerThread(final Set<Thread> pBefore) {
		// The wanted thread is the one absent from the snapshot taken before the screen started
		// whose stack shows a frame of the screen class.
		for (final Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			if (!pBefore.contains(thread.getKey()) && Arrays.toString(thread.getValue()).contains(TowerDefenseActivity.class.getName())) {
				return thread.getKey();
			}
		}
		throw new AssertionError("no timer thread");
	}

	@Test
	public void enemiesWearTheLifeBombsKillThemAndAnAddedTowerIsDraggedAndFires() throws Exception {
		screen = Robolectric.buildActivity(TowerDefenseActivity.class, Screens.launcher(TowerDefenseActivity.class)).setup().get();
		Screens.advance(4.1);
		assertEquals(2, screen.arrayEn.size());
		// After 60 more seconds there are still exactly two enemies. The first has stopped at x
		// 200, within 0.34.
		Screens.advance(60);
		assertEquals(2, screen.arrayEn.size());
		final Enemy enemy = screen.arrayEn.get(0);
		assertEquals(200, enemy.getX(), 0.34f);
		// The life label's text after its first six characters is parsed as a number and must be
		// below 100.
		assertTrue(Integer.parseInt(Screens.<String>field(screen.lifeText, "mText").substring(6)) < 100);

		// Two bombs that finish dropping together are both taken away in one pass.
		coolDown();
		Screens.tap(screen, 600, 420);
		coolDown();
		Screens.tap(screen, 650, 420);
		screen.arrayBomb.forEach(Bomb::setHitTarget);
		// A single collision pass must remove both bombs that have hit.
		screen.collision();
		assertTrue(screen.arrayBomb.isEmpty());

		coolDown();
		Screens.tap(screen, 500, 300);
		// The second tap comes during the cool-down started by the first, so only one bomb exists.
		Screens.tap(screen, 500, 300);
		assertEquals(1, screen.arrayBomb.size());

		// Both enemies stop at x 200; the second is moved away so that the bombs meet only the first.
		final Enemy other = screen.arrayEn.get(1);
		other.setPosition(500, other.getY());
		for (int hit = 0; hit < 3; hit++) {
			coolDown();
			// Each tap aims at (20, 32) inside the enemy, and the following 1.6 s lets the bomb
			// fall and hit. Three hits remove the enemy and give a score of 10.
			Screens.tap(screen, enemy.getX() + 20, enemy.getY() + 32);
			Screens.advance(1.6);
		}
		assertFalse(screen.arrayEn.contains(enemy));
		assertEquals("Score:     10", Screens.<String>field(screen.scoreText, "mText"));

		// One gesture on the icon adds one tower, though the finger moves over the icon.
		Screens.touch(screen, MotionEvent.ACTION_DOWN, 50, 350);
		Screens.touch(screen, MotionEvent.ACTION_MOVE, 20, 390);
		Screens.touch(screen, MotionEvent.ACTION_UP, 20, 390);
		assertEquals(1, screen.arrayTower.size());
		final Tower tower = screen.arrayTower.get(0);
		Screens.touch(screen, MotionEvent.ACTION_DOWN, tower.getX() + 10, tower.getY() + 10);
		Screens.touch(screen, MotionEvent.ACTION_MOVE, 400, 100);
		Screens.touch(screen, MotionEvent.ACTION_UP, 400, 100);
		// After the drop, the tower's top-left corner is 25 units left of and 25 units above the
		// release point (400, 100).
		assertEquals(400 - 25, tower.getX(), 0);
		assertEquals(100 - 25, tower.getY(), 0);

		// The loop waits up to 100 steps of 0.1 s for the tower's first bullet; the extra half
		// second then puts that bullet in flight.
		for (int i = 0; i < 100 && tower.getArrayList().isEmpty(); i++) {
			Screens.advance(0.1);
		}
		Screens.advance(0.5);
		final Enemy target = screen.arrayEn.get(0);
		final float bulletX = tower.getBulletSprite().getX();
		// The bullet must be between the tower and the target's centre, so it has left the tower
		// and not yet arrived.
		assertTrue(bulletX < 400 && bulletX > target.getX() + target.getWidth() / 2);
	}

	@Test
	public void theTimerWorksInEngineFramesRestsWhileTheScreenIsLeftAndEndsWithIt() throws Exception {
		final Set<Thread> before = Thread.getAllStackTraces().keySet();
		final ActivityController<TowerDefenseActivity> controller = Robolectric
				.buildActivity(TowerDefenseActivity.class, Screens.launcher(TowerDefenseActivity.class)).setup();
		screen = controller.get();
		int delay = screen.bomb_delay;
		Thread.sleep(50);
		final Thread timer = timerThread(before);
		// Idling runs the main looper without moving the clock, and bomb_delay stays the same. The
		// count therefore follows engine frames and not real time.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(delay, screen.bomb_delay);
		Screens.advance(0.016);
		assertTrue(screen.bomb_delay < delay);

		controller.pause().stop();
		delay = screen.bomb_delay;
		Thread.sleep(300);
		controller.restart().resume();
		Screens.advance(0.016);
		final int back = screen.bomb_delay;
		// During the 300 ms the screen is stopped, fewer than 10 counts are lost.
		assertTrue(delay - back < 10);
		Thread.sleep(100);
		Screens.advance(0.016);
		assertTrue(screen.bomb_delay < back);

		// Destroying the screen must end the timer thread within one second.
		controller.pause().stop().destroy();
		timer.join(1000);
		assertFalse(timer.isAlive());
	}
}
