/* Stand-in for AndEngine (GLES1 API): written from this project's calls; nothing reaches OpenGL. */
package org.anddev.andengine.opengl.texture.region;

/** An image cut into columns and rows of tiles; its width and height are one tile's. */
public class TiledTextureRegion extends TextureRegion {
	public TiledTextureRegion(final int pX, final int pY, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pX, pY, pWidth / pTileColumns, pHeight / pTileRows);
	}
}
