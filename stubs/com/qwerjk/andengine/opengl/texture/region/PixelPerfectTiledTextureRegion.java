/* Stand-in for the AndEngine PixelPerfect collision extension: written from this project's calls. */
package com.qwerjk.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class PixelPerfectTiledTextureRegion extends TiledTextureRegion {
	public PixelPerfectTiledTextureRegion(final int pX, final int pY, final int pWidth, final int pHeight, final int pTileColumns,
			final int pTileRows) {
		super(pX, pY, pWidth, pHeight, pTileColumns, pTileRows);
	}
}
