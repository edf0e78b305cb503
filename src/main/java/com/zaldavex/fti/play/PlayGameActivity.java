/*
 * Runs one session of a tower-defense game on AndEngine: enemies spawn at the right edge and walk
 * left to a wall, the player drags towers from a menu to the left of the wall and taps the field
 * to drop bombs, and the wall's life decides a loss. onLoadResources starts a background task that
 * loads textures, sounds and object pools, then posts the scene setup to the engine's update
 * thread. From then on two engine timers fire tower and enemy bullets and spawn enemies, touch
 * callbacks create bombs and towers, and the scene update handler detect resolves hits and
 * recycles objects to their pools. New objects are queued in the *ToBeAdded lists and merged into
 * the active lists only at the end of each detect pass. The game ends at wall life zero or after
 * the last level, saving the score and finishing the activity three seconds later.
 */
package com.zaldavex.fti.play;

import static com.zaldavex.fti.BubbleDefenseActivity.CAMERA_HEIGHT;
import static com.zaldavex.fti.BubbleDefenseActivity.CAMERA_WIDTH;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.zaldavex.fti.BubbleDefenseActivity;
import com.zaldavex.fti.MyScore;
import com.zaldavex.fti.ScoreDatabase;
import com.zaldavex.fti.play.Tower.TOWER;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegionFactory;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import jha.defiancefort.R;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder.TextureAtlasSourcePackingException;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

