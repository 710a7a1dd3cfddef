/*
 * Fires the drop action from time-interval ticks and shows the remaining count as on-screen text.
 * In a start phase it fires once per tick. After that it counts down and fires each time the
 * countdown reaches zero and the can-drop check allows it. The interval shrinks as levels rise,
 * with a floor of two ticks, and the whole state can be saved to and restored from shared
 * preferences.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameModeCeiling;

import android.content.SharedPreferences;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.DynamicText.DynamicText;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.CheckAction;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.TimeIntervalPassListener;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.TimeIntervalPassListenersHolder;
import com.telleria.JellyBalls.LogicSystem.GameObjectCollection;

public class ClockCeiling implements TimeIntervalPassListener {

	private static final int START_INTERVAL = 21;
	private static final int MINIMUM_INTERVAL = 2;

	Action mAct2FireOnInterval;

	int mStartDropCount;
	int mStartDropCounter;
	boolean mIsStartDropFinish;

	CheckAction mCanDropAction;

	DynamicText mTimeRepresentation;
	int mNumberOfCount2DropInThisLvl = START_INTERVAL;
	/**
	 * Starts one below the interval, so the first countdown lasts 20 ticks and later ones last the
	 * full interval, 21 at the start.
	 */
	int mCounter2Drop = mNumberOfCount2DropInThisLvl - 1;

	public ClockCeiling(GameObjectCollection inGameObjCol, Action Action2FireUpOnClockInterval
			, int inStartDropCount, CheckAction inCanDropCheck) {

		mAct2FireOnInterval = Action2FireUpOnClockInterval;

		mStartDropCount = inStartDropCount;
		mStartDropCounter = 0;
		mIsStartDropFinish = false;

		mCanDropAction = inCanDropCheck;

		mTimeRepresentation = new DynamicText();
		mTimeRepresentation.setPossitioning(DynamicText.TEXT_POSITION_LEFT);
		mTimeRepresentation.setY(BaseLogic.getLogicScreenH() - 24);
		mTimeRepresentation.setX(35);
		mTimeRepresentation.setText(Integer.toString(mCounter2Drop));
		inGameObjCol.addGameObject2Collection(mTimeRepresentation);

		TimeIntervalPassListenersHolder.registerListener(this);
	}

	public void onTimeIntervalPass() {
		if (!mIsStartDropFinish) {
			mStartDropCounter++;

			mAct2FireOnInterval.doAction();
			// The count must be at least one for the start phase to end; with 5, ticks one to five
			// each fire a drop.
			if (mStartDropCount == mStartDropCounter) {
				mIsStartDropFinish = true;
			}
		} else {
			--mCounter2Drop;
			mTimeRepresentation.setText(Integer.toString(mCounter2Drop));
			if (mCounter2Drop == 0) {
				if (mCanDropAction.doCheck()) {
					mAct2FireOnInterval.doAction();
					mCounter2Drop = mNumberOfCount2DropInThisLvl;
				} else {
					// When dropping is not allowed the counter goes back to 1, so the check runs
					// again on the next tick.
					++mCounter2Drop;
				}
			}
		}
	}

	public void refreshIntervalOnNewLvl(int inNewLvlNumb, int inOldLvlNumb) {
		// Applies one step per level passed. Levels 2 to 10 each cut the interval by one, 11 to 16
		// only on even levels, 17 to 27 on multiples of three, 28 not at all, and above 28 on
		// multiples of four. From level 1 to 16 it falls from 21 to 9. A new value only takes
		// effect at the next countdown reset.
		for (int i = inOldLvlNumb + 1; i <= inNewLvlNumb; i++) {
			if (i < 11) {
				--mNumberOfCount2DropInThisLvl;
			} else if (i < 17) {
				if (i % 2 == 0) {
					--mNumberOfCount2DropInThisLvl;
				}
			} else if (i < 28) {
				if (i % 3 == 0) {
					--mNumberOfCount2DropInThisLvl;
				}
			} else if (i > 28) {
				if (i % 4 == 0) {
					--mNumberOfCount2DropInThisLvl;
				}
			}
		}
		if (mNumberOfCount2DropInThisLvl < MINIMUM_INTERVAL) {
			mNumberOfCount2DropInThisLvl = MINIMUM_INTERVAL;
		}
	}

	public void resetState() {
		mNumberOfCount2DropInThisLvl = START_INTERVAL;
		mCounter2Drop = mNumberOfCount2DropInThisLvl - 1;
		mTimeRepresentation.setText(Integer.toString(mCounter2Drop));

		mStartDropCounter = 0;
		mIsStartDropFinish = false;

		// The start phase is set to five drops here, whatever count the constructor received.
		mStartDropCount = 5;
	}

	public void saveState(SharedPreferences.Editor inPrefsEditor) {
		inPrefsEditor.putBoolean("ClockCeiling_start_drop_finish", mIsStartDropFinish);
		inPrefsEditor.putInt("ClockCeiling_start_drop_counter", mStartDropCounter);
		inPrefsEditor.putInt("ClockCeiling_start_drop_count", mStartDropCount);
		inPrefsEditor.putInt("ClockCeiling_numb_of_count_2_drop_on_lvl", mNumberOfCount2DropInThisLvl);
		inPrefsEditor.putInt("ClockCeiling_counter_2_drop", mCounter2Drop);
	}

	/**
	 * Each key falls back to the current field value when it is absent.
	 */
	public void restoreState(SharedPreferences inPrefsWithLastState) {
		mIsStartDropFinish = inPrefsWithLastState.getBoolean("ClockCeiling_start_drop_finish"
				, mIsStartDropFinish);
		mStartDropCounter = inPrefsWithLastState.getInt("ClockCeiling_start_drop_counter"
				, mStartDropCounter);
		mStartDropCount = inPrefsWithLastState.getInt("ClockCeiling_start_drop_count"
				, mStartDropCount);
		mNumberOfCount2DropInThisLvl = inPrefsWithLastState.
				getInt("ClockCeiling_numb_of_count_2_drop_on_lvl", mNumberOfCount2DropInThisLvl);
		mCounter2Drop = inPrefsWithLastState.getInt("ClockCeiling_counter_2_drop", mCounter2Drop);
		mTimeRepresentation.setText(Integer.toString(mCounter2Drop));
	}
	
	public void groupObjectWasActivatedByTheUser(){
		// A counter below two gains one tick; the shown number only updates on the next tick.
		if(mCounter2Drop < MINIMUM_INTERVAL){
			++mCounter2Drop;
		}
	}
}
