package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.FixedSizeArray;
import com.telleria.JellyBalls.LogicSystem.GameEventListener;

/**
 * This class is designed to throw message to main logic that current menu state has
 * been changed.
 * Now it has only implementation of register/clear storage methods which allow current classes
 * to register to get info when we change from one menu to another.
 * It can give useful info to change the background in the game or even play some
 * transition animation
 */
public class GameEventMenuStateChange implements GameEventListener {
	private static final int MAX_NUMBER_OF_LISTENERS = 250;
	/**
	 * Static and recreated by each constructor, so creating an instance drops all earlier
	 * listeners. Register only after construction and before clearAndDestroy.
	 */
	private static FixedSizeArray<MenuStateChangeListener> mMenuStateListenList;
	//Saved values of current and previous menu states.
	int mLastGameMenuState;
	int mCurrentGameMenuState;
	
	public GameEventMenuStateChange(){
		mLastGameMenuState = StateGameMenu.getGameMenuState();
		mCurrentGameMenuState = StateGameMenu.getGameMenuState();
		
		mMenuStateListenList = new FixedSizeArray<MenuStateChangeListener>(MAX_NUMBER_OF_LISTENERS);
	}

	public static void registerNewMenuStateListener(MenuStateChangeListener inListener){
		mMenuStateListenList.add(inListener);
	}
	
	@Override
	public boolean condition() {
		boolean res = false;
		// Compares against the last reported state. The mCurrentGameMenuState set here is what
		// react passes on.
		if(mLastGameMenuState != StateGameMenu.getGameMenuState()){
			mCurrentGameMenuState = StateGameMenu.getGameMenuState();
			res = true;
		}
		
		return res;
	}

	@Override
	public void react() {
		for(int i = 0; i < mMenuStateListenList.getCount(); i++){
			// Listeners get the new state first and the previous one second.
			mMenuStateListenList.get(i).menuStateChange(mCurrentGameMenuState, mLastGameMenuState);
		}
		
		// Updated after notifying, so each change is reported once.
		mLastGameMenuState = mCurrentGameMenuState;
	}

	public static void clearAndDestroy(){
		mMenuStateListenList.clear();
		mMenuStateListenList = null;
	}

}