public class PlayGameActivity extends LayoutGameActivity implements
		IOnSceneTouchListener, IOnAreaTouchListener, IAnimationListener {

	// Constants
	public static final int MENU_TOWER = 75;
	/**
	 * User data carried by a tower while it is being dragged, so onAreaTouched can tell it apart
	 * from the three menu sprites.
	 */
	private static final int NEW_TOWER_ID = 4;
	/**
	 * User data of the three menu tower sprites; onAreaTouched subtracts one to index mTower,
	 * mTowersPool and the TOWER type.
	 */
	private static final int[] TOWER_ID = { 1, 2, 3 };
	/**
	 * Limit on bombs in mBombLL at the moment of a tap; bombs still queued in mBombToBeAdded are
	 * not counted.
	 */
	private static final int MAX_BOM = 10;

	public static final int STATUS_PLAYER = 75;
	// Tower Size
	private static int TOWER_SIZE = 3;

	/**
	 * One enemy type per level: levels 1 to 12 use indices 0 to 11 of every enemy array.
	 */
	private static int ENEMY_SIZE = 12;

	// Level
	private int CURRENT_LEVEL = 1;

	// Game play
	public Scene mMainScene;
	private Handler mHandler;
	private CameraScene mPauseScene, mGameOverScene, mLevelCompleteScene;

	// Camera
	private Camera mCamera;
	// Bombs
	BombsPool mBombsPool;
	Bomb mBomb;
	LinkedList<Bomb> mBombLL;
	/**
	 * Pending lists: objects created by timers and touches wait here and are merged into the
	 * matching active list at the end of detect.onUpdate, so the active lists never gain entries
	 * while detect iterates them.
	 */
	LinkedList<Bomb> mBombToBeAdded;

	// Towers
	Tower[] mTower;
	private Tower mNewTower;
	Rectangle backTower;
	TowersPool[] mTowersPool;
	LinkedList<Tower> mTowerLL;
	LinkedList<Tower> mTowerToBeAdded;

	// Enemies
	Enemy[] mEnemy;
	EnemiesPool[] mEnemiesPool;
	LinkedList<Enemy> mEnemyLL;
	LinkedList<Enemy> mEnemyToBeAdded;

	// Bullets
	Bullet[] mBullet;
	BulletsPool[] mBulletsPool;
	LinkedList<Bullet> mBulletLL;
	LinkedList<Bullet> mBulletToBeAdded;

	// Enemy Bullets
	BulletsPool mEnemyBulletsPool;
	LinkedList<Bullet> mEnemyBulletLL;
	LinkedList<Bullet> mEnemyBulletToBeAdded;
	// Sound
	private Sound mGameOverSound, mLevelCompleteSound, mBombExplodeSound,
			mShootingSound, mBombSound, mNextLevelSound;
	// Label
	private Text mScoreText;
	private ChangeableText mLevelText, mScoreTextValue, mLifeText;
	/**
	 * Static so the static minusGold can refresh the label.
	 */
	public static ChangeableText mGoldTextValue;
	private Text mGoldText;
	Level mLevel;
	// Bar
	private com.mellalin.towerdefense.ProgressBar mLifeHUD;
	/**
	 * runningFlag is set by the first onResumeGame call; pauseFlag records that the game was
	 * paused so the next resume leaves it paused.
	 */
	private boolean pauseFlag, runningFlag;

	// Score & Health
	private long mScore;
	private int WALL_LIFE = 100;
	/**
	 * Static and shared by every instance of the activity, which is why gameOver sets it back to
	 * zero.
	 */
	public static long mGold = 0;
	/**
	 * Left edge of the play field that enemies walk to; recomputed in onLoadResources from the
	 * camera width.
	 */
	public static int WALL_POS = 100;
	// Fontfact
	private Font mFont;
	private BitmapTextureAtlas mFontTexture;
	// Image
	TextureRegion mLifeBackgroundRegion;
	/**
	 * Only plain state is set here; all engine objects are built later in the load sequence.
	 */
	public PlayGameActivity() {
		mLevel = new Level();
		pauseFlag = false;
		runningFlag = false;
		mScore = 0;
	}
	/**
	 * True from picking a menu tower until it is placed; while true createNewTower ignores further
	 * picks.
	 */
	private boolean mTowerPicked = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ad view and loading image come from the layout returned by getLayoutID; the image is
		// hidden again in LoadResourcesTask.onPostExecute.
		loadAdView();
		ImageView loadingImg = findViewById(R.id.loadingImage);
		loadingImg.setVisibility(View.VISIBLE);
	}

	@Override
	public Engine onLoadEngine() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// The first argument requests full screen; RatioResolutionPolicy keeps the camera's aspect
		// ratio on any screen size.
		engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera)
				.setNeedsMusic(true).setNeedsSound(true);

		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		// The scene must exist before onLoadScene returns it, because it is filled later, on the
		// update thread, once the background task has loaded the resources.
		mMainScene = new Scene();
		mHandler = new Handler();
		
		// For example, an 800-pixel-wide camera gives a wall at x = 100. This must be set before
		// the task starts, since scene setup and spawning read it.
		WALL_POS = (int) ((CAMERA_WIDTH)*0.125f);
		new LoadResourcesTask().execute(1);

	}

	private void loadResourceWork() {
		mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold 24-point black font used for every HUD label and passed to enemies and towers.
		mFont = FontFactory.create(this.mFontTexture, Typeface.DEFAULT_BOLD,
				24.0f, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(this.mFont);
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/gameplay/");

		mBackgroundAtlas = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBackgroundAtlas, this, "maps1.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(mBackgroundAtlas);
		mSceneAtlas = new BuildableBitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mPauseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mSceneAtlas, this, "pauseGame.jpg");
		mGameOverTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mSceneAtlas, this, "gameOver.jpg");
		mLevelCompleteTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mSceneAtlas, this, "levelComplete.jpg");
		mLifeBackgroundRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mSceneAtlas, this, "hudbar.png");
		// Packs the four overlay images into one atlas with one pixel of spacing; a packing
		// failure is only printed and the atlas is still loaded.
		try {
			mSceneAtlas.build(new BlackPawnTextureBuilder<>(
					1));
		} catch (TextureAtlasSourcePackingException e1) {
			e1.printStackTrace();
		}

		mEngine.getTextureManager().loadTexture(mSceneAtlas);

		// Load Enemy
		PixelPerfectTextureRegionFactory.setAssetBasePath("gfx/gameplay/");
		mEnemyAtlas = new BitmapTextureAtlas[ENEMY_SIZE];
		for (int i = 0; i < mEnemyAtlas.length; i++) {
			mEnemyAtlas[i] = new BitmapTextureAtlas(512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		}
		
		// Each enemy sheet holds 4 frames in one row, matching the frames 0 to 3 animated in
		// addEnemy.
		mEnemyPerfectTiledTextureRegion = new PixelPerfectTiledTextureRegion[ENEMY_SIZE];
		mEnemyPerfectTiledTextureRegion[0] = PixelPerfectTextureRegionFactory.createTiledFromAsset(mEnemyAtlas[0], this, "enemy1.png", 0, 0, 4, 1);
		mEnemyPerfectTiledTextureRegion[1] = PixelPerfectTextureRegionFactory.createTiledFromAsset(mEnemyAtlas[1], this, "enemy2.png", 0, 0, 4, 1);
		mEnemyPerfectTiledTextureRegion[2] = PixelPerfectTextureRegionFactory.createTiledFromAsset(mEnemyAtlas[2], this, "enemy3.png", 0, 0, 4, 1);
		mEnemyPerfectTiledTextureRegion[3] = PixelPerfectTextureRegionFactory.createTiledFromAsset(mEnemyAtlas[3], this, "boss1.png", 0, 0, 4, 1);
		mEnemyPerfectTiledTextureRegion[4] = PixelPerfectTextureRegionFactory.createTiledFromAsset(mEnemyAtlas[4], this, "boss2.png", 0, 0, 4, 1);
		mEnemyPerfectTiledTextureRegion[5] = PixelPerfectTextureRegionFactory.createTiledFromAsset(mEnemyAtlas[5], this, "enemy4.png", 0, 0, 4, 1);
		mEnemyPerfectTiledTextureRegion[6] = PixelPerfectTextureRegionFactory.createTiledFromAsset(mEnemyAtlas[6], this, "enemy5.png", 0, 0, 4, 1);
		mEnemyPerfectTiledTextureRegion[7] = PixelPerfectTextureRegionFactory.createTiledFromAsset(mEnemyAtlas[7], this, "boss3.png", 0, 0, 4, 1);
		mEnemyPerfectTiledTextureRegion[8] = PixelPerfectTextureRegionFactory.createTiledFromAsset(mEnemyAtlas[8], this, "enemy6.png", 0, 0, 4, 1);
		mEnemyPerfectTiledTextureRegion[9] = PixelPerfectTextureRegionFactory.createTiledFromAsset(mEnemyAtlas[9], this, "boss4.png", 0, 0, 4, 1);
		mEnemyPerfectTiledTextureRegion[10] = PixelPerfectTextureRegionFactory.createTiledFromAsset(mEnemyAtlas[10], this, "boss5.png", 0, 0, 4, 1);
		mEnemyPerfectTiledTextureRegion[11] = PixelPerfectTextureRegionFactory.createTiledFromAsset(mEnemyAtlas[11], this, "boss6.png", 0, 0, 4, 1);

		// Initialize Enemy
		mEnemy=new Enemy[ENEMY_SIZE];
		for(int i=0;i<mEnemy.length;i++)
		{
			// Template enemies: each pool is built around one of them, and addEnemy overwrites the
			// slot with an item taken from the pool.
			mEnemy[i] = new Enemy(0, 0, mEnemyPerfectTiledTextureRegion[i], mFont, i);
		}

		// Create pooler
		mEnemiesPool = new EnemiesPool[mEnemy.length];
		for(int i=0;i<mEnemy.length;i++)
		{
			// The pool index i is later matched against Enemy.getIndex() in detect to return a
			// dead enemy to its own pool.
			mEnemiesPool[i] = new EnemiesPool(mEnemy[i],i);
		}
		
		// Load enemy to memory
		for(int i=0; i<ENEMY_SIZE;i++)
		{
			mEngine.getTextureManager().loadTexture(mEnemyAtlas[i]);
		}
		// Load Bomb
		mBombAtlas = new BitmapTextureAtlas(128, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBombPerfectTiledTextureRegion = PixelPerfectTextureRegionFactory
				.createTiledFromAsset(mBombAtlas, this, "bomb.png", 0, 0, 4, 1);
		mBomb = new Bomb(0, 0, mBombPerfectTiledTextureRegion);
		mBombsPool = new BombsPool(mBomb);
		mEngine.getTextureManager().loadTexture(mBombAtlas);

		// Load Tower
		mTowerTextureAtlas = new BuildableBitmapTextureAtlas[4];
		for (int i = 0; i < mTowerTextureAtlas.length; i++) {
			mTowerTextureAtlas[i] = new BuildableBitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		}
		mTowerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTowerTextureAtlas[0], this,
						"tower1.png", 1, 1);
		mTower2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTowerTextureAtlas[1], this,
						"tower2.png", 1, 1);
		mTower3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTowerTextureAtlas[2], this,
						"tower3.png", 1, 1);
		// Atlas 3 receives no region, so only the first three hold tower images.
		try {
			for (int i = 0; i < mTowerTextureAtlas.length; i++) {
				mTowerTextureAtlas[i].build(new BlackPawnTextureBuilder<>(1));
			}
		} catch (TextureAtlasSourcePackingException e1) {
			e1.printStackTrace();
		}

		for (int i = 0; i < mTowerTextureAtlas.length; i++) {
			mEngine.getTextureManager().loadTexture(mTowerTextureAtlas[i]);
		}

		// Initialize Tower
		mTower = new Tower[TOWER_SIZE];
		mTower[0] = new Tower(0, 0, 60, 60, mTowerTextureRegion, TOWER.NORMAL);
		mTower[1] = new Tower(0, 0, 60, 60, mTower2TextureRegion, TOWER.HEAVY);
		mTower[2] = new Tower(0, 0, 60, 60, mTower3TextureRegion, TOWER.DESTRUCTION);

		// Create pooler
		mTowersPool = new TowersPool[mTower.length];
		for (int i = 0; i < mTower.length; i++) {
			mTowersPool[i] = new TowersPool(mTower[i], i);
		}

		// Load Bullet
		mBulletAtlas = new BitmapTextureAtlas[4];
		// Bullet sheets are 4 by 2: frames 0 to 3 are the flight animation and frames 4 to 7 are
		// played on impact in detect.
		mBullPerfectTiledTextureRegions = new PixelPerfectTiledTextureRegion[4];
		for (int i = 0; i < mBulletAtlas.length; i++) {
			mBulletAtlas[i] = new BitmapTextureAtlas(128, 64,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		}
		mBullPerfectTiledTextureRegions[0] = PixelPerfectTextureRegionFactory
				.createTiledFromAsset(mBulletAtlas[0], this, "bullet_1.png", 0,
						0, 4, 2);
		mBullPerfectTiledTextureRegions[1] = PixelPerfectTextureRegionFactory
				.createTiledFromAsset(mBulletAtlas[1], this, "bullet_2.png", 0,
						0, 4, 2);
		mBullPerfectTiledTextureRegions[2] = PixelPerfectTextureRegionFactory
				.createTiledFromAsset(mBulletAtlas[2], this, "bullet_3.png", 0,
						0, 4, 2);
		mBullPerfectTiledTextureRegions[3] = PixelPerfectTextureRegionFactory
				.createTiledFromAsset(mBulletAtlas[3], this, "bullet_4.png", 0,
						0, 4, 2);

		// Initialize Bullet
		mBullet = new Bullet[mTower.length];
		// One player bullet per tower type; shootEnemy picks the pool whose bullet type equals the
		// firing tower's type.
		for (int i = 0; i < mBullet.length; i++) {
			mBullet[i] = new Bullet(0, 0, mBullPerfectTiledTextureRegions[i],
					mTower[i].getTipeTower());
		}

		// Create pooler
		mBulletsPool = new BulletsPool[mBullet.length];
		for (int i = 0; i < mBullet.length; i++) {
			mBulletsPool[i] = new BulletsPool(mBullet[i], i);
		}
		// Create Enemy bullets pooler
		Bullet enemyBullet = new Bullet(0, 0,
				mBullPerfectTiledTextureRegions[3], TOWER.NONE);
		// Enemy bullets reuse the fourth bullet sheet with TOWER.NONE, so they never match a tower
		// type in shootEnemy.
		mEnemyBulletsPool = new BulletsPool(enemyBullet, 0);
		for (int i = 0; i < mBulletAtlas.length; i++) {
			mEngine.getTextureManager().loadTexture(mBulletAtlas[i]);
		}
		// Load Audio
		SoundFactory.setAssetBasePath("mfx/");
		// Any sound that fails to load is only printed and its field stays unset.
		try {
			mShootingSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "frozen_gun.wav");
			mBombSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "fire.wav");
			mBombExplodeSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "bomb.ogg");
			mLevelCompleteSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "level_complete.wav");
			mGameOverSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "game_over.wav");
			mNextLevelSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "levelup.wav");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		MusicFactory.setAssetBasePath("mfx/");

	}

	private void loadSceneWork() {
		mEngine.registerUpdateHandler(new FPSLogger());
		mPauseScene = new CameraScene(mCamera);
		// The overlay is drawn at twice its texture size and centred: with an 800-pixel camera and
		// a 256-pixel texture, x = (800 - 512) / 2 = 144.
		final Sprite tPauseSprite = new Sprite(
				(CAMERA_WIDTH - mPauseTextureRegion.getWidth()*2.0f) / 2.0f,
				(CAMERA_HEIGHT - mPauseTextureRegion.getHeight()*2.0f) / 2.0f,
				mPauseTextureRegion);
		tPauseSprite.setWidth(mPauseTextureRegion.getWidth()*2.0f);
		tPauseSprite.setHeight(mPauseTextureRegion.getHeight()*2.0f);
		
		mPauseScene.attachChild(tPauseSprite);
		// Disabling the background lets the frozen game show through around the overlay.
		mPauseScene.setBackgroundEnabled(false);

		mGameOverScene = new CameraScene(mCamera);
		final Sprite tGameOverSprite = new Sprite(
				(CAMERA_WIDTH - mGameOverTextureRegion.getWidth()*2.0f) / 2.0f,
				(CAMERA_HEIGHT - mGameOverTextureRegion.getHeight()*2.0f) / 2.0f,
				mGameOverTextureRegion);
		tGameOverSprite.setWidth(mGameOverTextureRegion.getWidth()*2.0f);
		tGameOverSprite.setHeight(mGameOverTextureRegion.getHeight()*2.0f);
		
		mGameOverScene.attachChild(tGameOverSprite);
		mGameOverScene.setBackgroundEnabled(false);

		mLevelCompleteScene = new CameraScene(mCamera);
		final Sprite tLevelCompleteSprite = new Sprite(
				(CAMERA_WIDTH - mLevelCompleteTextureRegion.getWidth()*2.0f) / 2.0f,
				(CAMERA_HEIGHT - mLevelCompleteTextureRegion.getHeight()*2.0f) / 2.0f,
				mLevelCompleteTextureRegion);
		tLevelCompleteSprite.setWidth(mLevelCompleteTextureRegion.getWidth()*2.0f);
		tLevelCompleteSprite.setHeight(mLevelCompleteTextureRegion.getHeight()*2.0f);
		
		mLevelCompleteScene.attachChild(tLevelCompleteSprite);
		mLevelCompleteScene.setBackgroundEnabled(false);

		// The lists are created here, on the update thread, before detect is registered below,
		// because detect iterates all of them.
		mBombLL = new LinkedList<Bomb>();
		mBombToBeAdded = new LinkedList<Bomb>();

		mEnemyLL = new LinkedList<Enemy>();
		mEnemyToBeAdded = new LinkedList<Enemy>();

		mTowerLL = new LinkedList<Tower>();
		mTowerToBeAdded = new LinkedList<Tower>();

		mBulletLL = new LinkedList<Bullet>();
		mBulletToBeAdded = new LinkedList<Bullet>();

		mEnemyBulletLL = new LinkedList<Bullet>();
		mEnemyBulletToBeAdded = new LinkedList<Bullet>();
		// Create Scores
		int mScoreTextLeftMargin = 150;
		// HUD labels are placed from the right edge: score at width minus 150, gold at width minus
		// 280, level at width minus 390, all at y = 45.
		int mScoreTextMargin = CAMERA_WIDTH - mScoreTextLeftMargin;
		int mGoldTextLeftMargin = 280;
		int mGoldTextMargin = CAMERA_WIDTH - mGoldTextLeftMargin;
		int mLevelTextRightMargin = 390;
		int mLevelTextPositionX = CAMERA_WIDTH - mLevelTextRightMargin;
		int mTopLift = 45;
		mScoreText = new Text(mScoreTextMargin, mTopLift, this.mFont,
				"Score: ", HorizontalAlign.LEFT);
		// The value label starts 5 pixels right of its caption and holds at most 10 characters.
		mScoreTextValue = new ChangeableText(mScoreTextMargin
				+ mScoreText.getWidth() + 5, mTopLift, this.mFont, ""
				+ mScore, HorizontalAlign.LEFT, 10);
		mGoldText = new Text(mGoldTextMargin, mTopLift, this.mFont,
				"Gold: ", HorizontalAlign.LEFT);
		mGoldTextValue = new ChangeableText(mGoldTextMargin
				+ mGoldText.getWidth() + 5, mTopLift, this.mFont, ""
				+ mGold, HorizontalAlign.LEFT, 10);
		Sprite lifeHUDBackground = new Sprite(mGoldTextMargin,0,mLifeBackgroundRegion);
		// Create Hud
		mLifeHUD = new com.mellalin.towerdefense.ProgressBar(mCamera,mGoldTextMargin+52, 20, 165, 14);
		// The bar is invisible-framed, red behind and green for the remaining wall life; the
		// labels are its children so they are drawn with the HUD, not the scene.
		mLifeHUD.setFrameColor(0.0f,0.0f,0.0f,0.0f);
		mLifeHUD.setBackColor(1.0f,0.0f,0.0f,1.0f);
		mLifeHUD.setProgressColor(0.0f,1.0f,0.0f,1.0f);
		mLifeHUD.attachChild(lifeHUDBackground);
		mLifeHUD.attachChild(mScoreText);
		mLifeHUD.attachChild(mScoreTextValue);
		
		mLifeHUD.attachChild(mGoldText);
		mLifeHUD.attachChild(mGoldTextValue);

		// Only the length of this string is used: 9 characters, enough for a two-digit level.
		String mLevelStart = "Level: XX";
		mLevelText = new ChangeableText(mLevelTextPositionX, mTopLift, this.mFont,
				"Level: 1", mLevelStart.length());
		mLevelText.setText("Level: 1");
		mLifeHUD.attachChild(mLevelText);
		mLevelText.setVisible(true);
		mCamera.setHUD(mLifeHUD);

		createBackground();
		int mLeftMarginMenuTower = 30;
		int menuTowerPositionY = 10;
		// Three menu slots in a row starting 30 pixels right of the wall, spaced by the width of
		// the second tower image.
		final int[][] dispTowerPosition = {
				{ WALL_POS + mLeftMarginMenuTower, menuTowerPositionY + 0 },
				{ WALL_POS + mLeftMarginMenuTower + mTower2TextureRegion.getWidth() * 1,
						menuTowerPositionY + 0 },
				{ WALL_POS + mLeftMarginMenuTower + mTower2TextureRegion.getWidth() * 2,
						menuTowerPositionY + 0 } };

		AnimatedSprite[] dispTower = new AnimatedSprite[mTower.length];
		for (int i = 0; i < dispTower.length; i++) {
			dispTower[i] = new AnimatedSprite(dispTowerPosition[i][0],
					dispTowerPosition[i][1], mTower[i].getTextureRegion());
			// The Integer from TOWER_ID is what onAreaTouched reads back to know which tower was
			// picked.
			dispTower[i].setUserData(new Integer(TOWER_ID[i]));
			mMainScene.attachChild(dispTower[i]);
			mMainScene.registerTouchArea(dispTower[i]);
		}

		// Binding keeps a touch that starts on an area delivered to that area while the finger
		// moves, which lets a dragged tower follow the finger.
		mMainScene.setTouchAreaBindingEnabled(true);
		mMainScene.setOnAreaTouchListener(this);
		mMainScene.setOnSceneTouchListener(this);

		// detect runs on every scene update; the two timers below are registered on the engine
		// instead.
		mMainScene.registerUpdateHandler(detect);
		// Create Tower
		createTowerTimeHandler();
		// Create Enemys
		createEnemyTimeHandler();
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public Scene onLoadScene() {
		return mMainScene;
	}

	private void createBackground() {
		Sprite backgroundSprite = new Sprite(0, 0, mBackgroundTextureRegion);
		backgroundSprite.setWidth(CAMERA_WIDTH);
		backgroundSprite.setHeight(CAMERA_HEIGHT);
		mMainScene.attachChild(backgroundSprite);
		
	}

	private void shootEnemy() {
		if (mEnemyLL.isEmpty()) {
			return;
		}
		// Every ready tower aims at the first enemy in mEnemyLL, the oldest one still alive.
		Enemy enemy = mEnemyLL.getFirst();
		for (Tower tower : mTowerLL) {
			if (tower.getReadyToFire()) {
				// The first pool whose bullet type equals the tower type supplies the bullet; the
				// break fires one bullet per tower per tick.
				for (int i = 0; i < mBulletsPool.length; i++) {
					if (tower.getTipeTower() == mBullet[i].getTipeTower()) {
						mBullet[i] = mBulletsPool[i].obtainPoolItem();
						mBullet[i].setPosition(tower);

						// Aim point is the enemy's centre at firing time; the enemy keeps moving
						// while the bullet flies.
						final int targetX = (int) (enemy.getX() + enemy
								.getWidth() / 2);
						final int targetY = (int) (enemy.getY() + enemy
								.getHeight() / 2);

						// The first argument is the flight time in seconds, so a larger getSpeed
						// value means a slower bullet.
						final MoveModifier moveMod = new MoveModifier(mBullet[i].getSpeed(), mBullet[i].getX(), targetX + 1, mBullet[i].getY() + 1, targetY);
						mBullet[i].setTargetX(targetX);
						mBullet[i].setTargetY(targetY);
						mBullet[i].registerEntityModifier(moveMod);
						mBullet[i].animate(mBulletFrameDuration, 0, 3, true);
						mMainScene.attachChild(mBullet[i]);
						mBulletToBeAdded.add(mBullet[i]);
						mShootingSound.play();
						break;
					}
				}
			}
		}
	}

	private void shootTower() {
		if (mTowerLL.isEmpty()) {
			return;
		}
		// Enemies only shoot at the first tower in mTowerLL, and only once it is placed.
		Tower firstTower = mTowerLL.getFirst();
		for (Enemy enemy : mEnemyLL) {
			// Only enemies whose left edge is at most half their width past the right edge of the
			// camera may fire.
			if (firstTower.getMove() == false
					&& enemy.getX() < CAMERA_WIDTH - enemy.getWidth() / 2) {
				// Each qualifying enemy fires one bullet per tick, taking one second to reach the
				// tower and carrying that enemy's damage.
				Bullet enemyBullet = mEnemyBulletsPool.obtainPoolItem();
				enemyBullet.setSpeed(1.0f);
				enemyBullet.setPosition(enemy);
				enemyBullet.setDamage(enemy.getDamage());
				final MoveModifier moveMod = new MoveModifier(enemyBullet.getSpeed(), enemyBullet.getX(), firstTower.getX() - 1, enemyBullet.getY(),firstTower.getY());
						
				enemyBullet.setTargetX(firstTower.getX());
				enemyBullet.setTargetY(firstTower.getY());
				enemyBullet.registerEntityModifier(moveMod);
				enemyBullet.animate(mBulletFrameDuration, 0, 3, true);
				mMainScene.attachChild(enemyBullet);
				mEnemyBulletToBeAdded.add(enemyBullet);
				mShootingSound.play();
			}
		}
	}

	private void createTowerTimeHandler() {
		float mTowerFireTimeDelay=1.0f;
		// Every second, towers fire first and then enemies.
		TimerHandler towerTimeHandler = new TimerHandler(mTowerFireTimeDelay,
				true, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						shootEnemy();
						shootTower();
					}
				});
		this.getEngine().registerUpdateHandler(towerTimeHandler);
	}

	public void addEnemy(int index) {
		// After level 12 is finished CURRENT_LEVEL reaches 13, and the next spawn tick ends the
		// game as a win.
		if (CURRENT_LEVEL >= 13) {
			gameOver("win");
			return;
		}
		// enemyCount counts spawns in the current level; the tick after the level's quota is
		// reached advances the level instead of spawning.
		if (enemyCount < mLevel.getEnemyCount()) {
			// Spawns just off the right edge, half the sprite width beyond the camera.
			int x = CAMERA_WIDTH+ mEnemyPerfectTiledTextureRegion[index].getWidth() / 2;
			int minY = (int) (mEnemyPerfectTiledTextureRegion[index].getHeight()/2+CAMERA_HEIGHT*0.15f);
			int maxY = (int) (CAMERA_HEIGHT - mEnemyPerfectTiledTextureRegion[index].getHeight()/2 - CAMERA_HEIGHT*0.2f);
			int rangeY=maxY-minY;
			// y is chosen between 15 percent from the top and 20 percent from the bottom: with a
			// 480-pixel camera and a 64-pixel sprite, minY = 104, maxY = 352 and y falls in 104 to
			// 351.
			int y = mRand.nextInt(rangeY)+minY;
			// Level values are applied to each pooled enemy every time it is reused.
			mEnemy[index] = mEnemiesPool[index].obtainPoolItem();
			mEnemy[index].setLife(mLevel.getEnemyLife());
			mEnemy[index].setAttackSpeed(mLevel.getEnemyAttackSpeed());
			mEnemy[index].setSpeed(mLevel.getEnemyMovementSpeed());
			mEnemy[index].setDamage(mLevel.getEnemyTowerDamage());
			mEnemy[index].setPosition(x, y);

			mEnemy[index].animate(mEnemyFrameDuration, 0, 3, true);
			mMainScene.attachChild(mEnemy[index]);
			// Walks straight to the wall over getSpeed seconds, then stays there and attacks from
			// detect.
			final MoveXModifier moveXMod = new MoveXModifier(mEnemy[index].getSpeed(), x, WALL_POS);
			mEnemy[index].registerEntityModifier(moveXMod);
			mEnemyToBeAdded.add(mEnemy[index]);
			enemyCount++;
		} else {
			// The level changes here without spawning, so each level boundary costs one timer
			// tick.
			mNextLevelSound.play();
			enemyCount = 0;
			CURRENT_LEVEL++;
			mLevel.setLevel(CURRENT_LEVEL);
			mLevelText.setText("Level: " + String.valueOf(CURRENT_LEVEL));
		}
	}

	private void createEnemyTimeHandler() {
		mLevel.setLevel(CURRENT_LEVEL);
		mLevelText.setText("Level: " + String.valueOf(CURRENT_LEVEL));
		mLevelText.setVisible(true);
		
		// The delay is read once for level 1; the timer keeps it for all later levels.
		float mEffectEnemyDelay=mLevel.getEnemyDelay();
		TimerHandler enemyTimerHandler = new TimerHandler(mEffectEnemyDelay,
				true, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// Uses the level's enemy type: level n spawns enemy index n - 1.
						addEnemy(mLevel.getCurrentLevel()-1);
						pTimerHandler.reset();
					}
				});
		this.getEngine().registerUpdateHandler(enemyTimerHandler);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		
		if (pSceneTouchEvent.isActionDown()) {
			final float x = pSceneTouchEvent.getX();
			final float y = pSceneTouchEvent.getY();
			// Bombs are only dropped right of a strip 10 pixels left of the wall and below the top
			// 20 percent of the screen, which keeps taps on the tower menu from dropping bombs.
			if (x >= WALL_POS-10 && y>CAMERA_HEIGHT*0.2f && mBombLL.size() < MAX_BOM) {
					createBomb(x, y);
			}
			return true;
		} else if (pSceneTouchEvent.isActionMove()) {
			return true;
		} else {
			return false;
		}
	}

	private void createBomb(float pX, float pY) {
		mBomb = mBombsPool.obtainPoolItem();
		// Starts fully above the top edge and falls straight down to the tapped point.
		mBomb.setPosition(pX, 0 - mBombPerfectTiledTextureRegion.getHeight());
		mBomb.setTargetY(pY);
		mBomb.animate(mBombFrameDuration, 0, 3, true);
		mMainScene.attachChild(mBomb);

		// getSpeed is the fall time in seconds; detect treats the bomb as landed once its y
		// reaches the tapped y.
		final float duration = mBomb.getSpeed();
		final MoveYModifier moveYMod = new MoveYModifier(duration, mBomb.getY(),
				1 + pY);
		mBomb.registerEntityModifier(moveYMod.deepCopy());
		mBombToBeAdded.add(mBomb);
		mBombSound.play();

	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		int ID = 0;
		try {
			// A touch area whose user data is not an Integer leaves ID at 0 and is ignored by
			// every case below.
			ID = (Integer) (((IShape) pTouchArea).getUserData());
		} catch (ClassCastException e) {
		}

		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:

			// A press on a menu tower (IDs 1 to 3) starts a new tower at the finger.
			if (ID >= 1 && ID <= 3) {
				createNewTower(pSceneTouchEvent, ID, pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY());
			}

			break;

		case TouchEvent.ACTION_MOVE:
			if (ID == NEW_TOWER_ID) {
				handleTowerTouchEvent(pSceneTouchEvent, pTouchArea,
						pTouchAreaLocalX, pTouchAreaLocalY);
			}
			break;

		case TouchEvent.ACTION_UP:
			if (ID == NEW_TOWER_ID) {
				handleTowerTouchEvent(pSceneTouchEvent, pTouchArea,
						pTouchAreaLocalX, pTouchAreaLocalY);
			}
			break;

		default:

			break;

		}

		// Returning false leaves the event unconsumed by the area handler.
		return false;
	}

	private void createNewTower(TouchEvent pSceneTouchEvent, int pTowerID,
			float x, float y) {
		// Only one tower can be in hand at a time.
		if(mTowerPicked==true)
			return;
		int tower_id = pTowerID - 1;
		TOWER tower = null;
		switch (tower_id) {
		case 0:
			tower = TOWER.NORMAL;
			break;
		case 1:
			tower = TOWER.HEAVY;
			break;
		case 2:
			tower = TOWER.DESTRUCTION;
			break;
		}
		// The player needs strictly more gold than the tower's price; the price is only deducted
		// when the tower is dropped in a valid spot.
		if (mGold > mTower[tower_id].getPrice()) {
			mTowerPicked = true;
			mNewTower = mTowersPool[tower_id].obtainPoolItem();
			// Centres the new tower on the finger.
			mNewTower.setPosition(x - mTower[tower_id].getWidth() / 2, y
					- mTower[tower_id].getHeight() / 2);
			mNewTower.setTower(tower);
			mNewTower.setMove(true);
			mNewTower.attachLifeText(mFont);
			mNewTower.setLife(100);
			// NEW_TOWER_ID routes the following move and up events to handleTowerTouchEvent.
			mNewTower.setUserData(NEW_TOWER_ID);

			mTowerToBeAdded.add(mNewTower);
			mMainScene.registerTouchArea(mNewTower);
			mMainScene.attachChild(mNewTower);
		}
	}

	private void handleTowerTouchEvent(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		boolean canCreateTowerHere = false;

		// Only a tower still being dragged is moved and re-checked; for a placed tower
		// canCreateTowerHere stays false.
		if (mNewTower.getMove()) {

			mNewTower.setPosition(pSceneTouchEvent.getX()
					- mNewTower.getWidth() / 2, pSceneTouchEvent.getY()
					- mNewTower.getHeight() / 2);

			boolean isCollideWithOtherTower = false;
			// The comparison stops before the last entry of mTowerLL; a picked tower is appended
			// there by the merge in detect, so it is not tested against itself.
			if (mTowerLL.size() > 1) {
				for (int i = 0; i < mTowerLL.size() - 1; i++) {
					Tower tower = mTowerLL.get(i);
					if (mNewTower.collidesWith(tower)) {
						isCollideWithOtherTower = true;
						break;
					}
					isCollideWithOtherTower = false;
				}
			} else {
				isCollideWithOtherTower = false;
			}

			boolean isOverArea = false;
			// Check if the tower reaches past the wall
			if (mNewTower.getX() < WALL_POS - mNewTower.getWidth() / 2){
				isOverArea = false;
			}else{
				isOverArea = true;
			}
			// Green half-transparent tint for a valid spot, red for an invalid one, refreshed on
			// every move.
			if (isCollideWithOtherTower == false && !isOverArea) {
				mNewTower.setBackColor(0.0f, 1.0f, 0.0f, 0.5f);
				canCreateTowerHere = true;
			} else {
				mNewTower.setBackColor(1.0f, 0.0f, 0.0f, 0.5f);
			}
		}

		if (pSceneTouchEvent.isActionUp()) {
			if (canCreateTowerHere) {
				// Placing: the tower stops following touches, joins shootEnemy's firing, loses its
				// tint, and its price is taken from the gold.
				mNewTower.setMove(false);
				mNewTower.setReadyToFire(true);
				mNewTower.setRemove(false);
				mMainScene.unregisterTouchArea(mNewTower);
				mNewTower.setBackColor(1f, 1f, 1f,0.0f);
				minusGold(mNewTower.getPrice());
				mTowerPicked = false;
			} else {
				// An invalid drop only marks the tower for removal.
				mNewTower.setRemove(true);				
			}
		}
	}

	/**
	 * Per-frame game logic: tower hits, enemy bullet arrival, wall attacks, bomb landing and hits,
	 * player bullet hits and arrival, then the merge of pending lists, in this order.
	 */
	IUpdateHandler detect = new IUpdateHandler() {
		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(final float pSecondsElapsed) {
			Iterator<Tower> towers = mTowerLL.iterator();
			Iterator<Enemy> enemies = mEnemyLL.iterator();
			Iterator<Bomb> bombs = mBombLL.iterator();
			Iterator<Bullet> bullets = mBulletLL.iterator();
			Iterator<Bullet> enemyBullets = mEnemyBulletLL.iterator();

			Tower _tower;
			Bullet _enemyBullet;
			Enemy _enemy;
			// Every enemy bullet is tested against every tower; only placed towers with life left
			// take damage.
			while (towers.hasNext()) {
				_tower = towers.next();
				enemyBullets = mEnemyBulletLL.iterator();
				while (enemyBullets.hasNext()) {
					_enemyBullet = enemyBullets.next();
					// A hitting bullet is recycled at once, so it damages one tower.
					if (_enemyBullet.collidesWith(_tower) && _tower.getLife() > 0 && _tower.getMove()==false){
						_tower.setLife(_tower.getLife()
								- _enemyBullet.getDamage());

						// A destroyed tower goes back to the pool whose index matches its own and
						// leaves mTowerLL.
						if (_tower.getLife() <= 0) {
							for (int i = 0; i < mTowersPool.length; i++) {
								if (_tower.getIndex() == mTowersPool[i]
										.getIndex()) {
									mTowersPool[i].recyclePoolItem(_tower);
									towers.remove();
									mBombExplodeSound.play();
									break;
								}
							}
						}
						_enemyBullet.stopAnimation();
						mEnemyBulletsPool.recyclePoolItem(_enemyBullet);						
						enemyBullets.remove();
					}
				}
			}

			// Enemy bullets fly leftwards, so one has arrived once its x is at or left of the
			// target x recorded when fired.
			enemyBullets = mEnemyBulletLL.iterator();
			while (enemyBullets.hasNext()) {
				_enemyBullet = enemyBullets.next();
				if (_enemyBullet.getX() <= _enemyBullet.getTargetX()) {
					_enemyBullet.stopAnimation();
					_enemyBullet.animate(mBulletFrameDuration, 4, 7, true);	
					mEnemyBulletsPool.recyclePoolItem(_enemyBullet);
					enemyBullets.remove();
				}
			}

			while (enemies.hasNext()) {
				_enemy = enemies.next();
				// attackSpeed is a per-frame countdown: an enemy at the wall strikes once the
				// count reaches 1, and each strike removes 1 of the wall's 100 life and restarts
				// the count at 50 updates.
				_enemy.setAttackSpeed(_enemy.getAttackSpeed() - 1);
				if (_enemy.getX() <= WALL_POS && _enemy.getAttackSpeed()<=1) {					
					decreaseWallLife();
					_enemy.setAttackSpeed(50);
				}
			}
			Bomb _bomb;
			while (bombs.hasNext()) {
				_bomb = bombs.next();
				// A landed bomb is recycled without touching any enemy.
				if (_bomb.getY() >= _bomb.getTargetY()) {
					mBombExplodeSound.play();
					mBombsPool.recyclePoolItem(_bomb);
					bombs.remove();
					// Already removed; must not be recycled or removed again below
					continue;
				}
				// A bomb damages only the first enemy it overlaps and is then recycled; an enemy
				// killed this way gives 100 score and 30 gold.
				enemies = mEnemyLL.iterator();
				while (enemies.hasNext()) {
					_enemy = enemies.next();
					if (_bomb.collidesWith(_enemy)) {
						_enemy.setLife(_enemy.getLife() - _bomb.getDamage());
						if (_enemy.getLife() <= 0) {
							for (int i = 0; i < mEnemiesPool.length; i++) {
								if (_enemy.getIndex() == mEnemiesPool[i]
										.getIndex()) {
									mEnemiesPool[i].recyclePoolItem(_enemy);
									enemies.remove();
									addScore();
									addGold();
									break;
								}
							}
						}
						_bomb.setHitTarget(true);
						mBombsPool.recyclePoolItem(_bomb);
						bombs.remove();
						break;
					}
				}
			}

			boolean hit = false;
			Bullet _bullet;
			enemies = mEnemyLL.iterator();
			while (enemies.hasNext()) {
				
				_enemy = enemies.next();

				// Player bullets damage an enemy only while that enemy is on screen, at most half
				// its width past the right edge.
				bullets = mBulletLL.iterator();
				while (bullets.hasNext()) {					
					_bullet = bullets.next();
					if (_enemy.getX()<=(CAMERA_WIDTH-_enemy.getWidth()/2) && _bullet.collidesWith(_enemy)) {
						for (int i = 0; i < mBulletsPool.length; i++) {
							if (mBulletsPool[i].getIndex() == _bullet
									.getIndexTipe()) {		
								// Switches the bullet to its impact frames 4 to 7.
								_bullet.stopAnimation();
								_bullet.animate(mBulletFrameDuration, 4, 7, true);
								break;
							}
						}
						hit = true;

						_enemy.setLife(_enemy.getLife() - _bullet.getDamage());

					}
					// Player bullets fly rightwards, so one is recycled once its x reaches the
					// target x recorded when fired.
					if (_bullet.getX() >= _bullet.getTargetX()
							&& _bullet.getY() >= _bullet.getY()) {

						for (int i = 0; i < mBulletsPool.length; i++) {
							if (mBulletsPool[i].getIndex() == _bullet
									.getIndexTipe()) {		
								_bullet.stopAnimation();
								_bullet.animate(mBulletFrameDuration, 4, 7, true);
								mBulletsPool[i].recyclePoolItem(_bullet);
								bullets.remove();
								break;
							}
						}
					}
				}
				if (hit) {
					if (_enemy.getLife() <= 0) {
						
						for (int i = 0; i < mEnemiesPool.length; i++) {
							if (_enemy.getIndex() == mEnemiesPool[i].getIndex()) {
								mEnemiesPool[i].recyclePoolItem(_enemy);
								enemies.remove();
								
								addScore();
								addGold();
								break;
							}
						}					
					}
				}
			}

			// New objects join only now, after all iteration, so they take part from the next
			// update.
			mBombLL.addAll(mBombToBeAdded);
			mBombToBeAdded.clear();

			mEnemyLL.addAll(mEnemyToBeAdded);
			mEnemyToBeAdded.clear();

			mBulletLL.addAll(mBulletToBeAdded);
			mBulletToBeAdded.clear();

			mEnemyBulletLL.addAll(mEnemyBulletToBeAdded);
			mEnemyBulletToBeAdded.clear();

			mTowerLL.addAll(mTowerToBeAdded);
			mTowerToBeAdded.clear();
		}
	};

	/**
	 * Each kill gives 100 points; gameOver adds a wall bonus and the gold on top.
	 */
	private void addScore() {
		mScore += 100;
		mScoreTextValue.setText(String.valueOf(mScore));
	}

	private void addGold() {
		mGold += 30;
		mGoldTextValue.setText(String.valueOf(mGold));
	}

	/**
	 * Static so Tower code can also spend gold; it assumes the HUD label has already been created.
	 */
	public static void minusGold(long value) {
		mGold -= value;
		mGoldTextValue.setText(String.valueOf(mGold));
	}

	private void decreaseWallLife() {
		// Enemies still at the fallen wall in the same frame end the game only once.
		if (WALL_LIFE <= 0) {
			return;
		}
		WALL_LIFE -= 1;
		// The bar shows the remaining wall life, starting from 100.
		mLifeHUD.setProgress(WALL_LIFE);
		if (WALL_LIFE <= 0) {
			gameOver("lose");
		}
	}

	private void gameOver(String pResult) {
		if (pResult.equalsIgnoreCase("win")) {
			mLevelCompleteSound.play();
			mMainScene.setChildScene(mLevelCompleteScene, false, true, true);
		} else if (pResult.equalsIgnoreCase("lose")) {
			mGameOverSound.play();
			mMainScene.setChildScene(mGameOverScene, false, true, true);
		}
		// Final score adds 100 per remaining wall life and the gold left: 20 kills (2000) with 40
		// life left (4000) and 250 gold gives 6250.
		mScore+=WALL_LIFE*100;
		mScore+= mGold;
		saveScore(mScore);
		mGold=0;
		mScore=0;
		// Stopping the engine freezes every timer and update handler, so nothing changes while the
		// result overlay is shown.
		mEngine.stop();
		// mHandler was created in onLoadResources; after the delay newGame finishes the activity.
		mHandler.postDelayed(newGame, 3000); // wait 3 seconds before
												// finishing
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_MENU
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// The pause branch needs both a running engine and playing background music; any other
			// state takes the resume branch, which clears the overlay and restarts the engine.
			if (mEngine.isRunning() && BubbleDefenseActivity.mBackgroundMusic.isPlaying()) {
				pauseMusic();
				pauseFlag = true;
				pauseGame();
				Toast.makeText(this, "Menu Button to Resume",
						Toast.LENGTH_SHORT).show();
			} else {
				resumeMusic();
				pauseFlag = false;
				unPauseGame();
				mEngine.start();
			}
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	protected void onPause() {
		// Before the first onResumeGame call runningFlag is false and nothing is paused.
		if (runningFlag) {
			pauseMusic();
			if (mEngine.isRunning()) {
				pauseGame();
				pauseFlag = true;
			}
		}
		super.onPause();

	}

	@Override
	public void onResumeGame() {
		// The first call only marks the game as running; later calls after a pause keep it paused
		// and tell the player to use the menu key.
		if (runningFlag) {
			if (pauseFlag) {
				pauseFlag = false;
				Toast.makeText(this, "Menu button to resume",
						Toast.LENGTH_SHORT).show();
			} else {
				resumeMusic();
				mEngine.stop();
			}
		} else {
			// From here on the pause, resume and music helpers take effect.
			runningFlag = true;
		}
	}

	private void pauseMusic() {
		if (runningFlag && BubbleDefenseActivity.mBackgroundMusic.isPlaying()) {
			BubbleDefenseActivity.mBackgroundMusic.pause();
		}
	}

	private void resumeMusic() {
		if (runningFlag && !BubbleDefenseActivity.mBackgroundMusic.isPlaying()) {
			BubbleDefenseActivity.mBackgroundMusic.resume();
		}
	}

	private void pauseGame() {
		if (runningFlag) {
			// Both checks guard calls made before loadSceneWork has built the scenes.
			if (mMainScene != null && mPauseScene != null) {
				mMainScene.setChildScene(mPauseScene, false, true, true);
			}
			if (mEngine != null) {
				mEngine.stop();
			}
		}
	}

	private void unPauseGame() {
		mMainScene.clearChildScene();
	}

	/**
	 * OnAnimationEnd Event.
	 */
	@Override
	public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {

	}

	/**
	 * Posted by gameOver; finishing returns to the previous activity.
	 */
	private Runnable newGame = new Runnable() {
		public void run() {
			finish();
		}
	};

	Random mRand = new Random();

	// image
	BuildableBitmapTextureAtlas mSceneAtlas;

	// image
	BuildableBitmapTextureAtlas[] mTowerTextureAtlas;
	BitmapTextureAtlas mBackgroundAtlas;

	BitmapTextureAtlas mBombAtlas;
	BitmapTextureAtlas[] mEnemyAtlas;
	BitmapTextureAtlas[] mBulletAtlas;

	/**
	 * One entry per animation frame in milliseconds; each array has four entries because every
	 * animation here plays four frames.
	 */
	long[] mBulletFrameDuration = { 100, 100, 100, 100 };

	// enemy animation
	long[] mEnemyFrameDuration = { 200, 200, 200, 200 };

	/**
	 * Enemies spawned in the current level; reset to 0 when the level advances.
	 */
	int enemyCount = 0;

	// bomb animation
	long[] mBombFrameDuration = { 100, 100, 100, 100, };

	// Texture for game
	TextureRegion mBackgroundTextureRegion, mPauseTextureRegion,
			mGameOverTextureRegion, mLevelCompleteTextureRegion;

	TiledTextureRegion mTowerTextureRegion, mTower2TextureRegion,
			mTower3TextureRegion;

	PixelPerfectTiledTextureRegion mEnemyPerfectTiledTextureRegion[];

	PixelPerfectTiledTextureRegion mBombPerfectTiledTextureRegion,
			mBullPerfectTiledTextureRegions[];

	// Game option
	private EngineOptions engineOptions;

	/**
	 * Runs the heavy loading off the UI thread; onPostExecute then hides the loading image on the
	 * UI thread.
	 */
	private class LoadResourcesTask extends AsyncTask<Integer, Integer, Long> {

		@Override
		protected Long doInBackground(Integer... params) {
			// Loads textures, sounds and pools; everything loadSceneWork reads must exist after
			// this call.
			loadResourceWork();
			// The scene, its touch areas and the handlers change on the engine's update thread,
			// which updates the scene while this task runs.
			mEngine.runOnUpdateThread(new Runnable() {
				public void run() {
					loadSceneWork();
				}
			});
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(Long result) {
			// Runs as soon as doInBackground returns, which can be before the posted scene setup
			// has run.
			ImageView loadingImg = findViewById(R.id.loadingImage);
			loadingImg.setVisibility(View.GONE);
		}

	}

	public void saveScore(long score) {
		ScoreDatabase scdb = new ScoreDatabase(this.getBaseContext());
		// ScoreDatabase keeps one best score; an entry with no date means none is stored yet.
		MyScore sc = scdb.getHighScore(getApplicationContext());
		Date d = new Date();
		String tgl = d.toLocaleString();
		// First game: the score is stored and submitted whatever its value.
		if (sc.getTanggal() == null) {
			// Insert New Score
			sc = new MyScore();
			sc.setTanggal(tgl);
			sc.setHighScores(score);
			scdb.insertNewScore(getApplicationContext(), sc);
			Log.d("Database", "Success Insert");
			Log.d("Database", "Tanggal : " + sc.getTanggal());
			Log.d("Database", "Score : " + sc.getHighScores());

			submitScore2Scoreloop((int) score);
		} else {
			// Update New Score
			if (sc.getHighScores()<score) {
				// Later games only replace the stored entry, looked up by its old date, when the
				// new score is higher.
				scdb.updateScore(getApplicationContext(), sc.getTanggal(),
						tgl, score);
				Log.d("Database", "Success Update");
				Log.d("Database", "Tanggal : " + sc.getTanggal());
				Log.d("Database", "Score : " + sc.getHighScores());

				submitScore2Scoreloop((int) score);
			}

		}
	}

	public void submitScore2Scoreloop(int hs) {

		// Scores of zero or less are not sent to the leaderboard.
		if (hs > 0) {

			final Score score = new Score(Double.valueOf(hs), null);

			// The leaderboard call is made on the UI thread; the Thread object is only used as a
			// Runnable.
			runOnUiThread(new Thread() {
				public void run() {
					ScoreloopManagerSingleton.get().onGamePlayEnded(score,
							Boolean.valueOf(false));
				}
			});

			Log.d("Game", "try to save score to leaderboard.");

		}
	}

	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.andengine_surface;
	}

	private void loadAdView() {
		// Create an ad.
		AdView mAdView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
		AdRequest adRequest = new AdRequest();
		// The emulator and one listed device receive test ads.
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");

		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);

		// Create a layout and add the view
		FrameLayout layout = findViewById(R.id.adviewlayout);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.RIGHT);

		layout.addView(mAdView, layoutParams);
	}
}
