/*
 * Menu on/off button for the boolean manual logical gravity option in GameSettings: each release
 * inverts it, and the image is chosen from the stored value.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.R;

public class ButtonManualChangeLogicalGravity extends ButtonOnOff{

	public ButtonManualChangeLogicalGravity(int inDefaultState, float inX, float inY, float inLogicW,
			float inLogicH, int inDirection2Fly, float inDistance2Fly) {
		super(inDefaultState, inX, inY, inLogicW, inLogicH, inDirection2Fly, inDistance2Fly);
	}

	@Override	
	protected void onClick() {
		GameSettings lSettingsInstance = GameSettings.getInstanceIfInitialised();
		// Reads the flag and writes back its negation, so two releases restore the original value.
		boolean lCurrentSetting = lSettingsInstance.getManualChangeGravityLogicalOption(); 
		lSettingsInstance.setManualChangeGravityLogicalOption(!lCurrentSetting); 
	}

	@Override
	protected int getCurrentDrawResid() {
		GameSettings lSettingsInstance = GameSettings.getInstanceIfInitialised();
		boolean lCurrentSetting = lSettingsInstance.getManualChangeGravityLogicalOption(); 
		// true maps to menu_manual_gravity_on and false maps to menu_manual_gravity_off.
		return lCurrentSetting ? 
				R.drawable.menu_manual_gravity_on:R.drawable.menu_manual_gravity_off;
	}
	
}
