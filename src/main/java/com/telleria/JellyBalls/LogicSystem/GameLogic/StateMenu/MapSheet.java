/*
 * One page of the level map: it draws a background bitmap and holds up to 20 LevelDot children.
 * Dots are added with addLvlDot and must all be present before prepareDots scales them.
 * Finger-down highlights any available dot under the finger. Finger-up on an available dot changes
 * the menu state, stores the level number in GameModeLoadedFromFile.startLvlNumber, and schedules
 * a switch to the given game mode through ComponentSlowedActionPerform.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import android.util.Log;

import com.telleria.JellyBalls.FixedSizeArray;
import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameModeLoadedFromFile;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.LogicSystem.InnerGameObject;

public class MapSheet extends InnerGameObject {

	private static final int NUMBER_OF_INNER_OBJECT = 0;
	private static final int NUMBER_OF_COMPONENTS = 2;
	private static final int MAX_NUMBER_OF_INNER_LVL_DOTS = 20;

	ComponentRenderer mRenderer;
	ComponentSlowedActionPerform mSlowAction;
	/**
	 * Holds the same dots as the inner-object list, but typed as LevelDot so that level calls can
	 * be made on them. Its capacity matches the inner-object capacity given to super.
	 */
	FixedSizeArray<LevelDot> mLevelDots = new FixedSizeArray<LevelDot>(MAX_NUMBER_OF_INNER_LVL_DOTS);
	BaseLogic mBaseLogic;
	
	public MapSheet(GameObject inParentGameObj, int inBitmapResId, BaseLogic inBaseLogic){
		super(inParentGameObj, NUMBER_OF_COMPONENTS, MAX_NUMBER_OF_INNER_LVL_DOTS);
		mBaseLogic = inBaseLogic;
		mRenderer = new ComponentRenderer(this, inBitmapResId);
		mSlowAction = new ComponentSlowedActionPerform();
		
		mRenderer.setActive(true);
		mSlowAction.setActive(false);
		
		addComp2List(mRenderer);
		addComp2List(mSlowAction);
	}

	public void prepareDots() {
		// Equals screen height / 480. For example, 480 gives 1.0, so the dots keep their 64x64
		// logical size unscaled.
		float lScaleFactorH = (BaseLogic.getLogicScreenH()* 100f)/480 * 0.01f;
		for (int i = 0 ; i < mLevelDots.getCount(); i++) {
			mLevelDots.get(i).prepareForScaleFactoring(lScaleFactorH);
		}
	}

	/**
	 * Positions are relative values set before the dot is stored. Adding more than
	 * MAX_NUMBER_OF_INNER_LVL_DOTS dots goes past both capacities.
	 */
	public void addLvlDot(LevelDot inLvlDot,float inX,float inY){
		inLvlDot.setX(inX);
		inLvlDot.setY(inY);
		mLevelDots.add(inLvlDot);
		addInnerObj2List(inLvlDot);
	}

	/**
	 * inGameType is final because the anonymous Action captures it and reads it later, when the
	 * delayed action runs.
	 */
	public void onUserFingerUp(float inX, float inY, final int inGameType) {
		for (int i = 0; i < mLevelDots.getCount(); i++){
			if (mLevelDots.get(i).isPointOnObject(inX,inY) && 
				mLevelDots.get(i).isAvailableForUser()){
					StateGameMenu.changeState();
					GameModeLoadedFromFile.startLvlNumber = mLevelDots.get(i).getLvlNumb();
					// The game-state switch is delayed by 40 units of ComponentSlowedActionPerform
					// rather than made immediately. The level number is stored first, so it is set
					// before the switch.
					mSlowAction.fireUpSlowedAction(40,new Action() {
						@Override
						public void doAction() {
							mBaseLogic.setMainGameState(inGameType);
						}
					});
			}
			// Every dot is refreshed whether or not it was hit, which clears any highlight left by
			// onUserFingerDown. The loop does not stop at a hit.
			mLevelDots.get(i).refreshDotRepresentation();
		}
		
		
	}

	public void onUserFingerDown(float inX, float inY) {
		Log.i("MapSheet","inX: "+inX+", inY: "+inY);
		for (int i = 0; i < mLevelDots.getCount(); i++){
			if (mLevelDots.get(i).isPointOnObject(inX,inY) && 
					mLevelDots.get(i).isAvailableForUser()){
				mLevelDots.get(i).userFingerOnDot();
			}
		}
	}

}
