/*
 * Menu on/off button that flips the sound setting in GameSettings when the finger is released and
 * picks its image from that setting.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.R;

public class ButtonChangeSound extends ButtonOnOff{

	public ButtonChangeSound(int inDefaultState, float inX, float inY, float inLogicW,
			float inLogicH, int inDirection2Fly, float inDistance2Fly) {
		super(inDefaultState, inX, inY, inLogicW, inLogicH, inDirection2Fly, inDistance2Fly);
	}

	@Override	
	protected void onClick() {
			GameSettings lSettingsInstance = GameSettings.getInstanceIfInitialised();
			int lCurrentSetting = lSettingsInstance.getSoundState(); 
			// Only GAME_SOUND_ON and GAME_SOUND_OFF are switched; any other stored value is left
			// as it is.
			if (lCurrentSetting == GameSettings.GAME_SOUND_ON ){  
				lSettingsInstance.setSoundState(GameSettings.GAME_SOUND_OFF); 
			}  
			else   
				if (lCurrentSetting == GameSettings.GAME_SOUND_OFF ){  
					lSettingsInstance.setSoundState(GameSettings.GAME_SOUND_ON); 
				}  
	}

		@Override
		protected int getCurrentDrawResid() {
			GameSettings lSettingsInstance = GameSettings.getInstanceIfInitialised();
			// Any value other than GAME_SOUND_ON shows the off image.
			return (lSettingsInstance.getSoundState() == GameSettings.GAME_SOUND_ON) ? 
					R.drawable.menu_sound_on:R.drawable.menu_sound_off;
		}
		
}
