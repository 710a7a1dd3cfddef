/*
 * Shows a light overlay as an inner object of a parent, made of a renderer for the light bitmap
 * and an alpha blinker. setObjectState starts or ends the blink.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.LogicSystem.InnerGameObject;
import com.telleria.JellyBalls.R;

public class InnerObjLightBlinker extends InnerGameObject
{	
	private static final int COMPONENTS_NUMBER = 2;

	public static final int STATE_OBJECT_ACTIVE = 1;
	public static final int STATE_OBJECT_INACTIVE = 2;
	
	private int mState;

	ComponentRenderer mCompRend;
	ComponentAlphaBlinker mCompAlphaBlink;

	public InnerObjLightBlinker(GameObject inParentGameObj) 
	{
		super(inParentGameObj, COMPONENTS_NUMBER);
		
		// Starts with alpha 0 at position (-3, -3); the blinker begins inactive, so nothing is
		// visible until its state is changed.
		this.setAlphaMask(0.0f);
		this.setX(-3);
		this.setY(-3);
		
		mCompRend = new ComponentRenderer(this, R.drawable.ball_light);
		mCompAlphaBlink = new ComponentAlphaBlinker(this);
		
		mCompRend.setActive(true);
		mCompAlphaBlink.setActive(false);
		
		this.addComp2List(mCompRend);
		this.addComp2List(mCompAlphaBlink);
		
	}
	
	public void setObjectState(int inState) 
	{
		mState = inState;
		
		// Active moves the blinker to its working state and inactive to its ending state; any
		// other value is stored only.
		if(mState == STATE_OBJECT_ACTIVE) {	
			mCompAlphaBlink.setState(ComponentAlphaBlinker.STATE_WORKING);
		}
		else if(mState == STATE_OBJECT_INACTIVE) {
			mCompAlphaBlink.setState(ComponentAlphaBlinker.STATE_ENDING);
		}
	}
	
	
	
	
	
	

}
