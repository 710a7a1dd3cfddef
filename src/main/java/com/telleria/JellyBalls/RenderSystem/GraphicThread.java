package com.telleria.JellyBalls.RenderSystem;

import android.content.SharedPreferences;

import com.telleria.JellyBalls.ApplicationThread;

/**
 * Drawing thread of DynamicDrawingView, the canvas renderer. MainActivity draws with GlGameView
 * instead, so nothing creates this thread; the flags below are still read by the logic.
 */
public abstract class GraphicThread extends ApplicationThread {
	public static boolean DRAW_TWICE_BEFORE_SEND_ON_SCREEN = false;
	public static boolean mSizeChanged = false;

	public GraphicThread(long inIntervalTime) {
		super(inIntervalTime);
	}

	public abstract void onWindowResize(int inWidth, int inHeight);

	public abstract void onDestroy();

	public abstract void saveState(SharedPreferences.Editor inPrefsEditor);
}
