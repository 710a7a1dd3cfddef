/*
 * Cycles an object's colour and alpha masks continuously. Each doAction advances private copies of
 * the masks by per-channel velocities, reflects each copy at its bounds, and writes all four to
 * the object. The starting values are copied from the object at construction, and nothing here
 * deactivates the component.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameObject;

public class ComponentColourFlash extends GameComponent {
	
	GameObject mGameObjRef;
	
	float mRedMask;
	float mGreenMask;
	float mBlueMask;
	float mAlphaMask;
	/**
	 * The velocities differ per channel, so the channels drift out of phase. Red at 0.03 crosses
	 * 0..1 in about 34 steps, while alpha at 0.004 crosses 0.4..1 in about 150.
	 */
	float mRedMaskVelocity 		= 0.030f;
	float mGreenMaskVelocity	= 0.010f;
	float mBlueMaskVelocity 	= 0.015f;
	float mAlphaMaskVelocity 	= 0.004f;
	
	public ComponentColourFlash(GameObject inGameObj){
		mGameObjRef = inGameObj;
		mRedMask = mGameObjRef.getRedMask();
		mGreenMask = mGameObjRef.getGreenMask();
		mBlueMask = mGameObjRef.getBlueMask();
		mAlphaMask = mGameObjRef.getAlphaMask();
	}
	
	@Override
	public void doAction() {
		mBlueMask+=mBlueMaskVelocity;
		mGreenMask+=mGreenMaskVelocity;
		mRedMask+=mRedMaskVelocity;
		mAlphaMask+=mAlphaMaskVelocity;
		
		// A value past a bound is clamped and its velocity negated. For example, red at 0.99 plus
		// 0.03 gives 1.02, which becomes 1.0 heading down by 0.03 per step.
		if(mBlueMask > 1.0f){
			mBlueMaskVelocity = - mBlueMaskVelocity;
			mBlueMask = 1.0f;
		}
		else if(mBlueMask < 0.0f){
			mBlueMaskVelocity = - mBlueMaskVelocity;
			mBlueMask = 0.0f;
		}
		
		if(mGreenMask > 1.0f){
			mGreenMaskVelocity = - mGreenMaskVelocity;
			mGreenMask = 1.0f;
		}
		else if(mGreenMask < 0.0f){
			mGreenMaskVelocity = - mGreenMaskVelocity;
			mGreenMask = 0.0f;
		}
		
		if(mRedMask > 1.0f){
			mRedMaskVelocity = - mRedMaskVelocity;
			mRedMask = 1.0f;
		}
		else if(mRedMask < 0.0f){
			mRedMaskVelocity = - mRedMaskVelocity;
			mRedMask = 0.0f;
		}
		
		if(mAlphaMask > 1.0f){
			mAlphaMaskVelocity = - mAlphaMaskVelocity;
			mAlphaMask = 1.0f;
		}
		else if(mAlphaMask < 0.4f){
			mAlphaMaskVelocity = - mAlphaMaskVelocity;
			mAlphaMask = 0.4f;
		}
		
		// Writes all four masks every call, overwriting any other change made to them since the
		// last step.
		mGameObjRef.setRedMask(mRedMask);
		mGameObjRef.setGreenMask(mGreenMask);
		mGameObjRef.setBlueMask(mBlueMask);
		mGameObjRef.setAlphaMask(mAlphaMask);
	}

}
