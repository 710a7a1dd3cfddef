/*
 * Holds up to 250 game objects in a fixed-capacity array and runs logic for each enabled one in
 * insertion order, skipping null slots.
 */
package com.telleria.JellyBalls.LogicSystem;

import com.telleria.JellyBalls.FixedSizeArray;

public class GameObjectCollection {
	FixedSizeArray<GameObject> mGameObjCollect;
	
	private final Object[] mGameObjArray;

	public GameObjectCollection() {
		// Capacity comes from determineMaxNumOfGameObj, which returns 250.
		int lMaxNumGameObj = determineMaxNumOfGameObj();
		mGameObjCollect = new FixedSizeArray<GameObject>(lMaxNumGameObj);
		mGameObjArray = mGameObjCollect.getArray();
	}

	public void doLogic() {
		// Count is read once, so objects added during the loop first run on the next call.
		int numbOfObjInColl = mGameObjCollect.getCount();

		for (int i = 0; i < numbOfObjInColl; i++) {
			//logic is called only for enabled objects
			if (mGameObjArray[i] != null) {
				if (((GameObject)mGameObjArray[i]).mIsEnabled) {
					((GameObject)mGameObjArray[i]).doLogic();
				}
			}
		}
	}

	public void addGameObject2Collection(GameObject inGameObject) {
		mGameObjCollect.add(inGameObject);
	}

	public void ClearAndDestroy() {
		mGameObjCollect.clear();
	}

	public void removeGameObject(GameObject inObj2Remove) {
		mGameObjCollect.remove(inObj2Remove, true);
	}
	
	private int determineMaxNumOfGameObj() {
		//Default value
		return 250;
		
	}
}
