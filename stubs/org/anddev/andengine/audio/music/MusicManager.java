/* Stand-in for AndEngine (GLES1 API): written from this project's calls; nothing reaches OpenGL. */
package org.anddev.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

/** Keeps the music made for it. */
public class MusicManager {
	private final List<Music> mMusics = new ArrayList<Music>();

	synchronized void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}
}
