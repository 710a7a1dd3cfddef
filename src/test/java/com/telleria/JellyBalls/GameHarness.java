package com.telleria.JellyBalls;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.os.Looper;
import android.view.MotionEvent;

import com.openfeint.api.OpenFeint;
import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEventsCollection;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ComponentGravity;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.TimeIntervalPassListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallGravityMoveStopListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.BallHideListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameThread;
import com.telleria.JellyBalls.RenderSystem.GlGameView;
import com.telleria.JellyBalls.RenderSystem.Sprite;
import com.telleria.JellyBalls.RenderSystem.SpriteLibrary;
import com.telleria.JellyBalls.Sound.MusicSingleton;
import com.telleria.JellyBalls.host.GlFrame;
import com.telleria.JellyBalls.host.GlSurfaceViewShadow;
import com.telleria.JellyBalls.host.Launcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts MainActivity as the launcher would, behind the install check (the store is named as
 * installer here, in test code only), and plays the user and the system around it.
 */
public class GameHarness {
	public static final String STORE = "com.google.android.feedback";
	public static final long TIMEOUT = 30000;

	public ActivityController<MainActivity> controller;
	public MainActivity activity;
	/** The last activity the game started, as awaitStarted found it. */
	public Intent lastStarted;

	/**
	 * A fresh process: the game's singletons and static listener lists are dropped, the
	 * preferences and database kept.
	 */
	public static void newProcess() {
		setStatic(GameSettings.class, "mInstance", null);
		setStatic(MusicSingleton.class, "mInstance", null);
		UserActionTransmiter.resetAllListeners();
		TimeIntervalPassListenersHolder.getInstance();
		TimeIntervalPassListenersHolder.resetListeners();
		BallHideListenersHolder.getInstance();
		BallHideListenersHolder.resetListeners();
		BallGravityMoveStopListenersHolder.getInstance();
		BallGravityMoveStopListenersHolder.resetListeners();
		GameSimpleEventsCollection.getInstance().ClearAndDestroy();
		ComponentGravity.mAnimatingObjectsCounter = 0;
		OpenFeint.reset();
	}

	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SameDroid2Prefs", 0);
	}

	/** Starts the app and waits until the GL host has drawn a frame of the current state. */
	public GameHarness start() {
		newProcess();
		RuntimeEnvironment.getApplication().getPackageManager()
				.setInstallerPackageName(RuntimeEnvironment.getApplication().getPackageName(), STORE);
		Launcher.addAccelerometer();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		await("first frame", () -> activity.mRend.getBaseLogic() != null && frameHasSprites());
		return this;
	}

	/** Ends the game thread and the GL thread, as the process ending would. */
	public void stop() {
		GameThread lThread = activity.mRend.mGameThread;
		if (lThread != null) {
			lThread.setMRun(false);
			lThread.endManualLocalSleep();
			try {
				lThread.join(2000);
			} catch (InterruptedException e) {
			}
		}
		GlSurfaceViewShadow.reset();
	}

	public static void await(String inWhat, BooleanSupplier inCondition) {
		long lEnd = System.currentTimeMillis() + TIMEOUT;
		while (!inCondition.getAsBoolean()) {
			assertTrue("timed out waiting for " + inWhat, System.currentTimeMillis() < lEnd);
			idle(20);
		}
	}

	/** Does inAction, and again every 2 s until inDone, as a user repeats a tap that was not taken. */
	public static void untilDone(String inWhat, Runnable inAction, BooleanSupplier inDone) {
		long[] lLast = {0};
		await(inWhat, () -> {
			if (inDone.getAsBoolean()) return true;
			if (System.currentTimeMillis() > lLast[0] + 2000) {
				inAction.run();
				lLast[0] = System.currentTimeMillis();
			}
			return false;
		});
	}

	/** Lets the game run for inMillis of wall-clock time, running what it posts to the UI. */
	public static void idle(long inMillis) {
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(inMillis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(inMillis));
	}

	public int stateId() {
		return activity.mRend.getBaseLogic().getCurrentStateId();
	}

	private static boolean frameHasSprites() {
		GlFrame lFrame = GlSurfaceViewShadow.lastFrame();
		return lFrame != null && !lFrame.draws().isEmpty() && resIdOf(lFrame.draws().get(0).texture()) != 0;
	}

	/** The resource of the sprite uploaded under a GL texture name, or 0. */
	public static int resIdOf(int inTexture) {
		for (int i = 0; SpriteLibrary.getTextureById(i) != null || i < 200; i++) {
			Sprite lSprite = SpriteLibrary.getTextureById(i);
			if (lSprite != null && (Integer) get(lSprite, "mTexture") == inTexture) {
				return (Integer) get(lSprite, "resId");
			}
		}
		return 0;
	}

	/** The draw of inResId in the last frame, or null. */
	public static GlFrame.Draw drawOf(int inResId) {
		GlFrame lFrame = GlSurfaceViewShadow.lastFrame();
		if (lFrame == null) return null;
		for (GlFrame.Draw lDraw : lFrame.draws()) {
			if (resIdOf(lDraw.texture()) == inResId) return lDraw;
		}
		return null;
	}

	public static boolean shows(int inResId) {
		return drawOf(inResId) != null;
	}

	public static boolean showsAt(int inResId, float inX, float inY) {
		GlFrame lFrame = GlSurfaceViewShadow.lastFrame();
		if (lFrame == null) return false;
		for (GlFrame.Draw lDraw : lFrame.draws()) {
			if (resIdOf(lDraw.texture()) == inResId && Math.abs(lDraw.x() - inX) < 1 && Math.abs(lDraw.y() - inY) < 1)
				return true;
		}
		return false;
	}

	/** Waits until a frame drawn from now on shows inResId. */
	public static void awaitShown(int inResId) {
		GlSurfaceViewShadow.awaitFrame(f -> {
			for (GlFrame.Draw lDraw : f.draws()) {
				if (resIdOf(lDraw.texture()) == inResId) return true;
			}
			return false;
		}, TIMEOUT);
	}

	/** A touch at logic coordinates (y up): down, then up once the game has taken the down. */
	public void tap(float inX, float inY) {
		touch(MotionEvent.ACTION_DOWN, inX, inY);
		idleUntilTaken("Down");
		touch(MotionEvent.ACTION_UP, inX, inY);
		idleUntilTaken("Up");
	}

	/** A swipe from one logic point to another: down, move, up, each once the last is taken. */
	public void swipe(float inX1, float inY1, float inX2, float inY2) {
		touch(MotionEvent.ACTION_DOWN, inX1, inY1);
		idleUntilTaken("Down");
		touch(MotionEvent.ACTION_MOVE, inX2, inY2);
		idleUntilTaken("Move");
		touch(MotionEvent.ACTION_UP, inX2, inY2);
		idleUntilTaken("Up");
	}

	/**
	 * Idles until a game step has handed on the touch of type inType (at most 2 s: a sleeping game
	 * keeps it), as a finger stays down longer than a step.
	 */
	private static void idleUntilTaken(String inType) {
		long lEnd = System.currentTimeMillis() + 2000;
		do {
			idle(40);
		} while ((Boolean) getStatic(UserActionTransmiter.class.getName() + "$TouchActions",
				"mIsThereNotHandledTouch" + inType) && System.currentTimeMillis() < lEnd);
	}

	public void touch(int inAction, float inX, float inY) {
		GlGameView lView = (GlGameView) get(activity, "mGlView");
		MotionEvent lEvent = MotionEvent.obtain(0, 0, inAction, inX, 480 - inY, 0);
		lView.onTouchEvent(lEvent);
		lEvent.recycle();
	}

	/** The accelerometer reports a reading, as the sensor service would. */
	public void tilt(float inX, float inY, float inZ) {
		Sensor lSensor = MainActivity.sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(MainActivity.sensorMgr).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(lSensor, new float[] {inX, inY, inZ}).build());
	}

	/** The window manager gives focus back to the game after a dialog or child activity. */
	public void focusBack() {
		((GlGameView) get(activity, "mGlView")).onWindowFocusChanged(true);
	}

	/** The next activity the game started, or null; it is taken off the list. */
	public Intent nextStarted() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Waits for the game to start an activity of inClass, and builds it as the system would. */
	public <T extends Activity> ActivityController<T> awaitStarted(Class<T> inClass) {
		await(inClass.getSimpleName(), () -> {
			Intent lIntent = nextStarted();
			while (lIntent != null && !lIntent.getComponent().getClassName().equals(inClass.getName())) {
				lIntent = nextStarted();
			}
			lastStarted = lIntent;
			return lIntent != null;
		});
		return Robolectric.buildActivity(inClass, lastStarted).setup();
	}

	/**
	 * Hands the finished child activity's result back to MainActivity, as the system would: the
	 * child covered the game's window, which had lost focus (the game thread sleeps), and the
	 * window gets it back after the result.
	 */
	public void returnResult(Activity inChild) {
		GlGameView lView = (GlGameView) get(activity, "mGlView");
		lView.onWindowFocusChanged(false);
		idle(100);
		shadowOf(activity).receiveResult(lastStarted, shadowOf(inChild).getResultCode(), shadowOf(inChild).getResultIntent());
		lView.onWindowFocusChanged(true);
	}

	/** A field of inObject, declared by its class or a superclass. */
	public static Object get(Object inObject, String inField) {
		for (Class<?> lClass = inObject.getClass(); lClass != null; lClass = lClass.getSuperclass()) {
			try {
				Field lField = lClass.getDeclaredField(inField);
				lField.setAccessible(true);
				return lField.get(inObject);
			} catch (NoSuchFieldException e) {
				// declared higher up
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + inField);
	}

	public static Object getStatic(String inClass, String inField) {
		try {
			Field lField = Class.forName(inClass).getDeclaredField(inField);
			lField.setAccessible(true);
			return lField.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static void setStatic(Class<?> inClass, String inField, Object inValue) {
		try {
			Field lField = inClass.getDeclaredField(inField);
			lField.setAccessible(true);
			lField.set(null, inValue);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
