package com.telleria.JellyBalls.LogicSystem.ScoreManager;

import android.content.SharedPreferences;

import com.telleria.JellyBalls.LogicSystem.GameLogic.Group;
import com.telleria.JellyBalls.LogicSystem.GameObjectCollection;

/**
 * Abstract class for all managers of UpperPanel
 *
 */
public abstract class UpperPanelManager {
	
	/**
	 * Instance of ScoreManager.
	 * @see ScoreManager
	 */
	protected ScoreManager mScore;
	
	/** State number of the level.e.g. 1,2,3 etc. */
	protected int mLvlNumb;
	
	/**
	 * Only the score manager is kept here; the object collection argument is not stored.
	 */
	public UpperPanelManager(ScoreManager inScoreManager, GameObjectCollection inGameObjCol) {
		mScore = inScoreManager;
	}
	
	public abstract void refreshScore();
	
	public int getScoreForCurrentGroup() {
		return mScore.getScoreForCurrentGroup();
	}
	
	public String getBonusText1ForCurrentGroup() {
		return mScore.getBonusText4TimeCurrentGroup();
	}
	
	public String getBonusText2ForCurrentGroup() {
		return mScore.getBonusText4PercentCurrentGroup();
	}
	
	/**
	 * Method which resets group data and score
	 */
	public void resetScore() {
		// Group data is cleared together with the score so that the current-group values start
		// from zero as well.
		Group.resetData();
		mScore.resetScore();
	}
	
	/**
	 * Set score for this level which is necessary to finish a level.
	 * Properly terminology is Destination Score. 
	 * @param inScore4EndLvl - Destination Score
	 */
	public void setScore4EndLvl(int inScore4EndLvl) {
		mScore.setScore4EndLvl(inScore4EndLvl);
	}
	
	/**
	 * Sets Level Number
	 * @param inLvlNumb - Level Number.Starts from 1.
	 */
	public void setLvlNumb(int inLvlNumb) {
		mLvlNumb = inLvlNumb;
	}
	
	/**
	 * Returns Level Number
	 * @return Level Number.Starts from 1.
	 */
	public int getLvlNumb() {
		return mLvlNumb;
	}
	
	/**
	 * Returns Overall Score.
	 * @return score
	 */
	public int getOverallScore() {
		return mScore.getOverallScore();
	}
	
	public abstract void pushAllPanelObjectOnTopOfHierarhy(GameObjectCollection inGameObjCol);
	
	/*** Methods for saving and restoring state ***/
	protected abstract void refreshUIData();
	
	protected static final String PANEL_LVL_NUMB_KEY = "panel_lvl_numb";
	/**
	 * Writes the level number under PANEL_LVL_NUMB_KEY and lets the score manager add its own keys
	 * to the same editor.
	 */
	public void saveState(SharedPreferences.Editor inPrefsEditor) {
		inPrefsEditor.putInt(PANEL_LVL_NUMB_KEY, mLvlNumb);
		mScore.saveState(inPrefsEditor);
	}
	
	public void restoreState(SharedPreferences inPrefsWithLastState) {
		// Falls back to level 1 when nothing was saved, since level numbers start from 1.
		mLvlNumb = inPrefsWithLastState.getInt(PANEL_LVL_NUMB_KEY, 1);
		mScore.restoreState(inPrefsWithLastState);
		
		//Make sure that after restored state UI data are updated
		refreshUIData();
	}
	
	/**
	 * Does nothing here; subclasses may override it.
	 */
	public void resetState() {}
	
	/*** End Methods for saving and restoring state ***/	
	
}
