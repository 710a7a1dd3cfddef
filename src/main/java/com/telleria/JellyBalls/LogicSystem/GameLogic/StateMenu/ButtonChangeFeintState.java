/*
 * Menu on/off button that toggles the OpenFeint setting stored in GameSettings and tells the
 * OpenFeint library whether the user approved or declined it. Its image is derived from the same
 * setting each time it is requested.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.R;
import com.openfeint.api.OpenFeint;

public class ButtonChangeFeintState extends ButtonOnOff{
	
	public ButtonChangeFeintState(int inDefaultState, float inX, float inY, 
			float inLogicW, float inLogicH, int inDirection2Fly, float inDistance2Fly) {
		super(inDefaultState, inX, inY, inLogicW, inLogicH, inDirection2Fly, inDistance2Fly);
	}
	
	@Override 
	protected void onClick() { 
		GameSettings lSettingsInstance = GameSettings.getInstanceIfInitialised();
		int lCurrentSetting = lSettingsInstance.getOpenFeintState();
		// Only the two known states flip; any other stored value leaves both the setting and
		// OpenFeint untouched.
		if (lCurrentSetting == GameSettings.OPEN_FEINT_STATE_TURN_ON ){ 
			lSettingsInstance.setOpenFeintState(GameSettings.OPEN_FEINT_STATE_TURN_OFF); 
			OpenFeint.userDeclinedFeint();
		} 
		else  
			if (lCurrentSetting == GameSettings.OPEN_FEINT_STATE_TURN_OFF ){ 
				lSettingsInstance.setOpenFeintState(GameSettings.OPEN_FEINT_STATE_TURN_ON); 
				OpenFeint.userApprovedFeint();
			} 
	}
	
	@Override
	protected int getCurrentDrawResid() {
		GameSettings lSettingsInstance = GameSettings.getInstanceIfInitialised();
		// The turned-on state maps to the menu_openfeint_off image, and every other value maps to
		// menu_openfeint_on.
		return (lSettingsInstance.getOpenFeintState() == GameSettings.OPEN_FEINT_STATE_TURN_ON) ? 
				R.drawable.menu_openfeint_off:R.drawable.menu_openfeint_on;
	}

}
