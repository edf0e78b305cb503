/* Stand-in for the Scoreloop leaderboard client: no leaderboard server is reached. */
package com.scoreloop.client.android.ui;

import android.content.Context;

public class ScoreloopManagerSingleton {
	private static ScoreloopManager sScoreloopManager;

	/**
	 * Context and secret are ignored here; Scoreloop sets up its client from them.
	 */
	public static void init(final Context pContext, final String pGameSecret) {
		sScoreloopManager = new ScoreloopManager();
	}

	public static ScoreloopManager get() {
		if (sScoreloopManager == null) {
			throw new IllegalStateException("ScoreloopManagerSingleton.init() was not called");
		}
		return sScoreloopManager;
	}

	public static void destroy() {
		sScoreloopManager = null;
	}
}
