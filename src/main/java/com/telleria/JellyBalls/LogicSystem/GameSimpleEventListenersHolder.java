/*
 * Holder whose id is matched against event ids; condition filters matching events, then react
 * runs.
 */
package com.telleria.JellyBalls.LogicSystem;

public abstract class GameSimpleEventListenersHolder {
	private int idEvent;
	private static int eventCounter = 0;
	
	protected GameSimpleEventListenersHolder(){
		// Ids follow creation order across all subclasses: the first holder gets 0, the next 1.
		idEvent = eventCounter;
		eventCounter++;
	}
	
	public int getGameEventId() {
		return idEvent;
	}

	public abstract boolean condition(GameSimpleEvent inGameEvent);
	
	public abstract void react();
}
