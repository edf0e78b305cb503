/*
 * Shows the game's main menu and starts its background music. Android and the engine's base
 * activity call onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in that order, so
 * the camera, the textures, the font and the music exist before the scene uses them. addMenuEntry
 * turns each label into a touch area that starts another activity by an intent. mBackgroundMusic
 * is static, so other screens reach the same Music object the menu created.
 */
package com.zaldavex.fti;

import android.content.Intent;
import android.graphics.Color;

import com.zaldavex.fti.play.PlayGameActivity;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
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

	/**
	 * Main menu and the game's start. Play, Help and High Score open their screens, and the
	 * background music starts looping once the menu has loaded.
	 */
	public class BubbleDefenseActivity extends BaseGameActivity
	{
	//---------------------------------------------
	// CONSTANTS
	//---------------------------------------------
	/**
	 * Camera size shared by the menu, the help screen and the game.
	 */
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;
	
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	/**
	 * Static so that the game screen can pause and resume it.
	 */
	public static Music mBackgroundMusic;
	
	private Scene mMenuScene;
	
	private Camera mCamera;
	
	private BitmapTextureAtlas mBackgroundTextureAtlas;
	private TextureRegion mBackgroundTextureRegion;
	
	private Font mFont;
	private BitmapTextureAtlas mFontTextureAtlas;
	
	//---------------------------------------------
	// METHODS FOR/FROM SUPERCLASS
	//---------------------------------------------

	@Override
	public Engine onLoadEngine() {
		// The scene is measured in a fixed 800 by 480 space, whatever the device's pixels are; the
		// ratio policy scales it to the screen and keeps the 5:3 shape.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		
		// The first argument asks for full screen, and setNeedsMusic(true) is needed for the
		// engine to provide the music manager used in onLoadResources.
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
				CAMERA_WIDTH, CAMERA_HEIGHT), mCamera).setNeedsMusic(true));
	}

	@Override
	public void onLoadResources() {
		// The base path is static in the factory, so it also applies to later createFromAsset
		// calls made by other activities in the same process.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		/* Background. */
		this.mBackgroundTextureAtlas = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The image is placed at the atlas's top-left corner and must fit inside the 512 by 256
		// atlas.
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundTextureAtlas,
				this, "menubg.jpg", 0, 0);
		// A region only draws once its atlas is handed to the texture manager, which uploads it to
		// the GPU.
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTextureAtlas);
		
		/* Font. */
		FontFactory.setAssetBasePath("font/");
		this.mFontTextureAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The font is drawn at size 40, antialiased and white.
		this.mFont = FontFactory.createFromAsset(this.mFontTextureAtlas, this, "BILLO.TTF", 40, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTextureAtlas);
		// The font needs its atlas loaded and must also be registered with the font manager before
		// any Text can use it.
		this.mEngine.getFontManager().loadFont(this.mFont);
		
		/* Music. */
		MusicFactory.setAssetBasePath("mfx/");
		// If the file cannot be read, the stack trace is printed and mBackgroundMusic keeps
		// whatever value it held before.
		try {
			mBackgroundMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "menu.ogg");
			mBackgroundMusic.setLooping(true);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Scene onLoadScene() {
		mMenuScene = new Scene();
		
		/* Background. */
		final Sprite background = new Sprite(0, 0, this.mBackgroundTextureRegion);
		// The background is stretched to the full camera size, whatever the image's own size is.
		background.setWidth(CAMERA_WIDTH);
		background.setHeight(CAMERA_HEIGHT);
		// Children are drawn in the order they are attached, so the background goes first and lies
		// under the entries.
		mMenuScene.attachChild(background);
		
		/* Menu entries. */
		addMenuEntry("Play", 160, PlayGameActivity.class);
		addMenuEntry("Help", 240, HelpActivity.class);
		addMenuEntry("High Score", 320, ScoreActivity.class);
		
		// With binding on, the area that received the down event also receives the moves and the
		// up of the same touch.
		mMenuScene.setTouchAreaBindingEnabled(true);
		
		return mMenuScene;
	}

	@Override
	public void onLoadComplete() {
		// Playback starts only here, after the resources and the scene have loaded.
		mBackgroundMusic.play();
	}

	/**
	 * Back from the game, which paused the music, the menu plays it again.
	 */
	@Override
	public void onResumeGame() {
		// resume continues from the point where playback was paused.
		mBackgroundMusic.resume();
	}
	
	//---------------------------------------------
	// METHODS
	//---------------------------------------------
	
	/**
	 * Adds a text entry at x 320 that opens the given screen when a touch goes down on it.
	 */
	private void addMenuEntry(final String label, final float y, final Class<?> screen) {
		// Every entry starts at x 320, and its width and height come from the font and the label.
		// A touch at (355, 183) therefore falls inside "Play", whose top is at y 160.
		final Text entry = new Text(320, y, this.mFont, label) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Only the down event starts the screen, so one tap starts exactly one activity.
				if(pSceneTouchEvent.isActionDown()) {
					startActivity(new Intent(BubbleDefenseActivity.this, screen));
				}
				// Every event on the entry is consumed, including the up and any moves.
				return true;
			}
		};
		// The entry must be attached so it is drawn, and registered so it receives touches; either
		// one alone is not enough.
		mMenuScene.attachChild(entry);
		mMenuScene.registerTouchArea(entry);
	}
}
