/*
 * Makes a TestObject follow the finger: each touch move sets its x and y to the raw touch
 * coordinates. All three callbacks return false.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.TestState;

import com.telleria.JellyBalls.ScreenTouchListener;
import com.telleria.JellyBalls.UserActionTransmiter;

public class TestObjScrTouchHandler implements ScreenTouchListener{

	TestObject mObjRef;

	public TestObjScrTouchHandler(TestObject inObj){
		UserActionTransmiter.registerTouchListener(this);	
		mObjRef = inObj;
	}
	
	@Override
	public boolean touchMoveAction(float rawX, float rawY) {
		
		mObjRef.setX(rawX);
		mObjRef.setY(rawY);
		
		return false;
	
	}

	@Override
	public boolean touchUpAction(float rawX, float rawY) {
		return false;
	}

	@Override
	public boolean touchDownAction(float rawX, float rawY) {
		return false;
	}

}
