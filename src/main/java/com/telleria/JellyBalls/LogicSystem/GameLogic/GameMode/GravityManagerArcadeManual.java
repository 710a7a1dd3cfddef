/*
 * Turns touch gestures into gravity changes for the arcade mode. The constructor drops the
 * accelerometer listeners and registers this object for touches, after which each gesture runs
 * touchDownAction, any number of touchMoveAction calls, then touchUpAction. A touch down resets
 * the start point, the bounding extents, the press time and the move register. Each move widens
 * the extents and records its delta. On touch up, a quick swipe that is long and mostly vertical
 * or mostly horizontal calls changeGravityIfNeeded with a direction. Either such a swipe or a high
 * average move speed runs the supplied Action and returns true.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Arcade.GravityManagerArcade;
import com.telleria.JellyBalls.ScreenTouchListener;
import com.telleria.JellyBalls.UserActionTransmiter;

public class GravityManagerArcadeManual extends GravityManagerArcade implements ScreenTouchListener{

	/**
	 * Swipe span in raw touch units that a side must exceed to count as a swipe.
	 */
	private static final long MINIMAL_GESTURE_LENGTH = 40;
	/**
	 * Milliseconds from press to release within which the swipe checks run at all.
	 */
	private static final long GESTURE_TIME_RANGE = 500;
	/**
	 * Average per-move delta above which touchUpAction fires the action even without a recognised
	 * swipe.
	 */
	private static final float MAX_NORMAL_MOVE_SPEED = 12.5f;
	
	/**
	 * Start point; comparing it with the release point gives the swipe direction.
	 */
	private float mGestureStartX;
	private float mGestureStartY;
	
	/**
	 * Bounding box of the gesture: largest and smallest Y, smallest and largest X seen since touch
	 * down.
	 */
	private float mGestureMaxUpPointY;
	private float mGestureMaxLeftPointX;
	private float mGestureMaxRightPointX;
	private float mGestureMaxDownPointY;
	
	private Action mActionWhenRecognised;
	private LastMovedRegister mLastMovedReg;
	private long mPressedDownTime;
	
	public GravityManagerArcadeManual(GroupObject[][] inGroupObjRef, int inGridW,
			int inGridH, boolean inIsGravityArrowOn, 
			Action inActionWhenGestRecognised) {
		super(inGroupObjRef, inGridW, inGridH, inIsGravityArrowOn);
		mActionWhenRecognised = inActionWhenGestRecognised;
		UserActionTransmiter.resetAccelerometerListeners();
		UserActionTransmiter.registerTouchListener(this);
		mLastMovedReg = new LastMovedRegister();
	}
	
	/**
	 * Ring buffer of the last move deltas (x, y), used to estimate the current move speed.
	 */
	private class LastMovedRegister {
		
		/**
		 * Ring size; the average always divides by this count, filled or not.
		 */
		private static final int LAST_MOVES_REGISTER_SIZE = 7;
		private float[][] mLastMovesRegister;
		private int mRegIdx;
		private float lastMovedX;
		private float lastMovedY;
		
		public LastMovedRegister() {
			mLastMovesRegister = new float[LAST_MOVES_REGISTER_SIZE][2]; 
			mRegIdx = 0;
		}
		
		/**
		 * Sums only the dominant axis column (Y if the vertical span is larger, else X, so ties
		 * use X) and divides by 7; e.g. five Y deltas of 20 give 100/7 ≈ 14.3, above 12.5, but
		 * three give 60/7 ≈ 8.6.
		 */
		public float getCurrentAvgMoveSpeed(float inverticalSwypeLength,
				float inHorizontalSwypeLength) {
			float avgMoveSpeed = 0;
			if (inverticalSwypeLength > inHorizontalSwypeLength) {
				for (int i=0; i<LAST_MOVES_REGISTER_SIZE; i++) {
					avgMoveSpeed += mLastMovesRegister[i][1];
				}
			} else {
				for (int i=0; i<LAST_MOVES_REGISTER_SIZE; i++) {
					avgMoveSpeed += mLastMovesRegister[i][0];
				}
			}
			return avgMoveSpeed / LAST_MOVES_REGISTER_SIZE;
		}

		/**
		 * Zeroes all slots so deltas from the previous gesture don't inflate the average; mRegIdx
		 * is left where it was, which is harmless once every slot is 0.
		 */
		public void clean(float rawX, float rawY) {
			lastMovedX = rawX;
			lastMovedY = rawY;
			for (int i=0; i<LAST_MOVES_REGISTER_SIZE; i++) {
				mLastMovesRegister[i][0] = 0;
				mLastMovesRegister[i][1] = 0;
			}
		}

		/**
		 * Writes the absolute delta from the previous point into the current slot and advances, so
		 * the oldest of the seven is overwritten.
		 */
		public void refreshState(float rawX, float rawY) {
			mLastMovesRegister[mRegIdx][0] = Math.abs(rawX - lastMovedX);
			mLastMovesRegister[mRegIdx][1] = Math.abs(rawY - lastMovedY);
			mRegIdx = (mRegIdx + 1)%LAST_MOVES_REGISTER_SIZE;
			lastMovedX = rawX;
			lastMovedY = rawY;
		}
	}

	@Override
	public boolean touchMoveAction(float rawX, float rawY) {
		// The else is enough because left ≤ right always holds, so a point can't be past both
		// edges.
		if (rawX < mGestureMaxLeftPointX) {
			mGestureMaxLeftPointX = rawX;
		} else {
			if (rawX > mGestureMaxRightPointX) {
				mGestureMaxRightPointX = rawX;
			}
		}
		if (rawY > mGestureMaxUpPointY) {
			mGestureMaxUpPointY = rawY;
		} else {
			if (rawY < mGestureMaxDownPointY) {
				mGestureMaxDownPointY = rawY;
			}
		}
		// Register update comes after the extents so each move event counts once in the speed
		// average.
		mLastMovedReg.refreshState(rawX, rawY);
		return false;
	}

	@Override
	public boolean touchUpAction(float rawX, float rawY) {
		long lCurrentTime = System.currentTimeMillis();
		float lVerticalSwypeLength = Math.abs(mGestureMaxUpPointY - mGestureMaxDownPointY);
		float lHorizontalSwypeLength = Math.abs(mGestureMaxRightPointX - mGestureMaxLeftPointX);
		float avgMoveSpeed = mLastMovedReg.getCurrentAvgMoveSpeed(lVerticalSwypeLength, lHorizontalSwypeLength);
		// The speed check below still runs when this time window has passed or no swipe matched.
		if (lCurrentTime - this.mPressedDownTime < GESTURE_TIME_RANGE) {
			// Vertical is tried first and needs a 3:1 ratio, while horizontal needs only 2:1; a
			// span of 100×40 fails vertical (100 ≤ 120) and passes horizontal only if horizontal
			// is the long side.
			boolean lIsVerticalGesture = this.swypeDownUpGestureCheck(rawY, lVerticalSwypeLength, lHorizontalSwypeLength);
			if (lIsVerticalGesture) {
				mActionWhenRecognised.doAction();
				return true;
			} else {
				boolean lIsHorizontalGesture = this.swypeLeftRightGestureCheck(rawX, lVerticalSwypeLength, lHorizontalSwypeLength);
				if (lIsHorizontalGesture) {
					mActionWhenRecognised.doAction();
					return true;
				}
			}
		}
		// This fires the action without a gravity change.
		if (avgMoveSpeed > MAX_NORMAL_MOVE_SPEED) {
			mActionWhenRecognised.doAction();
			return true;
		}
		
		return false;
	}

	@Override
	public boolean touchDownAction(float rawX, float rawY) {
		mGestureStartX = rawX;
		mGestureStartY = rawY;
		mGestureMaxLeftPointX = rawX;
		mGestureMaxRightPointX = rawX;
		mGestureMaxDownPointY = rawY;
		mGestureMaxUpPointY = rawY;
		// Press time for the GESTURE_TIME_RANGE check in touchUpAction.
		mPressedDownTime = System.currentTimeMillis();
		// Must be reset here, or deltas would be measured from the previous gesture's last point.
		mLastMovedReg.clean(rawX, rawY);
		return false;
	}

	private boolean swypeDownUpGestureCheck(float rawY, float inVerticalSwypeLength,
			float inHorizontalSwypeLength) {
		if (inVerticalSwypeLength > MINIMAL_GESTURE_LENGTH) {
			if (inVerticalSwypeLength > 3*inHorizontalSwypeLength) {
				// Final Y greater than the start Y selects UP, otherwise DOWN, including when they
				// are equal.
				if (mGestureStartY - rawY < 0) {
					this.changeGravityIfNeeded(ScreenDirection.UP, true);
				} else {
					this.changeGravityIfNeeded(ScreenDirection.DOWN, true);
				}
				return true;
			}
		}
		return false;
	}

	private boolean swypeLeftRightGestureCheck(float rawX, float inVerticalSwypeLength,
			float inHorizontalSwypeLength) {
		if (inHorizontalSwypeLength > MINIMAL_GESTURE_LENGTH) {
			// Ratio is 2 here against 3 for the vertical check.
			if (inHorizontalSwypeLength > 2*inVerticalSwypeLength) {
				if (mGestureStartX - rawX < 0) {
					this.changeGravityIfNeeded(ScreenDirection.RIGHT, true);
				} else {
					this.changeGravityIfNeeded(ScreenDirection.LEFT, true);
				}
				return true;
			}
		}
		return false;
	}
}
