/*
 * Shows the stored score and its tanggal value over a centered background, with a home button that
 * closes the activity. onLoadResources loads the background, button and font textures that
 * onLoadScene then turns into sprites and text. The score comes from ScoreDatabase.getHighScore.
 * When that returns a null tanggal, a default of score 0 and tanggal "-" is shown instead.
 */
package com.zaldavex.fti;

import android.graphics.Color;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * 
 * This class shows the high score.
 *
 */
public class ScoreActivity extends BaseGameActivity
{
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 720;
	/**
	 * Fixed camera size used both for the engine's resolution policy and for centering the sprites
	 * below.
	 */
	private static final int CAMERA_HEIGHT = 480;

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;

	private Scene mScoreScene;

	private BitmapTextureAtlas mBackgroundTextureAtlas;
	private TextureRegion mBackgroundTextureRegion;
	
	private BitmapTextureAtlas mButtonHomeTextureAtlas;
	private TextureRegion mButtonHomeTextureRegion;
	
	private BitmapTextureAtlas mFontTextureAtlas;
	private Font mFont;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine()
	{
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
				CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		/* Background. */
		this.mBackgroundTextureAtlas = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Region placed at the atlas origin; the image has to fit within the 1024x1024 atlas.
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBackgroundTextureAtlas, this, "menubg.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTextureAtlas);
		
		/* Button Home. */
		this.mButtonHomeTextureAtlas = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mButtonHomeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mButtonHomeTextureAtlas, this, "buttonHome.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mButtonHomeTextureAtlas);
		
		/* Font. */
		FontFactory.setAssetBasePath("font/");
		// Font of size 32, antialiased and white, drawn into its own 1024x1024 atlas; both the
		// atlas and the font are registered before the scene builds text.
		this.mFontTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = FontFactory.createFromAsset(this.mFontTextureAtlas, this, "BRADY.TTF", 32, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTextureAtlas);
		this.mEngine.getFontManager().loadFont(this.mFont);
	}

	@Override
	public Scene onLoadScene()
	{
		String stringHighScore;
		
		this.mScoreScene = new Scene();

		// Centers the background at its own size rather than stretching it; a 512x256 region would
		// sit at (104, 112). A region larger than the camera gets negative offsets and is cropped
		// evenly on both sides.
		final Sprite backgroundSprite = new Sprite((CAMERA_WIDTH - this.mBackgroundTextureRegion.getWidth()) / 2,
				(CAMERA_HEIGHT - this.mBackgroundTextureRegion.getHeight()) / 2,
				this.mBackgroundTextureRegion);
		this.mScoreScene.attachChild(backgroundSprite);
		
		/* Button Home Sprite */
		final Sprite buttonHomeSprite = new Sprite((CAMERA_WIDTH - this.mButtonHomeTextureRegion.getWidth()) / 2, CAMERA_HEIGHT - this.mButtonHomeTextureRegion.getHeight(),
				this.mButtonHomeTextureRegion) {
			// Finishes the activity on any touch event on the button, which is centered
			// horizontally and rests on the bottom edge.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				finish();
				return true;
			}
		};
		this.mScoreScene.attachChild(buttonHomeSprite);
		this.mScoreScene.registerTouchArea(buttonHomeSprite);
		
		// getHighScore opens its own helper from the context passed in, so this instance only
		// serves as the object to call it on.
		ScoreDatabase scdb = new ScoreDatabase(getApplicationContext());
		MyScore sc = scdb.getHighScore(getApplicationContext());
		
		/* No score stored yet. */
		if(sc.getTanggal() == null)
		{
			// A null tanggal is taken to mean no row was read, so a fresh object with score 0 and
			// "-" replaces it for display.
			sc = new MyScore();
			sc.setHighScores(0L);
			sc.setTanggal("-");
		}
		
		// Builds three lines of text; with no stored row they read "High Score", "Score : 0" and
		// "Created in -".
		stringHighScore = "High Score" + "\nScore : " + sc.getHighScores() + "\nCreated in " + sc.getTanggal() + "\n";
		
		Text highScoreText = new Text(80, 150, this.mFont, stringHighScore, HorizontalAlign.LEFT);
		this.mScoreScene.attachChild(highScoreText);

		this.mScoreScene.setTouchAreaBindingEnabled(true);
		// Only the sprites are drawn; the scene does not clear to its own background color first.
		this.mScoreScene.setBackgroundEnabled(false);

		return this.mScoreScene;
	}

	@Override
	public void onLoadComplete()
	{

	}
}
