/* Stand-in for AndEngine (GLES1 API): written from this project's calls; nothing reaches OpenGL. */
package org.anddev.andengine.audio.sound;

/** Plays nothing. */
public class Sound {
	public void play() {
	}
}
