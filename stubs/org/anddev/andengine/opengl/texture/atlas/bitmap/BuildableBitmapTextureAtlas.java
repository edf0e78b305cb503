/* Stand-in for AndEngine (GLES1 API): written from this project's calls; nothing reaches OpenGL. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder.TextureAtlasSourcePackingException;

/** Its regions are placed by build(); here build only keeps the builder, as no texture is made. */
public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	private ITextureBuilder<?> mTextureBuilder;

	public BuildableBitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pWidth, pHeight, pTextureOptions);
	}

	public void build(final ITextureBuilder<?> pTextureBuilder) throws TextureAtlasSourcePackingException {
		this.mTextureBuilder = pTextureBuilder;
	}
}
