package com.telleria.JellyBalls.LogicSystem.GameLogic;

/** Any class implements this interface can be used as action
 * which makes a test of something in game.
 * */
public interface CheckAction {
	/**
	 * Returns true when the condition being tested holds.
	 */
	public boolean doCheck();
}
