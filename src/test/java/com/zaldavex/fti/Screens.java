package com.zaldavex.fti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: starts screens as the user does and sends them touches and time. */
public final class Screens {
	private Screens() {
	}

	/** The controller of the menu that menu() started last. */
	public static ActivityController<BubbleDefenseActivity> menuController;

	/** The menu, started through the manifest's launcher intent. */
	public static BubbleDefenseActivity menu() {
		menuController = Robolectric.buildActivity(BubbleDefenseActivity.class, launcher(BubbleDefenseActivity.class)).setup();
		return menuController.get();
	}

	public static Intent launcher(final Class<?> pActivity) {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("jha.defiancefort", pActivity.getName());
	}

	/** Touches the menu entry at the given y, at x within its word, and starts the screen the menu asked for. */
	public static <T extends Activity> ActivityController<T> open(final Class<T> pActivity, final float pX, final float pEntryY) {
		final BubbleDefenseActivity menu = menu();
		tap(menu, pX, pEntryY + 23);
		final Intent intent = shadowOf(menu).getNextStartedActivity();
		menuController.pause().stop();
		return Robolectric.buildActivity(pActivity, intent).setup();
	}

	public static void touch(final Activity pActivity, final int pAction, final float pX, final float pY) {
		final View view = ReflectionHelpers.getField(pActivity, "mRenderSurfaceView");
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX, pY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public static void tap(final Activity pActivity, final float pX, final float pY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	public static void advance(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** Whether an entity is shown. */
	public static boolean visible(final Object pEntity) {
		return field(pEntity, "mVisible");
	}

	/** Reads a private field of a screen or of an entity. */
	public static <T> T field(final Object pObject, final String pName) {
		return ReflectionHelpers.getField(pObject, pName);
	}
}
