/*
 * Wraps a display object with a pulse scaler, which stays inactive until pulse starts a scale
 * toward 1.2.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

public class SimpleDisplayPulseObject extends SimpleDisplayGameObj
{
	private static final int COMPONENT_NUMBER = 1;
	
	private static final float BASE_PULSE = 1.2f;

	/**
	 * The field initializer runs after the super constructor, so this component is added after the
	 * renderer, in the one extra slot requested.
	 */
	ComponentPulseScaller mScaller = new ComponentPulseScaller(this);

	public SimpleDisplayPulseObject(int inResId, float inPosX, float inPosY)
	{
		super(inResId, inPosX, inPosY, COMPONENT_NUMBER);
		
		mScaller.setTargetScale(BASE_PULSE);
		mScaller.setActive(false);
		this.addComp2List(mScaller);
	}
	
	public void pulse() 
	{
		mScaller.startScale();
	}
	
	
	
}
