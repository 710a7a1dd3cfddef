/*
 * Builds and drives the relax-mode top panel: a background strip, a points text, a time text, a
 * clock icon and a progress bar, all placed relative to the logical screen height. Scoring goes
 * through a ScoreContinous that wraps a RelaxClock, whose constructor disables the clock icon and
 * whose interval callback does nothing. refreshScore runs on each score change: it updates the
 * points text, moves to the next level when the score border is reached, and sets the progress bar
 * to the part of the current level completed. resetState returns the score to level one and
 * redraws the same fields through refreshUIData.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.RelaxMode;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.DynamicText.DynamicText;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Continous.ScoreContinous;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.SimpleDisplayGameObj;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.SimpleDisplayPulseObject;
import com.telleria.JellyBalls.LogicSystem.GameObjectCollection;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.PanelProgressBar;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.UpperPanelManager;
import com.telleria.JellyBalls.R;

public class PanelRelax extends UpperPanelManager{

	/**
	 * Height of the panel strip in logical units; the background and the clock icon are placed at
	 * the logical screen height minus this value, while the texts and the progress bar use the
	 * screen height minus 24.
	 */
	public final static float PANEL_H = 32f;
	
	PanelProgressBar mProgressbar;
	protected DynamicText mTimeRepresentation;
	protected SimpleDisplayPulseObject mClockIcon;
	SimpleDisplayGameObj mUpperPanel;
	DynamicText mPointsRepresentation;
	Action mNextLvlAction;
	
	public PanelRelax(GameObjectCollection inGameObjCol, Action inNextLvlAction, Action inActionWhenLose, 
			Context inContext){
		// The base class gets null for its first argument; mScore is assigned further down in this
		// constructor.
		super(null, inGameObjCol);
		mNextLvlAction = inNextLvlAction;
		mLvlNumb = 1;
		mProgressbar = new PanelProgressBar( inGameObjCol, 
				-120f, BaseLogic.getLogicScreenH()-24,
				200f);
		
		mUpperPanel = new SimpleDisplayGameObj(R.drawable.upper_panel_labirynth,0f, 
				BaseLogic.getLogicScreenH()-PanelRelax.PANEL_H); 
		inGameObjCol.addGameObject2Collection(mUpperPanel);
									
		mTimeRepresentation = new DynamicText();	
		mTimeRepresentation.setPossitioning(DynamicText.TEXT_POSITION_LEFT);
		mTimeRepresentation.setY(BaseLogic.getLogicScreenH()-24);
		mTimeRepresentation.setX(35f);
		inGameObjCol.addGameObject2Collection(mTimeRepresentation);
		
		// The clock icon is handed to the clock rather than added to the collection here; it joins
		// the collection only in pushAllPanelObjectOnTopOfHierarhy.
		mClockIcon= new SimpleDisplayPulseObject(R.drawable.upper_panel_clock, 1f, BaseLogic.getLogicScreenH()-PANEL_H);
		mClockIcon.setScalingFromCenter(true);
							
		// The clock receives its own new DynamicText, not mTimeRepresentation, so the time text
		// added above is never passed to the clock by this class.
		mScore = new ScoreContinous(new RelaxClock(new DynamicText(), inActionWhenLose,
				mClockIcon,
				inContext), inContext);
		// Sets up the first level's score borders before the points text reads the overall score
		// below; mLvlNumb keeps the 1 set above instead of being read from the score.
		mScore.increaseLvlAndScoreBorders();
		
		mPointsRepresentation = new DynamicText();
		mPointsRepresentation.setY(BaseLogic.getLogicScreenH()-24);
		mPointsRepresentation.setX(BaseLogic.getLogicScreenW()/2 + 9);
		mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore() ));
		inGameObjCol.addGameObject2Collection(mPointsRepresentation);
	
	}

	@Override
	public void refreshScore() {
		mScore.refreshOverallScore();
		
		mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore() ));
		// The level check runs before the fraction is computed, so after a level-up the fraction
		// uses the new level's start and end borders.
		if (this.mScore.reachNewLvlCheck() == true){
			mScore.increaseLvlAndScoreBorders();
			mLvlNumb = mScore.getLvlNumb();
			mNextLvlAction.doAction();
			mProgressbar.resetProgressBar();  
		}
		
		float lScoreInCurrentLvl = this.mScore.getOverallScore()-
		this.mScore.getStartLvlScore();
		float lScoreForEndingLvl = this.mScore.getScore4EndLvl()-
			this.mScore.getStartLvlScore();
		
		// Part of the current level done, e.g. start border 100, end border 300 and overall score
		// 150 give 50 / 200 = 0.25; if the end border equals the start, float division yields NaN
		// or infinity instead of throwing.
		float lPercentLvlPass = lScoreInCurrentLvl/lScoreForEndingLvl;
		
		mProgressbar.updateProgressBar(lPercentLvlPass);
	}

	@Override
	public void pushAllPanelObjectOnTopOfHierarhy(
			GameObjectCollection inGameObjCollection) {
		// Each object is removed and then re-added, in this order after the progress bar: panel,
		// points text, time text, clock icon.
		mProgressbar.pushProgressBarOnTopOfGameObjHierarhy(inGameObjCollection);
		inGameObjCollection.removeGameObject(mUpperPanel);
		inGameObjCollection.addGameObject2Collection(mUpperPanel);
		inGameObjCollection.removeGameObject(mPointsRepresentation);
		inGameObjCollection.addGameObject2Collection(mPointsRepresentation);
		inGameObjCollection.removeGameObject(mTimeRepresentation);
		inGameObjCollection.addGameObject2Collection(mTimeRepresentation);
		inGameObjCollection.removeGameObject(mClockIcon);
		inGameObjCollection.addGameObject2Collection(mClockIcon);
		
	}

	@Override
	public void resetState() {
		this.mScore.resetStateToFirstLvl();
		this.mLvlNumb = this.mScore.getLvlNumb();
		// Runs after the score reset, so the text and the bar show level-one values.
		this.refreshUIData();
	}
	
	
	@Override
	public void saveState(SharedPreferences.Editor inPrefsEditor ){
		super.saveState(inPrefsEditor);
	}
	
	@Override
	public void restoreState(SharedPreferences inPrefsWithLastState){
		super.restoreState(inPrefsWithLastState);
	}
	
	@Override
	protected void refreshUIData(){
		
		mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore() ));
		
		// The bar is reset before being set to the current fraction, which is computed the same
		// way as in refreshScore.
		mProgressbar.resetProgressBar();
		
		float lScoreInCurrentLvl = this.mScore.getOverallScore()-
		this.mScore.getStartLvlScore();
		
		float lScoreForEndingLvl = this.mScore.getScore4EndLvl()-
        	this.mScore.getStartLvlScore();
		
		float lPercentLvlPass = lScoreInCurrentLvl/lScoreForEndingLvl;

		mProgressbar.updateProgressBar(lPercentLvlPass);
	}


}
