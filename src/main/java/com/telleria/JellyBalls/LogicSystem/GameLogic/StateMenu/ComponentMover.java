/*
 * Each doAction adds the object's own x and y velocities to its position, a plain per-step
 * integration with no bounds and no deactivation.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameObject;

public class ComponentMover extends GameComponent {
	//Reference to game object
	private GameObject mGameObjRef;
	
	public ComponentMover(GameObject inRefGameObj){
		mGameObjRef = inRefGameObj;
	}

	@Override
	public void doAction() {
		mGameObjRef.add2X(mGameObjRef.getXVelocity());
		mGameObjRef.add2Y(mGameObjRef.getYVelocity());
		
	}

}
