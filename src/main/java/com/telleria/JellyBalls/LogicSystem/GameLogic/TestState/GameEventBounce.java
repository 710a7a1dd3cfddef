/*
 * Each condition() call checks every registered BounceListener against every other one, passing
 * each pair to the earlier listener's checkCollision.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.TestState;

import com.telleria.JellyBalls.FixedSizeArray;
import com.telleria.JellyBalls.LogicSystem.GameEventListener;

public class GameEventBounce implements GameEventListener {

	/**
	 * Static and shared by all instances; each constructor call replaces it with a new empty array
	 * of capacity 250.
	 */
	private  static FixedSizeArray<BounceListener> mBounceList;
	
	public GameEventBounce() {
		mBounceList = new FixedSizeArray<BounceListener>(250);
	}
	
	public static void registerNewBounceListener(BounceListener inBounceListener) {
		mBounceList.add(inBounceListener);
	}
	
	@Override
	public boolean condition() {
		for (int i = 0; i < mBounceList.getCount(); i++) {
			for (int j = 0; j < mBounceList.getCount(); j++) {
				// Only j greater than i is checked, so four listeners give six calls, one per
				// pair.
				if(j > i) {
					mBounceList.get(i).checkCollision(mBounceList.get(j));
				}
			}
		}
		
		return false;
	}

	@Override
	public void react() {
		for (int i = 0; i < mBounceList.getCount(); i++) {
			
		}
	}

}
