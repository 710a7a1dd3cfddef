/*
 * Continuous-mode scoring with its own group size needed per level.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameModeCeiling;

import android.content.Context;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Continous.ContinousClock;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Continous.ScoreContinous;

public class ScoreCeiling extends ScoreContinous {

	public ScoreCeiling(ContinousClock inClockContinous, Context inContext) {
		super(inClockContinous, inContext);
	}

	/**
	 * Truncates (8 * level + 20) / 5, so level 1 needs 5 and level 5 needs 12.
	 */
	protected int getGroupSizeNeeded2PassLvl(int inLvl) {
		return (int) ((inLvl * 8 + 20f) / 5f);
	}
}
