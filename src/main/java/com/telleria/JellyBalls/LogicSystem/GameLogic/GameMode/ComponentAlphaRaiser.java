/*
 * Fades a game object in by adding mVelocityAlpha to its alpha mask on each doAction call. Once
 * alpha reaches 1 it pins it there, deactivates itself and runs the optional end action.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameObject;

public class ComponentAlphaRaiser extends GameComponent
{
	/**
	 * in percents <<0,1> - transparent, 1 - normal>
	 *
	 */
	public static final float MAX_ALPHA = 1f;	
	
	private GameObject mGameObjRef;
	private float mVelocityAlpha;
	private Action mActionAtEndRise;
	
	public ComponentAlphaRaiser(GameObject inGameObj, float inVelocityAlpha)
	{
		mGameObjRef = inGameObj;
		mVelocityAlpha = inVelocityAlpha;
	}

	@Override
	public void doAction()
	{
			if ( mGameObjRef.getAlphaMask() < MAX_ALPHA )
			{
				mGameObjRef.add2AlphaMask(mVelocityAlpha);
			}
			else
			{
				// Removes the overshoot: at 0.95 with a step of 0.1, alpha goes to 1.05, and the
				// next call sets it to 1.
				mGameObjRef.setAlphaMask(MAX_ALPHA);
				setActive(false);
				
				if ( mActionAtEndRise != null ) mActionAtEndRise.doAction();
			}
	}
	
	public void setActionAtEndRise( Action inAction )
	{
		mActionAtEndRise = inAction; 
	}
}
