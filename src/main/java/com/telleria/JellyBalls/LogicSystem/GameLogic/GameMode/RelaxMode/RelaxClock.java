package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.RelaxMode;

import android.content.Context;

import com.telleria.JellyBalls.LogicSystem.DynamicText.DynamicText;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Continous.ContinousClock;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.SimpleDisplayPulseObject;

/**
 * Clock for Relax Mode. The clock icon is hidden and nothing happens when a time interval passes.
 */
public class RelaxClock extends ContinousClock{

	/**
	 * The icon passed to super is disabled straight after, so it stays hidden in this mode unless
	 * something re-enables it.
	 */
	public RelaxClock(DynamicText inTimeRepresentation,
			Action inActionWhenLose,
			SimpleDisplayPulseObject inClockIcon,
			Context inContext) {
		super(inTimeRepresentation, inActionWhenLose, inClockIcon, inContext);

		mClockIcon.disableObject();
	}

	/**
	 * Left empty so reaching a time interval has no effect here.
	 */
	@Override
	public void onTimeIntervalPass() {
	}

	
	
	
}
