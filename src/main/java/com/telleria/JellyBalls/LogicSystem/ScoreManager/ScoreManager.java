/*
 * Abstract score model holding the overall score, the level number, and the start and end score
 * borders of the current level. Subclasses define group scoring and how the borders advance. The
 * state is written to and read from SharedPreferences under fixed keys.
 */
package com.telleria.JellyBalls.LogicSystem.ScoreManager;

import android.content.SharedPreferences;
import android.util.Log;

public abstract class ScoreManager {
	
    protected int mOverallScore;
    protected int mLvlNumb;
    protected int mScoreStartLvl;
    protected int mScoreEndLvl;
	
	 
	
	
	  public abstract void refreshOverallScore ();

	  public abstract int getScoreForCurrentGroup ();
	  
	  public abstract String getBonusText4TimeCurrentGroup();
	  
	  public abstract String getBonusText4PercentCurrentGroup();

	
	public int getOverallScore() {
		return mOverallScore;
	}
	  
	/**
	 * Clears only the score; the level and borders are kept.
	 */
	public void resetScore () {mOverallScore = 0;};

	public void setScore4EndLvl(int inScoreEndLvl) {
		mScoreEndLvl = inScoreEndLvl;
	}
	public int getScore4EndLvl() {
		return mScoreEndLvl;
	}

	
	 public int getLvlNumb () {
	    	return mLvlNumb;
	 }
	    
	public int getStartLvlScore (){
	    	return mScoreStartLvl;
	}

	   public int getEndLvlScore (){
	    	return mScoreEndLvl;
	    }

	/**
	 * The borders are zeroed before increaseLvlAndScoreBorders, so the subclass computes the first
	 * level from a clean state.
	 */
	public void resetStateToFirstLvl() {
		mOverallScore = 0;
		mScoreEndLvl = 0;
		mScoreStartLvl = 0;
		mLvlNumb = 0;
		increaseLvlAndScoreBorders();
	}
	
	public boolean reachNewLvlCheck() {
		// Reaching the end border exactly counts as a new level.
		return mOverallScore >= mScoreEndLvl;
	}

	public abstract void increaseLvlAndScoreBorders();
    
	public static int getPoints4NumbOfBall (int inBallNumber) {
		// Triangular number n(n+1)/2: 1 gives 1, 3 gives 6, 5 gives 15. The product is always
		// even, so the division is exact, but large counts overflow int.
		return  ( (inBallNumber+1)*inBallNumber ) / 2;
	}
	    
	public void saveState(SharedPreferences.Editor inPrefsEditor) {
		// This only stages the values in the editor; the caller must commit or apply it.
		inPrefsEditor.putInt("ScoreManager_overall_score", mOverallScore);
    	inPrefsEditor.putInt("ScoreManager_end_lvl_score", mScoreEndLvl);
    	inPrefsEditor.putInt("ScoreManager_start_lvl_score",mScoreStartLvl);
    	inPrefsEditor.putInt("ScoreManager_lvl_numb", mLvlNumb);
    	Log.i("ScoreManager","ScoreManager saveState()");
	}
	
	public void restoreState(SharedPreferences inPrefsWithLastState) {
		// Missing keys fall back to score 1, end border 5, start border 0 and level 1.
		mOverallScore = inPrefsWithLastState.getInt("ScoreManager_overall_score",1);
		mScoreEndLvl =  inPrefsWithLastState.getInt("ScoreManager_end_lvl_score",5);
		mScoreStartLvl =  inPrefsWithLastState.getInt("ScoreManager_start_lvl_score",0);
		mLvlNumb =  inPrefsWithLastState.getInt("ScoreManager_lvl_numb",1);
		Log.i("ScoreManager","ScoreManager restoreState()");
	}


}
