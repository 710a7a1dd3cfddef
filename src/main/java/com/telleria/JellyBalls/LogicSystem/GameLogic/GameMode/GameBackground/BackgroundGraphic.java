/*
 * Holds six backgrounds and shows the one chosen by level modulo six. Construction enables only
 * the current one. showNextBackground then advances the index and either fades the next background
 * in (high detail) or switches at once. Each background gets a fly-in end action that disables and
 * clears the background before it once its fade-in ends.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameBackground;

import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.R;

public class BackgroundGraphic extends GameObject {

	/**
	 * Index of the shown background; every update takes it modulo 6, so it stays in 0..5 for
	 * non-negative levels.
	 */
	private int mLvlIdx = 0;
	private boolean mIsHighDetaled;
	private SingleInnerBackground[] mBackgroundColl;

	private static final int NUMBER_OF_COMPONENTS = 1;
	private static final int NUMBER_OF_INNER_OBJECT = 6;

	public BackgroundGraphic(int inCurrentLvl, float inUpperPanelHeight,
			boolean inIsHighDetaled) {
		super(NUMBER_OF_COMPONENTS, NUMBER_OF_INNER_OBJECT);

		// Level 7 maps to 7 % 6 = 1, so the backgrounds repeat every six levels.
		mLvlIdx = inCurrentLvl % 6;
		mIsHighDetaled = inIsHighDetaled;

		mBackgroundColl = new SingleInnerBackground[6];
		mBackgroundColl[0] = new SingleInnerBackground(this,
				R.drawable.background_0,inUpperPanelHeight);
		mBackgroundColl[1] = new SingleInnerBackground(this,
				R.drawable.background_1,inUpperPanelHeight);
		mBackgroundColl[2] = new SingleInnerBackground(this,
				R.drawable.background_2,inUpperPanelHeight);
		mBackgroundColl[3] = new SingleInnerBackground(this,
				R.drawable.background_3,inUpperPanelHeight);
		mBackgroundColl[4] = new SingleInnerBackground(this,
				R.drawable.background_4,inUpperPanelHeight);
		mBackgroundColl[5] = new SingleInnerBackground(this,
				R.drawable.background_5,inUpperPanelHeight);
		
		for (int i = 0; i < 6; i++) {
			addInnerObj2List(mBackgroundColl[i]);
			if (i != mLvlIdx) {
				mBackgroundColl[i].disableObject();
			} else {
				mBackgroundColl[mLvlIdx].enableObject();
				mBackgroundColl[mLvlIdx].setAlphaMask(1.0f);
			}

			// The previous background wraps: for index 0 it is background 5, so finishing the
			// fade-in of 0 hides 5.
			final SingleInnerBackground lPreviousBg =
					getPreviousBackground(i);

			mBackgroundColl[i].setActionAtEndFlyIn(new Action() {
				// declaration of instances in each one SingleInnerBackground
				public void doAction() {
					lPreviousBg.disableObject();
					lPreviousBg.setAlphaMask(0f);
				}
			});

		}
	}

	public void showNextBackground() {

		if (mIsHighDetaled == true) {
			mBackgroundColl[mLvlIdx].setAlphaMask(1.0f);
			mLvlIdx++;
			mLvlIdx = mLvlIdx % 6;
			// Wrapping from 5 to 0 turns the transition around: background 0 is shown at full
			// alpha at once, and background 5 fades out instead.
			if(mLvlIdx == 0){
				mBackgroundColl[mLvlIdx].enableObject();
				mBackgroundColl[mLvlIdx].setAlphaMask(1.0f);
				mBackgroundColl[5].showOut();
			}else{
				mBackgroundColl[mLvlIdx].enableObject();
				mBackgroundColl[mLvlIdx].setAlphaMask(0.0f);
				mBackgroundColl[mLvlIdx].showIn();
				
			}

		} else {
			// Low detail uses no fade: the old background is disabled and the next one enabled
			// directly.
			mBackgroundColl[mLvlIdx].disableObject();

			mLvlIdx++;
			mLvlIdx = mLvlIdx % 6;

			mBackgroundColl[mLvlIdx].enableObject();

		}
	}
	
	/**
	 * Jumps straight to a level's background without fading; level 13 shows index 1.
	 */
	public void setBitmap4Lvl(int inLvl){
		mBackgroundColl[mLvlIdx].disableObject();
		mLvlIdx = inLvl % 6;
		mBackgroundColl[mLvlIdx].enableObject();
		mBackgroundColl[mLvlIdx].setAlphaMask(1.0f);
	}
	
	private SingleInnerBackground getPreviousBackground(int inBgIdx){
		return	inBgIdx == 0 ? mBackgroundColl[5] :
			inBgIdx >= 6 ? mBackgroundColl[0] :
				mBackgroundColl[inBgIdx - 1];
	}
}
