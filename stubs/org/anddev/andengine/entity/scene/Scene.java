/* Stand-in for AndEngine (GLES1 API): written from this project's calls; nothing reaches OpenGL. */
package org.anddev.andengine.entity.scene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private IOnAreaTouchListener mOnAreaTouchListener;
	private boolean mTouchAreaBindingEnabled;
	/**
	 * One binding serves every pointer; AndEngine keeps a separate bound area for each pointer ID.
	 */
	private ITouchArea mBoundTouchArea;
	private boolean mBackgroundEnabled = true;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	/**
	 * pModalDraw is ignored and the child is not given this scene as its parent, unlike AndEngine,
	 * which records both.
	 */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) {
		this.mOnSceneTouchListener = pListener;
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pListener) {
		this.mOnAreaTouchListener = pListener;
	}

	public void setTouchAreaBindingEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingEnabled = pEnabled;
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	/** While a child scene is modal for update, only that child updates. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if (childScene == null || !this.mChildSceneModalUpdate) {
			super.onUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * A child scene modal for touch takes every touch. With binding on, move and up go to the area
	 * that handled the down. Otherwise the areas under the point are tried, the last registered
	 * first, then the scene touch listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = this.mChildScene;
		// A child scene that is not modal for touch never receives touches here, whereas AndEngine
		// offers each touch to the child first and stops if the child handles it.
		if (childScene != null && this.mChildSceneModalTouch) {
			return childScene.onSceneTouchEvent(pSceneTouchEvent);
		}
		final ITouchArea bound = this.mBoundTouchArea;
		if (bound != null && !pSceneTouchEvent.isActionDown()) {
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL) {
				this.mBoundTouchArea = null;
			}
			if (this.onAreaTouchEvent(pSceneTouchEvent, bound)) {
				return true;
			}
		} else {
			for (int i = this.mTouchAreas.size() - 1; i >= 0; i--) {
				final ITouchArea area = this.mTouchAreas.get(i);
				if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
						&& this.onAreaTouchEvent(pSceneTouchEvent, area)) {
					if (this.mTouchAreaBindingEnabled && pSceneTouchEvent.isActionDown()) {
						this.mBoundTouchArea = area;
					}
					return true;
				}
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		if (pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
			return true;
		}
		return this.mOnAreaTouchListener != null
				&& this.mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, local[0], local[1]);
	}

	public interface ITouchArea {
		boolean contains(float pX, float pY);

		float[] convertSceneToLocalCoordinates(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnAreaTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}
