/*
 * Contract for gravity control: four direction actions, a direction setter and getter, and moving
 * its display elements to the top of a collection, which level loading calls after rebuilding the
 * grid.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import com.telleria.JellyBalls.LogicSystem.GameObjectCollection;

public abstract class GravityManager {
	
	public abstract void gravityLeftAction();
	public abstract void gravityRightAction();
	public abstract void gravityUpAction();
	public abstract void gravityDownAction();
	
	public abstract void pushAllElementsOnTopHierarhy(GameObjectCollection inGameObjCollection);
	
	public abstract void setGravityDirection(ScreenDirection inDirection);
	public abstract ScreenDirection getGravityDirection();
	
}//end of class
