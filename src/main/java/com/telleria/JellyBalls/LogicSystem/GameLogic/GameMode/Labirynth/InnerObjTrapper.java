/*
 * Holds a single renderer for the trapper drawable, active from construction; the owner calls
 * turnOffRenderer to hide it, and nothing here turns it back on.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Labirynth;

import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.LogicSystem.InnerGameObject;
import com.telleria.JellyBalls.R;

public class InnerObjTrapper extends InnerGameObject{
	private static final int COMPONENT_NUMBER=1;
	public InnerObjTrapper(GameObject inParentGameObj) {
		super(inParentGameObj, COMPONENT_NUMBER);
		mRenderer.setActive(true);
		super.addComp2List(mRenderer);
	}
	
	ComponentRenderer mRenderer=new ComponentRenderer(this,R.drawable.ball_trapper);
	public void turnOffRenderer(){
		mRenderer.setActive(false);
	}
}
