/*
 * Top panel for the labyrinth mode: it places a panel image along the top edge and a level-number
 * text, and adds both to the shared object collection. Score refreshing is empty, so only the
 * level number changes, through setLvlNumb or refreshUIData.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Labirynth;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.DynamicText.DynamicText;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.SimpleDisplayGameObj;
import com.telleria.JellyBalls.LogicSystem.GameObjectCollection;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.ScoreLogical;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.UpperPanelManager;
import com.telleria.JellyBalls.R;

public class PanelLabirynth extends UpperPanelManager{
	/**
	 * Panel height in logic units; the image's y is screen height minus this, for example 480 - 32
	 * = 448 on a 480-high logic screen.
	 */
	private static final float PANEL_H= 32;
	SimpleDisplayGameObj mUpperPanel= 
			new SimpleDisplayGameObj(R.drawable.upper_panel_labirynth,0,BaseLogic.getLogicScreenH()-PANEL_H);
	public PanelLabirynth(GameObjectCollection inGameObjCol) {
		super(new ScoreLogical(), inGameObjCol);
		inGameObjCol.addGameObject2Collection(mUpperPanel);
		mLvlRepresentation= new DynamicText();
		// The level text sits 24 units below the screen height, inside the panel's 32-unit band,
		// and horizontally at the screen centre.
		mLvlRepresentation.setY(BaseLogic.getLogicScreenH()-24);
		mLvlRepresentation.setX(BaseLogic.getLogicScreenW()/2);
		mLvlRepresentation.setText(Integer.toString(mLvlNumb));
		inGameObjCol.addGameObject2Collection(mLvlRepresentation);
	}
	@Override
	public void refreshScore() {
	}
	@Override
	public void setLvlNumb(int inLvlNumb) {
		mLvlNumb=inLvlNumb;
		mLvlRepresentation.setText(Integer.toString(mLvlNumb));
	}
	@Override
	public void pushAllPanelObjectOnTopOfHierarhy(GameObjectCollection inGameObjCollection) {
		//TODO push all!
	}
	@Override
	protected void refreshUIData() {
		mLvlRepresentation.setText(Integer.toString(mLvlNumb));
	}
	DynamicText mLvlRepresentation;
}
