/*
 * Draws the menu background, scaled by screen height, and tints it to match the current menu
 * screen. It registers itself for menu-state changes and for screen-size changes. Resizing
 * recomputes the height scale. Each menu-state change starts a colour transition in
 * ComponentColourChanger toward the colour set for that state.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import android.util.Log;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.R;
import com.telleria.JellyBalls.RenderSystem.SimpeRenderer;
import com.telleria.JellyBalls.ScreenSizeListener;
import com.telleria.JellyBalls.UserActionTransmiter;

public class MainMenuBackground extends GameObject implements MenuStateChangeListener, ScreenSizeListener{

	public static final int COMPONENT_NUMBER = 2;
	private ComponentRenderer mRenderComp;
	private ComponentColourChanger mCompColourChange;

	public MainMenuBackground() {
		super(COMPONENT_NUMBER);
		x = 0;
		y = 0;
		z = 0;
		
		// Works out to screen height / 480. For example, a logical height of 720 gives 1.5,
		// matching the formula in onScreenChangeSize.
		float lScaleFactorH = (BaseLogic.getLogicScreenH()* 100f)/480 * 0.01f;
		setScalingFactorHeight(lScaleFactorH);
		
		GameEventMenuStateChange.registerNewMenuStateListener(this);
		UserActionTransmiter.registerScreenSizeListener(this);
		
		mRenderComp = new ComponentRenderer(this, R.drawable.bg_menu);
		mCompColourChange = new ComponentColourChanger(this);
		
		mRenderComp.setActive(true);
		
		super.addComp2List(mRenderComp);
		super.addComp2List(mCompColourChange);
	}

	@Override
	public void onScreenChangeSize(float inW, float inH) {
		// Only the new height is used, so width changes alone do not rescale the background.
		float lScaleFactor = (100 * inH)/480f * 0.01f;
		setScalingFactorHeight(lScaleFactor);
	}

	@Override
	public void menuStateChange(int inCurrentState, int inLastState) {
		Log.i("MainMenuBackground","DynamicDrawingView.getScreenHeight(): "+SimpeRenderer.getScreenHeight());
		// The checks are independent, so a state not listed here starts no transition and the
		// background keeps its current tint. Several states share a colour; for instance, ARCADE
		// and GET_ALL both use (1, 1, 0).
		if (inCurrentState == StateGameMenu.MENU_STATE_MAIN)
			mCompColourChange.setColourAndStart(1f, 1f, 1f);
		if (inCurrentState == StateGameMenu.MENU_STATE_HOW_TO)
			mCompColourChange.setColourAndStart(0.5f, 0.7f, 1f);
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
		if (inCurrentState == StateGameMenu.MENU_STATE_CREDITS)
			mCompColourChange.setColourAndStart(0.65f, 0.4f, 0.5f);
		
		if (inCurrentState == StateGameMenu.MENU_STATE_OPTIONS)
			mCompColourChange.setColourAndStart(1f, 0f, 0f);
	}

}
