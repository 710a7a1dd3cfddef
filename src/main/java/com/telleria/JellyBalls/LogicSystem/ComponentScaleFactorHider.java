/*
 * Shrinks both of an object's scale factors by 0.06 per active call while each is above 0.3. Once
 * both are at or below 0.3, it restores them to 1.0 and deactivates. From 1.0, twelve steps reach
 * 0.28, and the thirteenth call restores.
 */
package com.telleria.JellyBalls.LogicSystem;

public class ComponentScaleFactorHider extends GameComponent {
	
	private static final float MINIMUM_SCALE_FACTOR = 0.3f;
	private static final float VELOCITY_SCALE_FACTOR = 0.06f;
	
	private GameObject mGameObjRef;
	
	private boolean isFinishWithScaleW = false;
	private boolean isFinishWithScaleH = false;
	
	public ComponentScaleFactorHider(GameObject inGameObj) {
		mGameObjRef = inGameObj;
	}

	@Override
	public void doAction() {
		if (mGameObjRef.getScalingFactorHeight() > MINIMUM_SCALE_FACTOR)

			mGameObjRef.add2ScalingFactorHeight(-VELOCITY_SCALE_FACTOR);
		else
		{
			isFinishWithScaleH = true;
		}
		if (mGameObjRef.getScalingFactorWidth() > MINIMUM_SCALE_FACTOR)

			mGameObjRef.add2ScalingFactorWidth(-VELOCITY_SCALE_FACTOR);
		else
		{
			isFinishWithScaleW = true;
		}
		
		if (isFinishWithScaleW && isFinishWithScaleH)
		{
			mGameObjRef.setScalingFactorHeight(1.0f);
			mGameObjRef.setScalingFactorWidth(1.0f);
			super.setActive(STATE_INACTIVE);
		}	
	}
	
	/**
	 * The finish flags stay set after a completed run, so call this before reactivating; otherwise
	 * the next call restores the scale and stops at once.
	 */
	public void reset()
	{
		super.setActive(STATE_INACTIVE);
		isFinishWithScaleW = false;
		isFinishWithScaleH = false;
	}
}
