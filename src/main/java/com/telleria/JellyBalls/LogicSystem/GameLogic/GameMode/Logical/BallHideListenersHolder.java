/*
 * Singleton that dispatches the ball-hide event: condition matches events carrying this holder's
 * id, and react calls onBallsHide on each listener in the static list, in registration order. The
 * list holds up to MAX_LITENERS_COUNT entries and is created in the constructor, so getInstance
 * has to run before the static registerListener or resetListeners.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical;

import com.telleria.JellyBalls.FixedSizeArray;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEvent;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEventListenersHolder;

public class BallHideListenersHolder extends GameSimpleEventListenersHolder {

	private static final int MAX_LITENERS_COUNT = 10;
	public static int EVENT_ID;
	private static BallHideListenersHolder instance;
	private static FixedSizeArray<BallHideListener> mBallHideListenerList;

	private BallHideListenersHolder() {
		super();
		EVENT_ID = getGameEventId();
		mBallHideListenerList = new FixedSizeArray<BallHideListener>(MAX_LITENERS_COUNT);
	}

	public static BallHideListenersHolder getInstance() {
		if (instance == null) {
			instance = new BallHideListenersHolder();
		}
		return instance;
	}

	public boolean condition(GameSimpleEvent inGameEvent) {
		return (inGameEvent.getIdEvent() == getGameEventId());
	}

	public void react() {
		for (int index = 0; index < mBallHideListenerList.getCount(); index++) {
			mBallHideListenerList.get(index).onBallsHide();
		}
	}

	public static void registerListener(BallHideListener inListener) {
		mBallHideListenerList.add(inListener);
	}

	/**
	 * Empties the shared list, so listeners must be registered again after a reset.
	 */
	public static void resetListeners(){
		mBallHideListenerList.clear();
	}

}
