/*
 * Defines a full-screen loading image that stays hidden until told to show. Its renderer and
 * fly-in/out components are created inactive. changeState turns both on only for STATE_SHOWING,
 * and any other value leaves them as they are. The height scale is the logical screen height
 * divided by 480, so a height of 960 gives 2.0.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.R;

public class LoadingInfo extends GameObject{
	private static final int NUMBER_OF_COMPONENTS = 2;
	public static final int STATE_WAITING = 1;
	public static final int STATE_SHOWING = 2;

	ComponentRenderer mCompRend;
	ComponentFlyInOut mCompFlyInOut;
	
	public LoadingInfo() {
		super(NUMBER_OF_COMPONENTS);
		x = 0f;
		y = 0f;
		float lScaleFactorH = (BaseLogic.getLogicScreenH()* 100f)/480 * 0.01f;
		setScalingFactorHeight(lScaleFactorH);
		
		mCompRend = new ComponentRenderer(this, R.drawable.loading);
		mCompFlyInOut = new ComponentFlyInOut(this,2,25f);
		mCompRend.setActive(false);
		mCompFlyInOut.setActive(false);
		addComp2List(mCompRend);
		addComp2List(mCompFlyInOut);
	}

	public void changeState(int inState) {
		if (inState == STATE_SHOWING){
			mCompRend.setActive(true);
			mCompFlyInOut.setActive(true);
		}
	}

}
