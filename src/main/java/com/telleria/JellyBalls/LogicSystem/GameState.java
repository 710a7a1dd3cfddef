/*
 * Base for a game screen. The constructor creates its object and event collections, lets the
 * subclass load textures and create objects, then restores saved state when preferences are given.
 * doLogic runs one frame, with event checks before object logic.
 */
package com.telleria.JellyBalls.LogicSystem;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBalls.PreferenceIdCollection;

public abstract class GameState {
	
	protected GameObjectCollection mGameObjCol;
	protected GameEventsCollection mGameEvents;
	protected GameSimpleEventsCollection mNewGameEvents;
	protected Context mContext;
	protected BaseLogic mBaseLogic;
	
	public GameState(Context inContext, BaseLogic inBaseLogic, SharedPreferences inPrefsWithLastState) {
		mContext = inContext;
		mBaseLogic = inBaseLogic;
		mGameObjCol = new GameObjectCollection();
		mGameEvents = new GameEventsCollection();
		mNewGameEvents = GameSimpleEventsCollection.getInstance();
		
		// These abstract calls run before the subclass constructor body and field initialisers, so
		// overrides must not rely on subclass fields set there.
		loadTextures();
		initialiseObjects();
		if(inPrefsWithLastState != null){
			try{
				restoreState(inPrefsWithLastState);
			}
			catch (Exception e) {
				Log.e("GameState","RestoreState, something go wrong!");
				// When a restore fails, default state is written through the editor and the
				// process ends.
				SharedPreferences.Editor prefEditor = inPrefsWithLastState.edit();
				PreferenceIdCollection.saveDefaultSafeGameState2Pref(prefEditor);				
				System.exit(-1);
			}
		}
	}
	abstract public void onRequestReceived(GameRequest inRequest);
	abstract protected void loadTextures();
	abstract protected void initialiseObjects();
	abstract public void cleanUp();
	abstract protected void restoreState(SharedPreferences inPrefsWithLastState);
	abstract public void resetState();
	abstract public void saveStateIntoPrefEdit(SharedPreferences.Editor inEditPref);
	
	protected void doLogic(){
		mGameEvents.checkEvents();
		mNewGameEvents.checkEvents();
		mGameObjCol.doLogic();
	}
	public void prepare2Close(){};
}
