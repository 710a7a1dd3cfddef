package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

/** Interfejs do powiadamiania o zmianie stanu*/
public interface MenuStateChangeListener {

	/**
	 * Called with the new state first and the previous state second.
	 */
	public abstract void menuStateChange(int inCurrentState, int inLastState);

}
