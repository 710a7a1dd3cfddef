/*
 * Provides a test game state. It passes null for all three base arguments and adds one loading
 * test object when its objects are initialised. Cleanup, request handling, saving, restoring and
 * reset do nothing.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBalls.LogicSystem.GameRequest;
import com.telleria.JellyBalls.LogicSystem.GameState;
import com.telleria.JellyBalls.R;

public class StateGamePlayTestObj extends GameState
{	
	public StateGamePlayTestObj() 
	{
		super(null, null, null);
		
		// load testing
		for(int i = 0; i< 10000000; i++) {
			
		}
		// Logs under the "test" tag once the loop has finished.
		Log.i("test",  "test: 0");
	}
	
	@Override
	public void cleanUp() 
	{
		
	}

	@Override
	protected void initialiseObjects() 
	{
		// mGameObjCol is inherited from GameState; a new test object is added on every call.
		mGameObjCol.addGameObject2Collection(new InformationLoadingTestObj());
	}

	@Override
	protected void loadTextures()
	{
		int spriteIds_2Load[] = {R.drawable.ball_yellow};

        boolean spriteIds_2Set[] = { true };

	}

	@Override
	public void onRequestReceived(GameRequest inRequest)
	{
		
	}

	@Override
	public void saveStateIntoPrefEdit(SharedPreferences.Editor inPrefsEditor)
	{
		
	}
	
	@Override
	protected void restoreState(SharedPreferences inPrefsWithLastState)
	{
		
	}

	@Override
	public void resetState()
	{
		
	}



}
