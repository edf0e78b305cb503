/*
 * Shows a four-page help screen with a background, a title, one changeable text block and two
 * illustration sprites, navigated by previous and next buttons plus a home button that closes the
 * activity. AndEngine calls onLoadEngine, onLoadResources and onLoadScene in that order, so the
 * camera and texture regions exist before the scene builds sprites from them. The page number
 * mIndex is shared by both navigation handlers. Each handler sets the page text, its position,
 * which illustration is visible and which buttons show. The camera size comes from
 * BubbleDefenseActivity's constants.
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
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

	public class HelpActivity extends BaseGameActivity
	{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	private Scene mHelpScene;
	
	/**
	 * Created in onLoadEngine and read again in onLoadScene to place the title and the buttons
	 * relative to the screen edges.
	 */
	private Camera mCamera;
	
	private BitmapTextureAtlas mButtonTextureAtlas;
	private TextureRegion mButtonHomeTextureRegion;
	private TextureRegion mButtonNextTextureRegion;
	private TextureRegion mButtonPrevTextureRegion;
	
	private BitmapTextureAtlas mBackgroundTextureAtlas;
	private TextureRegion mBackgroundTextureRegion;
	
	/**
	 * Buildable atlas: build() packs these regions automatically instead of placing them at fixed
	 * coordinates.
	 */
	private BuildableBitmapTextureAtlas mHelpAtlas;
	private TextureRegion mHelpTouchRegion;
	private TextureRegion mHelpDragRegion;
	
	private Font mFont;
	private BitmapTextureAtlas mFontTextureAtlas;
	
	private ChangeableText textContent;
	
	private Sprite buttonPrevSprite;
	private Sprite buttonNextSprite;
	
	private Sprite helpTouch;
	private Sprite helpDrag;
	
	/**
	 * Current help page, kept between 0 and 3 by the button handlers; it indexes helpString and
	 * decides which illustration is shown.
	 */
	private int mIndex = 0;
	
	/**
	 * Page texts indexed by mIndex: page 1 goes with the drag image, page 2 with the touch image,
	 * and pages 0 and 3 have none. Adding a page needs matching branches in both button handlers,
	 * which clamp at index 3.
	 */
	private String[] helpString = {
			"Defend your tower \n"+
			"from enemy's attack, \n" +
			"place tower behind the wall \n"+
			"and drop bomb",
			"Drag and drop tower " +
			"\nuntil indicator color changes " +
			"\ninto green",
			"Touch screen to drop bomb",
			"Every tower has different damage, " +
			"\nBig damage, low speed"
	};
	
	//---------------------------------------------
	// METHODS FOR/FROM SUPERCLASS
	//---------------------------------------------

	@Override
	public Engine onLoadEngine() {
		
		mCamera = new Camera(0, 0, BubbleDefenseActivity.CAMERA_WIDTH,
				BubbleDefenseActivity.CAMERA_HEIGHT);
		
		// RatioResolutionPolicy scales the fixed camera area to the display while keeping its
		// aspect ratio.
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
				BubbleDefenseActivity.CAMERA_WIDTH, BubbleDefenseActivity.CAMERA_HEIGHT), mCamera));
	}

	@Override
	public void onLoadResources() {
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		/* Background. */
		this.mBackgroundTextureAtlas = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundTextureAtlas,
				this, "menubg.jpg", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTextureAtlas);
		
		/* Button. */
		this.mButtonTextureAtlas = new BitmapTextureAtlas(256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The three button images sit side by side in one 256-pixel-wide atlas at x offsets 0, 64
		// and 128.
		this.mButtonHomeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonTextureAtlas, this, "buttonHome.png", 0, 0);
		this.mButtonNextTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonTextureAtlas, this, "buttonNext.png", 64, 0);
		this.mButtonPrevTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mButtonTextureAtlas, this, "buttonPrev.png", 128, 0);
		mEngine.getTextureManager().loadTexture(mButtonTextureAtlas);
		
		/* Help images. */
		this.mHelpAtlas = new BuildableBitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// No coordinates are given here; positions are assigned when the atlas is built below.
		this.mHelpTouchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mHelpAtlas, this, "help_touch.jpg");
		this.mHelpDragRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mHelpAtlas, this, "help_drag.jpg");
		
		try {
			// Packs both help images with 1 pixel of spacing; this runs before loadTexture so the
			// regions have a place in the atlas. A packing failure is only printed, and loading
			// continues.
			this.mHelpAtlas.build(new BlackPawnTextureBuilder<>(1));
		}catch(ITextureBuilder.TextureAtlasSourcePackingException e){
			e.printStackTrace();
		}
		this.mEngine.getTextureManager().loadTexture(this.mHelpAtlas);
		
		/* Font. */
		FontFactory.setAssetBasePath("font/");
		this.mFontTextureAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Font of size 28, antialiased and white; its glyph atlas and the font itself are both
		// registered with the engine before the scene uses them.
		this.mFont = FontFactory.createFromAsset(this.mFontTextureAtlas, this, "BILLO.TTF", 28, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTextureAtlas);
		this.mEngine.getFontManager().loadFont(this.mFont);
	}

	@Override
	public Scene onLoadScene() {
		
		final String firstPageText = helpString[0];
		
		mHelpScene = new Scene();
		
		/* Background. */
		final Sprite background = new Sprite(0, 0, this.mBackgroundTextureRegion);
		// Stretches the background to fill the whole camera area whatever the image size.
		background.setWidth(BubbleDefenseActivity.CAMERA_WIDTH);
		background.setHeight(BubbleDefenseActivity.CAMERA_HEIGHT);
		mHelpScene.attachChild(background);
		
		/* Help title text. */
		Text textTitle = new Text(mCamera.getWidth() /2, 70, this.mFont, "HELP");
		mHelpScene.attachChild(textTitle);
		
		/* Help page text */
		textContent = new ChangeableText(110, 120, this.mFont, firstPageText);
		mHelpScene.attachChild(textContent);
		
		/* Help Drag */
		helpDrag = new Sprite(100, 120, mHelpDragRegion);
		mHelpScene.attachChild(helpDrag);
		// Both illustrations share position (100, 120) and start hidden, since page 0 shows text
		// only.
		helpDrag.setVisible(false);
		
		/* Help Touch */
		helpTouch = new Sprite(100, 120, mHelpTouchRegion);
		mHelpScene.attachChild(helpTouch);
		helpTouch.setVisible(false);
			
		/* Button Prev Sprite */
		this.buttonPrevSprite = new Sprite(this.mButtonPrevTextureRegion.getWidth(), this.mCamera.getHeight() - this.mButtonPrevTextureRegion.getHeight(),
		    			this.mButtonPrevTextureRegion) {
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	    				// Only the press acts, so one tap moves back one page; returning true
	    				// still consumes the other events of the touch.
	    				if(pSceneTouchEvent.isActionDown()) {
	    					mIndex--;
	    					
	    					// The text is hidden while its content and position change, then shown
	    					// again after the branch.
	    					textContent.setVisible(false);
	    					
	    					// A value below page 0 is clamped back to 0, and this page hides the
	    					// previous button. Page 3 is never reached here, because the largest
	    					// value after the decrement is 2.
	    					if (mIndex <= 0){
	    						helpDrag.setVisible(false);
	         					helpTouch.setVisible(false);
	         					buttonPrevSprite.setVisible(false);
	         					textContent.setText(helpString[0]);
	         					textContent.setPosition(110, 120);
	         					mIndex = 0;
	         				} else if (mIndex == 1){
	         					helpTouch.setVisible(false);
	         					helpDrag.setVisible(true);
	         					textContent.setText(helpString[1]);
	         					// Places the text just right of the illustration; for example,
	         					// with a 200-pixel-wide drag image it starts at x = 300.
	         					textContent.setPosition(100 + helpDrag.getWidth(), 120);
	         					mIndex = 1;
	         				} else if (mIndex == 2) {
	         					helpTouch.setVisible(true);
	         					helpDrag.setVisible(false);
	         					textContent.setText(helpString[2]);
	         					textContent.setPosition(100 + helpTouch.getWidth(), 120);
	         					mIndex = 2;
	         				}
	    					
	    					textContent.setVisible(true);
	    					// Any step back leaves at least one page ahead, so the next button is
	    					// shown again.
	    					buttonNextSprite.setVisible(true);
	    				}
	    				return true;
					}
		};
		mHelpScene.attachChild(buttonPrevSprite);
		mHelpScene.registerTouchArea(buttonPrevSprite);
		// Hidden at start because the screen opens on page 0.
		buttonPrevSprite.setVisible(false);
		
		/* Button Next Sprite */
		this.buttonNextSprite = new Sprite(this.mCamera.getWidth() - this.mButtonNextTextureRegion.getWidth(), this.mCamera.getHeight() - this.mButtonNextTextureRegion.getHeight(),
    			this.mButtonNextTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Mirrors the previous handler: each press advances one page.
				if(pSceneTouchEvent.isActionDown()) {
					mIndex++;
					textContent.setVisible(false);
					
					if (mIndex == 1){
						helpTouch.setVisible(false);
						helpDrag.setVisible(true);
						textContent.setText(helpString[1]);
						textContent.setPosition(100 + helpDrag.getWidth(), 120);
						mIndex = 1;
					} else if (mIndex == 2) {
						helpTouch.setVisible(true);
						helpDrag.setVisible(false);
						textContent.setText(helpString[2]);
						textContent.setPosition(100 + helpTouch.getWidth(), 120);
						mIndex = 2;
					} else if (mIndex >= 3) {
						helpTouch.setVisible(false);
						helpDrag.setVisible(false);
						textContent.setText(helpString[3]);
						textContent.setPosition(100, 120);
						buttonNextSprite.setVisible(false);
						mIndex = 3;
					}
					
					textContent.setVisible(true);
					// After any forward step there is a page behind, so the previous button is
					// shown.
					buttonPrevSprite.setVisible(true);
				}
				return true;
			}
	};
		mHelpScene.attachChild(buttonNextSprite);
		mHelpScene.registerTouchArea(buttonNextSprite);
		
		/* Button Home Sprite */
		final Sprite buttonHomeSprite = new Sprite(BubbleDefenseActivity.CAMERA_WIDTH/2, BubbleDefenseActivity.CAMERA_HEIGHT - this.mButtonHomeTextureRegion.getHeight(),
				this.mButtonHomeTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Ends this activity on any touch event on the button, not only on a press.
				finish();
				return true;
			}
		};
		mHelpScene.attachChild(buttonHomeSprite);
		mHelpScene.registerTouchArea(buttonHomeSprite);
		
		// Binds each touch sequence to the area where it started, so move and up events reach that
		// same button.
		mHelpScene.setTouchAreaBindingEnabled(true);
		
		return mHelpScene;
	}

	@Override
	public void onLoadComplete() {
		
	}
}
