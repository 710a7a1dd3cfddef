package com.telleria.JellyBalls;

/**
 * Basic class used for measuring precise time intervals.
 */
public class Clock
{
	private long mStartTime = System.currentTimeMillis();
	private long mCurrentTime;
	private long mWaitTime;
	
	Clock()
	{}
	
	public void refreshStartTime()
	{
		mStartTime = System.currentTimeMillis();
	}
	
	/**
	 * Checks internal clk.
	 * @param interval in ms.
	 * @return time for interval expired.
	 */
	public boolean isTimeExpire(long interval)
	{
		mCurrentTime = System.currentTimeMillis();
		return isExpire(interval);
	}
	/**
	 * How long to wait?
	 */	
	public long getWaitTime(long inInterval)
	{
		// Uses mWaitTime from the last isTimeExpire call. With interval 40 and 15 ms elapsed this
		// returns 25. After an expiry the result is zero or negative.
		return inInterval-mWaitTime;
	}
	/*
	 * Should be called with provided interval, checks time expired.
	 */
	private boolean isExpire(long interval)
	{
		boolean lReturn = false;
		mWaitTime = mCurrentTime - mStartTime;
		if (mWaitTime >= interval) {
			lReturn = true;
			// The start moves to the current time, not start+interval, so lateness is not carried
			// into the next interval.
			mStartTime = mCurrentTime;
		}
		return lReturn;
	}
}
