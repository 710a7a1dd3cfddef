/*
 * Feeds queued group objects into the top grid row, on a pushWaitingObj2Game call or on every
 * tenth time-interval tick. Only empty cells in that row are filled, left to right. An occupied
 * top cell fires the lose action once, until resetLoseState clears the flag.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameModeCeiling;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.TimeIntervalPassListener;
import com.telleria.JellyBalls.LogicSystem.WaitingGroupObjectQueue;

public class CeilingWaitingGroup extends WaitingGroupObjectQueue implements TimeIntervalPassListener {

	GroupObject[][] mGroupObjRef;
	int mGridW;
	int mGridH;
	private Action mLoseAction;
	boolean mIsLosed;

	int mNumberOfCount2Drop;
	int mCounter2Drop;

	public CeilingWaitingGroup(int inMaxObjectsInQueue, GroupObject[][] inGroupObj, int inGridW,
			int inGridH, Action inActionLose) {
		super(inMaxObjectsInQueue);

		mGroupObjRef = inGroupObj;
		mGridW = inGridW;
		mGridH = inGridH;
		mLoseAction = inActionLose;

		mIsLosed = false;

		mNumberOfCount2Drop = 10;
		mCounter2Drop = 0;
	}

	/**
	 * Ignores its arguments and uses the grid, width and height stored at construction.
	 */
	public void pushWaitingObj2Game(GroupObject[][] inGroupObj, int inGridW, int inGridH,
			ScreenDirection inGravityDirection) {

		pushOneLine2Screen();
		
	}

	public void onTimeIntervalPass() {
		++mCounter2Drop;
		// With mNumberOfCount2Drop at 10, ticks 10, 20 and 30 each push a row and restart the
		// count.
		if (mCounter2Drop == mNumberOfCount2Drop) {
			pushOneLine2Screen();
			mCounter2Drop = 0;
		}
	}

	public void resetLoseState() {
		mIsLosed = false;
	}

	private void pushOneLine2Screen() {

		if (mWaitingQueue.getCount() != 0) {
			int lMaxGridY = mGridH - 1;
			
			for (int x = 0; x < mGridW; x++) {
				if ((mGroupObjRef[x][lMaxGridY] == null)) {
					GroupObject lBuf = getlastObjFromQueue();
					
					// The queue can run dry partway through a row; the remaining empty cells are
					// then left empty.
					if (lBuf != null) {
						mGroupObjRef[x][lMaxGridY] = lBuf;
						lBuf.refreshGridPossitions(x, lMaxGridY);
						// New objects start 33 units below the top of the logical screen, snap to
						// their column's x, and then have gravity toward DOWN checked.
						lBuf.setY(BaseLogic.getLogicScreenH() - 33);
						lBuf.setX(lBuf.getXFromCurrentGridX());
						lBuf.checkGravity(ScreenDirection.DOWN);
						lBuf.resetState();
					}
					
				} else {
					if (mIsLosed == false) {
						mLoseAction.doAction();
						mIsLosed = true;
					}
				}
			}
		}
	}
}
