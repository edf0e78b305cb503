/* Stand-in for AndEngine (GLES1 API): written from this project's calls; nothing reaches OpenGL. */
package org.anddev.andengine.entity;

import org.anddev.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	float getX();

	float getY();

	float getSceneX();

	float getSceneY();

	void setPosition(float pX, float pY);

	void setParent(IEntity pEntity);

	Object getUserData();

	boolean detachChild(IEntity pEntity);

	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

	void onUpdate(float pSecondsElapsed);
}
