/*
 * Contract for a checker set up by init with the game objects, an action and the GroupObject grid
 * with its width and height, then started by startCheckinIfNoMoreCombinations.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical;

import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameObjectCollection;

public interface CombinationChecker {

	public abstract LogicalCombinationChecker init(GameObjectCollection inGameObjects, Action inAction, GroupObject[][] inGroupObjects, int inGridW, int inGridH);

	public abstract void startCheckinIfNoMoreCombinations();

}
