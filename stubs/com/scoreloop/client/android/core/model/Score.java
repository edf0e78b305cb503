/* Stand-in for the Scoreloop leaderboard client: no leaderboard server is reached. */
package com.scoreloop.client.android.core.model;

import java.util.Map;

public class Score {
	private final Double mResult;

	public Score(final Double pResult, final Map<String, Object> pContext) {
		this.mResult = pResult;
	}

	public Double getResult() {
		return this.mResult;
	}
}
