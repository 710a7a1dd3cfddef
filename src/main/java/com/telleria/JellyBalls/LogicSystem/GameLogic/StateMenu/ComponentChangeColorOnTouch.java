package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameObject;

/**
 * Changing alpha, red, green, blue colours, when a user moves finger onto a button.
 *
 */
public class ComponentChangeColorOnTouch extends GameComponent{
	
	public static final int STATE_MOVED_ON = 0x1;
	public static final int STATE_MOVED_OFF = 0x3;	
	
	private int mState;
	private GameObject mObject;
	
	private float baseAlpha;
	private float baseRed;
	private float baseGreen;
	private float baseBlue;
	
	/**
	 * Base masks are captured once here, so the object's masks must already hold their resting
	 * values.
	 */
	public ComponentChangeColorOnTouch(GameObject inObject){
		mObject = inObject;
		
		// State 0 matches neither constant, so doAction does nothing until a state is set.
		mState = 0;
		
		baseAlpha = mObject.getAlphaMask();
		baseRed = mObject.getRedMask();
		baseGreen =mObject.getGreenMask();
		baseBlue = mObject.getBlueMask();
		
	}

	@Override
	public void doAction() {
		
		// Raises alpha by 0.05 per call while it is below 1.0. From 0.9 this takes about two
		// calls, and float steps may land just off 1.0.
		if (mState == STATE_MOVED_ON && mObject.getAlphaMask() < 1.0 ){
			mObject.setAlphaMask(mObject.getAlphaMask() + 0.05f);	
		}
		
		// Steps back toward the base by 0.05 per call with no clamp, so a value can end up to one
		// step past its base. Only alpha and blue are lowered and only red and green are raised; a
		// change in the other direction is never undone.
		if (mState == STATE_MOVED_OFF){
			
			//if alpha > baseAlpha {alpha--}
			if ( mObject.getAlphaMask() > baseAlpha){
				mObject.setAlphaMask(mObject.getAlphaMask() - 0.05f);	
			}
			
			//if blue > baseBlue {blue--}
			if (mObject.getBlueMask() > baseBlue){
				mObject.setBlueMask(mObject.getBlueMask() - 0.05f);
			}
			
			
			//if red < baseRed {red++}
			if (mObject.getRedMask() < baseRed){
				mObject.setRedMask(mObject.getRedMask() + 0.05f);	
			}//if
			
			//if green < baseGreen {green++}
			if (mObject.getGreenMask() < baseGreen){
				mObject.setGreenMask(mObject.getGreenMask() + 0.05f);	
			}//if	
		}//if

	}
	
	public void setInternalState(int inState){
		mState = inState;
	}
	
	public int getInternalState(){
		return mState;
	}

}
