/*
 * Reuses a fixed ring of three finger clouds, each added to the collection once at construction.
 * startFingerCloud flies in the current cloud and fills its text, and the position setters move
 * that cloud. relaseCUrrentCloud flies the cloud out and advances the index, so each start needs a
 * matching release before the next start gets a fresh cloud.
 */
package com.telleria.JellyBalls.LogicSystem.ScoreManager.FingerCloud;

import com.telleria.JellyBalls.LogicSystem.GameObjectCollection;

public class FingerCloudInfoManager {
	
	private static final int NUMBER_OF_CLOUDS = 3;
	
	FingerCloudInfo[] mFingerCloudArray;
	int mCurrentIdx;
	
	boolean isDisabled;
	
	public FingerCloudInfoManager(GameObjectCollection inGameObjColl) {
		mFingerCloudArray = new FingerCloudInfo[NUMBER_OF_CLOUDS];
		isDisabled = false;
		mCurrentIdx = 0;
		for (int i = 0; i < NUMBER_OF_CLOUDS; i++) {
			mFingerCloudArray[i] = new FingerCloudInfo();
			inGameObjColl.addGameObject2Collection(mFingerCloudArray[i]);
		}
	}
	
	public void startFingerCloud(String inText, String Bonus1, String Bonus2) {
		if (!isDisabled) {
			mFingerCloudArray[mCurrentIdx].enableObject();

			mFingerCloudArray[mCurrentIdx].changeFingerCloudState(FingerCloudInfo.STATE_ID_FLYING_IN);
			mFingerCloudArray[mCurrentIdx].setPointText(inText);
			// The texts are set after the fly-in request, on a cloud that is already enabled.
			mFingerCloudArray[mCurrentIdx].setBonusText(Bonus1, Bonus2);
		}
	}
	
	public void relaseCUrrentCloud() {
		if (!isDisabled) {
			mFingerCloudArray[mCurrentIdx].changeFingerCloudState(FingerCloudInfo.STATE_ID_FLYING_OUT);
			// The index wraps 0, 1, 2, 0. A start right after the third release reuses cloud 0,
			// and that cloud ignores the fly-in request if it is still flying out.
			mCurrentIdx = (mCurrentIdx+1) % NUMBER_OF_CLOUDS;
		}
	}
	
	public void setXCurrentCloud(float inX) {
		if (!isDisabled)
			mFingerCloudArray[mCurrentIdx].setX(inX);
	}
	
	public void setYCurrentCloud(float inY) {
		if (!isDisabled)
			mFingerCloudArray[mCurrentIdx].setY(inY);
	}
	
	/**
	 * Removing and then re-adding each cloud places it after everything else already in the
	 * collection.
	 */
	public void pushAllCloudsOnTheTOpOfHierarhy(GameObjectCollection inGameObjColl) {
		for (int i = 0; i < NUMBER_OF_CLOUDS; i++) {
			inGameObjColl.removeGameObject(mFingerCloudArray[i]);
			inGameObjColl.addGameObject2Collection(mFingerCloudArray[i]);
		}
	}
	
	/**
	 * The flag is never cleared. After this call, every method except
	 * pushAllCloudsOnTheTOpOfHierarhy does nothing.
	 */
	public void disableThisManager() {
		isDisabled = true;
	}
}
