/*
 * Opens the help screen from the menu entry at y 240 and steps through its four pages with the
 * next and prev buttons. The page index, the text and the visibility of each picture and button
 * are read by reflection.
 */
package com.zaldavex.fti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	private HelpActivity help;

	@Before
	public void openHelp() {
		help = Screens.open(HelpActivity.class, 355, 240).get();
	}

	private void next() {
		// Next sits at (750, 430) and prev at (80, 430), both along the bottom of the 800 by 480
		// screen.
		Screens.tap(help, 750, 430);
	}

	private void prev() {
		Screens.tap(help, 80, 430);
	}

	private int page() {
		return Screens.field(help, "mIndex");
	}

	private String text() {
		return Screens.field(Screens.field(help, "textContent"), "mText");
	}

	private boolean shown(final String pName) {
		return Screens.visible(Screens.field(help, pName));
	}

	@Test
	public void nextAndPrevStepThroughThePagesAndHomeCloses() {
		final String[] pages = Screens.field(help, "helpString");
		assertEquals(0, page());
		assertFalse(shown("buttonPrevSprite"));

		next();
		assertEquals(1, page());
		assertEquals(pages[1], text());
		// Page 1 shows the drag picture and page 2 the touch picture. Prev is shown on every page
		// after the first.
		assertTrue(shown("helpDrag") && !shown("helpTouch") && shown("buttonPrevSprite"));
		next();
		assertEquals(2, page());
		assertTrue(shown("helpTouch") && !shown("helpDrag"));
		next();
		assertEquals(pages[3], text());
		assertFalse(shown("buttonNextSprite") || shown("helpTouch") || shown("helpDrag"));

		prev();
		prev();
		prev();
		assertEquals(0, page());
		assertEquals(pages[0], text());
		assertFalse(shown("buttonPrevSprite"));
		assertTrue(shown("buttonNextSprite"));

		// The home button between them, at (410, 430), finishes the activity.
		Screens.tap(help, 410, 430);
		assertTrue(help.isFinishing());
	}

	@Test
	public void pagesStayWithinZeroAndThree() {
		// Prev on page 0 keeps the index at 0, and five nexts stop at 3, so the index is clamped
		// to the range 0 to 3.
		prev();
		assertEquals(0, page());
		for (int i = 0; i < 5; i++) {
			next();
		}
		assertEquals(3, page());
		prev();
		assertEquals(2, page());
	}
}
