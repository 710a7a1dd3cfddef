/*
 * Builds a ball sprite as an inner object of a parent, made of a renderer, an alpha hider, a scale
 * hider and one light-blinker child. The constructor leaves only the renderer active.
 * setObjectState switches the wake-up look by driving the blinker and enlarging the ball, and
 * prepare2Hide turns both hiders on. resetAlpha, resetScale and resetInnerObjLightBlinker undo
 * that work so the same object can be shown again.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import com.telleria.JellyBalls.LogicSystem.ComponentAlphaHider;
import com.telleria.JellyBalls.LogicSystem.ComponentScaleFactorHider;
import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.LogicSystem.InnerGameObject;

public class InnerBallRepresentation extends InnerGameObject
{	
	/**
	 * Passed to the base constructor and equal to the three components and one inner object the
	 * constructor adds below.
	 */
	public static final int COMPONENT_NUMBER = 3;
	public static final int INNER_OBJECTS_NUMBER = 1;
	
	public static final int STATE_OBJECT_WAKE_UP_ENABLED = 1;
	public static final int STATE_OBJECT_WAKE_UP_DISABLED = 2;
	
	/**
	 * Holds the last value given to setObjectState, including values that match neither constant.
	 */
	private int mState;

	ComponentRenderer mCompRend;
	ComponentAlphaHider mCompBallHider;
	ComponentScaleFactorHider mCompScaleHider;
	
	InnerObjLightBlinker mInnerObjLightBlink;
	
	public InnerBallRepresentation(GameObject inParentObj, int inGameResid) 
	{
		super(inParentObj, COMPONENT_NUMBER, INNER_OBJECTS_NUMBER);
		
		
		mCompRend = new ComponentRenderer(this, inGameResid);
		// The alpha hider is built with 0.25f and starts inactive; prepare2Hide activates it and
		// resetAlpha deactivates it again.
		mCompBallHider = new ComponentAlphaHider(this, 0.25f);
		mCompScaleHider = new ComponentScaleFactorHider(this);
		
		mCompRend.setActive(true);
		mCompBallHider.setActive(false);
		mCompScaleHider.setActive(false);
		
		this.addComp2List(mCompRend);
		this.addComp2List(mCompBallHider);
		this.addComp2List(mCompScaleHider);
		
		mInnerObjLightBlink = new InnerObjLightBlinker(this);
		// The blinker starts disabled with its own alpha at 0, which resetAlpha and
		// resetInnerObjLightBlinker restore later.
		mInnerObjLightBlink.disableObject();
		this.addInnerObj2List(mInnerObjLightBlink);

	}
	
	public void setObjectState(int inState) 
	{
		mState = inState;
		
		// Only the two wake-up constants change anything; any other value is stored with no
		// further effect.
		if(mState == STATE_OBJECT_WAKE_UP_ENABLED) {

			mInnerObjLightBlink.setObjectState(InnerObjLightBlinker.STATE_OBJECT_ACTIVE);
		
			// Both factors go to 1.05 with center scaling switched on; the disabled branch puts
			// both factors back to 1.0 but leaves the center flag set.
			this.setScalingFactorHeight(1.05f);
			this.setScalingFactorWidth(1.05f);
			this.setScalingFromCenter(true);
			
		}
		else if(mState == STATE_OBJECT_WAKE_UP_DISABLED) {
			mInnerObjLightBlink.setObjectState(InnerObjLightBlinker.STATE_OBJECT_INACTIVE);
			
			this.setScalingFactorHeight(1.0f);
			this.setScalingFactorWidth(1.0f);
		}
	}
	
	/**
	 * Ends the blink and starts both hiders; the renderer stays active, so the ball keeps drawing
	 * while the hiders run.
	 */
	public void prepare2Hide() {
		mInnerObjLightBlink.setObjectState(InnerObjLightBlinker.STATE_OBJECT_INACTIVE);
		
		mCompBallHider.setActive(true);
		mCompScaleHider.setActive(true);
	}

	public void enableComponentRenderAndMover() {
		mCompRend.setActive(true);
	}
	
	public void resetAlpha() 
	{
		this.setAlphaMask(1.0f);
		mInnerObjLightBlink.setAlphaMask(0.0f);
		mInnerObjLightBlink.disableObject();
		
		// Only the alpha hider is switched off here; the scale hider is reset separately in
		// resetScale.
		mCompBallHider.setActive(false);
	}
	
	public void resetScale() 
	{
		this.setScalingFactorHeight(1.0f);
		this.setScalingFactorWidth(1.0f);
		
		// Factors are set back to 1.0 before the scale hider's own reset, so the ball returns to
		// normal size.
		mCompScaleHider.reset();
	}

	public void resetInnerObjLightBlinker() 
	{
		mInnerObjLightBlink.disableObject();
		mInnerObjLightBlink.setAlphaMask(0.0f);	
	}
	

	public void changeBallRendererBitmap(int inNewResId) {
		// Swaps the bitmap on the existing renderer instead of creating a new component.
		mCompRend.changeBitmap(inNewResId);
		
	}
	
	
	
	
}
