/*
 * A randomized test ball. The constructor picks a random position, velocity and colour, then
 * attaches a yellow-ball renderer, a mover and a colour-flash component. It also creates a touch
 * handler, which registers itself and moves this ball to each dragged touch point.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.TestState;

import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.ComponentColourFlash;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.ComponentMover;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.R;

public class TestObject extends GameObject{
	
	private TestObjScrTouchHandler mTouchEventImplementation;
	private TestObjBouncer mBounceEventImplementation;
	
	/**
	 * Matches the three components added in the constructor; keep the two in step.
	 */
	public static final int COMPONENT_NUMBER = 3;
	
	private ComponentRenderer mRenderComp;
	private ComponentMover mMoverComp;
	private ComponentColourFlash mColFlashComp;
	
	
	
	public TestObject(){
		super(COMPONENT_NUMBER);
		// Math.random is in [0, 1), so x lies in [0, 256) and y in [0, 416).
		x = (float)( Math.random() * 256.0); 
		y = (float)( Math.random() * 416.0);
		
		z = 40.5f;
		
		// A coin flip picks the sign, so the x velocity lies in (-6, 6) and the y velocity in
		// (-5.5, 5.5).
		if (Math.random() > 0.5)
			xVelocity = (float)( Math.random() * 6.0);
		else
			xVelocity = (float)( Math.random() * -6.0);
			
		if (Math.random() > 0.5)
			yVelocity = (float)( Math.random() * 5.5);
		else
			yVelocity =  (float)( Math.random() * -5.5);
		
		
		mRedMask = (float)( Math.random());
		mGreenMask = (float)( Math.random());
		mBlueMask = (float)( Math.random());
		mAlphaMask = (float)( Math.random());
		
		// The test state loads only the yellow ball.
		mRenderComp = new ComponentRenderer(this, R.drawable.ball_yellow);
		mRenderComp.setActive(true);
		mMoverComp = new ComponentMover(this);
		mColFlashComp = new ComponentColourFlash(this);
		mTouchEventImplementation = new TestObjScrTouchHandler(this);
		
		
		
	
		super.addComp2List(mRenderComp);
		super.addComp2List(mMoverComp);
		super.addComp2List(mColFlashComp);
		

	}
	
	
}
