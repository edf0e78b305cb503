/* Stand-in for AndEngine (GLES1 API): written from this project's calls; nothing reaches OpenGL. */
package org.anddev.andengine.entity;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	float getX();

	float getY();

	float getSceneX();

	float getSceneY();

	void setPosition(float pX, float pY);

	void setPosition(IEntity pOtherEntity);

	IEntity getParent();

	void setParent(IEntity pEntity);

	void setVisible(boolean pVisible);

	void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

	Object getUserData();

	void setUserData(Object pUserData);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	void clearUpdateHandlers();

	void registerEntityModifier(IEntityModifier pEntityModifier);

	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();

	void onUpdate(float pSecondsElapsed);

	void reset();
}
