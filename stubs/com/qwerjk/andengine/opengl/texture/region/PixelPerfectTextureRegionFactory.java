/* Stand-in for the AndEngine PixelPerfect collision extension: written from this project's calls. */
package com.qwerjk.andengine.opengl.texture.region;

import android.content.Context;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class PixelPerfectTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static PixelPerfectTiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		// The atlas is ignored and no pixel mask is built, unlike the PixelPerfect factory, which
		// loads the asset onto the atlas.
		final int[] size = BitmapTextureAtlasTextureRegionFactory.readAssetSize(pContext, sAssetBasePath + pAssetPath);
		return new PixelPerfectTiledTextureRegion(pTexturePositionX, pTexturePositionY, size[0], size[1], pTileColumns, pTileRows);
	}
}
