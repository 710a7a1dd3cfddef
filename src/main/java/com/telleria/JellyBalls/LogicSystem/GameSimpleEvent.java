/*
 * Base for queued events; the id selects which listener holder reacts.
 */
package com.telleria.JellyBalls.LogicSystem;

public abstract class GameSimpleEvent {

	private int mIdEvent;
	
	public GameSimpleEvent(int inIdEvent){
		mIdEvent = inIdEvent;
	}

	public int getIdEvent() {
		return mIdEvent;
	}
	
}
