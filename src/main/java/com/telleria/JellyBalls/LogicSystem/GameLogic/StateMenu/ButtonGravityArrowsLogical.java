/*
 * Menu on/off button bound to the boolean logical gravity-arrows setting: each release inverts the
 * setting, and the image follows the new value.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.R;

public class ButtonGravityArrowsLogical extends ButtonOnOff{

	public ButtonGravityArrowsLogical(int inDefaultState, float inX,
			float inY, float inLogicW, float inLogicH, int inDirection2Fly,
			float inDistance2Fly) {
		super(inDefaultState, inX, inY, inLogicW, inLogicH, inDirection2Fly, inDistance2Fly);
	}

	@Override
	protected void onClick() {
		GameSettings lSettingsInstance = GameSettings.getInstanceIfInitialised();
		// Reads the flag and writes back its negation, so two releases restore the original value.
		boolean lCurrentSetting = lSettingsInstance.areGravityArrowsInLogical();
		lSettingsInstance.setGravityArrowsInLogical(!lCurrentSetting);
	}

	@Override
	protected int getCurrentDrawResid() {
		GameSettings lSettingsInstance = GameSettings.getInstanceIfInitialised();
		boolean lCurrentSetting = lSettingsInstance.areGravityArrowsInLogical();
		// true shows menu_logical_arrow_on and false shows menu_logical_arrow_off.
		return lCurrentSetting ? R.drawable.menu_logical_arrow_on : R.drawable.menu_logical_arrow_off;
				
	}

}
