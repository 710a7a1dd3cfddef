/*
 * Score model that awards triangular points per ball group plus bonuses. Level borders never
 * change here, because increaseLvlAndScoreBorders does nothing.
 */
package com.telleria.JellyBalls.LogicSystem.ScoreManager;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Continous.ScoreContinous;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Group;

public class ScoreLogical extends ScoreManager {

	@Override
	public void refreshOverallScore() {
		   mOverallScore += getScoreForCurrentGroup();
    }
	
	@Override
	public int getScoreForCurrentGroup (){
		// For example, 4 balls give 10 points; one 2x bonus adds another 10, for 20 before the
		// percent bonus.
		int lBallsInGroup = Group.getBallCount();
		int lScore4Group = getPoints4NumbOfBall(lBallsInGroup);
		
		int lScore4Bonus2x = Group.getBonusCount2x() * lScore4Group;
		
		
		int lScore4BonusPercent = getScore4PercentLvl();
		
		return lScore4Group + lScore4Bonus2x + lScore4BonusPercent;
	}
		   
	public String getBonusText4TimeCurrentGroup (){
		   return "";
	}
		   
	
	public String getBonusText4PercentCurrentGroup (){
		   return "";
	}
	
	
	@Override
    public void increaseLvlAndScoreBorders(){
       
    }

	private int getScore4PercentLvl(){
		int lOveralPointsOnCurrentLvl = mScoreEndLvl - mScoreStartLvl;
		// Each percent bonus adds a share of the level span, truncated to int. A span of 100 with
		// a factor of 0.1 and one bonus gives 10.
		return (int)( Group.getBonusCountPercentLvl() * (lOveralPointsOnCurrentLvl * ScoreContinous.getPercentLvlFromBonusPercent() ) );
		
	}
	
}
