/* Stand-in for AndEngine (GLES1 API): written from this project's calls; nothing reaches OpenGL. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Moves by (x, y) from wherever the entity stands when the modifier starts. */
public class MoveByModifier extends MoveModifier {
	private final float mByX;
	private final float mByY;

	public MoveByModifier(final float pDuration, final float pX, final float pY, final IEntityModifierListener pListener) {
		super(pDuration, 0, pX, 0, pY, pListener);
		this.mByX = pX;
		this.mByY = pY;
	}

	@Override
	protected void onStart(final IEntity pEntity) {
		this.mFromX = pEntity.getX();
		this.mToX = this.mFromX + this.mByX;
		this.mFromY = pEntity.getY();
		this.mToY = this.mFromY + this.mByY;
	}
}
