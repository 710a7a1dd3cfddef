/*
 * Gives a GameObject a jelly wobble when it stops. doAction compares its position with last
 * frame's; when nonzero movement drops to zero, jellyStep scales height or width by a decaying
 * sine until the amplitude goes negative, then reset restores scale 1. With no movement and no
 * wobble pending it deactivates itself.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical;

import com.telleria.JellyBalls.ApplicationThread;
import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameObject;

/**
 * Komponent tworzący efekt trzęsienia się skalowanych obrazków. Sinus stoi tu za
 * wypaczaniem obrazków podczas uderzania.
 */
public class ComponentJellyScaller extends GameComponent {

	private float ScalingAcceleration;
	private boolean mIsMovingUp;
	private boolean mIsMovingRight;
	private boolean mIsImpactOnY;
	private boolean mIsImpactOnX;

	private float mLastMoveY;
	private float mLastMoveX;
	private float mLastPosY;
	private float mLastPosX;
	private float mDist2Impact;
	private float mLastDist;
	private float mCurrentDist;

	private float mImpactPower;
	private static final float SPEED_WITH_FULL_IMPACT = 32;
	private double sinAngle;
	private double sinMultipler;
	private double MAX_SCALING_ACCELERATION = 0.32f;

	private boolean isJelling = false;
	GameObject mGameObjRef;

	public ComponentJellyScaller(GameObject inGameObjRef) {
		mGameObjRef = inGameObjRef;
		sinAngle = 270;
		sinMultipler = 2;
		reset();
	}

	public void doAction() {

		if(!isJelling && mLastPosY == mGameObjRef.getY() && mLastPosX == mGameObjRef.getX() && mLastDist == 0)
			setActive(false);
		else{
			mCurrentDist = (Math.abs(mGameObjRef.getY() - mLastPosY) + Math.abs(mGameObjRef.getX() - mLastPosX));

			if (mCurrentDist == 0 && mLastDist != 0) {

				isJelling = true;
				// Impact strength grows with the distance moved in the frame before the last
				// moving one: 29 gives (29+3)/32 = 1.0, while 5 gives 8/32 = 0.25, which is below
				// 0.30 and so is not randomly lowered.
				mImpactPower = (mDist2Impact + 3) / SPEED_WITH_FULL_IMPACT;
				if (mImpactPower > 1) {
					mImpactPower = 1;
				}
				if (mImpactPower > 0.30f) {
					mImpactPower = mImpactPower - (float) Math.random() * 0.26f;
				}

				sinMultipler = (2 * mImpactPower + (Math.random() * 0.26));

				mGameObjRef.setScalingFromCenter(false);

			}
			if (isJelling == true) {
				jellyStep();
			} else {
				// Axis and direction are latched only before the wobble starts, from the last
				// frame's movement, so they stay fixed for the whole wobble.
				mIsImpactOnY = mLastMoveY != 0;
				mIsImpactOnX = mLastMoveX != 0;

				mIsMovingUp = mLastMoveY > 0;
				mIsMovingRight = mLastMoveX > 0;
			}

			mDist2Impact = mLastDist;
			mLastMoveY = mGameObjRef.getY() - mLastPosY;
			mLastMoveX = mGameObjRef.getX() - mLastPosX;
			mLastPosY = mGameObjRef.getY();
			mLastPosX = mGameObjRef.getX();
			mLastDist = mCurrentDist;

		}

	}

	private void jellyStep() {

		// Math.sin works in radians, so the angle values and the 0.7 step per frame are radians.
		ScalingAcceleration = mImpactPower * (float) (sinMultipler * Math.sin(sinAngle) * MAX_SCALING_ACCELERATION);
		sinAngle += (0.7);
		// The decay is scaled by frame time against 27 ms: with thread_secperframe at 0.027 the
		// amplitude drops by 0.12 each frame.
		sinMultipler -= (0.12f * (ApplicationThread.thread_secperframe / ((1.0f / 1000.0f) * 27)));

		mGameObjRef.setScalingFromUp(mIsMovingUp);
		mGameObjRef.setScalingFromRight(mIsMovingRight);

		if (sinMultipler < 0) {
			sinMultipler = 0;
			isJelling = false;
			reset();
		} else {
			if (mIsImpactOnY)
				mGameObjRef.setScalingFactorHeight(1 + ScalingAcceleration);
			else if (mIsImpactOnX)
				mGameObjRef.setScalingFactorWidth(1 + ScalingAcceleration);
		}

	}

	private void reset() {
		sinMultipler = 1;
		sinAngle = 225;
		mImpactPower = 0;
		mGameObjRef.setScalingFactorHeight(1);
		mGameObjRef.setScalingFactorWidth(1);
	}

	public void reset2StartState() {
		reset();
		mDist2Impact =0f;
		mLastMoveY = mGameObjRef.getY();
		mLastMoveX = mGameObjRef.getX();
		mLastPosY = mGameObjRef.getY();
		mLastPosX = mGameObjRef.getX();
		mLastDist = 0f;
	}

	
}
