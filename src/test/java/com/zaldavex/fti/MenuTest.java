/*
 * Checks that each menu entry starts its own activity and that a touch away from every entry
 * starts nothing.
 */
package com.zaldavex.fti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.zaldavex.fti.play.PlayGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void entriesOpenTheirScreensAndTouchesElsewhereOpenNone() {
		final BubbleDefenseActivity menu = Screens.menu();
		final ShadowActivity shadow = shadowOf(menu);

		// (600, 60) lies above every entry, since the first entry begins at y 160.
		Screens.tap(menu, 600, 60);
		assertNull(shadow.getNextStartedActivity());

		// The y values are each entry's top plus 23, which lands inside the text.
		Screens.tap(menu, 355, 183);
		assertEquals(PlayGameActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		Screens.tap(menu, 355, 263);
		assertEquals(HelpActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		Screens.tap(menu, 400, 343);
		assertEquals(ScoreActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}
}
