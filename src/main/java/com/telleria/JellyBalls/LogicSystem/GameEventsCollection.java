/*
 * Keeps up to 50 listeners in one static list; checkEvents polls each listener's condition in
 * registration order and calls react when it holds.
 */
package com.telleria.JellyBalls.LogicSystem;

import com.telleria.JellyBalls.FixedSizeArray;

public class GameEventsCollection {

	private static final int MAX_NUM_OF_EVENTS = 50;
	
	private static FixedSizeArray<GameEventListener> mEventsList;

	/**
	 * Every construction replaces the static list and discards registered events, so construct
	 * before any registerEvent call.
	 */
	public GameEventsCollection() {
		mEventsList = new FixedSizeArray<GameEventListener>(MAX_NUM_OF_EVENTS);
	}
	
	public static void registerEvent(GameEventListener inGameEvent)
	{
		mEventsList.add(inGameEvent);
	}
	
	public void checkEvents()
	{
		// react on every event whose condition is met
		for (int i = 0; i < mEventsList.getCount(); i++)
		{
			if (mEventsList.get(i).condition()) {
				mEventsList.get(i).react();
			}
		}		
	}
	public static void ClearAndDestroy() {
		mEventsList.clear();
	}
}
