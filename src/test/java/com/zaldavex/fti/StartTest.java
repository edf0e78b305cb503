/*
 * Starts each launcher activity from the manifest, in the order a user would open them, and checks
 * that each one's window is shown. It expects exactly two such activities: the menu first, and
 * then the tower-defense screen. A second test checks the application class and the leaderboard
 * client it starts.
 */
package com.zaldavex.fti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.zaldavex.fti.play.DefenseApp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: resolves the launcher entries from the manifest, starts each as Android
 * does and reports what started.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherEntriesStartTheMenuWithMusicAndTheTowerDefenseScreen() throws Exception {
		final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The entries come from the manifest, filtered by the main action, the launcher category
		// and this package.
		final List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
		// The menu first, as a user opens it before the other entry: its asset base path stays set.
		entries.sort(Comparator.comparing(entry -> !entry.activityInfo.name.equals(BubbleDefenseActivity.class.getName())));
		final List<String> started = new ArrayList<>();
		for (final ResolveInfo entry : entries) {
			final Intent intent = new Intent(launcher).setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
			// Each class is loaded by the name the manifest gives, and the intent names it exactly
			// as the launcher would.
			final Activity activity = Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), intent)
					.setup().get();
			assertTrue(activity.getWindow().getDecorView().isShown());
			System.out.println("started: " + entry.activityInfo.name);
			started.add(entry.activityInfo.name);
		}
		assertEquals(List.of(BubbleDefenseActivity.class.getName(), "com.mellalin.towerdefense.TowerDefenseActivity"), started);
		// The music is playing because the menu's onLoadComplete started it.
		assertTrue(BubbleDefenseActivity.mBackgroundMusic.isPlaying());
	}

	@Test
	public void theApplicationStartsTheLeaderboardClient() {
		// The manifest's application class is DefenseApp, and the leaderboard singleton exists
		// once the application has started.
		assertTrue(RuntimeEnvironment.getApplication() instanceof DefenseApp);
		assertNotNull(ScoreloopManagerSingleton.get());
	}
}
