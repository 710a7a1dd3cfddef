/*
 * Gives a dragged object horizontal momentum. While sampling, each step records how far the object
 * moved since the last step. startIntertiaAnimation averages the recorded steps into a speed, then
 * keeps moving the object by that speed each step, slowing by 1 until the speed crosses zero and
 * sampling resumes. stopAllMoveAndReset cancels the motion.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameObject;

public class HorizontalInertiaComponent extends GameComponent {
	private static final int STEPS_2_REGISTER = 5;
	private static final int STATE_SAMPLING = 1;
	private static final int STATE_INTERTIA_MOVE = 2;
	int mState;

	GameObject mGameObjRef;

	float[] mLastMovedDistances;
	int mCounter;
	float mLastPozX;
	float mSpeedX;
	float mMinXPoz;
	float mMaxXPoz;
	boolean isFlyingDirectionRight;

	public HorizontalInertiaComponent(GameObject inGameObject) {
		mGameObjRef = inGameObject;
		mLastMovedDistances = new float[STEPS_2_REGISTER];
		mCounter = 0;
		mLastPozX = inGameObject.getX();
		mState = STATE_SAMPLING;
	}

	public void doAction() {
		if (mState == STATE_SAMPLING) {
			// The buffer is a ring: mCounter wraps modulo 5, so it always holds the last five
			// per-step deltas.
			mLastMovedDistances[mCounter] = getDistFromLastMeasure();
			mLastPozX = mGameObjRef.getX();
			mCounter++;
			mCounter %= STEPS_2_REGISTER;
		} else if (mState == STATE_INTERTIA_MOVE) {
			mGameObjRef.add2X(mSpeedX);
			if (isFlyingDirectionRight) {
				mSpeedX -= 1;
				if (mSpeedX < 0) {
					mSpeedX = 0;
					mState = STATE_SAMPLING;
				}
			} else {
				mSpeedX += 1;
				if (mSpeedX > 0) {
					mSpeedX = 0;
					mState = STATE_SAMPLING;
				}
			}
			// Bounce hit wall
			if (mGameObjRef.getX() > mMinXPoz) {
				// On hitting a limit, the object is clamped there and its speed is reversed and
				// quartered, e.g. 8 becomes -2, which flips the decay direction as well.
				mGameObjRef.setX(mMinXPoz);
				mSpeedX = -mSpeedX * 0.25f;
				isFlyingDirectionRight = !isFlyingDirectionRight;
			} else if (mGameObjRef.getX() < -mMaxXPoz) {
				mGameObjRef.setX(-mMaxXPoz);
				mSpeedX = -mSpeedX * 0.25f;
				isFlyingDirectionRight = !isFlyingDirectionRight;
			}
		}
	}

	public void startIntertiaAnimation(float inMinX, float inMaxX) {
		mMinXPoz = inMinX;
		mMaxXPoz = inMaxX;
		for (int i = 0; i < mLastMovedDistances.length; i++) {
			// The average is added onto whatever mSpeedX already holds (0 after decay or a reset).
			// For example, deltas 10,8,6,4,2 give 30/5 = 6, moving right.
			mSpeedX += mLastMovedDistances[i];
		}
		mSpeedX /= mLastMovedDistances.length;
		if (mSpeedX > 0) {
			isFlyingDirectionRight = true;
		} else {
			isFlyingDirectionRight = false;
		}
		mState = STATE_INTERTIA_MOVE;

	}

	public void stopAllMoveAndReset() {
		mSpeedX = 0;
		mState = STATE_SAMPLING;
	}

	private float getDistFromLastMeasure() {
		return mGameObjRef.getX() - mLastPozX;
	}
}
