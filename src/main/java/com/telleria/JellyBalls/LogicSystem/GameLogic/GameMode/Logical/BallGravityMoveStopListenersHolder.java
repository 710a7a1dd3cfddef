/*
 * Singleton that dispatches the ball-gravity-move-stop event: condition accepts an event whose id
 * equals this holder's id, and react calls onBallGravityMoveStop on each listener in list order.
 * Listeners sit in a static fixed-size list created by the constructor, so getInstance must run
 * before registerListener or resetListeners.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical;

import com.telleria.JellyBalls.FixedSizeArray;
import com.telleria.JellyBalls.LogicSystem.BallGravityMoveStopListener;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEvent;
import com.telleria.JellyBalls.LogicSystem.GameSimpleEventListenersHolder;

public class BallGravityMoveStopListenersHolder extends GameSimpleEventListenersHolder {

	private static final int MAX_LITENERS_COUNT = 10;
	public static int EVENT_ID;
	private static BallGravityMoveStopListenersHolder instance;
	private static FixedSizeArray<BallGravityMoveStopListener> mGravityMoveListenerList;

	private BallGravityMoveStopListenersHolder() {
		super();
		// Publishes the id statically so other code can compare against it without holding the
		// instance.
		EVENT_ID = getGameEventId();
		mGravityMoveListenerList = new FixedSizeArray<BallGravityMoveStopListener>(MAX_LITENERS_COUNT);
	}

	public static BallGravityMoveStopListenersHolder getInstance() {
		if (instance == null)
			instance = new BallGravityMoveStopListenersHolder();
		return instance;
	}

	/**
	 * Compares ids only; no other field of the event is read.
	 */
	public boolean condition(GameSimpleEvent inGameEvent) {
		return (inGameEvent.getIdEvent() == getGameEventId());
	}

	public void react() {
		for (int index = 0; index < mGravityMoveListenerList.getCount(); index++)
			mGravityMoveListenerList.get(index).onBallGravityMoveStop();
	}

	public static void registerListener(BallGravityMoveStopListener inListener) {
		mGravityMoveListenerList.add(inListener);
	}

	public static void resetListeners(){
		mGravityMoveListenerList.clear();
	}

}
