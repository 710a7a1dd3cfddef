/*
 * Singleton that keeps listeners in a static fixed-size array of capacity 250. When given an event
 * carrying its own id, it calls each listener in registration order. getInstance must run before
 * registerListener or resetListeners, because the list is only created in the private constructor.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import com.telleria.JellyBalls.FixedSizeArray;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEvent;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEventListenersHolder;

public class TimeIntervalPassListenersHolder extends GameSimpleEventListenersHolder
{
	public static int EVENT_ID;
	
	
	private static final int MAX_LITENERS_COUNT = 250;

	
	private static TimeIntervalPassListenersHolder instance;
	
	
	private static FixedSizeArray<TimeIntervalPassListener> mTimeIntervalListenerList;
	
	private TimeIntervalPassListenersHolder()
	{
		// Copies the base-class id into the public static field once, when the singleton is built.
		EVENT_ID = super.getGameEventId();
		
		mTimeIntervalListenerList = new FixedSizeArray<TimeIntervalPassListener>(MAX_LITENERS_COUNT);
	}
	
	public static TimeIntervalPassListenersHolder getInstance()
	{
		if(instance == null) 
		{
			instance = new TimeIntervalPassListenersHolder();
		}
		
		return instance;
	}


	@Override
	public boolean condition(GameSimpleEvent inGameEvent)
	{		
		// Accepts only events carrying this holder's id, which is the id TimeIntervalEventInfo is
		// built with.
		return (inGameEvent.getIdEvent() == super.getGameEventId() );
	}

	@Override
	public void react()
	{
		// Calls listeners by index from 0, so earlier registrations run first and a listener added
		// twice is called twice.
		for(int i = 0; i<mTimeIntervalListenerList.getCount(); i++)
		{
			mTimeIntervalListenerList.get(i).onTimeIntervalPass();
		}

	}
	
	public static void registerListener(TimeIntervalPassListener inListener) 
	{
		mTimeIntervalListenerList.add(inListener);
	}

	public static void resetListeners() 
	{
		// Removes every listener but keeps the same array and singleton.
		mTimeIntervalListenerList.clear();
	}

}
