/* Stand-in for AndEngine (GLES1 API): written from this project's calls; nothing reaches OpenGL. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Moves x only. */
public class MoveXModifier extends MoveModifier {
	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		super(pDuration, pFromX, pToX, 0, 0);
	}

	@Override
	protected void onMove(final IEntity pEntity, final float pX, final float pY) {
		pEntity.setPosition(pX, pEntity.getY());
	}
}
