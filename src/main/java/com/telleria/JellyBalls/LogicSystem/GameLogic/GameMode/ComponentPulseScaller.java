/*
 * Runs one pulse on an object's width and height, starting from the scale captured by startScale.
 * It steps 0.05 per doAction call toward the target, turns at the first bound and steps back, and
 * at the second bound sets both factors to 1 and deactivates. Only width is checked against the
 * bounds; height gets the same steps.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameObject;

public class ComponentPulseScaller extends GameComponent
{
	private static final float SCALE_SPEED = 0.05f;
	GameObject mParent;
	private float mTargetScale;
	private float mBaseObjScaleW;
	private float mBaseObjScaleH;
	private boolean mScaleStateFirst;
	private boolean mScaleStateSecond;
	private boolean mScaleStartDirectionUp;
	
	public ComponentPulseScaller( GameObject inGameObj )
	{
		mParent = inGameObj;
		mTargetScale = 1;
		mBaseObjScaleW = mParent.getScalingFactorWidth();
		mBaseObjScaleH = mParent.getScalingFactorHeight();
	}
	
	/**
	 * The start direction is fixed in startScale, but doAction reads the target on every call.
	 */
	public void setTargetScale( float inTargetScale )
	{
		mTargetScale = inTargetScale;
	}
	
	public void startScale()
	{
		mScaleStateFirst = true;
		mScaleStateSecond = false;
		mActive = true;
		mBaseObjScaleW = mParent.getScalingFactorWidth();
		mBaseObjScaleH = mParent.getScalingFactorHeight();

		determineScaleDirection();
	}
	
	@Override
	public void doAction()
	{
			if ( this.mScaleStartDirectionUp )
			{
				 // Steps only while the next step stays within the larger of target and base. For
				 // example, from 1.0 toward a target of 1.12 the width stops at 1.10.
				 if ( mParent.getScalingFactorWidth() + SCALE_SPEED <= Math.max(mTargetScale, mBaseObjScaleW))
				 {
					 mParent.add2ScalingFactorHeight(SCALE_SPEED);
					 mParent.add2ScalingFactorWidth(SCALE_SPEED);
				 }
				 else
				 {
					 mScaleStateFirst = false;
					 mScaleStartDirectionUp = false;
					 
					 // The first bound reached only reverses the direction; the second ends the
					 // pulse.
					 if (!mScaleStateSecond ) mScaleStateSecond = true;
					 else 
					 {
						 setActive(false);
						 mParent.setScalingFactorWidth(1);
						 mParent.setScalingFactorHeight(1);
						 
					 }
					 
				 }
			}
			else 
			{
				if (mParent.getScalingFactorWidth() - SCALE_SPEED >= Math.min(mTargetScale, mBaseObjScaleW) )
				{
					 mParent.add2ScalingFactorHeight(-SCALE_SPEED);
					 mParent.add2ScalingFactorWidth(-SCALE_SPEED);
				}
				else 
				{
					 mScaleStateFirst = false;
					 mScaleStartDirectionUp = true;
					 
					 if (!mScaleStateSecond ) mScaleStateSecond = true;
					 else 
					 {
						 setActive(false);
						 mParent.setScalingFactorWidth(1);
						 mParent.setScalingFactorHeight(1);
					 }
				}
			}
	}
	
	private void determineScaleDirection()
	{
		// A target equal to the base starts downward, and with no room either way the pulse ends
		// on the second call without scaling.
		this.mScaleStartDirectionUp = mBaseObjScaleW < mTargetScale;
	}
}
