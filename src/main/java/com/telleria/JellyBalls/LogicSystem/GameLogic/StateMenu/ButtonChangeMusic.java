/*
 * Menu on/off button that flips the music setting in GameSettings when the finger is released and
 * picks its image from that setting.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.R;

public class ButtonChangeMusic extends ButtonOnOff{

	public ButtonChangeMusic(int inDefaultState, float inX, float inY, float inLogicW,
			float inLogicH, int inDirection2Fly, float inDistance2Fly) {
		super(inDefaultState, inX, inY, inLogicW, inLogicH, inDirection2Fly, inDistance2Fly);
	}

	@Override	
	protected void onClick() {
		GameSettings lSettingsInstance = GameSettings.getInstanceIfInitialised();
		int lCurrentSetting = lSettingsInstance.getMusicState(); 
		// Only GAME_MUSIC_ON and GAME_MUSIC_OFF are switched; any other stored value is left as it
		// is.
		if (lCurrentSetting == GameSettings.GAME_MUSIC_ON ){  
			lSettingsInstance.setMusicState(GameSettings.GAME_MUSIC_OFF); 
		}  
		else   
			if (lCurrentSetting == GameSettings.GAME_MUSIC_OFF ){  
				lSettingsInstance.setMusicState(GameSettings.GAME_MUSIC_ON); 
			}  
	}

	@Override
	protected int getCurrentDrawResid() {
		GameSettings lSettingsInstance = GameSettings.getInstanceIfInitialised();
		// Any value other than GAME_MUSIC_ON shows the off image.
		return (lSettingsInstance.getMusicState() == GameSettings.GAME_MUSIC_ON) ? 
				R.drawable.menu_music_on:R.drawable.menu_music_off;
	}
	
}
