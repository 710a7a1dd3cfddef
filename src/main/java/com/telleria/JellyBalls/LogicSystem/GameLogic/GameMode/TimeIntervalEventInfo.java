/*
 * Provides a lazy singleton event whose id is taken from the time-interval listener holder, so the
 * holder's condition accepts it.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import android.util.Log;

import com.telleria.JellyBalls.LogicSystem.GameSimpleEvent;

public class TimeIntervalEventInfo extends GameSimpleEvent
{

	private static TimeIntervalEventInfo mInstance;
	
	private TimeIntervalEventInfo()
	{
		// getInstance also creates the holder if it does not exist yet, so its id is set before
		// this event reads it.
		super(TimeIntervalPassListenersHolder.getInstance().getGameEventId());
		Log.i("TimeIntervalEventInfo", "TimeIntervalPassListenersHolder.getInstance().getGameEventId(): " + TimeIntervalPassListenersHolder.getInstance().getGameEventId());
	}
	
	public static TimeIntervalEventInfo getInstance()
	{
		// The first call creates the instance; every later call returns the same one.
		if(mInstance == null)	
			mInstance = new TimeIntervalEventInfo();
		
		return mInstance;
	}
	
}
