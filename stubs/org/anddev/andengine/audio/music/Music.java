/* Stand-in for AndEngine (GLES1 API): written from this project's calls; nothing reaches OpenGL. */
package org.anddev.andengine.audio.music;

/** Plays no sound; keeps its playing, paused and looping state. */
public class Music {
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;

	public void play() {
		this.mPlaying = true;
		this.mPaused = false;
	}

	public void pause() {
		if (this.mPlaying) {
			this.mPlaying = false;
			this.mPaused = true;
		}
	}

	public void resume() {
		if (this.mPaused) {
			this.play();
		}
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
