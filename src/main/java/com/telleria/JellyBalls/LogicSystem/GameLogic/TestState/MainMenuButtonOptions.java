/*
 * Builds the options button of the main menu: a 217 by 40 game object at (60, 200), between the
 * how-to and arcade buttons. Drawing, colour change on touch and flying in or out are each handled
 * by one of its three components, all active from the start.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.TestState;

import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.ComponentChangeColorOnTouch;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.ComponentFlyInOut;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.R;

public class MainMenuButtonOptions extends GameObject {

	/** liczba komponentow w tej klasie*/
	public static final int NUMBER_OF_COMPONENTS = 3;
	
	/** wysokosc logiczna bitmapy*/
	private static final float mBitmapLogicHeight = 40;
	/** szerokosc logicza bitmapy*/
	private static final float mBitmapLogicWidth = 217; 

	private ComponentRenderer mCompRenderer;
	private ComponentChangeColorOnTouch mCompChangeColourOnTouch;
	private ComponentFlyInOut mCompFlyInOut;
	
	public MainMenuButtonOptions(){
		super(NUMBER_OF_COMPONENTS, mBitmapLogicWidth, mBitmapLogicHeight);
		x = 60;
		y = 200;
		
		// 0.7 on every mask gives a dimmed starting tint, below the 0.85 alpha that MenuButton
		// uses.
		mAlphaMask = 0.7f;
		mRedMask = 0.7f;
		mGreenMask = 0.7f;
		mBlueMask = 0.7f;
	
		mCompRenderer = new ComponentRenderer(this ,R.drawable.menu_options_button);
		mCompChangeColourOnTouch = new ComponentChangeColorOnTouch(this);
		// Direction 3 is used only by this button among these; the distance of 50 matches the
		// others.
		mCompFlyInOut = new ComponentFlyInOut(this, 3, 50);
		
		mCompRenderer.setActive(true);
		mCompChangeColourOnTouch.setActive(true);
		mCompFlyInOut.setActive(true);
		
		addComp2List(mCompRenderer);
		addComp2List(mCompChangeColourOnTouch);
		addComp2List(mCompFlyInOut);
	}


}
