/*
 * Menu on/off button for the boolean manual arcade gravity option in GameSettings: each release
 * inverts it, and the image is chosen from the stored value.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.R;

public class ButtonManualChangeArcadeGravity extends ButtonOnOff{

	public ButtonManualChangeArcadeGravity(int inDefaultState, float inX, float inY, float inLogicW,
			float inLogicH, int inDirection2Fly, float inDistance2Fly) {
		super(inDefaultState, inX, inY, inLogicW, inLogicH, inDirection2Fly, inDistance2Fly);
	}

	@Override	
	protected void onClick() {
		GameSettings lSettingsInstance = GameSettings.getInstanceIfInitialised();
		// Reads the flag and writes back its negation, so two releases restore the original value.
		boolean lCurrentSetting = lSettingsInstance.getManualChangeGravityArcadeOption(); 
		lSettingsInstance.setManualChangeGravityArcadeOption(!lCurrentSetting); 
	}

	@Override
	protected int getCurrentDrawResid() {
		GameSettings lSettingsInstance = GameSettings.getInstanceIfInitialised();
		boolean lCurrentSetting = lSettingsInstance.getManualChangeGravityArcadeOption(); 
		// true maps to the manual arcade gravity on image and false maps to the off image.
		return lCurrentSetting ? 
				R.drawable.menu_manual_arcade_gravity_on:R.drawable.menu_manual_arcade_gravity_off;
	}
	
}
