/*
 * Scores groups for the continuous mode, sets level borders and, when given a clock, turns time
 * bonuses into extra seconds on it. A group's score is its base points for the ball count, plus
 * one copy of them per 2x bonus, plus a share of the current level's score span per percent bonus.
 * A level's end score sums the base points for group sizes 3*i+25 over levels 1 to that level, and
 * its start score is the previous level's end.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Continous;

import android.content.Context;

import com.telleria.JellyBalls.LogicSystem.GameLogic.Group;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.ScoreManager;

public class ScoreContinous extends ScoreManager {

    /** Group size at which the percent bonus gives PERCENT_LVL_WHEN_100_BALLS of the lvl. */
    private static final float NUMB_100_BALLS = 100f;
    private static final float PERCENT_LVL_WHEN_100_BALLS = 0.4f;

    ContinousClock mClockRef; // Reference to clock

    private Context mContext;

    private boolean mIncreaseTime4Bonus;
	
	public ScoreContinous(ContinousClock inClockContinous, Context inContext) {
		super();
        // A null clock turns off time bonuses, so refreshOverallScore then only adds points.
        if (inClockContinous != null) {
            mClockRef = inClockContinous;
            mContext = inContext;
            mIncreaseTime4Bonus = true;
        } else {
            mIncreaseTime4Bonus = false;
        }
    }
	
	@Override
	public void refreshOverallScore() {
		mOverallScore += getScoreForCurrentGroup();

		if(mIncreaseTime4Bonus) {
			int lSec4Time = getSec4BonusTime();
			if(lSec4Time > 0)
				mClockRef.increaseRemainingTime(getSec4BonusTime());
		}
	}
	
	@Override
	public int getScoreForCurrentGroup() {
		final int  lBallsInGroup = Group.getBallCount();
		int lScore4Group = getPoints4NumbOfBall(lBallsInGroup);
		int lScore4Bonus2x = Group.getBonusCount2x() * lScore4Group;
		
		// Check for percent lvl help
		int lScore4BonusPercent = getScore4PercentLvl();
		// ^ Get Extra score for % lvl order

        return lScore4Group + lScore4Bonus2x + lScore4BonusPercent;
	}
	
	@Override
	public void increaseLvlAndScoreBorders() {
		// Loops so that one call can pass several levels while the total is still at or past the
		// end border.
		while(mOverallScore >= mScoreEndLvl) {
			mLvlNumb++;
			calculateEndScore4Lvl(mLvlNumb);
            calculateStartScore4Lvl(mLvlNumb);
		}
	}

    protected int getGroupSizeNeeded2PassLvl(int inLvl) {
        // Level 1 needs 28 balls, level 2 needs 31, level 3 needs 34.
        return ( (int)(inLvl * 3.0f + 25) );
    }

    private int calculateEndScore4LvlNotUpdate(int inLvl) {
        int lReturn = 0;
        int lGroupSizeNeeded2PassLvl;
        // For inLvl 0 the loop is skipped and the result is 0, which becomes level 1's start
        // score.
        for(int i=1; i<=inLvl; i++) {
            lGroupSizeNeeded2PassLvl = this.getGroupSizeNeeded2PassLvl(i);
            lReturn += getPoints4NumbOfBall(lGroupSizeNeeded2PassLvl);
        }
        return lReturn;
    }

	@Override
	public String getBonusText4TimeCurrentGroup() {
		int lTime4Bonus = getSec4BonusTime();
		return (lTime4Bonus > 0) ? ("+" + lTime4Bonus + "time") : "";
	}
	
	@Override
	public String getBonusText4PercentCurrentGroup() {
		return (Group.getBonusCountPercentLvl() > 0) ? 
				("+" + 
						Integer.toString(Group.getBonusCountPercentLvl() * (int)(getPercentLvlFromBonusPercent() * 100))
						+ "%lvl") : "";
	}

	private void calculateEndScore4Lvl(int inLvl) {
		mScoreEndLvl = calculateEndScore4LvlNotUpdate(inLvl);
	}
    
    private void calculateStartScore4Lvl(int inLvlNumb) {
    	mScoreStartLvl = calculateEndScore4LvlNotUpdate(inLvlNumb - 1);
    }

    private int getScore4PercentLvl() {
    	int lOveralPointsOnCurrentLvl = mScoreEndLvl - mScoreStartLvl;
    	// A span of 1000 points, 50 balls and one percent bonus give 1 * 1000 * 0.2 = 200 points.
    	return (int) (Group.getBonusCountPercentLvl() * (lOveralPointsOnCurrentLvl * getPercentLvlFromBonusPercent()));
    }
    
	public static float getPercentLvlFromBonusPercent() {
		// 50 balls give 0.4 * 0.5 = 0.2, i.e. 20% of the level per bonus; float division keeps the
		// fraction.
		return (PERCENT_LVL_WHEN_100_BALLS * (Group.getBallCount() / NUMB_100_BALLS));
	}
    
    private static int getSec4BonusTime() {
    	final int  lBallsInGroup = Group.getBallCount();
    	// Two seconds per full four balls for each time bonus, capped at 40: 10 balls and one
    	// bonus give 4, while 30 balls and three bonuses give 42, cut to 40.
    	int lTime4Bonuses = Group.getBonusCountTime() * ((lBallsInGroup / 4) * 2);
    	return (lTime4Bonuses > 40) ?  40 : lTime4Bonuses;
    }
}
