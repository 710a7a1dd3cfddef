/*
 * Builds and drives the upper panel of the shield mode: a progress bar, score and level texts, and
 * a countdown clock whose expiry runs the lose action. refreshScore is the main path. It refreshes
 * the score, and when a level is passed it adds clock time, pulses the level text, runs the
 * next-level action, resets the progress bar and runs the shield-down action for each multiple of
 * three crossed. It then redraws progress as the share of the level's score span already earned.
 * resetState and restoreState bring the clock, score and texts back in step.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.BreakeShield;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.DynamicText.DynamicText;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Continous.ContinousClock;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.SimpleDisplayGameObj;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.SimpleDisplayPulseObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.UpperPanel.PulseDynamicText;
import com.telleria.JellyBalls.LogicSystem.GameObjectCollection;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.PanelProgressBar;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.UpperPanelManager;
import com.telleria.JellyBalls.R;

public class PanelBreakeShield extends UpperPanelManager {

    SimpleDisplayGameObj mUpperPanelBackground;

    PanelProgressBar mProgressbar;


    SimpleDisplayGameObj mUpperPanel;

    DynamicText mTimeRepresentation;

    SimpleDisplayPulseObject mClockIcon;

    ContinousClock mClock;

    DynamicText mPointsRepresentation;

    PulseDynamicText mLvlRepresentation;

    protected static final float PANEL_H = 32;

    /**
     * Clock time given at construction and again on resetState.
     */
    private static final int START_TIME = 50;

    /**
     * Time added for each level gained in one refreshScore call.
     */
    private static final int BASE_TIME_FOR_LVL = 35;

    /**
     * Divisor for a further bonus: the new level divided by this is added too, so the bonus grows
     * by one every four levels.
     */
    private static final int EXTRA_SECOND_LVL_INTERVAL = 4;

    Action mNextLvlAction;

    /**
     * Run once for each level divisible by three that is crossed.
     */
    Action mShieldDownAction;

    Action mLoseAction;



    public PanelBreakeShield (GameObjectCollection inGameObjCol, Action inNextLvlAction, Action inShieldDownAction, Action inLoseAction, Context inContext) {
        // No score is passed up here, because ScoreBreakTheShield needs the clock; mScore is set
        // further down, once mClock exists.
        super(null, inGameObjCol);

        mNextLvlAction = inNextLvlAction;
        mShieldDownAction = inShieldDownAction;
        mLoseAction = inLoseAction;
        mLvlNumb = 1;

        mUpperPanelBackground = new SimpleDisplayGameObj(R.drawable.upper_panel_background, 82, BaseLogic.getLogicScreenH() - 24);
        inGameObjCol.addGameObject2Collection(mUpperPanelBackground);

        mProgressbar = new PanelProgressBar(inGameObjCol, - 120, BaseLogic.getLogicScreenH() - 24, 200);

        mUpperPanel = new SimpleDisplayGameObj(R.drawable.upper_panel, 0, BaseLogic.getLogicScreenH() - PANEL_H);
        inGameObjCol.addGameObject2Collection(mUpperPanel);

        mTimeRepresentation = new DynamicText();
        mTimeRepresentation.setPossitioning(DynamicText.TEXT_POSITION_LEFT);
        mTimeRepresentation.setY(BaseLogic.getLogicScreenH() - 24);
        mTimeRepresentation.setX(35);
        inGameObjCol.addGameObject2Collection(mTimeRepresentation);

        mClockIcon = new SimpleDisplayPulseObject(R.drawable.upper_panel_clock, 1, BaseLogic.getLogicScreenH() - PANEL_H);
        mClockIcon.setScalingFromCenter(true);
        inGameObjCol.addGameObject2Collection(mClockIcon);

        // The callback reads mLoseAction when the clock runs out rather than holding its own copy.
        mClock = new ContinousClock(mTimeRepresentation, new Action() {
            @Override
            public void doAction() {
                mLoseAction.doAction();
            }
        }, mClockIcon, inContext);

        mClock.setRemainingTime(START_TIME);

        mScore = new ScoreBreakTheShield(mClock, inContext);

        mScore.increaseLvlAndScoreBorders();

        mPointsRepresentation = new DynamicText();
        mPointsRepresentation.setY(BaseLogic.getLogicScreenH() - 24);
        mPointsRepresentation.setX(185);
        mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore()));
        inGameObjCol.addGameObject2Collection(mPointsRepresentation);

        mLvlRepresentation = new PulseDynamicText();
        mLvlRepresentation.setY(BaseLogic.getLogicScreenH() - 24);
        mLvlRepresentation.setX(BaseLogic.getLogicScreenW() - 15);
        mLvlRepresentation.setText(Integer.toString(mLvlNumb));
        inGameObjCol.addGameObject2Collection(mLvlRepresentation);
    }


    @Override
    public void resetState() {
        // The clock is reset before START_TIME is set, so the reset cannot undo the starting time.
        // mLvlNumb is then read back from the score so that both agree.
        mScore.resetStateToFirstLvl();
        mClock.resetState();
        mClock.setRemainingTime(START_TIME);
        mLvlNumb = mScore.getLvlNumb();
        refreshUIData();
    }


    @Override
    public void refreshScore() {
        mScore.refreshOverallScore();
        mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore()));
        if(mScore.reachNewLvlCheck()) {
            // The old level is kept so that a jump of several levels is paid for in full.
            int lOldLvl = mLvlNumb;
            mScore.increaseLvlAndScoreBorders();
            mLvlNumb = mScore.getLvlNumb();
            // For example, going from level 3 to 4 adds 1*35 + 4/4 = 36, and a jump from 7 to 9
            // adds 2*35 + 9/4 = 72.
            mClock.increaseRemainingTime((mLvlNumb - lOldLvl) * BASE_TIME_FOR_LVL + (mLvlNumb / EXTRA_SECOND_LVL_INTERVAL));
            mLvlRepresentation.setText(Integer.toString(mLvlNumb));
            mLvlRepresentation.pulse();
            mNextLvlAction.doAction();
            mProgressbar.resetProgressBar();
            // Runs after mLvlNumb is updated so that the loop sees the whole range of levels
            // crossed.
            moveShieldIfNeeded(lOldLvl, mLvlNumb);
        }
        // Progress is the earned part of the level's score span: with start 100, end 300 and
        // overall 160 it is 60/200 = 0.3. The division is float, so equal borders give infinity or
        // NaN rather than an exception.
        float lScoreInCurrentLvl = mScore.getOverallScore() - mScore.getStartLvlScore();
        float lScoreForEndingLvl = mScore.getScore4EndLvl() - mScore.getStartLvlScore();
        float lPercentLvlPass = lScoreInCurrentLvl / lScoreForEndingLvl; // For the progressbar
        mProgressbar.updateProgressBar(lPercentLvlPass);
    }


    // The shield goes down once for every third level reached
    private void moveShieldIfNeeded(int inOldLvl, int inNewLvl) {
        // Counts only the levels above the old one up to the new one, so a jump from 2 to 7 runs
        // the action twice, for 3 and 6.
        for(int i = inOldLvl + 1; i <= inNewLvl; ++i) {
            if(i%3 == 0) {
                mShieldDownAction.doAction();
            }
        }
    }

    /**
     * Each object is removed and re-added, which moves it to the end of the collection. The
     * background goes first, so every later object ends up after it.
     */
    @Override
    public void pushAllPanelObjectOnTopOfHierarhy(GameObjectCollection inGameObjCollection) {
        inGameObjCollection.removeGameObject(mUpperPanelBackground);
        inGameObjCollection.addGameObject2Collection(mUpperPanelBackground);

        mProgressbar.pushProgressBarOnTopOfGameObjHierarhy(inGameObjCollection);

        inGameObjCollection.removeGameObject(mUpperPanel);
        inGameObjCollection.addGameObject2Collection(mUpperPanel);

        inGameObjCollection.removeGameObject(mPointsRepresentation);
        inGameObjCollection.addGameObject2Collection(mPointsRepresentation);

        inGameObjCollection.removeGameObject(mLvlRepresentation);
        inGameObjCollection.addGameObject2Collection(mLvlRepresentation);

        inGameObjCollection.removeGameObject(mTimeRepresentation);
        inGameObjCollection.addGameObject2Collection(mTimeRepresentation);

        inGameObjCollection.removeGameObject(mClockIcon);
        inGameObjCollection.addGameObject2Collection(mClockIcon);
    }


    @Override
    public void saveState(SharedPreferences.Editor inPrefsEditor) {
        // The inherited state is written first, then the clock's.
        super.saveState(inPrefsEditor);
        mClock.saveState(inPrefsEditor);
    }


    @Override
    public void restoreState(SharedPreferences inPrefsWithLastState) {
        // The clock is restored before the inherited state, the reverse of the order in saveState.
        mClock.restoreState(inPrefsWithLastState);
        super.restoreState(inPrefsWithLastState);
    }


    /**
     * Resets the progress bar and then reapplies the current level's share, using the same
     * calculation as refreshScore.
     */
    @Override
    protected void refreshUIData() {
        mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore()));
        mLvlRepresentation.setText(Integer.toString(mLvlNumb));
        mProgressbar.resetProgressBar();
        float lScoreInCurrentLvl = mScore.getOverallScore() - mScore.getStartLvlScore();
        float lScoreForEndingLvl = mScore.getScore4EndLvl() - mScore.getStartLvlScore();
        float lPercentLvlPass = lScoreInCurrentLvl / lScoreForEndingLvl; // For the progressbar
        mProgressbar.updateProgressBar(lPercentLvlPass);
    }
}
