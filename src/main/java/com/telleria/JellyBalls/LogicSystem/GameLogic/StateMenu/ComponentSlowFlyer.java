/*
 * Drifts an object steadily along y while swaying sideways, and recycles it once it passes the
 * logic screen height. Recycling gives it a fresh random position, speed, opacity and scale. The
 * constructor randomises all of these, then overrides y so that objects start spread over the
 * screen.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameObject;

public class ComponentSlowFlyer extends GameComponent {
	//Reference to game object
	GameObject mGameObjRef;
	
	//Sine values
	double sinAngle = Math.random() *360;
	/**
	 * Sway amplitude: the x velocity is sin(sinAngle) times this value, so it stays within ±0.1.
	 */
	float maxDeflection = 0.1f;
	
	float mScaleFactor = 1;
	
	public ComponentSlowFlyer(GameObject inRefGameObj){
		mGameObjRef = inRefGameObj;
		
		// After these resets, y is replaced with a value in -100..480, so objects do not all start
		// above the screen at once.
		resetPossition();
		resetVelocity();
		resetOpacity();
		resetScaling();
		
		//Reset Y
		mGameObjRef.setY( (float) (Math.random() * 580) - 100 );
		
	}

	@Override
	public void doAction() {
		mGameObjRef.add2X(mGameObjRef.getXVelocity());
		mGameObjRef.add2Y(mGameObjRef.getYVelocity());
		
		// The angle advances 0.005 per step and wraps back to 0 past 360.
		sinAngle+=0.005f;
		if(sinAngle > 360) sinAngle = 0;
		
		mGameObjRef.setXVelocity( (float) (Math.sin(sinAngle) * maxDeflection ));
		
		//Check conditions
		if(mGameObjRef.getY() > BaseLogic.getLogicScreenH()){
			// Re-rolls x in 40..240, y in -140..-40, y velocity in 0.1..0.11, alpha in 0.4..1.0
			// and scale in 1..1.75.
			resetPossition();
			resetVelocity();
			resetOpacity();
			resetScaling();
		}
	}
	
	private void resetPossition(){
		//Reset x and y
		mGameObjRef.setX( (float) ((Math.random() * 200) + 40) );
		mGameObjRef.setY( (float) -(Math.random() * 100) - 40 );
	}
	
	private void resetVelocity(){
		mGameObjRef.setYVelocity( (float) ((Math.random() * 0.01) + 0.1));
	}
	
	private void resetOpacity(){
		mGameObjRef.setAlphaMask( (float) ((Math.random() * 0.6f) + 0.4f));
	}
	
	private void resetScaling(){
		mScaleFactor = (float) ((Math.random() * 0.75) + 1);
		mGameObjRef.setScalingFactorWidth(mScaleFactor);
		mGameObjRef.setScalingFactorHeight(mScaleFactor);
	}

}
