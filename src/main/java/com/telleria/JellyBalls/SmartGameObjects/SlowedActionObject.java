package com.telleria.JellyBalls.SmartGameObjects;

import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.ComponentSlowedActionPerform;
import com.telleria.JellyBalls.LogicSystem.GameObject;

/**
 * Game object that runs an action once, after a set amount of logic steps. It only counts while
 * it is enabled and in a game object collection.
 */
public class SlowedActionObject extends GameObject {

	private ComponentSlowedActionPerform mCompSlowedAction;

	public SlowedActionObject() {
		super(1);
		mCompSlowedAction = new ComponentSlowedActionPerform();
		addComp2List(mCompSlowedAction);
	}

	/**
	 * Arms the action only when no other action is pending.
	 */
	public void setAction2Perform(int inSteps, Action inAction) {
		if (!mCompSlowedAction.isActive()) {
			mCompSlowedAction.fireUpSlowedAction(inSteps, inAction);
		}
	}

	/**
	 * Arms the action, replacing a pending one.
	 */
	public void forceSetAction2Perform(int inSteps, Action inAction) {
		mCompSlowedAction.fireUpSlowedAction(inSteps, inAction);
	}
}
