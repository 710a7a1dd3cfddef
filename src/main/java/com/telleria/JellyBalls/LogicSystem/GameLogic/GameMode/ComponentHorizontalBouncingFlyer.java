/*
 * Sways a game object sideways by setting its X velocity to sin(angle) times 0.3 on each doAction
 * call, with the angle growing by 0.25 per call. Nothing happens until setState is called.
 * STATE_WORKING records the start X and activates, and STATE_ENDING keeps swaying until the object
 * strays more than 2 from that X, then puts it back there and deactivates.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameObject;

public class ComponentHorizontalBouncingFlyer extends GameComponent
{
	private static final double START_SIN_ANGLE = -30;
	private int mState;
	public static final int STATE_WORKING = 1;
	public static final int STATE_ENDING = 2;
	float maxDeflection = 0.3f;
	private float mBaseXPos = 0;
	
	double sinAngle;
	
	GameObject mGameObjRef;
	
	public ComponentHorizontalBouncingFlyer(GameObject inGameObj)
	{
		mGameObjRef = inGameObj;
		sinAngle = START_SIN_ANGLE;
	}

	@Override
	public void doAction()
	{
		if ( mState == STATE_WORKING )
		{
			sinAngle += 0.25;
			if ( sinAngle >= 360 ) sinAngle = 0;
			// Math.sin works in radians, so the velocity swings between -0.3 and 0.3.
			mGameObjRef.setXVelocity((float) (Math.sin( sinAngle )*maxDeflection));
		}
		
		if ( mState == STATE_ENDING )
		{
			sinAngle += 0.25;
			if ( sinAngle >= 360 ) sinAngle = 0;
			mGameObjRef.setXVelocity((float) (Math.sin( sinAngle )*maxDeflection));
								
			// While ending, the object keeps swaying until it is more than 2 from mBaseXPos, the X
			// it had when the sway started, then snaps back.
			if (Math.abs( mGameObjRef.getX() - mBaseXPos) > 2)
			{
				sinAngle = START_SIN_ANGLE;
				mGameObjRef.setXVelocity(0);
				mGameObjRef.setX(mBaseXPos);
				setActive(false);
			}
		}
	}
	
	public void setState( int inState )
	{
		mState = inState;
		if ( inState == STATE_WORKING )
		{
			mBaseXPos = mGameObjRef.getX();
			setActive(true);
		}
	}
	
}
