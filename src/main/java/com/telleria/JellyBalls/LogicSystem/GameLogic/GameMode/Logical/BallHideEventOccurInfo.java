/*
 * Singleton ball-hide event whose id comes from BallHideListenersHolder, so that holder's
 * condition matches it and its react notifies the BallHideListener instances.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical;

import com.telleria.JellyBalls.LogicSystem.GameSimpleEvent;

public class BallHideEventOccurInfo extends GameSimpleEvent {

	private static BallHideEventOccurInfo mInstance;

	private BallHideEventOccurInfo() {
		super(BallHideListenersHolder.getInstance().getGameEventId());
	}

	public static BallHideEventOccurInfo getInstance() {
		if (mInstance == null) {
			mInstance = new BallHideEventOccurInfo();
		}
		return mInstance;
	}

}
