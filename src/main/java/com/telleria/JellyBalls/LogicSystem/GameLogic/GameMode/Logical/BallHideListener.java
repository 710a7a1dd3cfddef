/*
 * Callback run by BallHideListenersHolder.react for each registered listener.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical;

public interface BallHideListener {
	public void onBallsHide();
}
