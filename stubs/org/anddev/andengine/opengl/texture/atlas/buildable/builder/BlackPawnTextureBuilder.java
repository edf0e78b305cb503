/* Stand-in for AndEngine (GLES1 API): written from this project's calls; nothing reaches OpenGL. */
package org.anddev.andengine.opengl.texture.atlas.buildable.builder;

/** Packs nothing here: the atlas needs no layout, so the spacing is not used. */
public class BlackPawnTextureBuilder<T> implements ITextureBuilder<T> {
	public BlackPawnTextureBuilder(final int pTextureAtlasSourceSpacing) {
	}
}
