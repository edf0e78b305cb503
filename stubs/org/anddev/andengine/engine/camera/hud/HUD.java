/* Stand-in for AndEngine (GLES1 API): written from this project's calls; nothing reaches OpenGL. */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;

/** A scene drawn over the camera's view; its children sit in camera coordinates. */
public class HUD extends CameraScene {
	public HUD(final Camera pCamera) {
		super(pCamera);
	}
}
