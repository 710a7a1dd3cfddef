/*
 * Makes a game object blink by stepping its alpha mask by 0.04 on each doAction call, rising until
 * it passes 0.96 and falling until it drops below 0.06. Switching to STATE_ENDING fades the object
 * out from wherever its alpha is. Once alpha is at or below 0.06 it deactivates the component and
 * disables the object, and setState(STATE_WORKING) re-enables both.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameObject;

public class ComponentAlphaBlinker extends GameComponent
{
	private static final float BLINK_VELOCITY = 0.04f;
	/**
	 * in percents <<0,1> - transparent, 1 - normal>
	 *
	 */
	private static final float MAX_ALPHA = 0.96f;
	
	/**
	 * in percents <<0,1> - transparent
	 *
	 */
	private static final float MIN_ALPHA = 0.06f;
	
	private static final int VELOCITY_TURN_ADD = 1;
	private static final int VELOCITY_TURN_SUBSTRACT = 2;
	private int mState;
	private int mVelTurn;
	public static final int STATE_WORKING = 1;
	public static final int STATE_ENDING = 2;
	
	GameObject mGameObjRef;
	
	public ComponentAlphaBlinker(GameObject inGameObj)
	{
		mGameObjRef = inGameObj;
		mState = STATE_WORKING;
		mVelTurn = VELOCITY_TURN_ADD;
	}

	@Override
	public void doAction()
	{
		// The constructor starts mState at STATE_WORKING; setState changes it later.
		if ( mState == STATE_WORKING )
		{
			if ( mVelTurn == VELOCITY_TURN_ADD )
			{
				mGameObjRef.add2AlphaMask(BLINK_VELOCITY);
				ifNeedChangeVelocityTurn();
			}
			else if ( mVelTurn == VELOCITY_TURN_SUBSTRACT )
			{
				mGameObjRef.add2AlphaMask(-BLINK_VELOCITY);
				ifNeedChangeVelocityTurn();
			}
		}
		
		if ( mState == STATE_ENDING )
		{
			if ( mGameObjRef.getAlphaMask() > MIN_ALPHA )
			{
				mGameObjRef.add2AlphaMask(-BLINK_VELOCITY);
			}
			else
			{
				setActive(false);
				mGameObjRef.disableObject();	
			}
		}
	}
	
	/**
	 * Setting STATE_ENDING stops nothing here; doAction finishes the fade and the deactivation.
	 */
	public void setState( int inState )
	{
		mState = inState;
		if ( inState == STATE_WORKING )
		{
			setActive(true);
			mGameObjRef.enableObject();
		}
	}
	
	private void ifNeedChangeVelocityTurn()
	{
		if ( mVelTurn == VELOCITY_TURN_ADD )
		{
			// The turn flips only after a bound is crossed, so alpha can overshoot by up to one
			// step: from 0.94 it rises to 0.98, then heads down.
			if ( mGameObjRef.getAlphaMask() > MAX_ALPHA ) mVelTurn = VELOCITY_TURN_SUBSTRACT;
		}
		else if  ( mVelTurn == VELOCITY_TURN_SUBSTRACT )
		{
			if ( mGameObjRef.getAlphaMask() < MIN_ALPHA ) mVelTurn = VELOCITY_TURN_ADD;
		}
	}
}
