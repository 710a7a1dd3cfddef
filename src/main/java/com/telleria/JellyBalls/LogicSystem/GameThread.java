/*
 * Loop step that keeps game logic in lockstep with rendering. While textures load, it only asks
 * for a redraw. Otherwise it runs one logic step, waits for the renderer to finish drawing, swaps
 * the shared buffers under the locker and blocks until that locker is notified. manualLocalSleep
 * and endManualLocalSleep park and release the loop at the top of the next step.
 */
package com.telleria.JellyBalls.LogicSystem;

import android.content.Context;
import android.util.Log;

import com.telleria.JellyBalls.ApplicationThread;
import com.telleria.JellyBalls.MainActivity;
import com.telleria.JellyBalls.RenderSystem.GLThreadSynhronizer2;
import com.telleria.JellyBalls.RenderSystem.SimpeRenderer;

public class GameThread extends ApplicationThread {
	
	public static final float BASE_THREAD_SPEED = 0.027f;
	public static float thread_secperframe;
	
	BaseLogic mMainLogic;
	SimpeRenderer mRend;
	private final long mIntevalTime;
	final long mEdgeSleepTime;
	Context mContext;
	public boolean mManualPause;

	
	
	private long mLastTime;

	public GameThread(long inIntervalTime, BaseLogic inBaseLogic, SimpeRenderer  inRend, Context inContext) {
		super(inIntervalTime);
		mMainLogic =inBaseLogic;
		mRend = inRend;
		mIntevalTime = inIntervalTime;
		// For example, an interval of 30 gives 24.
		mEdgeSleepTime = mIntevalTime - 6;
		mContext = inContext;
		mManualPause = false;
	}
	

	
	@Override
	protected void prepare2Loop() {

	}
	private int mFpsLogFpsCount = 0;
	private Long mFpsLogTimeStart;
	
	@Override
	protected void runThreadStep() {


		synchronized (this) {
			while(mManualPause){
				try {
					Log.i("GameThread", "Sleep NOW");
					// endManualLocalSleep wakes this wait with interrupt() rather than notify; the
					// caught exception returns to the loop test, which then exits.
					wait();
				} catch (InterruptedException e) {
					Log.i("GameThread", "I'm waking up NOW!");
				}
			}
		}

		if(BaseLogic.isInLoadingTexturesState){
			((MainActivity)mContext).requestRender();
		}
		else{

			GLThreadSynhronizer2.mLogicList.prepare();
			mMainLogic.runLogicAction();
			mRend.waitWhileDrawingEnd();
			synchronized (GLThreadSynhronizer2.mThreadLocker) {
				GLThreadSynhronizer2.swapBuffers();
				((MainActivity)mContext).requestRender();
				try {
					// The next step starts only after this wait ends, so logic never runs ahead of
					// a requested frame.
					GLThreadSynhronizer2.mThreadLocker.wait();
				} catch (InterruptedException e) {

				}
			}
		}
		
	}

	public synchronized void manualLocalSleep(){
		Log.i("GameThread", "I'm going sleep");
		mManualPause  = true;
	}
	public synchronized void endManualLocalSleep(){
		mManualPause = false;
		interrupt();
	}
	
	private  void FpsLog(){
		{
			if(mFpsLogFpsCount == 0)
			mFpsLogTimeStart = System.currentTimeMillis();
			
			if(mFpsLogFpsCount == 200){
				// Every 200 steps it logs the average milliseconds per step: 5400 ms over 200
				// steps logs 27.
				Log.i("GraphicThread","rendering 1 klatki wynosi: "+(System.currentTimeMillis() - mFpsLogTimeStart.longValue())/mFpsLogFpsCount+"ms");
				mFpsLogTimeStart = System.currentTimeMillis();
				mFpsLogFpsCount = 0;
			}
			mFpsLogFpsCount ++;}
	}

	@Override
	protected void cleanUp() {
	}
}
