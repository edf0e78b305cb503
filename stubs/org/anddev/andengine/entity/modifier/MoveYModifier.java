/* Stand-in for AndEngine (GLES1 API): written from this project's calls; nothing reaches OpenGL. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Moves y only. */
public class MoveYModifier extends MoveModifier {
	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration, 0, 0, pFromY, pToY);
	}

	@Override
	protected void onMove(final IEntity pEntity, final float pX, final float pY) {
		pEntity.setPosition(pEntity.getX(), pY);
	}

	/** A fresh modifier equal to this one. */
	public MoveYModifier deepCopy() {
		return new MoveYModifier(this.mDuration, this.mFromY, this.mToY);
	}
}
