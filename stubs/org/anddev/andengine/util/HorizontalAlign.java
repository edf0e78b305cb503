/* Stand-in for AndEngine (GLES1 API): written from this project's calls; nothing reaches OpenGL. */
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT
}
