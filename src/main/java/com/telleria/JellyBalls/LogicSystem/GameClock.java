package com.telleria.JellyBalls.LogicSystem;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.TimeIntervalEventInfo;

/**
 * Stores the time once per logic tick and fires the shared time-interval event whenever more than
 * 250 ms have passed since the last one.
 */
public class GameClock {
	
	public static final long EVENTS_INTERVAL = 250;
	

	private long mCurrentTime;
	private long mLastTimeEventOccour;
	
	private TimeIntervalEventInfo mTimeEventInfo;
	
	public GameClock() {
		mLastTimeEventOccour = System.currentTimeMillis();
		mTimeEventInfo = TimeIntervalEventInfo.getInstance();
	}
	
	public long getCurrentTime() {
		return mCurrentTime;
	}
	
	public long getLastEventOccourTime() {
		return mLastTimeEventOccour;
	}
	
	public void update() {
		//save current clock
		mCurrentTime = System.currentTimeMillis(); 

		//chcek if eventInterval elapseds from last event occour
		//if so -> event occour
		if ((System.currentTimeMillis() - mLastTimeEventOccour) > EVENTS_INTERVAL)
		{
			//set new time of last event occour
			mLastTimeEventOccour = System.currentTimeMillis();
			
			GameSimpleEventsCollection.eventOccur(mTimeEventInfo);
			
		}
	}
}
