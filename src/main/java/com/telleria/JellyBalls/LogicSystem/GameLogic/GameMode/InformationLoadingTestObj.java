/*
 * Places one yellow ball sprite at x 40, halfway down the logic screen, drawn by a single active
 * renderer component.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.R;

public class InformationLoadingTestObj extends GameObject{
	private static final int COMPONENT_NUMBER = 1;
	ComponentRenderer mCompRenderer;
	
	
	public InformationLoadingTestObj(){
		// COMPONENT_NUMBER is 1, matching the single renderer added below.
		super(COMPONENT_NUMBER);
		x = 40; 
		y = BaseLogic.getLogicScreenH()/2.0f;
		mCompRenderer = new ComponentRenderer(this, R.drawable.ball_yellow);
		mCompRenderer.setActive(true);
		addComp2List(mCompRenderer);
	}
}
