/*
 * Callback that the holder's react calls once for each registered listener.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

public interface TimeIntervalPassListener 
{
	public void onTimeIntervalPass();

}
