/*
 * Builds the ceiling mode's upper panel: background strip, progress bar, panel image, score text,
 * level text, clock icon and a ClockCeiling countdown, all added to the shared game object
 * collection. On a level-up, refreshScore advances the level, pulses its text, runs the next-level
 * action, resets the progress bar and shortens the clock interval. The progress bar shows how much
 * of the current level's score range has been reached. Save and restore add the clock's own keys
 * to the base class state.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameModeCeiling;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.DynamicText.DynamicText;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.CheckAction;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.SimpleDisplayGameObj;
import com.telleria.JellyBalls.LogicSystem.GameLogic.UpperPanel.PulseDynamicText;
import com.telleria.JellyBalls.LogicSystem.GameObjectCollection;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.PanelProgressBar;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.UpperPanelManager;
import com.telleria.JellyBalls.R;

public class PanelCeiling extends UpperPanelManager {

	public static final float PANEL_H = 32;

	SimpleDisplayGameObj mUpperPanel;
	SimpleDisplayGameObj mUpperPanelBackground;
	SimpleDisplayGameObj mClockIcon;

	PulseDynamicText mLvlRepresentation;
	DynamicText mPointsRepresentation;

	ClockCeiling mCountDownClock;

	PanelProgressBar mProgressbar;

	Action mNextLvlAction;
	
	public PanelCeiling(GameObjectCollection inGameObjCol,
			Action inNextLvlAction, Action Action2FireUpOnClockInterval
			, int inStartDropCount, CheckAction inCanDropCheck, Context inContext) {

		// The ScoreCeiling gets a null clock. Its borders are raised once here, and mLvlNumb is
		// then set to 1 directly rather than read from the score.
		super(new ScoreCeiling(null, inContext), inGameObjCol);
		mScore.increaseLvlAndScoreBorders();
		mNextLvlAction = inNextLvlAction;

		mLvlNumb = 1;

		mUpperPanelBackground = new SimpleDisplayGameObj(R.drawable.upper_panel_background
				, 82,
				BaseLogic.getLogicScreenH() - 24);
		inGameObjCol.addGameObject2Collection(mUpperPanelBackground);

		mProgressbar = new PanelProgressBar(inGameObjCol
				, -120, BaseLogic.getLogicScreenH() - 24, 200);
		
		mUpperPanel = new SimpleDisplayGameObj(R.drawable.upper_panel, 0,
				BaseLogic.getLogicScreenH() - PANEL_H);
		inGameObjCol.addGameObject2Collection(mUpperPanel);

		mPointsRepresentation = new DynamicText();
		mPointsRepresentation.setY(BaseLogic.getLogicScreenH() - 24);
		mPointsRepresentation.setX(185);
		mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore()));
		inGameObjCol.addGameObject2Collection(mPointsRepresentation);

		mLvlRepresentation = new PulseDynamicText();
		mLvlRepresentation.setY(BaseLogic.getLogicScreenH() - 24);
		mLvlRepresentation.setX(BaseLogic.getLogicScreenW() - 20);
		mLvlRepresentation.setText(Integer.toString(mLvlNumb));
		mLvlRepresentation.setScalingFromCenter(true);
		inGameObjCol.addGameObject2Collection(mLvlRepresentation);

		mClockIcon = new SimpleDisplayGameObj(R.drawable.upper_panel_clock,
				1, BaseLogic.getLogicScreenH() - PANEL_H);
		inGameObjCol.addGameObject2Collection(mClockIcon);

		mCountDownClock = new ClockCeiling(inGameObjCol,
				Action2FireUpOnClockInterval, inStartDropCount, inCanDropCheck);

	}

	@Override
	public void refreshScore() {
		mScore.refreshOverallScore();
		mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore()));

		if (mScore.reachNewLvlCheck()) {

			// The old level is kept so the clock can apply a step for each level between the old
			// and new numbers.
			int lOldLvl = mLvlNumb;

			mScore.increaseLvlAndScoreBorders();
			mLvlNumb = mScore.getLvlNumb();
			mLvlRepresentation.setText(Integer.toString(mLvlNumb));
			mLvlRepresentation.pulse();

			mNextLvlAction.doAction();

			mProgressbar.resetProgressBar();
			mCountDownClock.refreshIntervalOnNewLvl(mLvlNumb, lOldLvl);
		}

		// The fraction is taken after any level-up, so it uses the new borders. With start 100,
		// end 200 and score 150 it is 50 / 100 = 0.5. This is float division, so equal borders
		// give infinity or NaN rather than an exception.
		float lScoreInCurrentLvl = mScore.getOverallScore()
				- mScore.getStartLvlScore();
		float lScoreForEndingLvl = mScore.getScore4EndLvl()
				- mScore.getStartLvlScore();
		float lPercentLvlPass = lScoreInCurrentLvl / lScoreForEndingLvl;
		mProgressbar.updateProgressBar(lPercentLvlPass);

	}

	@Override
	public void pushAllPanelObjectOnTopOfHierarhy(
			GameObjectCollection inGameObjCollection) {
		// Each remove-and-add pair re-inserts a panel object, so the panel sits above game objects
		// added since. The sequence, from the background strip to the clock text, keeps their
		// order among themselves.
		inGameObjCollection.removeGameObject(mUpperPanelBackground);
		inGameObjCollection.addGameObject2Collection(mUpperPanelBackground);
		mProgressbar.pushProgressBarOnTopOfGameObjHierarhy(inGameObjCollection);

		inGameObjCollection.removeGameObject(mUpperPanel);
		inGameObjCollection.addGameObject2Collection(mUpperPanel);
		inGameObjCollection.removeGameObject(mPointsRepresentation);
		inGameObjCollection.addGameObject2Collection(mPointsRepresentation);
		inGameObjCollection.removeGameObject(mLvlRepresentation);
		inGameObjCollection.addGameObject2Collection(mLvlRepresentation);
		inGameObjCollection.removeGameObject(mClockIcon);
		inGameObjCollection.addGameObject2Collection(mClockIcon);
		inGameObjCollection
				.removeGameObject(mCountDownClock.mTimeRepresentation);
		inGameObjCollection
				.addGameObject2Collection(mCountDownClock.mTimeRepresentation);
	}

	@Override
	public void resetState() {
		// Resets the score to the first level and the clock to its start state, then reads the
		// level number from the score and redraws the texts and progress bar.
		mScore.resetStateToFirstLvl();
		mCountDownClock.resetState();
		mLvlNumb = mScore.getLvlNumb();
		refreshUIData();
	}

	@Override
	public void saveState(SharedPreferences.Editor inPrefsEditor) {
		super.saveState(inPrefsEditor);
		mCountDownClock.saveState(inPrefsEditor);
	}

	@Override
	public void restoreState(SharedPreferences inPrefsWithLastState) {

		// The clock reads its own keys before the base class restores the score state.
		mCountDownClock.restoreState(inPrefsWithLastState);
		
		super.restoreState(inPrefsWithLastState);
		
	}

	@Override
	protected void refreshUIData() {
		mPointsRepresentation.setText(Integer.toString(mScore
				.getOverallScore()));
		mLvlRepresentation.setText(Integer.toString(mLvlNumb));

		// Same fraction as in refreshScore; the bar is reset first so it shows only the restored
		// progress.
		mProgressbar.resetProgressBar();
		float lScoreInCurrentLvl = mScore.getOverallScore()
				- mScore.getStartLvlScore();
		float lScoreForEndingLvl = mScore.getScore4EndLvl()
				- mScore.getStartLvlScore();
		float lPercentLvlPass = lScoreInCurrentLvl / lScoreForEndingLvl;
		mProgressbar.updateProgressBar(lPercentLvlPass);
	}
	
	/**
	 * Forwarded to the clock, which adds a tick when the countdown is nearly out.
	 */
	public void tellClockObjectWasActivated(){
		mCountDownClock.groupObjectWasActivatedByTheUser();
	}
}
