/*
 * Runs a tower defense scene: enemies spawn at the right edge and walk left, taps drop bombs, and
 * tapping a HUD icon places draggable towers. The engine calls onLoadEngine, then onLoadResources,
 * then onLoadScene, so textures and the font exist before the scene uses them. Shared state (the
 * enemy, bomb and tower vectors, the bomb cooldown, score and life) is changed by collision().
 * collision() runs from the scene's update handler each frame and from work a background thread
 * queues on the update thread about every 5 ms. Touch handlers add bombs and towers, the modifier
 * listener flags bombs whose fall ended, and collision moves enemies, fires towers, resolves hits
 * and updates the texts.
 */
package com.mellalin.towerdefense;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;

import java.util.Random;
import java.util.Vector;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.IModifier;

public class TowerDefenseActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener, IEntityModifier.IEntityModifierListener, Scene.IOnAreaTouchListener {

	Vector<Enemy> arrayEn;
	TiledTextureRegion enTexture;
	BitmapTextureAtlas enImage;
	Enemy newEnemy;
	/**
	 * Counts spawn timer ticks; only ticks one and two spawn an enemy.
	 */
	int allow_enemy;

	TiledTextureRegion bombTexture;
	BitmapTextureAtlas bombImage;
	Bomb bomb;
	Vector<Bomb> arrayBomb;

	Scene scene;
	int CAMERA_WIDTH = 720;
	int CAMERA_HEIGHT = 480;

	/**
	 * Ticks left before another bomb may drop; the timer thread lowers it and each drop resets it
	 * to 50, so drops are at least 50 ticks apart.
	 */
	int bomb_delay = 50;
	float targetX;
	float targetY;

	float touchX, touchY;

	ChangeableText lifeText;
	ChangeableText scoreText;
	long score = 0;
	Font font;
	BitmapTextureAtlas fontTexture;

	int intLife = 100;
	ProgressBar life;

	Camera camera;
	BoundCamera mBoundChaseCamera;
	ChangeableText fpsFont;
	
	BitmapTextureAtlas bulletImage;
	TextureRegion bulletTexture;
	BitmapTextureAtlas towerImage;
	TextureRegion towerTexture;
	Vector<Sprite> arrayBullet;
	Vector<Tower> arrayTower;
	Tower tw;
	
	
	
