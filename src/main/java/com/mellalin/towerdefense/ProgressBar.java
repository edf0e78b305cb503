package com.mellalin.towerdefense;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.primitive.Rectangle;

/**
 * HUD with a bar: a frame, a back bar and a progress bar over it. The labels of the screen are
 * attached to it as well.
 */
public class ProgressBar extends HUD {

	private final Rectangle frame;
	private final Rectangle backBar;
	private final Rectangle progressBar;
	private final float barWidth;

	public ProgressBar(Camera camera, float x, float y, float width, float height) {
		super(camera);
		this.barWidth = width;
		frame = new Rectangle(x - 1, y - 1, width + 2, height + 2);
		backBar = new Rectangle(x, y, width, height);
		progressBar = new Rectangle(x, y, width, height);
		attachChild(frame);
		attachChild(backBar);
		attachChild(progressBar);
	}

	public void setFrameColor(float r, float g, float b, float a) {
		frame.setColor(r, g, b, a);
	}

	public void setBackColor(float r, float g, float b, float a) {
		backBar.setColor(r, g, b, a);
	}

	public void setProgressColor(float r, float g, float b, float a) {
		progressBar.setColor(r, g, b, a);
	}

	/**
	 * Progress in percent of the whole bar, for example 40 shows 40% of its width.
	 */
	public void setProgress(float progress) {
		progressBar.setWidth(barWidth * progress / 100f);
	}

}
