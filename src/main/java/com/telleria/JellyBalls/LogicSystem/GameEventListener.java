/*
 * Event contract polled by GameEventsCollection: react runs whenever condition returns true.
 */
package com.telleria.JellyBalls.LogicSystem;

public interface GameEventListener {
	boolean condition();
	
	void react();
}