	/**
	 * Adds a collision pass each frame on top of the passes the timer thread queues, so enemy
	 * motion and tower countdowns advance at both rates.
	 */
	IUpdateHandler loop = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			collision();
		}

	};

	@Override
	public void onLoadResources() {
		// With an empty base path, each asset path below is given in full from the assets root.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("");
		
		//Tower_Attack
		towerImage = new BitmapTextureAtlas(512, 512);
		towerTexture=BitmapTextureAtlasTextureRegionFactory.createFromAsset(towerImage, this, "gfx/tower.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(towerImage);
		
		//Tower_Bullet
		bulletImage = new BitmapTextureAtlas(512, 512);
		bulletTexture=BitmapTextureAtlasTextureRegionFactory.createFromAsset(bulletImage, this, "gfx/bullet.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(bulletImage);
		
		// Enemy_1
		enImage = new BitmapTextureAtlas(512, 512);
		// Cut into 2 columns by 1 row, giving the two frames the enemy animation switches between.
		enTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(enImage, this, "gfx/enemy1.png", 0, 0, 2, 1);
		mEngine.getTextureManager().loadTextures(enImage);

		// Bomb_1
		bombImage = new BitmapTextureAtlas(512, 512);
		// The bullet image is wrapped as a 1 by 1 tiled region because Bomb is an AnimatedSprite,
		// which takes a tiled region.
		bombTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bombImage, this, "gfx/bullet.png", 0, 0, 1, 1);
		mEngine.getTextureManager().loadTexture(bombImage);

		// Score Font
		this.fontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.font = FontFactory.create(fontTexture, Typeface.DEFAULT, 24, true, Color.RED);
		this.mEngine.getTextureManager().loadTexture(fontTexture);
		this.mEngine.getFontManager().loadFont(font);

	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public Engine onLoadEngine() {
		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// The ratio policy keeps the 720 by 480 aspect on any screen, matching the camera's area.
		mEngine = new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.camera).setNeedsMusic(true).setNeedsSound(true));

		return mEngine;
	}

	@Override
	public Scene onLoadScene() {

		scene = new Scene();
		
		arrayTower = new Vector<Tower>();
		arrayEn = new Vector<Enemy>();
		arrayBomb = new Vector<Bomb>();

		arrayEn.clear();
		arrayBomb.clear();

		scene.registerUpdateHandler(loop);

		scene.setTouchAreaBindingEnabled(true);
		scene.setOnSceneTouchListener(this);
		
		// Buffers hold 13 and 9 characters, the lengths of the padded score and life strings
		// written later.
		scoreText = new ChangeableText(500, 5, this.font, "Score:", "Score: XXXXXX".length());
		scoreText.setText("Score:      " + 0);
		lifeText = new ChangeableText(300, 5, this.font, "Life:", "Life: XXX".length());
		lifeText.setText("Life: " + 100);

		// Set below as the camera's HUD, so the score, the life text and the tower icon stay fixed
		// on screen.
		life = new ProgressBar(camera, 10, 5, 250, 20);
		life.attachChild(scoreText);
		life.attachChild(lifeText);

		life.setBackColor(1.0f, 0.0f, 0.0f, 0.0f);
		life.setProgressColor(0.0f, 1.0f, 0.0f, 0.0f);

		life.setProgress(50);
		
		//draw tower in HUD
		Sprite dispTower = new Sprite(10,300,100,100,towerTexture);
		life.attachChild(dispTower);
		// User data 1 marks this sprite as the tower icon for onAreaTouched.
		dispTower.setUserData(new Integer(1));

		camera.setHUD(life);

		// The spawn timer and the timer thread start before the scene is returned, so both run as
		// soon as the engine does.
		add_enemy();
		TIMER_ONE = new Handler();
		TIMER_ONE_START();

		
		scene.setOnAreaTouchListener(this);
		scene.registerTouchArea(dispTower);
		return scene;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		int ID=0;
		try{
			// Areas without Integer user data keep ID 0 and place nothing.
			ID= (Integer)((IShape)pTouchArea).getUserData();
		}
		catch(ClassCastException e){
			
		}
		// The icon adds one tower a gesture, on its down.
		switch(pSceneTouchEvent.isActionDown() ? ID : 0){
			case 1:touchX = pSceneTouchEvent.getX();
		    	 	touchY = pSceneTouchEvent.getY();
		    	 	// The tower is built from the touch point with y moved up by 50, and its own
		    	 	// touch handler drags it so its center follows the finger.
		    	 	tw=new Tower(bulletTexture,touchX,touchY-50,50,50,towerTexture)
		    	 			{
					    	 	@Override
					    	 	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						    		this.setPosition(pSceneTouchEvent.getX()-this.getWidth()/2, pSceneTouchEvent.getY()-this.getHeight()/2);				    		
					    	 	return true;
					    	 	}
					    	}; 
		    	 			arrayTower.add(tw);        	
		    	 			scene.registerTouchArea(tw);
		    	 			scene.attachChild(tw);  	     	 		
		    	 	break;
		}
		
 		return false;
	}

	public void add_enemy() {

		// Fires every 2 seconds; each enemy starts at x 720 with a random y from 0 to 379, so it
		// stays at least 100 pixels above the bottom.
		TimerHandler enemy_handler = new TimerHandler(2, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				allow_enemy++;
				Random random = new Random();
				int y = random.nextInt(CAMERA_HEIGHT - 100);

				// The counter only grows, so later ticks still run but spawn nothing.
				if (allow_enemy <= 2) {
					newEnemy = new Enemy(CAMERA_WIDTH, y, enTexture);
					newEnemy.animate(500);
					scene.attachChild(newEnemy);
					arrayEn.add(newEnemy);
				}
			}
		});

		this.getEngine().registerUpdateHandler(enemy_handler);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		if (pSceneTouchEvent.isActionDown()) {

			touchX = pSceneTouchEvent.getX();
			touchY = pSceneTouchEvent.getY();

			// A drop needs the cooldown spent and at most 10 live bombs, so with 10 live bombs an
			// eleventh can still be added.
			if (arrayBomb.size() <= 10 && bomb_delay <= 0) {

				// The bomb starts at the top edge above the touch, and the modifier moves it down
				// by touchY over 1.5 seconds, ending at the touch point; this activity listens and
				// flags it on arrival.
				Bomb b = new Bomb(touchX, 0, bombTexture);

				final IEntityModifier movByMod= new MoveByModifier(1.5f, 0, touchY, this);
				
				b.registerEntityModifier(movByMod);
				
				arrayBomb.add(b);
				scene.attachChild(b);

				bomb_delay = 50;
			}
			return true;
			
		}else if(pSceneTouchEvent.isActionUp()){
			return true;
		}else if(pSceneTouchEvent.isActionMove()){
			// Move events only update the stored touch point; bombs already falling keep their
			// path.
			touchX = pSceneTouchEvent.getX();
			touchY = pSceneTouchEvent.getY();
			return true;
		}
		return false;
		
	}

	Handler TIMER_ONE;
	// Cleared when the activity is destroyed, which ends the timer thread.
	volatile boolean TIMER_ONE_RUNNING = true;

	/**
	 * Starts a background thread that, about every 5 ms while the engine runs, queues one cooldown
	 * tick and one collision pass.
	 */
	public void TIMER_ONE_START() {
		new Thread(new Runnable() {

			@Override
			public void run() {

				while (TIMER_ONE_RUNNING) {
					try {
						Thread.sleep(5);
						// While the screen is left, its engine is stopped and no work is queued.
						if (!mEngine.isRunning()) {
							continue;
						}
						// Work is queued for the engine's update thread, so counters and the scene
						// change there, with the frame's own collision pass, not on this loop thread.
						mEngine.runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								// Keeps counting below zero until the next drop sets it back to
								// 50.
								bomb_delay--;
								collision();
							}

						});
					} catch (Exception e) {
					}
				}

			}
		}).start();

	}

	@Override
	protected void onDestroy() {
		TIMER_ONE_RUNNING = false;
		super.onDestroy();
	}

	public void collision() {
		try {
			// The size is read once, which holds because the pass returns right after removing an
			// enemy.
			int enemySize = arrayEn.size();

			for (int i = 0; i < enemySize; i++) {
				final Enemy enemy = arrayEn.get(i);

				// position
				final float pixelsPerSecond = 100;
				// Each pass moves the enemy left by 100 / 300, about 0.33 pixels, so from x 720 it
				// needs about 1560 passes to reach the stop line at 200.
				final float newPosition = enemy.getX() - (pixelsPerSecond / 300f);

				if (newPosition >= 200f) {
					enemy.setPosition(newPosition, enemy.getY());
				} else {

					// At the line the speed field is a countdown: from 200 the first life loss
					// comes after 200 passes, then one every 100.
					enemy.changeSpeed((enemy.getSpeed() - 1));

					if (enemy.getSpeed() == 0) {
						enemy.changeSpeed(100);
						decreaseLife();
					}
				}

				//Queuing, One attack per time
				for (int j=0;j<arrayTower.size();j++){
					// Every tower ticks down once per enemy per pass; the first to reach zero
					// fires at the first enemy in the list, and break leaves later towers unticked
					// for this enemy.
					Tower tower = arrayTower.get(j);
					tower.speed--;
					//Fire
					Enemy target = arrayEn.get(0);
					if(tower.speed<=0) {
						
			    		   fire(tower,target); //Tower_Bullet Attack Here
			    	       break;
			    	}
				}
				
				// hit bomb
				// Walked from the end, so that removing a bomb skips none of the others.
				int bombSize = arrayBomb.size();
				for (int j = bombSize - 1; j >= 0; j--) {
					Bomb b = arrayBomb.get(j);
					// A bomb touching the enemy costs it one of its 3 lives; a bomb whose fall
					// ended without touching is removed as spent.
					if (b.collidesWith(enemy)) {
						enemy.getHit();
						scene.detachChild(b);
						arrayBomb.remove(b);

						// The third hit kills the enemy and adds 10 to the score.
						if (enemy.getLife() <= 0) {
							enemy.die();
							addScore();
						}

					} else if (b.getHitTarget() == true) {
						scene.detachChild(b);
						arrayBomb.remove(b);
					}
				}
				
				

				// checkDie
				if (enemy.isDead() == true) {
					// At most one dead enemy is removed per pass; remaining enemies wait for the
					// next pass.
					scene.detachChild(enemy);
					arrayEn.remove(enemy);
					return;
				} else if (arrayEn.size() <= 0) {
					int bombSize2 = arrayBomb.size();
					for (int j = bombSize2 - 1; j >= 0; j--) {
						Bomb b = arrayBomb.get(j);
						if (b.getHitTarget() == true) {
							scene.detachChild(b);
							arrayBomb.remove(b);
						}
					}
				}
				
			}
		} catch (Exception e) {
			// An exception ends the current pass and is logged; the next pass starts again from
			// the first enemy.
			Log.e(this.getLocalClassName(), "collision pass failed", e);
		}
	}
	
	
	/**
	 * Aims at the enemy's center.
	 */
	public void fire(Tower tower,Enemy enemy) {
		 
		 //Enemy's position
		 targetX=enemy.getX() + enemy.getWidth() / 2;
		 targetY=enemy.getY() + enemy.getHeight() / 2;
				
		 //Tower_Bullet Method
		 tower.getArrayList();
		 // Fires from the tower's center; the bullet sprite it returns afterwards is attached to
		 // the scene so it is drawn.
		 tower.fire(targetX,targetY,tower.getX()+tower.getWidth()/2,tower.getY()+tower.getHeight()/2);
		 
		 //Attach Attack Bullet to Scene
		 scene.attachChild(tower.getBulletSprite());
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	/**
	 * Only bomb drop modifiers use this listener in the code here, so the cast to Bomb holds.
	 */
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		((Bomb)pItem).setHitTarget();
	}

	private void addScore() {
		score = score + 10;
		// Padding right-aligns the number in 13 characters: 10 gets five spaces and 1000 gets
		// three; from 1000000 on no branch matches and the text keeps its last value.
		if (score >= 10 && score < 100) {
			this.scoreText.setText("Score:     " + score);
		} else if (score >= 100 && score < 1000) {
			this.scoreText.setText("Score:    " + score);
		} else if (score >= 1000 && score < 10000) {
			this.scoreText.setText("Score:   " + score);
		} else if (score >= 10000 && score < 100000) {
			this.scoreText.setText("Score:  " + score);
		} else if (score >= 100000 && score < 1000000) {
			this.scoreText.setText("Score: " + score);
		}
	}

	private void decreaseLife() {
		// Each call takes 10 off the life shown, which starts at 100.
		intLife = intLife - 10;
		this.lifeText.setText("Life: " + intLife);
	}

}
