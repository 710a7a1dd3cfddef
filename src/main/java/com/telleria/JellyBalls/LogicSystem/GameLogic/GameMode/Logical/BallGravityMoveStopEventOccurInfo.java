/*
 * Singleton event tagged with the id of BallGravityMoveStopListenersHolder, so that holder's
 * condition matches it; setDodatkoweInfo stores an extra int on it.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical;

import com.telleria.JellyBalls.LogicSystem.GameSimpleEvent;

public class BallGravityMoveStopEventOccurInfo extends GameSimpleEvent {

	private static BallGravityMoveStopEventOccurInfo mInstance;
	int mDodatkoweInfo;

	private BallGravityMoveStopEventOccurInfo() {
		// Using the holder singleton here creates the holder first if it does not exist yet.
		super(BallGravityMoveStopListenersHolder.getInstance().getGameEventId());
	}

	public static BallGravityMoveStopEventOccurInfo getInstance() {
		if (mInstance == null) {
			mInstance = new BallGravityMoveStopEventOccurInfo();
		}
		return mInstance;
	}

	public void setDodatkoweInfo(int inDodatkoweInfo) {
		mDodatkoweInfo = inDodatkoweInfo;
	}

}
