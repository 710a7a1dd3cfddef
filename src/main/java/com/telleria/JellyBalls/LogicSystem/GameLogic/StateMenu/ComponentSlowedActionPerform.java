package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;

/**
 * This component fires some action after set amount of steps
 */
public class ComponentSlowedActionPerform extends GameComponent {

	Action mAction;
	int stepsBeforeAction;
	int count;
	
	/**
	 * Set component active and set action to perform
	 * after set amount of steps
	 * @param inStepsBeforeAction
	 * @param inAction
	 */
	public void fireUpSlowedAction(int inStepsBeforeAction, Action inAction){
		// The action runs on call number inStepsBeforeAction + 1, so 0 runs it on the first call.
		setActive(true);
		count = 0;
		stepsBeforeAction = inStepsBeforeAction;
		mAction = inAction;
	}
	
	@Override
	public void doAction() {
		if(mAction != null){
			if(count == stepsBeforeAction){
				// Deactivating before the action lets the action call fireUpSlowedAction again to
				// re-arm.
				setActive(false);
				mAction.doAction();
				count = 0;
			}
			else{
				count++;
			}
		}
	}

}
