/*
 * Component that keeps a game object reference; its action does nothing when fired.
 */
package com.telleria.JellyBalls.LogicSystem;

public class ComponentBallScaleWakeUp extends GameComponent {

	private GameObject mGameObjRef;
	
	public ComponentBallScaleWakeUp(GameObject inGameObjRef) {
		mGameObjRef = inGameObjRef;
		
	}

	@Override
	public void doAction() {
		
	}

}
