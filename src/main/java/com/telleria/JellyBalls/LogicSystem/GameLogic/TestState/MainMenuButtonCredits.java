/*
 * Builds the credits button of the main menu as a 217 by 40 game object at (60, 100), dimmed to
 * 0.7 on every colour channel. Three components do its work, all active from construction: a
 * renderer for the credits bitmap, a colour changer on touch and a fly-in/out mover.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.TestState;

import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.ComponentChangeColorOnTouch;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.ComponentFlyInOut;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.R;

public class MainMenuButtonCredits extends GameObject {
	/** liczba komponentow w tej klasie*/
	public static final int NUMBER_OF_COMPONENTS = 3;
	
	/** wysokosc logiczna bitmapy*/
	private static final float mBitmapLogicHeight = 40;
	/** szerokosc logicza bitmapy*/
	private static final float mBitmapLogicWidth = 217; 

	private ComponentRenderer mCompRenderer;
	private ComponentChangeColorOnTouch mCompChangeColourOnTouch;
	private ComponentFlyInOut mCompFlyInOut;
	
	public MainMenuButtonCredits(){
		super(NUMBER_OF_COMPONENTS, mBitmapLogicWidth, mBitmapLogicHeight);
		// These buttons share x 60 and step y by 50 (credits 100, how-to 150, options 200, arcade
		// 250); with height 40 that leaves a 10-unit gap.
		x = 60;
		y = 100;
		
		mAlphaMask = 0.7f;
		mRedMask = 0.7f;
		mGreenMask = 0.7f;
		mBlueMask = 0.7f;
	
		mCompRenderer = new ComponentRenderer(this ,R.drawable.menu_credits_button);
		mCompChangeColourOnTouch = new ComponentChangeColorOnTouch(this);
		mCompFlyInOut = new ComponentFlyInOut(this, 2, 50);
		
		mCompRenderer.setActive(true);
		mCompChangeColourOnTouch.setActive(true);
		mCompFlyInOut.setActive(true);
		
		addComp2List(mCompRenderer);
		addComp2List(mCompChangeColourOnTouch);
		addComp2List(mCompFlyInOut);
	}
	
}
