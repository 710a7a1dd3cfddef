package com.telleria.JellyBalls;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.telleria.JellyBalls.RenderSystem.GraphicThread;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * This class is responsible for running GraphicThread which is in charge of 
 * drawing every needed frame. This is a view component which contains all
 * OpenGL staff and uses it to show graphic.
 */

public class DynamicDrawingView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * 40 ms gives 25 logic steps per second. 27 ms gives about 37 frames per second.
	 */
	public static final long INTERVAL_LOGIC_THREAD = 40;
	public static final long INTERVAL_GRAPHIC_THREAD = 27;

	SurfaceHolder mHolder;
	Context mContext;
	public GraphicThread mGraphicsThread;
	public static Lock mLock = new ReentrantLock();
	
	public DynamicDrawingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		// set event listener for our view
		mHolder = getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU); 
		// focus must be to handle key events
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public interface Renderer {
		void surfaceCreated(GL10 gl);

		void shutdown(GL10 gl);

		void sizeChanged(GL10 gl, int width, int height);

		void drawFrame(GL10 gl);

		int[] getConfigSpec();

		void onDestroy();
	}

	/**
	 * An interface used to wrap a GL interface.
	 * <p>
	 * Typically used for implementing debugging and tracing on top of the
	 * default GL interface. You would typically use this by creating your own
	 * class that implemented all the GL methods by delegating to another GL
	 * instance. Then you could add your own behavior before or after calling
	 * the delegate. All the GLWrapper would do was instantiate and return the
	 * wrapper GL instance:
	 * 
	 * <pre class="prettyprint">
	 * class MyGLWrapper implements GLWrapper {
	 *     GL wrap(GL gl) {
	 *         return new MyGLImplementation(gl);
	 *     }
	 *     static class MyGLImplementation implements GL,GL10,GL11,... {
	 *         ...
	 *     }
	 * }
	 * </pre>
	 * 
	 * 
	 */
	public interface GLWrapper {
		/**
		 * Wraps a gl interface in another gl interface.
		 * 
		 * @param gl
		 *            a GL interface that is to be wrapped.
		 * @return either the input argument or another GL object that wraps the
		 *         input argument.
		 */
		GL wrap(GL gl);
	}

	/**
	 * Called when the state of the parent activity changes.
	 * 
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		Log.i("Focus", "Focus sie zmienil");
		try {
			// Losing focus pauses the thread. Regaining focus resets its timer through unPause.
			if (!hasWindowFocus) {
				mGraphicsThread.setThreadState(ApplicationThread.THREAD_STATE_PAUSE);
			} else {
				System.gc();
				mGraphicsThread.unPause();
			}
		} catch (Exception e) {
			// Any exception here, such as a null mGraphicsThread after onDestroy, terminates the
			// whole process.
			Log.e("SameDroid2: DynamicDrawingView", "Propably for some reason mGraphicsThread is null, force exiting...");
			System.exit(1);
		}
	}

	public void constructLogic(SharedPreferences inPrefsWithLastState)
	{	
		// Run garbage collector before call.
		Runtime r = Runtime.getRuntime();
		r.gc();
	}

	public void setThreadStateReady() {
		mGraphicsThread.setThreadState(ApplicationThread.THREAD_STATE_RUNNING);
	}

	public void accelerometerReading(float inX, float inY, float inZ)
	{
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		mGraphicsThread.onWindowResize(width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A Thread can be started only once, so a recreated surface keeps the thread that is
		// already running. mGraphicsThread must be assigned before the first surface callback.
		if (mGraphicsThread.getState() == Thread.State.NEW) {
			mGraphicsThread.setMRun(true);
			mGraphicsThread.start();
			Log.i("testThread", "surfaceCreated: Odpalam mGraphicsThread");
		} else {
			Log.i("testThread", "surfaceCreated: mGraphicsThread by\u0142 wystartowany");
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	public void onDestroy() {
		mGraphicsThread.onDestroy();
		// After this, surfaceChanged, saveState and setThreadStateReady would throw if they were
		// called.
		mGraphicsThread = null;
	}

	public void saveState(SharedPreferences.Editor inPrefsEditor) {
		mGraphicsThread.saveState(inPrefsEditor);
	}
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		UserActionTransmiter lUserActionTransmiter = UserActionTransmiter.getInstance();
		boolean lReturn = lUserActionTransmiter.saveMotionTouchEventState(e);
		// This uses mLock's object monitor, not its Lock methods. Only notify on mLock ends the
		// wait early. Otherwise the UI thread blocks up to 55 ms per touch event.
		synchronized (mLock)
		{
			try {
				mLock.wait(55);
			} catch (InterruptedException e1) {
			}
		}
		return lReturn;
	}
	
}
