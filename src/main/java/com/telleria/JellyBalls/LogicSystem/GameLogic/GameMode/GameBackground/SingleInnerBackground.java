/*
 * One background bitmap with a renderer and two alpha animators, one for fade-in and one for
 * fade-out. Both animators stay idle until showIn or showOut starts them, and the fade-in runs the
 * action given to setActionAtEndFlyIn when it finishes.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameBackground;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.ComponentAlphaHider;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ComponentAlphaRaiser;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.LogicSystem.InnerGameObject;

public class SingleInnerBackground extends InnerGameObject {

	private static final int NUMBER_OF_COMPONENTS = 3;

	ComponentRenderer mRenderer;
	ComponentAlphaRaiser mAlphaRaiser;
	ComponentAlphaHider mAlphaHider;
	GameObject mParentObjectRef;

	public SingleInnerBackground(GameObject inParentGameObj,
			int inBitmapResId, float inUpperPanelHeight) {
		super(inParentGameObj, NUMBER_OF_COMPONENTS);

		mParentObjectRef = inParentGameObj;
		mRenderer = new ComponentRenderer(this, inBitmapResId);
		// Both fades are built with the same step of 0.020.
		mAlphaRaiser = new ComponentAlphaRaiser(this, 0.020f);
		mAlphaHider = new ComponentAlphaHider(this, 0.020f);

		mAlphaRaiser.setActive(false);
		mAlphaHider.setActive(false);

		mRenderer.setActive(true);

		addComp2List(mRenderer);
		addComp2List(mAlphaRaiser);
		addComp2List(mAlphaHider);
		
		// Scales height by the space below the panel relative to 480. A screen height of 800 and a
		// panel of 32 give (800 - 32) * 100 / 480 * 0.01 = 1.6. At exactly 480 no factor is set.
		if(BaseLogic.getLogicScreenH() != 480){
			float lScaleFactorH = (BaseLogic.getLogicScreenH() -
					inUpperPanelHeight) * 100 / 480 * .01f;
			this.setScalingFactorHeight(lScaleFactorH);
		}

	}

	public void showIn() {
		mAlphaRaiser.setActive(true);
	}

	public void showOut() {
		mAlphaHider.setActive(true);
	}

	public void setActionAtEndFlyIn(Action inAction) {
		mAlphaRaiser.setActionAtEndRise(inAction);
	}
}
