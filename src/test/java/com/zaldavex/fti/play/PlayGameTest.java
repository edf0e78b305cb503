/*
 * Robolectric tests for the game screen, each opened from the menu's Play entry. The loading
 * AsyncTask is caught in a list so the test decides when it runs, and time then moves forward one
 * looper step at a time. The tests cover loading, enemy waves, bombs, dragging and pricing towers,
 * fights between towers and enemies, level changes and the end of the game, pausing and the music.
 * mGold is static, so it is reset before each test.
 */
package com.zaldavex.fti.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.AdView;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.zaldavex.fti.BubbleDefenseActivity;
import com.zaldavex.fti.ScoreDatabase;
import com.zaldavex.fti.Screens;

import java.util.ArrayList;
import java.util.List;

import jha.defiancefort.R;

import org.anddev.andengine.entity.shape.Shape;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {
	private ActivityController<PlayGameActivity> controller;
	private PlayGameActivity game;

	@Before
	public void resetGold() {
		// The value would otherwise carry over from the test that ran before.
		PlayGameActivity.mGold = 0;
	}

	/** Opens the game from the menu; its loading task runs when the task list is run. */
	private List<Runnable> open() {
		final List<Runnable> loading = new ArrayList<>();
		// AsyncTask work submitted from now on is added to the list instead of being run.
		ShadowPausedAsyncTask.overrideExecutor(loading::add);
		controller = Screens.open(PlayGameActivity.class, 355, 160);
		game = controller.get();
		return loading;
	}

	private void play() {
		// The 20 ms step lets the engine apply to the scene what the loading task prepared.
		open().forEach(Runnable::run);
		Screens.advance(0.02);
	}

	private String hud(final String pField) {
		return Screens.field(Screens.field(game, pField), "mText");
	}

	private float wallBarWidth() {
		// The wall's life is shown by the width of the HUD's progressBar.
		return Screens.<Shape>field(Screens.field(game, "mLifeHUD"), "progressBar").getWidth();
	}

	private Enemy firstEnemy() {
		while (game.mEnemyLL.isEmpty()) {
			Screens.advance(0.1);
		}
		return game.mEnemyLL.getFirst();
	}

	/** Drops a bomb where a walking enemy will be when the bomb reaches it. */
	private void bomb(final Enemy pEnemy) {
		// Enemies enter to the right of x 800 and walk left, so a spot 75 units ahead of the enemy
		// is where it will be after 1.1 s.
		Screens.tap(game, pEnemy.getX() - 75, pEnemy.getY() + 32);
		Screens.advance(1.1);
	}

	/** Touches a tower icon, drags in small steps to (x, y) and lets go. */
	private Tower drag(final float pFromX, final float pFromY, final float pToX, final float pToY) {
		Screens.touch(game, MotionEvent.ACTION_DOWN, pFromX, pFromY);
		Screens.advance(0.02);
		// The down on a tower icon creates the tower, and one frame later it can be read from
		// mNewTower.
		final Tower tower = ReflectionHelpers.getField(game, "mNewTower");
		final int steps = 30;
		// Thirty equal moves end exactly on the target, for example a drag from 135 to 300
		// advances 5.5 units in x per move.
		for (int i = 1; i <= steps; i++) {
			Screens.touch(game, MotionEvent.ACTION_MOVE, pFromX + (pToX - pFromX) * i / steps, pFromY + (pToY - pFromY) * i / steps);
		}
		return tower;
	}

	private void drop(final float pX, final float pY) {
		Screens.touch(game, MotionEvent.ACTION_UP, pX, pY);
		Screens.advance(0.02);
	}

	private static boolean green(final Tower pTower) {
		final Object back = Screens.field(pTower, "backTower");
		// Full green with no red on the tower's back marks a spot where the tower may be placed.
		return Screens.<Float>field(back, "mGreen") == 1f && Screens.<Float>field(back, "mRed") == 0f;
	}

	private Object overlay() {
		// The pause, game-over and level-complete scenes are shown as the main scene's child
		// scene.
		return Screens.field(game.mMainScene, "mChildScene");
	}

	@Test
	public void loadingImageShowsUntilLoadedThenTheHudAndTheAdShow() throws InterruptedException {
		final List<Runnable> loading = open();
		final View loadingImage = game.findViewById(R.id.loadingImage);
		assertEquals(View.VISIBLE, loadingImage.getVisibility());

		// The loading task runs on its own thread and leaves the scene to the engine's update thread.
		final Thread task = new Thread(loading.get(0));
		task.start();
		task.join();
		assertTrue(Screens.<List<?>>field(game.mMainScene, "mChildren").isEmpty());
		Screens.advance(0.02);
		assertEquals(View.GONE, loadingImage.getVisibility());
		assertEquals("0", hud("mScoreTextValue"));
		assertEquals("0", hud("mGoldTextValue"));
		assertEquals("Level: 1", hud("mLevelText"));
		// A full bar is 165 wide at the starting wall life.
		assertEquals(165f, wallBarWidth(), 0.01f);
		final FrameLayout adSlot = game.findViewById(R.id.adviewlayout);
		assertTrue(adSlot.getChildAt(0) instanceof AdView);
	}

	@Test
	public void enemiesEnterEveryDelayWalkToTheWallAndWearItDown() {
		play();
		// The first enemy appears between 1.45 s and 1.55 s, and the second 1.5 s later, so one
		// enemy enters every 1.5 s.
		Screens.advance(1.45);
		assertTrue(game.mEnemyLL.isEmpty());
		Screens.advance(0.1);
		final Enemy enemy = firstEnemy();
		assertTrue(enemy.getX() > BubbleDefenseActivity.CAMERA_WIDTH);
		Screens.advance(1.5);
		assertEquals(2, game.mEnemyLL.size());

		Screens.advance(6.6);
		assertEquals(PlayGameActivity.WALL_POS, enemy.getX(), 0.01f);
		Screens.advance(3);
		final int wallLife = ReflectionHelpers.getField(game, "WALL_LIFE");
		assertTrue(wallLife < 100);
		// The bar width follows the wall's life, for example a life of 80 gives 165 * 80 / 100 =
		// 132.
		assertEquals(165f * wallLife / 100, wallBarWidth(), 0.01f);
	}

	@Test
	public void bombsHitEnemiesAndADeadEnemyGivesScoreAndGold() {
		play();
		final Enemy enemy = firstEnemy();
		Screens.advance(0.5);
		bomb(enemy);
		// One bomb takes 15 from an enemy's starting 70 and is removed once it hits.
		assertEquals(70 - 15, enemy.getLife());
		assertTrue(game.mBombLL.isEmpty());

		enemy.setLife(10);
		bomb(enemy);
		assertFalse(game.mEnemyLL.contains(enemy));
		// Killing the enemy gives 100 score and 30 gold.
		assertEquals("100", hud("mScoreTextValue"));
		assertEquals("30", hud("mGoldTextValue"));
	}

	@Test
	public void bombsDropOnlyRightOfTheWallBelowTheTopFifthAndTenAtMost() {
		play();
		// y 90 lies in the top fifth of the 480 high screen, which ends at 96, and x 80 lies left
		// of the wall. Neither tap drops a bomb.
		Screens.tap(game, 400, 90);
		Screens.tap(game, 80, 300);
		Screens.advance(0.02);
		assertTrue(game.mBombLL.isEmpty());

		for (int i = 0; i < 12; i++) {
			Screens.tap(game, 300 + i * 20, 400);
			Screens.advance(0.02);
		}
		// Twelve taps in free spots leave only 10 bombs.
		assertEquals(10, game.mBombLL.size());
	}

	@Test
	public void aTowerIsDraggedRedPastTheWallGreenBehindItAndPlacedForItsPrice() {
		play();
		// The tower from the icon at (135, 40) is red over the field at x 300 and green behind the
		// wall at x 40. Placing it takes 100 of the 150 gold.
		PlayGameActivity.mGold = 150;
		final Tower tower = drag(135, 40, 300, 240);
		assertNotNull(tower);
		assertFalse(green(tower));
		drag(300, 240, 40, 240);
		assertTrue(green(tower));
		drop(40, 240);

		assertTrue(tower.getReadyToFire());
		assertEquals(50, PlayGameActivity.mGold);
		assertEquals("50", hud("mGoldTextValue"));
	}

	@Test
	public void pickingNeedsMoreGoldThanThePriceAndARefusedDropChargesNothing() {
		play();
		PlayGameActivity.mGold = 100;
		// With exactly 100 gold the tap picks nothing, so picking needs more gold than the price.
		Screens.tap(game, 135, 40);
		assertFalse(ReflectionHelpers.<Boolean>getField(game, "mTowerPicked"));

		PlayGameActivity.mGold = 350;
		final Tower first = drag(135, 40, 400, 240);
		// A drop at x 400 is refused: the gold stays at 350 and the tower is marked for removal.
		// The drop behind the wall then charges 100.
		drop(400, 240);
		assertEquals(350, PlayGameActivity.mGold);
		assertTrue(first.getRemove());
		drag(400, 240, 40, 240);
		drop(40, 240);
		assertEquals(250, PlayGameActivity.mGold);

		// The tower from the icon at (195, 40) is red at (50, 250). The drop there charges nothing
		// and the tower does not become ready to fire.
		final Tower second = drag(195, 40, 50, 250);
		assertFalse(green(second));
		drop(50, 250);
		assertEquals(250, PlayGameActivity.mGold);
		assertFalse(second.getReadyToFire());
	}

	@Test
	public void towersShootAndKillEnemiesWhichShootTheFirstTowerDown() {
		play();
		PlayGameActivity.mGold = 150;
		drag(135, 40, 40, 240);
		drop(40, 240);
		final Tower tower = game.mTowerLL.getFirst();

		// Within 5 s the tower kills at least one enemy, which gives at least 100 score, and enemy
		// fire has lowered the tower's life.
		Screens.advance(5);
		assertTrue(Integer.parseInt(hud("mScoreTextValue")) >= 100);
		assertTrue(tower.getLife() < 100);

		// At a life of 1, the next enemy hit removes the tower within 3 s.
		tower.setLife(1);
		Screens.advance(3);
		assertFalse(game.mTowerLL.contains(tower));
	}

	@Test
	public void theLevelRisesAfterItsQuotaAndLevelTwelveEndsInAWin() {
		play();
		// Ten enemies at 1.5 s each, plus 0.2 s, still leave level 1. The next entry raises the
		// level to 2, where enemies start with 80 life.
		Screens.advance(10 * 1.5 + 0.2);
		assertEquals("Level: 1", hud("mLevelText"));
		Screens.advance(1.5);
		assertEquals("Level: 2", hud("mLevelText"));
		assertEquals(80, game.mLevel.getEnemyLife());

		// The level, its Level object and the enemy count are forced to level 12, so the next
		// entries show level 13. After that the level-complete scene appears and the engine stops.
		ReflectionHelpers.setField(game, "CURRENT_LEVEL", 12);
		game.mLevel.setLevel(12);
		game.enemyCount = game.mLevel.getEnemyCount();
		Screens.advance(1.5);
		assertEquals("Level: 13", hud("mLevelText"));
		Screens.advance(1.5);
		assertSame(Screens.field(game, "mLevelCompleteScene"), overlay());
		assertFalse(game.getEngine().isRunning());
	}

	@Test
	public void wallLifeZeroEndsTheGameSavesAndSubmitsTheScoreAndClosesLater() {
		play();
		// A wall life of 1 falls to zero within 10 s. The game-over scene shows, the engine stops,
		// and 70, the gold set before, is both saved as the high score and submitted as the
		// result.
		ReflectionHelpers.setField(game, "WALL_LIFE", 1);
		PlayGameActivity.mGold = 70;
		Screens.advance(10);
		assertSame(Screens.field(game, "mGameOverScene"), overlay());
		assertFalse(game.getEngine().isRunning());
		assertEquals(70, new ScoreDatabase(game).getHighScore(game).getHighScores());
		final Object submitted = Screens.field(ScoreloopManagerSingleton.get(), "mSubmittedScore");
		assertEquals(70.0, ((Score) submitted).getResult(), 0);
		// The activity finishes only 3 s after the game ends.
		assertFalse(game.isFinishing());
		Screens.advance(3);
		assertTrue(game.isFinishing());
	}

	@Test
	public void theMenuKeyPausesAndResumesAndLeavingPausesUntilTheHint() {
		play();
		final KeyEvent menuKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
		// The menu key shows the pause scene, stops the engine and pauses the music; the same key
		// undoes all three.
		game.dispatchKeyEvent(menuKey);
		assertSame(Screens.field(game, "mPauseScene"), overlay());
		assertFalse(game.getEngine().isRunning());
		assertFalse(BubbleDefenseActivity.mBackgroundMusic.isPlaying());

		game.dispatchKeyEvent(menuKey);
		assertTrue(overlay() == null && game.getEngine().isRunning());
		assertTrue(BubbleDefenseActivity.mBackgroundMusic.isPlaying());

		// Leaving the activity shows the pause scene and pauses the music. Coming back shows the
		// hint toast.
		controller.pause();
		assertSame(Screens.field(game, "mPauseScene"), overlay());
		assertFalse(BubbleDefenseActivity.mBackgroundMusic.isPlaying());
		controller.resume();
		assertEquals("Menu button to resume", ShadowToast.getTextOfLatestToast());

		controller.pause().stop().destroy();
		// After the game is destroyed, the menu's onResumeGame starts the music again.
		Screens.menuController.restart().resume();
		assertTrue(BubbleDefenseActivity.mBackgroundMusic.isPlaying());
	}
}
