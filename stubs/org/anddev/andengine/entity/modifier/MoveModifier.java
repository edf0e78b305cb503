/* Stand-in for AndEngine (GLES1 API): written from this project's calls; nothing reaches OpenGL. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Moves linearly from (fromX, fromY) to (toX, toY) over its duration and ends exactly on the
 * target; tells its listener that it started and finished, then leaves the entity.
 */
public class MoveModifier implements IEntityModifier {
	protected final float mDuration;
	protected float mFromX, mToX, mFromY, mToY;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY,
			final IEntityModifierListener pListener) {
		this.mDuration = pDuration;
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
		this.mListener = pListener;
	}

	protected void onStart(final IEntity pEntity) {
	}

	protected void onMove(final IEntity pEntity, final float pX, final float pY) {
		pEntity.setPosition(pX, pY);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mFinished) {
			return;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onStart(pEntity);
			if (this.mListener != null) {
				this.mListener.onModifierStarted(this, pEntity);
			}
		}
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.onMove(pEntity, this.mToX, this.mToY);
			this.mFinished = true;
			if (this.mListener != null) {
				this.mListener.onModifierFinished(this, pEntity);
			}
			pEntity.unregisterEntityModifier(this);
		} else {
			final float ratio = this.mSecondsElapsed / this.mDuration;
			this.onMove(pEntity, this.mFromX + (this.mToX - this.mFromX) * ratio, this.mFromY + (this.mToY - this.mFromY) * ratio);
		}
	}
}
