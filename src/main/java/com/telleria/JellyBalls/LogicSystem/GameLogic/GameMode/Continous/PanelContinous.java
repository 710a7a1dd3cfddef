/*
 * Builds the upper panel of the continuous mode (background, progress bar, panel image, time text,
 * clock icon, score text and level text) in the shared GameObjectCollection. It owns a
 * ContinousClock, which calls the lose action when time runs out, and a ScoreContinous that holds
 * the same clock so time bonuses extend it. Each refreshScore call folds the current group into
 * the score, advances levels, grants level-up time through the clock, calls the next-level action
 * and updates the progress bar. resetState, saveState and restoreState handle the clock alongside
 * the superclass score state.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Continous;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.DynamicText.DynamicText;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.SimpleDisplayGameObj;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.SimpleDisplayPulseObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.UpperPanel.PulseDynamicText;
import com.telleria.JellyBalls.LogicSystem.GameObjectCollection;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.PanelProgressBar;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.UpperPanelManager;
import com.telleria.JellyBalls.R;

public class PanelContinous extends UpperPanelManager {
	
	public static final float PANEL_H = 32;
	
    /**
     * Level-up time is 35 seconds per level gained plus one second for each full four of the new
     * level number, as computed in refreshScore.
     */
    private static final int BASE_TIME_FOR_LVL = 35;
    private static final int EXTRA_SECOND_LVL_INTERVAL = 4; // each fourth lvl adds one more second

    /**
     * Same value as the clock's default start, set explicitly on construction and on every reset.
     */
    private static final int START_TIME = 40;

	DynamicText mPointsRepresentation;
	PulseDynamicText mLvlRepresentation;
	
	SimpleDisplayGameObj mUpperPanelBackground;
	SimpleDisplayGameObj mUpperPanel;
	
	PanelProgressBar mProgressbar;
	
	protected DynamicText mTimeRepresentation;
	protected SimpleDisplayPulseObject mClockIcon;
	
	protected ContinousClock mClock;
	
	Action mNextLvlAction;
	
	public PanelContinous(GameObjectCollection inGameObjCol, Action inNextLvlAction, final Action inActionWhenLose, Context inContext) {
		// The score is created further down, once the clock exists, because ScoreContinous needs
		// the clock.
		super(null, inGameObjCol);
		mNextLvlAction = inNextLvlAction;
		mLvlNumb = 1;
		
		// Background
		mUpperPanelBackground = new SimpleDisplayGameObj(R.drawable.upper_panel_background, 82, BaseLogic.getLogicScreenH() - 24);
		inGameObjCol.addGameObject2Collection(mUpperPanelBackground);
		mProgressbar = new PanelProgressBar(inGameObjCol, -120, BaseLogic.getLogicScreenH() - 24, 200);
		
		mUpperPanel = new SimpleDisplayGameObj(R.drawable.upper_panel, 0, BaseLogic.getLogicScreenH() - PANEL_H);
		inGameObjCol.addGameObject2Collection(mUpperPanel);
		
		// Time representation
        mTimeRepresentation = new DynamicText();
        mTimeRepresentation.setPossitioning(DynamicText.TEXT_POSITION_LEFT);
        mTimeRepresentation.setY(BaseLogic.getLogicScreenH() - 24);
        mTimeRepresentation.setX(35);
        inGameObjCol.addGameObject2Collection(mTimeRepresentation);
        
        // Clock icon
        mClockIcon = new SimpleDisplayPulseObject(R.drawable.upper_panel_clock, 1,  BaseLogic.getLogicScreenH() - PANEL_H);
        mClockIcon.setScalingFromCenter(true);
        inGameObjCol.addGameObject2Collection(mClockIcon);
        
        // Clock
        mClock = new ContinousClock(mTimeRepresentation, 
                new Action() {
                    @Override
                    public void doAction() {
                        inActionWhenLose.doAction();
                    }
                }
                , mClockIcon, inContext);
        // Going through setRemainingTime makes the interval and font colour match the 40 second
        // start.
        mClock.setRemainingTime(START_TIME);
		
		// Score count
		mScore = new ScoreContinous(mClock, inContext);
		// Computes the first level's score borders before the score text is built from the score.
		mScore.increaseLvlAndScoreBorders();
	        
	    // Point representation, 
        mPointsRepresentation = new DynamicText();
        mPointsRepresentation.setY(BaseLogic.getLogicScreenH() - 24);
        mPointsRepresentation.setX(185);
        //Translate score into text
        mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore()));
        inGameObjCol.addGameObject2Collection(mPointsRepresentation);
        
        // Lvl representation
        mLvlRepresentation = new PulseDynamicText();
        mLvlRepresentation.setY(BaseLogic.getLogicScreenH() - 24);
        mLvlRepresentation.setX(BaseLogic.getLogicScreenW() - 15);
        //Translate lvl into text
        mLvlRepresentation.setText(Integer.toString(mLvlNumb));
        inGameObjCol.addGameObject2Collection(mLvlRepresentation);
	}
	
	@Override
	public void refreshScore() {
		// Besides adding points, this can add bonus seconds to the clock, since mScore holds the
		// clock.
		mScore.refreshOverallScore();
        mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore()));
        
        // Check if reach new lvl
        if(mScore.reachNewLvlCheck()) {
            int lOldLvl = mLvlNumb;

			// Can advance several levels in one call, so the difference from lOldLvl counts every
			// level passed.
			mScore.increaseLvlAndScoreBorders();
			mLvlNumb = mScore.getLvlNumb();

            // Add time, need by add lvl
            mClock.increaseRemainingTime(
                (mLvlNumb - lOldLvl) * BASE_TIME_FOR_LVL + mLvlNumb / EXTRA_SECOND_LVL_INTERVAL);
            Log.i("PanelContinous", "For reach from lvl: " + lOldLvl + " to lvl: " + mLvlNumb + " add "
                + ( (mLvlNumb - lOldLvl) * BASE_TIME_FOR_LVL + mLvlNumb / EXTRA_SECOND_LVL_INTERVAL ) + " time");

			// GUI info about new lvl
			mLvlRepresentation.setText(Integer.toString(mLvlNumb));
            mLvlRepresentation.pulse();

			// Refresh maybe other object that base on lvl numb
			mNextLvlAction.doAction();
			
			// The bar is reset first, so the fraction set below measures progress in the new
			// level.
			mProgressbar.resetProgressBar();
        }
        // Progress is the points earned in this level over the level's span; start 100, end 300
        // and score 250 give (250-100)/(300-100) = 0.75.
        float lScoreInCurrentLvl = mScore.getOverallScore() - mScore.getStartLvlScore();
		float lScoreForEndingLvl = mScore.getScore4EndLvl() - mScore.getStartLvlScore();
		float lPercentLvlPass =  lScoreInCurrentLvl / lScoreForEndingLvl;
		mProgressbar.updateProgressBar(lPercentLvlPass);
	}
	
	@Override
	public void pushAllPanelObjectOnTopOfHierarhy(GameObjectCollection inGameObjCollection) {
		// Background
		inGameObjCollection.removeGameObject(mUpperPanelBackground);
	    inGameObjCollection.addGameObject2Collection(mUpperPanelBackground);
	    mProgressbar.pushProgressBarOnTopOfGameObjHierarhy(inGameObjCollection);
	    
	    inGameObjCollection.removeGameObject(mUpperPanel);
		inGameObjCollection.addGameObject2Collection(mUpperPanel);
		
		// Score texts
		inGameObjCollection.removeGameObject(mPointsRepresentation);
	    inGameObjCollection.addGameObject2Collection(mPointsRepresentation);
	    
	    inGameObjCollection.removeGameObject(mLvlRepresentation);
	    inGameObjCollection.addGameObject2Collection(mLvlRepresentation);
	    
		// Time object
		inGameObjCollection.removeGameObject(mTimeRepresentation);
	    inGameObjCollection.addGameObject2Collection(mTimeRepresentation);
	    
		inGameObjCollection.removeGameObject(mClockIcon);
	    inGameObjCollection.addGameObject2Collection(mClockIcon);
	}
	
	@Override
	public void resetState() {
		// The clock is re-armed before its time is set, so the lose action can fire again in the
		// new game.
		mScore.resetStateToFirstLvl();
        mClock.resetState();
        mClock.setRemainingTime(START_TIME);
		// The level number is read back from the score, which resetStateToFirstLvl has just set.
		mLvlNumb = mScore.getLvlNumb();
		
		refreshUIData();
	}

    /**
     * Save current state of this object.
     *
     * @param inPrefsEditor Where are standing to save data
     */
    @Override
    public void saveState(SharedPreferences.Editor inPrefsEditor) {
        // The superclass writes its state and the clock writes its remaining time under its own
        // key.
        super.saveState(inPrefsEditor);
        mClock.saveState(inPrefsEditor);
    }

    /**
     * Try to restore state from shared pref.
     *
     * @param inPrefsWithLastState Pref with last state
     */
    @Override
    public void restoreState(SharedPreferences inPrefsWithLastState) {
        // The clock's saved time and the superclass state are restored independently of each
        // other.
        mClock.restoreState(inPrefsWithLastState);
        super.restoreState(inPrefsWithLastState);
    }

	@Override
	protected void refreshUIData() {
		
		mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore()));
		mLvlRepresentation.setText(Integer.toString(mLvlNumb));
		
		// Same progress computation as in refreshScore, used here by resetState after the score
		// was reset.
		mProgressbar.resetProgressBar();
        float lScoreInCurrentLvl = mScore.getOverallScore() - mScore.getStartLvlScore();
		float lScoreForEndingLvl = mScore.getScore4EndLvl() - mScore.getStartLvlScore();
		float lPercentLvlPass =  lScoreInCurrentLvl / lScoreForEndingLvl;
		mProgressbar.updateProgressBar(lPercentLvlPass);
	}
}
