/*
 * Covers the high score screen and the rule PlayGameActivity.saveScore follows. The screen shows
 * zero and "-" when nothing is stored, and otherwise the stored score with its date. A saved score
 * replaces the stored one only when it is higher.
 */
package com.zaldavex.fti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zaldavex.fti.play.PlayGameActivity;

import java.util.List;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static String shownText(final ScoreActivity pScreen) {
		// The first child of the score scene whose class is exactly Text holds the shown lines;
		// subclasses of Text are skipped.
		final List<Object> children = Screens.field(Screens.field(pScreen, "mScoreScene"), "mChildren");
		for (final Object child : children) {
			if (child.getClass() == Text.class) {
				return Screens.field(child, "mText");
			}
		}
		return null;
	}

	@Test
	public void showsZeroWithNoScoreThenTheStoredScoreAndHomeCloses() {
		ScoreActivity screen = Screens.open(ScoreActivity.class, 400, 320).get();
		assertEquals("High Score\nScore : 0\nCreated in -\n", shownText(screen));

		final MyScore stored = new MyScore();
		stored.setTanggal("17 Dec 2026");
		stored.setHighScores(4200);
		// The score is written directly to the database, and the screen is opened again so that it
		// reads the new record.
		new ScoreDatabase(context).insertNewScore(context, stored);
		screen = Screens.open(ScoreActivity.class, 400, 320).get();
		assertEquals("High Score\nScore : 4200\nCreated in 17 Dec 2026\n", shownText(screen));

		Screens.tap(screen, 330, 430);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void saveScoreInsertsTheFirstKeepsItAgainstALowerAndReplacesItWithAHigher() {
		// The activity is only built and never created, so saveScore must work without its
		// lifecycle having run.
		final PlayGameActivity game = Robolectric.buildActivity(PlayGameActivity.class).get();
		final ScoreDatabase db = new ScoreDatabase(context);

		// The first save inserts 500, 300 leaves it unchanged and 900 replaces it together with a
		// date.
		game.saveScore(500);
		assertEquals(500, db.getHighScore(context).getHighScores());
		game.saveScore(300);
		assertEquals(500, db.getHighScore(context).getHighScores());
		game.saveScore(900);
		final MyScore high = db.getHighScore(context);
		assertEquals(900, high.getHighScores());
		assertTrue(high.getTanggal() != null);
	}
}
