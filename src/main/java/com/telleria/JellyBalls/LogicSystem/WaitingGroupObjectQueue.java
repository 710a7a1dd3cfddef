/*
 * Fixed-capacity holding area for group objects waiting to enter play; subclasses decide how
 * pushWaitingObj2Game places them into the grid for a screen direction.
 */
package com.telleria.JellyBalls.LogicSystem;

import com.telleria.JellyBalls.FixedSizeArray;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;

public abstract class WaitingGroupObjectQueue {
	protected FixedSizeArray<GroupObject> mWaitingQueue;
	public WaitingGroupObjectQueue(int inMaxObjectsInQueue) {
		mWaitingQueue = new FixedSizeArray<GroupObject>(inMaxObjectsInQueue);
	}
	public void addObj2Queue(GroupObject inGroupObject){
		mWaitingQueue.add(inGroupObject);
	}
	public GroupObject getlastObjFromQueue(){
		// Takes from the end, so the most recently added object leaves first.
		return mWaitingQueue.removeLast();
	}
	abstract public void pushWaitingObj2Game(
			GroupObject[][] mSquareFiguresArray, int mNumOfRows,
			int mNumOfColums, ScreenDirection inScreenDirection);

}
