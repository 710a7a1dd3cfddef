/*
 * Draws one decorative bubble from the given bitmap. The bubble drifts through ComponentSlowFlyer
 * and recolours when the menu state changes. All three components are active from construction,
 * and the object registers itself as a menu-state listener. No position or scale is set here.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameObject;

public class MainMenuBgBubble1 extends GameObject
	implements
		MenuStateChangeListener{


	/**
	 * Passed to the GameObject constructor and must match the three addComp2List calls below.
	 */
	private static int NUMBER_OF_COMPONENTS = 3;
	private ComponentColourChanger mCompColourChange;
	ComponentSlowFlyer mCompSlowFLyer;
	ComponentRenderer mCompRender;
	
	public MainMenuBgBubble1(int inBitmapResId) {
		super(NUMBER_OF_COMPONENTS);
		
		GameEventMenuStateChange.registerNewMenuStateListener(this);
		mCompSlowFLyer = new ComponentSlowFlyer(this);
		mCompRender = new ComponentRenderer(this, inBitmapResId);
		mCompColourChange = new ComponentColourChanger(this);
		mCompSlowFLyer.setActive(true);
		mCompRender.setActive(true);
		mCompColourChange.setActive(true);
		addComp2List(mCompSlowFLyer);
		addComp2List(mCompRender);
		addComp2List(mCompColourChange);

		
	}
	
	@Override
	public void menuStateChange(int inCurrentState,int inLastState) {
		// Each check stands alone. HOW_TO and CREDITS have no entry, so on those screens the
		// bubble keeps whatever colour it last moved to, while the background changes.
		if (inCurrentState == StateGameMenu.MENU_STATE_MAIN)
			mCompColourChange.setColourAndStart(1f, 1f, 1f);
		if (inCurrentState == StateGameMenu.MENU_STATE_LOGICAL)
			mCompColourChange.setColourAndStart(0f, 1f, 0.2f);

		if (inCurrentState == StateGameMenu.MENU_STATE_LVL_CHOOSE_CLASSICAL)
			mCompColourChange.setColourAndStart(1f, 1f, 1f);
		if (inCurrentState == StateGameMenu.MENU_STATE_LVL_CHOOSE_GET_ALL_LVL_CHOOSE)
			mCompColourChange.setColourAndStart(1f, 1f, 0f);
		if (inCurrentState == StateGameMenu.MENU_STATE_LVL_CHOOSE_LABIRYNTH_LVL_CHOOSE)
			mCompColourChange.setColourAndStart(0.65f, 0.4f, 0.5f);

		if (inCurrentState == StateGameMenu.MENU_STATE_ARCADE)
			mCompColourChange.setColourAndStart(1f, 1f, 0f);

		if (inCurrentState == StateGameMenu.MENU_STATE_OPTIONS)
			mCompColourChange.setColourAndStart(1f, 0f, 0f);
	}

}
