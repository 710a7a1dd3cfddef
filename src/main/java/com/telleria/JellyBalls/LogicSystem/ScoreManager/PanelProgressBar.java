/*
 * Horizontal progress indicator: a single icon whose x slides from a start position by a fraction
 * of a fixed window width. Its y is fixed at construction.
 */
package com.telleria.JellyBalls.LogicSystem.ScoreManager;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.SimpleDisplayGameObj;
import com.telleria.JellyBalls.LogicSystem.GameObjectCollection;
import com.telleria.JellyBalls.R;

public class PanelProgressBar {

	private SimpleDisplayGameObj mProgressBarIcon;
	
	float mWidthOfProgressWindow;
	float mStartPozX;
	
	public PanelProgressBar(GameObjectCollection inGameObjCol,
			 float inProgressBarX,float inProgressBarY,
			 float inWidthOfProgressWindow){
		
		
		mStartPozX = inProgressBarX;
		
		
		mWidthOfProgressWindow = inWidthOfProgressWindow;
		
		
		        
        mProgressBarIcon = new SimpleDisplayGameObj(R.drawable.upper_panel_progress_bar,
                inProgressBarX,
                inProgressBarY);
        
        inGameObjCol.addGameObject2Collection(mProgressBarIcon);
	}
	
	public void updateProgressBar(float inProgressInPercent){
		// x = start + width * fraction, so start -120, width 200 and fraction 0.25 give -70.
		// Fractions are not clamped, so values above 1 or below 0 move the icon outside the
		// window.
		mProgressBarIcon.setX(mStartPozX + (mWidthOfProgressWindow*inProgressInPercent));
	}
	
	public void resetProgressBar(){
		mProgressBarIcon.setX(mStartPozX);
	}
	
	public void pushProgressBarOnTopOfGameObjHierarhy(GameObjectCollection inGameObjCollection){
		
		// Removing and then adding moves the icon to the end of the collection.
		inGameObjCollection.removeGameObject(mProgressBarIcon);
		inGameObjCollection.addGameObject2Collection(mProgressBarIcon);
		
	}
	
	
}
