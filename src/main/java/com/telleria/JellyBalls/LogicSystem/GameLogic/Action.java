package com.telleria.JellyBalls.LogicSystem.GameLogic;

/** Any class implements this interface can be play the role of action.
 * */
public interface Action {
	/**
	 * Runs the action, taking no input and returning no result.
	 */
	public void doAction();
}
