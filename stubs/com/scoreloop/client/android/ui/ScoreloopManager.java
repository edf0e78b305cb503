/* Stand-in for the Scoreloop leaderboard client: no leaderboard server is reached. */
package com.scoreloop.client.android.ui;

import android.util.Log;

import com.scoreloop.client.android.core.model.Score;

/** Keeps the score that a game submits and logs it. */
public class ScoreloopManager {
	private Score mSubmittedScore;

	public void onGamePlayEnded(final Score pScore, final Boolean pShouldSubmitLocallyOnly) {
		this.mSubmittedScore = pScore;
		Log.d("Scoreloop", "score submitted: " + pScore.getResult());
	}
}
