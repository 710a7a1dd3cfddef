package com.telleria.JellyBalls;

import android.util.Log;

/**
 * Abstract class used for creating threads with fixed period between iterations.
 *
 */
public abstract class ApplicationThread extends Thread
{
	public static final int THREAD_STATE_NOT_READY = 0;
	public static final int THREAD_STATE_RUNNING = 1;
	public static final int THREAD_STATE_PAUSE = 2;

	public static final float BASE_THREAD_SPEED = 0.027f; 
	public static float thread_secperframe;
	
	private long mLastTime;
	private volatile boolean mRun = false;
	private volatile int mState = THREAD_STATE_NOT_READY;
	private final long mIntevalTime;
	
	final long mEdgeSleepTime;
	private FixedSizeArray<Runnable> mEventQueue;

	/**
	 * inIntervalTime is the period in ms. It should exceed 6 so that the sleep threshold stays
	 * positive.
	 */
	public ApplicationThread(long inIntervalTime)
	{
		mIntevalTime = inIntervalTime;
		mEdgeSleepTime = mIntevalTime - 6; // 6ms safety margin
		mEventQueue = new FixedSizeArray<Runnable>(20);
	}
	@Override
	public void run()
	{
		prepare2Loop();
		// The first step measures its frame time from the start, not from 0.
		mLastTime = System.currentTimeMillis();
		while (mRun) {
			// Queued actions run in FIFO order on this thread, before each iteration.
			while (mEventQueue.getCount() > 0) {
				mEventQueue.get(0).run();
				mEventQueue.remove(0);
			}
			runIteration();
		}
		cleanUp();
		Log.i("Aplication Thread", "Clearning up!");
	}
	
	/**
	 * Allows to stop the thread by window closing/ intent releasing etc.
	 */
	public void setMRun(boolean inValue)
	{
		mRun = inValue;
	}
	
	/**
	 * If called function allows to run Actions inside thread.
	 * Actions can be accumulated and executed before next iteration.
	 */
	public void setQueueAction(Runnable inRunnable)
	{
		mEventQueue.add(inRunnable);
		// Wakes the thread from localSleep so the action runs without waiting out the sleep.
		this.interrupt();
	}
	
	/**
	 * Resets Timer of thread and changes state to running.
	 */
	public void unPause()
	{
		// Resets the timer so that the first frame after resuming does not count the paused time
		// in thread_secperframe.
		mLastTime = System.currentTimeMillis(); 
		mState = THREAD_STATE_RUNNING;
		this.interrupt();
	}
	
	/**
	 * Allows to set state of thread to pause or resume thread.
	 */
	public void setThreadState(int inState)
	{
		mState = inState;
	}
	
	/**
	 * Gives information about the internal state of the thread.
	 */
	public int getThreadState()
	{
		return mState;
	}
	
	// Indicate next step. If iteration time is not exact as 
	// specified time just sleep until time occurs.
	private void runIteration() {
    	// With interval 27 ms the threshold is 21 ms. At a delta of 10 ms the thread sleeps 16 ms.
    	// From 21 to 26 ms it loops without sleeping until 27 ms is reached.
    	long lCurrentTime = System.currentTimeMillis();
    	long lTimeDelta = lCurrentTime - mLastTime;
    	if (lTimeDelta<mEdgeSleepTime) {
    		localSleep(mIntevalTime-lTimeDelta-1);
    	} else if (lTimeDelta >= mIntevalTime) {
    		long lStartTime = System.currentTimeMillis();
    		// This is the real elapsed time in seconds, e.g. 28 ms gives 0.028. The field is
    		// static, so every ApplicationThread writes to the same value.
    		thread_secperframe = (lStartTime - mLastTime) / 1000.0f;
    		mLastTime = lStartTime;
    		runThreadStep();
    	}
	}
	
	private void localSleep(long inTime)
	{
		// An interrupt cuts the sleep short. The loop then drains the queue and checks the time
		// again.
		try {
			sleep (inTime);
		} catch(InterruptedException ex) {
			// ignored.
		}
    }
	/**
	 * Should be implemented by class extending and can operate on GL context.
	 * Should init some GL steff like textures, shaders and more.
	 */
	protected abstract void prepare2Loop();
	
	/**
	 * Runs in specified period. Iteration step should be done here (e.g. graphic/logic calculations)
	 */
	protected abstract void runThreadStep();
	
	/**
	 * Delete all allocated resources at thread end.
	 */
	protected abstract void cleanUp();
}
