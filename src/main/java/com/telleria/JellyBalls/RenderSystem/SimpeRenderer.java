/*
 * Renderer for 2D sprite drawing on a GLSurfaceView. onSurfaceChanged sets up an orthographic,
 * blended, textured state sized to the surface, stores the screen size in statics, creates and
 * starts BaseLogic and the game thread the first time, and flags that textures must be loaded.
 * Each onDrawFrame runs the queued Runnable if one is set. It then either reloads every sprite
 * through SpriteLibrary or, holding GLThreadSynhronizer2's lock, draws and rewinds the shared draw
 * list when that list has entries.
 */
package com.telleria.JellyBalls.RenderSystem;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameThread;
import com.telleria.JellyBalls.MainActivity;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SimpeRenderer implements GLSurfaceView.Renderer
{
	
	public static final int THREAD_STATE_PAUSE = 2;
	public static final int THREAD_STATE_RUNNING = 1;

	/**
	 * These defaults hold until the first onSurfaceChanged overwrites both with the real surface
	 * size; they are read through the static getters.
	 */
	private static float SCREEN_HEIGHT = 480.0f;
	private static float SCREEN_WIDTH= 320.0f;
		
	private static BitmapFactory.Options				 sBitmapOptions;
	public static SpriteLibrary							mSpriteLib;

	
	int mWidth,mHeight;
	public GameThread				mGameThread;

	
    private Context mContext;
    
    private BaseLogic				mMainLogic;
    private SharedPreferences    mPrefsWithLastState; 
	
    Runnable mQueueRunnable;
    private boolean               mIsSurfaceChanged;
    
    public SimpeRenderer(Context context, SharedPreferences inPrefsWithLastState, long inIntervalTime) 
    {
        sBitmapOptions = new BitmapFactory.Options();
        sBitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        Log.i("SimpleRenderer", "Create new SimpleRenderer");
        mContext = context;
        mSpriteLib = new SpriteLibrary(context);
		mPrefsWithLastState = inPrefsWithLastState;
		mIsSurfaceChanged =  false;
		
    }
    
    
    public int[] getConfigSpec() 
    {
        // Three entries: the depth-size key, a value left at Java's default 0, and the EGL_NONE
        // terminator.
        int[] configSpec = new int[3];
        configSpec[0] = EGL10.EGL_DEPTH_SIZE;
        configSpec[2] = EGL10.EGL_NONE;
        return configSpec;
    }

    /**
     * Assigns inside the lock so that notifyAll can wake a thread blocked in sleep, which waits on
     * this same renderer.
     */
    public void setQueueRunnable(Runnable inRunnable){
    	synchronized(this){
    		mQueueRunnable = inRunnable;
    		notifyAll();
    	}
	}

    public void setVertMode(boolean useVerts, boolean useHardwareBuffers) {
    }
   
    public void shutdown(GL10 gl) 
    {
        if (mSpriteLib != null) 
        {
            mSpriteLib.freeResources(gl);
        }
    }
   
    public void onDrawFrame(GL10 gl) 
    {
		try {
			// The runnable is not cleared after it runs, so it runs again on every frame until it
			// is replaced.
			if(mQueueRunnable!=null){
				mQueueRunnable.run();
			}
			runIteration(gl);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    }
    
    private void sleep(long inSleepTime){
        try {
        	synchronized (this) {
        		// Waits on the renderer's own monitor, so setQueueRunnable's notifyAll can end the
        		// wait before inSleepTime milliseconds pass.
        		wait( inSleepTime );
			}
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) 
    {
    	Log.e("Simperenderer","SurfaceChanged!");
    	mHeight = height;
    	mWidth = width;
    	
         gl.glViewport(0, 0, width, height);
         gl.glMatrixMode(GL10.GL_PROJECTION);
         gl.glLoadIdentity(); 
         
         // Origin at the bottom-left with one unit per pixel; a 320 by 480 surface maps x to
         // 0..320 and y to 0..480.
         gl.glOrthof(0, width, 0, height, 0, 1);
         gl.glShadeModel(GL10.GL_FLAT);
         gl.glEnable(GL10.GL_BLEND);
         gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
         
        // 0x10000 is 1.0 in 16.16 fixed point, so the colour starts as opaque white.
        gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
        
        gl.glEnable(GL10.GL_TEXTURE_2D);
         
        Log.i("JellyBalls","SimpeRenderer: onSurfaceChanged");
        Log.i("JellyBalls","width: "+ width + "height: "+ height);
        
        SCREEN_HEIGHT= height;
		SCREEN_WIDTH= width;
        
        boolean lIsNeed2StartLogic  = false;
        // Only the first surface change creates BaseLogic and GameThread; later changes reuse
        // them.
        if(mMainLogic == null){
			mMainLogic = new BaseLogic(mContext, mPrefsWithLastState);
			lIsNeed2StartLogic  = true;
			
			mGameThread = new GameThread(27, mMainLogic, this, mContext);
			
			Log.i("simpeRenderer","Create and start GameThread");
		}
        
        // Each draw also resets every entry it draws, so the second pass finds those entries back
        // at sprite id -1.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        GLThreadSynhronizer2.mDrawList.draw(gl);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        GLThreadSynhronizer2.mDrawList.draw(gl);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		if(lIsNeed2StartLogic ){
			mGameThread.setMRun(true);
			mGameThread.start();
		}
		
		((MainActivity)mContext).manualStartLogic();
		// Makes the next onDrawFrame reload textures through loadTextures.
		mIsSurfaceChanged = true;
    }
    
 
   
    private void loadTextures(GL10 gl) 
    {
    	Log.i("SameDroid2:SimpeRenderer", "Loading textures!");
        
        // Old textures are freed before loading so that a reload does not keep both sets.
        mSpriteLib.freeResources(gl);
        mSpriteLib.loadSprites(gl);
        
        // Clearing the static flag here ends the loading state that runIteration checks.
        BaseLogic.isInLoadingTexturesState = false;
        
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        GLThreadSynhronizer2.mDrawList.draw(gl);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        GLThreadSynhronizer2.mDrawList.draw(gl);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
        System.gc();
        
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        GLThreadSynhronizer2.mDrawList.draw(gl);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        GLThreadSynhronizer2.mDrawList.draw(gl);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
        ((MainActivity)mContext).manualStartLogic();
    }
    
    public void onSurfaceCreated(GL10 gl, EGLConfig config) 
    {
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);

        gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
        
        gl.glShadeModel(GL10.GL_FLAT);
        gl.glDisable(GL10.GL_DEPTH_TEST); 
        
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glDisable(GL10.GL_DITHER);

        gl.glDisable(GL10.GL_LIGHTING);
    }

 
    public BaseLogic getBaseLogic(){
        return mMainLogic;
    }
 
    private void runIteration(GL10 gl) throws InterruptedException 
    {
        // A reload frame takes the place of normal drawing; mIsSurfaceChanged is cleared only
        // after loadTextures returns.
        if (BaseLogic.isInLoadingTexturesState || mIsSurfaceChanged) {
            loadTextures(gl);
            mIsSurfaceChanged = false;
        }else {
        	synchronized (GLThreadSynhronizer2.mThreadLocker) {
				// A list at index 0 is skipped, so that frame neither clears nor draws.
				if(GLThreadSynhronizer2.mDrawList != null && GLThreadSynhronizer2.mDrawList.mCurrentIdx != 0){
					gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
					// Threads woken here can go on only after this block releases mThreadLocker,
					// that is, after draw and prepare.
					GLThreadSynhronizer2.mThreadLocker.notifyAll();
					GLThreadSynhronizer2.mDrawList.draw(gl);
					// Rewinding the index marks the list as empty for later frames until it is
					// filled again.
					GLThreadSynhronizer2.mDrawList.prepare();
				}

			}
        }
    }

    public static float getScreenHeight(){
		return SCREEN_HEIGHT;
	}

	public static float getScreenWidth(){
		return SCREEN_WIDTH;
	}

	/**
	 * Blocks until any runIteration draw holding mThreadLocker has finished, because entering the
	 * empty block needs the same lock.
	 */
	public void waitWhileDrawingEnd(){
    	synchronized (GLThreadSynhronizer2.mThreadLocker) {
			
		}
    }

}
