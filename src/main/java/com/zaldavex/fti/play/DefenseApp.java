/*
 * Starts the Scoreloop manager singleton when the application process is created and destroys it
 * when the process terminates.
 */
package com.zaldavex.fti.play;

import android.app.Application;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class DefenseApp extends Application{
	@Override
	public void onCreate() {
		super.onCreate();
		ScoreloopManagerSingleton.init(this, "YOUR_SCORELOOP_GAME_SECRET");
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		ScoreloopManagerSingleton.destroy();
	}
}
