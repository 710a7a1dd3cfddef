/*
 * Sets how large a group is needed to pass each level in the shield mode, on top of
 * ScoreContinous, making early levels easier and late ones a little harder.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.BreakeShield;

import android.content.Context;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Continous.ContinousClock;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Continous.ScoreContinous;

public class ScoreBreakTheShield extends ScoreContinous {

    private static final int EASIER_BEFORE_LVL = 8;

    private static final int HARDER_AFTER_LVL = 16;

    public ScoreBreakTheShield(ContinousClock inClockContinous, Context inContext) {
        super(inClockContinous, inContext);
    }



    /**
     * (6*lvl + 45)/3 is exactly 2*lvl + 15. Below level 8 it drops by 8 - lvl, and above 16 it
     * rises by lvl/10, so level 1 needs 10, level 8 needs 31 and level 20 needs 57.
     */
    @Override
    protected int getGroupSizeNeeded2PassLvl(int inLvl) {
        int lAdditionalModifiterEasier = 0;
        if(inLvl < EASIER_BEFORE_LVL) {
            lAdditionalModifiterEasier = EASIER_BEFORE_LVL - inLvl;
        }

        int lAdditionalModifierHarder = 0;

        if(inLvl > HARDER_AFTER_LVL) {
            lAdditionalModifierHarder = inLvl / 10;
        }

        return ((6*inLvl + 45)/3) -  lAdditionalModifiterEasier + lAdditionalModifierHarder;
    }



}
