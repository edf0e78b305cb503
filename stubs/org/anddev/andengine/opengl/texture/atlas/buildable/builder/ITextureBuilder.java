/* Stand-in for AndEngine (GLES1 API): written from this project's calls; nothing reaches OpenGL. */
package org.anddev.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureBuilder<T> {
	class TextureAtlasSourcePackingException extends Exception {
		private static final long serialVersionUID = 1L;
	}
}
