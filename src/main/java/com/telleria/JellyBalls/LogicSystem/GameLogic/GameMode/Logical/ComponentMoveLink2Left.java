/*
 * Moves a GroupObject left one grid cell per queued step. increaseLeftCounter moves the object's
 * grid position at once through its NeighbourSeeker and queues a step; doAction then accelerates
 * the drawn X toward that cell, stretching width with speed, counts a step done when within one
 * frame's travel, and snaps to the grid and deactivates once no steps remain. movingLeftCounter
 * tracks how many of these components are moving.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical;

import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.NeighbourSeeker;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;

public class ComponentMoveLink2Left extends GameComponent {

	private static final float MAX_SPEED = 18;
	private static final float accelerationX = 2;
	private static final float accelerationY = 2;
	private static final float MAX_SCALE = 1.20f;
	private static final float accelerationScale = 0.02f;

	private float mSpeedY;
	private float mSpeedX;
	private int mMoveStepsLeft;

	private GroupObject mGameObjRef;
	private NeighbourSeeker mNeighSeekRef;

	/**
	 * Shared by all instances and set to 0 by every constructor; incremented when a move starts
	 * and decremented when it ends or is cancelled.
	 */
	protected static int movingLeftCounter = 0;

	SpeedManager mSpeedManager;

	public ComponentMoveLink2Left(GroupObject inGameObject) {

		mGameObjRef = inGameObject;
		mNeighSeekRef = inGameObject.getNeighbourSeeker();
		mMoveStepsLeft = 0;
		mSpeedManager = new SpeedManager();
		movingLeftCounter = 0;
	}

	public void doAction() {
		if (mMoveStepsLeft > 0) {

			mSpeedManager.increaseXSpeed();
			mSpeedManager.increaseScaleSpeed();

			if (isClose2Destination()) {
				mMoveStepsLeft--;
			}
		} else {

			mSpeedY = 0;
			mSpeedX = 0;
			// Snapping removes any leftover offset from overshoot or from the close-enough test.
			mGameObjRef.setY(mGameObjRef.getYFromCurrentGridY());
			mGameObjRef.setX(mGameObjRef.getXFromCurrentGridX());
			mGameObjRef.setScalingFactorHeight(1);
			mGameObjRef.setScalingFactorWidth(1);
			mMoveStepsLeft = 0;

			movingLeftCounter--;

			setActive(false);
		}
	}

	/**
	 * Decrements only when active, keeping the counter paired with the increment in
	 * increaseLeftCounter.
	 */
	public void deactive() {
		if (mActive == true) {

			movingLeftCounter--;

			setActive(false);
		}
	}

	/**
	 * Counts up only when a move starts from inactive, so repeated calls during a move add steps
	 * without double counting. Each call with a free left cell shifts the grid position by one cell.
	 */
	public void increaseLeftCounter() {
		if (mNeighSeekRef.isNeighbourCellFree(ScreenDirection.LEFT)) {
			if (isActive() == false)
				movingLeftCounter++;

			mMoveStepsLeft++;
			forceMove2Left(ScreenDirection.LEFT);
			setActive(true);
		}
	}

	private void forceMove2Left(ScreenDirection inDirection) {

		if (inDirection == ScreenDirection.LEFT) {
			mNeighSeekRef.replaceGridPozWithNeigh(inDirection);
		}
	}

	private boolean isClose2Destination() {

		float lCurDistYPow2 = (float) Math.pow(Math.abs(mGameObjRef.getY() - mGameObjRef.getYFromCurrentGridY()), 2);
		float lCurDistXPow2 = (float) Math.pow(Math.abs(mGameObjRef.getX() - mGameObjRef.getXFromCurrentGridX()), 2);
		float lCurrentFlyingDist = (float) Math.sqrt(lCurDistYPow2 + lCurDistXPow2);

		// Close when the Euclidean distance to the target cell is within the combined speed: 10 px
		// away with mSpeedX at -12 counts as arrived.
		return (Math.abs(lCurrentFlyingDist) <= Math.abs(mSpeedY + mSpeedX));
	}

	private class SpeedManager {

		private final void increaseYSpeed() {
			if (mGameObjRef.getY() < (mGameObjRef.getYFromCurrentGridY() + (Math.abs(mSpeedY)))) {

				mSpeedY += accelerationY;

				if (mSpeedY > MAX_SPEED)
					mSpeedY = MAX_SPEED;

				if (mSpeedY < 0)
					mSpeedY = 0;

			} else if (mGameObjRef.getY() > (mGameObjRef.getYFromCurrentGridY() + (Math.abs(mSpeedY)))) {

				mSpeedY -= accelerationY;

				if (mSpeedY < -MAX_SPEED)
					mSpeedY = -MAX_SPEED;

				if (mSpeedY > 0)
					mSpeedY = 0;
			}

			mGameObjRef.add2Y(mSpeedY);
		}

		/**
		 * Moving left, X is above the target, so speed falls by 2 per frame down to -18; once X is
		 * no more than |mSpeedX| above the target the first branch runs and a negative speed is
		 * zeroed rather than reversed.
		 */
		private final void increaseXSpeed() {
			if (mGameObjRef.getX() < (mGameObjRef.getXFromCurrentGridX() + (Math.abs(mSpeedX)))) {

				mSpeedX += accelerationX;

				if (mSpeedX > MAX_SPEED)
					mSpeedX = MAX_SPEED;

				if (mSpeedX < 0)
					mSpeedX = 0;

			} else if (mGameObjRef.getX() > (mGameObjRef.getXFromCurrentGridX() + (Math.abs(mSpeedX)))) {

				mSpeedX -= accelerationX;

				if (mSpeedX < -MAX_SPEED)
					mSpeedX = -MAX_SPEED;

				if (mSpeedX > 0)
					mSpeedX = 0;
			}
			mGameObjRef.add2X(mSpeedX);
		}

		private final void increaseScaleSpeed() {

			float currentSpeedYInPercent = Math.abs((mSpeedY * 100) / MAX_SPEED) / 100;
			float currentSpeedXInPercent = Math.abs((mSpeedX * 100) / MAX_SPEED) / 100;
			// Stretch is 1 plus up to 0.20 at full speed: mSpeedX of -9 gives width 1.10, and
			// height stays 1 while mSpeedY is 0.
			mGameObjRef.setScalingFactorHeight(1 + (MAX_SCALE - 1) * currentSpeedYInPercent);
			mGameObjRef.setScalingFactorWidth(1 + (MAX_SCALE - 1) * currentSpeedXInPercent);

		}
	}
}
