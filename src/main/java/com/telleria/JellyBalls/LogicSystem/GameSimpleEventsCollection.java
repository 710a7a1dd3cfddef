/*
 * Queues simple events and, on each checkEvents call, hands every queued event to each registered
 * holder whose id equals the event id and whose condition accepts it, then empties the queue. The
 * lists and the pending flag are static, so the static eventOccur works without an instance but
 * needs one built first.
 */
package com.telleria.JellyBalls.LogicSystem;

import com.telleria.JellyBalls.FixedSizeArray;

public class GameSimpleEventsCollection {
	private static final int MAX_NUM_OF_EVENTS = 10;
	private static final int MAX_NUM_OF_LISTENERS_HOLDER = 20;

	private static GameSimpleEventsCollection instance = null;
	
	private static FixedSizeArray<GameSimpleEvent> mEventsList;
	private static FixedSizeArray<GameSimpleEventListenersHolder> mListenersList;
	private static boolean mIsEventOccur = false;
	
	/**
	 * Building an instance replaces the static lists, dropping any queued events and registered
	 * holders.
	 */
	public GameSimpleEventsCollection(){
		mListenersList = new FixedSizeArray<GameSimpleEventListenersHolder>(MAX_NUM_OF_LISTENERS_HOLDER);
		mEventsList = new FixedSizeArray<GameSimpleEvent>(MAX_NUM_OF_EVENTS);
	}
	
	public static GameSimpleEventsCollection getInstance(){
		if(instance == null){
			instance = new GameSimpleEventsCollection();
		}
		return instance;
	}
	
	public void registerEventListenersHolder(GameSimpleEventListenersHolder inGameEventListener){
		mListenersList.add(inGameEventListener);
	}
	
	public static void eventOccur(GameSimpleEvent inGameEvent){
		// the same event is queued only once
		if(mEventsList.find(inGameEvent, true) == -1){
			mEventsList.add(inGameEvent);
		}
		mIsEventOccur = true;
	}
	
	public void checkEvents(){
		// The flag skips the nested scan on frames where nothing was queued.
		if(mIsEventOccur){
			for(int i=0; i< mEventsList.getCount();i++){
				for(int j=0;j<mListenersList.getCount();j++){
					if(		(mListenersList.get(j).getGameEventId() == mEventsList.get(i).getIdEvent()) 
							&&(mListenersList.get(j).condition(mEventsList.get(i)) ) )
					{
						mListenersList.get(j).react();
					}
				}
			}
			
			mEventsList.clear();
			mIsEventOccur = false;
		}
	}

	public void ClearAndDestroy() {
		mEventsList.clear();
		mListenersList.clear();
	}
	
	
}
