/*
 * Moves an inner object upward in two legs while changing its alpha. Starting from its Y at
 * construction, it rises one distance while fading in and then rests visible. On request it rises
 * the same distance again while fading out, then jumps back to the start and is hidden.
 * changeFlyState requests transitions, doAction moves one step per call, and the two actions tell
 * the owner when fly-in starts and when fly-out ends.
 */
package com.telleria.JellyBalls.LogicSystem.ScoreManager.FingerCloud;

import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.InnerGameObject;

public class InnerCompCloudFlyInOut extends GameComponent{
	
	protected static final int STATE_ID_WAITING_BEFORE_FLY_IN = 0;
	protected static final int STATE_ID_WAITING_AFTER_FLY_IN = 1;
	protected static final int STATE_ID_FLYING_IN = 2;
	protected static final int STATE_ID_FLYING_OUT = 3;
	
	private static final float MAX_VELOCITY_OUT_Y = 7.0f;
	private static final float MIN_VELOCITY_Y = 0.5f;
	
	InnerGameObject mInnerGameObject;
	
	final float mDestYFlyIn;
	final float mDestYFlyOut;
	
	float mFlyingDist;
	int mState;
	int mWaitingState;
	
	float mSpeedY;
	
	Action mActionWhenObjFlyOut;
	Action mActionWhenObjStartFlyIn;
	
	public InnerCompCloudFlyInOut(InnerGameObject inGameObject, float inFlyingDist, Action inActionWhenFlyOut, Action inActionWhenStartFlyIn) {
		mInnerGameObject = inGameObject;
		// Both targets are fixed from the Y at construction; for example, start 20 and distance 50
		// give a fly-in target of 70 and a fly-out target of 120.
		mDestYFlyIn = inGameObject.getYInner() + inFlyingDist;
		mDestYFlyOut = inGameObject.getYInner() + 2 * inFlyingDist;
		mFlyingDist = inFlyingDist;
		mState = STATE_ID_WAITING_BEFORE_FLY_IN;
		mInnerGameObject.setAlphaMask(0f);
		
		mActionWhenObjFlyOut = inActionWhenFlyOut;
		mActionWhenObjStartFlyIn = inActionWhenStartFlyIn;
		
	}

	@Override
	public void doAction() {
		// In either waiting state nothing moves.
		if (mState == STATE_ID_FLYING_IN) 
			flyingInAction();
		else if (mState == STATE_ID_FLYING_OUT)
			flyingOutAction();
	}
	
	public void changeFlyState(int inState) {
		// A request made during fly-in is queued and applied once the target is reached, and the
		// start action runs again. Other requests that don't match the current state are ignored,
		// including every request made during fly-out.
		if (mState == STATE_ID_FLYING_IN) {
			mWaitingState = inState;
			mActionWhenObjStartFlyIn.doAction();	
		}
		else if (mState == STATE_ID_WAITING_BEFORE_FLY_IN && inState == STATE_ID_FLYING_IN) {
			mState = inState;
			mWaitingState = -1;
			mActionWhenObjStartFlyIn.doAction();
		}
		else if (mState == STATE_ID_WAITING_AFTER_FLY_IN && inState == STATE_ID_FLYING_OUT) {
			mState = inState;
			mWaitingState = -1;
		}
	}
	
	private final void flyingInAction() {
		if (mInnerGameObject.getYInner() < mDestYFlyIn) {
			
			// Eases in: each step is a sixth of the remaining distance plus 0.5, for example 50/6
			// + 0.5 ≈ 8.83 at the start, shrinking as the target nears.
			mSpeedY = (mDestYFlyIn - mInnerGameObject.getYInner()) / 6f + MIN_VELOCITY_Y;
			mInnerGameObject.add2Y(mSpeedY);
			
			float lDist2Fly = mFlyingDist ;
			float lCurrentFlyingDist = mDestYFlyIn - mInnerGameObject.getYInner();
			
			// The share of the fly-in distance covered. For start 20, Y 45 and target 70, alpha
			// is 0.5.
			float percentMovedDist = 1 - (lCurrentFlyingDist * 100.0f / lDist2Fly) / 100 ;
			
			mInnerGameObject.setAlphaMask(percentMovedDist);
		}
		else {
			// A queued request, such as fly-out, takes effect here; with none queued, the object
			// rests fully visible.
			if (mWaitingState != -1) {
				mState = mWaitingState;
				mWaitingState = -1;
			}
			else
				mState = STATE_ID_WAITING_AFTER_FLY_IN;
			
			mInnerGameObject.setAlphaMask(1f);
		}
	}
	
	private final void flyingOutAction() {
		if (mInnerGameObject.getYInner() < mDestYFlyOut) {
			
			float lDist2Fly = mDestYFlyOut - mDestYFlyIn ;
			float lCurrentFlyingDist = lDist2Fly - (mInnerGameObject.getYInner() - mDestYFlyIn);
			
			float percentMovedDist = 1 - (lCurrentFlyingDist * 100.0f / lDist2Fly) / 100 ;
			// Speeds up on the way out: with a fly-in target of 70 and distance 50, Y 70 gives a
			// step of 0.5 and alpha 1, and Y 95 gives a step of 4 and alpha 0.5.
			mSpeedY = MAX_VELOCITY_OUT_Y * percentMovedDist + MIN_VELOCITY_Y;
			mInnerGameObject.add2Y(mSpeedY);
			
			
			mInnerGameObject.setAlphaMask(1-percentMovedDist);
		}
		else {
			mState = STATE_ID_WAITING_BEFORE_FLY_IN;
			// Returns to its start Y and becomes hidden before the fly-out callback runs.
			mInnerGameObject.setY(mDestYFlyIn - mFlyingDist);
			mInnerGameObject.setAlphaMask(0f);
			// The callback runs last, after the object is already back at its start and hidden.
			mActionWhenObjFlyOut.doAction();
		}
			
	}
	
}
