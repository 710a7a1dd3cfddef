/*
 * Builds and maintains the upper score panel: a background, a progress bar, a foreground panel
 * image, and two texts for the score and level, all placed near the top of the logical screen.
 * ScoreLogical is the score model. refreshScore adds the current group's points, redraws the score
 * and progress bar, and runs the level-change action once the end border is reached.
 * pushAllPanelObjectOnTopOfHierarhy re-adds every panel object at the end of the collection in
 * creation order.
 */
package com.telleria.JellyBalls.LogicSystem.ScoreManager;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.DynamicText.DynamicText;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.SimpleDisplayGameObj;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Group;
import com.telleria.JellyBalls.LogicSystem.GameObjectCollection;
import com.telleria.JellyBalls.R;

public class LogicalPanel extends UpperPanelManager {

	/**
	 * Height of the foreground panel strip, which sits at screen height minus this value.
	 */
	private static final float PANEL_H = 32.0f; 
	
	SimpleDisplayGameObj mUpperPanelBackground;
	PanelProgressBar mProgressbar;
	SimpleDisplayGameObj mUpperPanel;
	
	DynamicText mPointsRepresentation;
	DynamicText mLvlRepresentation;
	
	Action mActionLvlChange;
	
	public LogicalPanel(GameObjectCollection inGameObjCol, 
						Action inActionOnLvlChange){
		
		super (new ScoreLogical(),inGameObjCol);
		mActionLvlChange = inActionOnLvlChange;
		
        // Creation order sets collection order: background, progress bar, panel, score text, level
        // text. pushAllPanelObjectOnTopOfHierarhy repeats the same order.
        mUpperPanelBackground = new SimpleDisplayGameObj(R.drawable.upper_panel_background,
        											     82f,
        											     BaseLogic.getLogicScreenH() - 24f );
        
        inGameObjCol.addGameObject2Collection(mUpperPanelBackground);
        
        // The bar starts at x -120 and spans 200 units, so full progress puts it at x 80.
        mProgressbar = new PanelProgressBar(inGameObjCol,-120f,BaseLogic.getLogicScreenH() - 24f, 200f);
        
        
        mUpperPanel = new SimpleDisplayGameObj(R.drawable.upper_panel,
								        	   0.0f,                                                  		       
								        	   BaseLogic.getLogicScreenH() -  PANEL_H );
                
        inGameObjCol.addGameObject2Collection(mUpperPanel);
        
        mPointsRepresentation = new DynamicText();
        mPointsRepresentation.setY(BaseLogic.getLogicScreenH() - 24f );
        mPointsRepresentation.setX(185.0f);
        mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore()));
        inGameObjCol.addGameObject2Collection(mPointsRepresentation);

        mLvlRepresentation = new DynamicText();
        mLvlRepresentation.setY(BaseLogic.getLogicScreenH() - 24f );
        mLvlRepresentation.setX(BaseLogic.getLogicScreenW() - 19f);
        mLvlRepresentation.setText(Integer.toString(mLvlNumb));
        inGameObjCol.addGameObject2Collection(mLvlRepresentation);
        
        
        
        
        
		
	}
	
	
		
	public void refreshScore (){
		@SuppressWarnings("unused")
		int ballInGroup = Group.getBallCount();
		// The score model adds this group's points before the text and bar read the total.
		mScore.refreshOverallScore();
		mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore()));
		resetProgressBar();
		
		// On reaching the end border, the action runs first; then the bar is pinned to full,
		// replacing the fraction just computed.
		if (  mScore.reachNewLvlCheck() ) {
			mActionLvlChange.doAction();
			mProgressbar.updateProgressBar(1.0f);
		}
	}
	
	@Override
	public void resetScore (){
		super.resetScore();
		mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore()));
		resetProgressBar();
		
	}
	
	/**
	 * Fraction of the current level done: (overall - start) / (end - start). For example, start
	 * 100, end 200 and overall 150 give 0.5, putting the bar at x -120 + 100 = -20. Equal borders
	 * divide by zero in float, giving infinity or NaN rather than an exception.
	 */
	private void resetProgressBar(){
		float lScoreInCurrentLvl = mScore.getOverallScore() - mScore.getStartLvlScore();
		float lScoreForEndingLvl = (float)mScore.getScore4EndLvl() - (float)mScore.getStartLvlScore();
		float lPercentLvlPass = lScoreInCurrentLvl/lScoreForEndingLvl;
		mProgressbar.updateProgressBar(lPercentLvlPass);
	}

	@Override
	public void setLvlNumb (int inLvlNumb){
		mLvlNumb = inLvlNumb;
		mLvlRepresentation.setText(Integer.toString(mLvlNumb));
	}


	@Override
	public void pushAllPanelObjectOnTopOfHierarhy(GameObjectCollection inGameObjCollection) {
		
		// Removing and then adding moves each object to the end of the collection while keeping
		// their relative order.
		inGameObjCollection.removeGameObject(mUpperPanelBackground);
		inGameObjCollection.addGameObject2Collection(mUpperPanelBackground);
		mProgressbar.pushProgressBarOnTopOfGameObjHierarhy(inGameObjCollection);
		inGameObjCollection.removeGameObject(mUpperPanel);
		inGameObjCollection.addGameObject2Collection(mUpperPanel);
		inGameObjCollection.removeGameObject(mPointsRepresentation);
		inGameObjCollection.addGameObject2Collection(mPointsRepresentation);
		inGameObjCollection.removeGameObject(mLvlRepresentation);
		inGameObjCollection.addGameObject2Collection(mLvlRepresentation);
		
	}

	@Override
	protected void refreshUIData() {
		mPointsRepresentation.setText(Integer.toString(mScore.getOverallScore()));
		mLvlRepresentation.setText(Integer.toString(mLvlNumb));
		mProgressbar.resetProgressBar();
		float lScoreInCurrentLvl = mScore.getOverallScore() - mScore.getStartLvlScore();
		float lScoreForEndingLvl = (float)mScore.getScore4EndLvl() - (float)mScore.getStartLvlScore();
		float lPercentLvlPass = lScoreInCurrentLvl/lScoreForEndingLvl;
		mProgressbar.updateProgressBar(lPercentLvlPass);
		
	}

}
