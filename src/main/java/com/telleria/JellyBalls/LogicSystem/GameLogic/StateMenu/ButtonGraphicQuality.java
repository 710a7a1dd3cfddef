/*
 * Menu button that switches the graphic detail setting between high and low and shows the matching
 * image. Going from high to low also starts a LooperThread that shows a "Please wait..." toast and
 * sets GraphicThread.mSizeChanged. Going from low to high only stores the new value. Both paths
 * end with a request for garbage collection.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import android.content.Context;
import android.widget.Toast;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LooperThread;
import com.telleria.JellyBalls.R;
import com.telleria.JellyBalls.RenderSystem.GraphicThread;

public class ButtonGraphicQuality extends ButtonOnOff{

	/**
	 * Context used to build the toast shown when detail is lowered.
	 */
	private Context mContext;
	
	private int mBitmapResIdGraphicHigh;
	private int mBitmapResIdGraphicLow;
	
	public ButtonGraphicQuality(Context inContext, int inDefaultState, float inX, float inY, float inLogicW,
			float inLogicH, int inDirection2Fly, float inDistance2Fly) {
		super(inDefaultState, inX, inY, inLogicW, inLogicH, inDirection2Fly, inDistance2Fly);
		
		mContext = inContext;
	
		mBitmapResIdGraphicHigh = R.drawable.menu_graphic_high;	
		mBitmapResIdGraphicLow = R.drawable.menu_graphic_low;

	}

	/**
	 * Called from the ButtonOnOff constructor before this class's constructor body runs, which
	 * works here because it reads no fields of this class.
	 */
	@Override
	protected int getCurrentDrawResid() {
		GameSettings lSettings = GameSettings.getInstanceIfInitialised();
	
		int lReturn;
		switch (GameSettings.getGraphicQuality()) {
		case GameSettings.GAME_GRAPHIC_DETAILS_HIGH:
			lReturn = R.drawable.menu_graphic_high; 
			break;
		case GameSettings.GAME_GRAPHIC_DETAILS_LOW:
			lReturn = R.drawable.menu_graphic_low; 
			break;	

		// Unknown quality values fall back to the high image, the same as
		// GAME_GRAPHIC_DETAILS_HIGH.
		default:
			lReturn = R.drawable.menu_graphic_high; 
			break;
		}
		
		return lReturn;
	}

	@Override
	protected void onClick() {
		changeGameGraphicDetail();	
	}

	private void changeGameGraphicDetail(){
		GameSettings lSettingsInstance = GameSettings.getInstanceIfInitialised();
		// The current value is read through the static getGraphicQuality, while the new one is
		// written through the instance's updateOption under DB_COLUMN_NAME_DETAILS.
		switch (GameSettings.getGraphicQuality()) {
		case GameSettings.GAME_GRAPHIC_DETAILS_HIGH: 
			
			//it take's some time ...	
			LooperThread lLoop = new LooperThread(new Action() {
				@Override
				public void doAction() {
					Toast.makeText(
							mContext, 
							"Please wait...", 
							Toast.LENGTH_LONG).show();
				}
			});
			lLoop.start();
		
			lSettingsInstance.updateOption(
					GameSettings.DB_COLUMN_NAME_DETAILS,
					GameSettings.GAME_GRAPHIC_DETAILS_LOW);
			// Only the high-to-low path sets this flag; the low-to-high path below leaves it
			// unchanged.
			GraphicThread.mSizeChanged = true;
			break;
		case GameSettings.GAME_GRAPHIC_DETAILS_LOW: 
			lSettingsInstance.updateOption(
					GameSettings.DB_COLUMN_NAME_DETAILS,
					GameSettings.GAME_GRAPHIC_DETAILS_HIGH);
			break;
		// An unknown value changes no setting, yet the collection request after the switch still
		// runs.
		default:
			//do nothing
			break;
		}
		
		//run garbage armageddon.
		System.gc();
	}
	
}
