/*
 * Central list of SharedPreferences key names, all stored in the one preferences file named by
 * PREFERENCE_NAME, plus helpers that write to it. Two helpers take an editor from the caller and
 * commit it themselves. One resets the saved game to the main-menu state with fixed starting
 * numbers; the other only switches the state id back to the menu. changeLevelState opens the file
 * itself and keeps a comma-separated list of level numbers under a given key, where a trailing g
 * marks an entry saved with state id 3.
 */
package com.telleria.JellyBalls;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;

public class PreferenceIdCollection {
	/**
	 * File name passed to getSharedPreferences with mode 0 (private); every key below lives in
	 * this file.
	 */
	public static final String PREFERENCE_NAME = "SameDroid2Prefs";
	
	//Sounds
	public static final String PREFERENCE_STATE_MUSIC = 
		"GameSettings_music";	
	public static final String PREFERENCE_STATE_SOUND = 
		"GameSettings_sound";
	
	//statuses
	public static final String PREFERENCE_STATE_ID = 
		"BaseLogic_game_state_id";
	
	public static final String PREFERENCE_STATE_LOGICAL_MANUAL_GRAVITY = 
		"GameSettings_logical_manual_gravity";
	public static final String PREFERENCE_STATE_ARCADE_MANUAL_GRAVITY = 
		"GameSettings_arcade_manual_gravity";
	public static final String PREFERENCE_STATE_GRAVITY_ARROW_IN_LOGICAL = 
		"GameSettings_gravity_arrows_in_logical";
	public static final String PREFERENCE_STATE_GRAVITY_ARROW_IN_ARCADE = 
		"GameSettings_gravity_arrows_in_arcade";
	
	public static final String PREFERENCE_STATE_OPEN_FEINT_STATUS =
		"GameSettings_open_feint_status";
	
	//Preference where there is saved scoreloop user ranking
	public static final String PREFERENCE_SCORELOOP_RANKING = 
		"scoreloop_ranking";
	
	public static final String PREFERENCE_SHOW_RATE_WINDOW			= 
		"show_rate_window";
	
	public static final String PREFERENCE_SHOW_STEERING_GESTURE_INFO_WINDOW = 
		"SterringInfoActivity_gesture_show";
	public static final String PREFERENCE_SHOW_STEERING_ROTATE_INFO_WINDOW = 
		"SterringInfoActivity_rotate_show";
	
	public static final String PREFERENCE_LVL_NUMB					= 
		"panel_lvl_numb";
	
	public static final String PREFERENCE_SHIELD_GRID_Y_FROM_UP		= 
		"Shield_grid_from_up";
	public static final String PREFERENCE_CONTINOUS_CLOCK_TIME_LEFT	= 
		"ContinousClock_clock_time_left";
	
	public static final String PREFERENCE_CEILING_CLOCK_START_DROP_FINISH			= 
		"ClockCeiling_start_drop_finish";
	public static final String PREFERENCE_CEILING_CLOCK_START_DROP_COUNTER			= 
		"ClockCeiling_start_drop_counter";
	public static final String PREFERENCE_CEILING_CLOCK_START_DROP_COUNT			= 
		"ClockCeiling_start_drop_count";
	public static final String PREFERENCE_CEILING_CLOCK_COUNTER_2_DROP				= 
		"ClockCeiling_counter_2_drop";
	public static final String PREFERENCE_CEILING_CLOCK_NUMB_OF_COUNT_2_DROP_ON_CURRENT_LVL		= 
		"ClockCeiling_numb_of_count_2_drop_on_lvl";
	
	public static final String PREFERENCE_STATE_LVL_GET_ALL			= 
		"levels_state_get_all";
	public static final String PREFERENCE_STATE_LVL_CLASSICAL		= 
		"levels_state_classical";
	public static final String PREFERENCE_STATE_LVL_LABIRYNTH		= 
		"levels_state_labirynth";
	
	/**
	 * Holds a string describing the grid's balls; saveDefaultSafeGameState2Pref resets it to
	 * empty.
	 */
	public static final String PREFERENCE_GameMode_GRID_BALLS		= 
		"GameMode_grid_balls";
	
	public static final String PREFERENCE_SCORE_LVL_NUMB			= 
		"ScoreManager_lvl_numb";
	public static final String PREFERENCE_SCORE_START_LVL			= 
		"ScoreManager_start_lvl_score";
	public static final String PREFERENCE_SCORE_END_LVL				= 
		"ScoreManager_end_lvl_score";
	public static final String PREFERENCE_OVERALL_SCORE				= 
		"ScoreManager_overall_score";		
		
	public static final String PREFERENCE_GENERATE_CLASSIC_HI_SCORE					= 
		"Generate_Classic_HiScore";
	
	
	/**
	 * Writes a full default snapshot (menu state, empty ball grid, starting level, scores and
	 * clock counters) into the given editor. It commits synchronously, so the values are on disk
	 * when this returns. Any other edits already pending in that editor are committed along with
	 * them.
	 */
	public static void saveDefaultSafeGameState2Pref( SharedPreferences.Editor inPrefsEditor){
		Log.i("SameDroid2: PreferenceIdColl", "saveDefaultSafeGameState2Pref() is runned!");
		inPrefsEditor.putInt(PreferenceIdCollection.PREFERENCE_STATE_ID, BaseLogic.GAME_STATE_MAIN_MENU);
		inPrefsEditor.putString(PreferenceIdCollection.PREFERENCE_GameMode_GRID_BALLS, "");
		
		inPrefsEditor.putInt(PreferenceIdCollection.PREFERENCE_LVL_NUMB, 1);
		inPrefsEditor.putInt(PreferenceIdCollection.PREFERENCE_OVERALL_SCORE, 2);
		inPrefsEditor.putInt(PreferenceIdCollection.PREFERENCE_SCORE_END_LVL, 5);
		inPrefsEditor.putInt(PreferenceIdCollection.PREFERENCE_SCORE_START_LVL, 1);
		inPrefsEditor.putInt(PreferenceIdCollection.PREFERENCE_SCORE_LVL_NUMB, 1);
		
		inPrefsEditor.putInt(PreferenceIdCollection.PREFERENCE_CONTINOUS_CLOCK_TIME_LEFT, 5);
		
		inPrefsEditor.putInt(PreferenceIdCollection.PREFERENCE_CEILING_CLOCK_START_DROP_FINISH, 5);
		inPrefsEditor.putInt(PreferenceIdCollection.PREFERENCE_CEILING_CLOCK_START_DROP_COUNTER, 5);
		inPrefsEditor.putInt(PreferenceIdCollection.PREFERENCE_CEILING_CLOCK_START_DROP_COUNT, 5);
		inPrefsEditor.putInt(PreferenceIdCollection.PREFERENCE_CEILING_CLOCK_COUNTER_2_DROP, 5);
		inPrefsEditor.putInt(PreferenceIdCollection.PREFERENCE_CEILING_CLOCK_NUMB_OF_COUNT_2_DROP_ON_CURRENT_LVL, 5);
		
		inPrefsEditor.putInt(PreferenceIdCollection.PREFERENCE_SHIELD_GRID_Y_FROM_UP, 4);
		
		inPrefsEditor.commit();
	}

	/**
	 * Changes only the state id, leaving level, score and grid values as they are, and commits the
	 * caller's editor.
	 */
	public static void changeGameState2Menu( SharedPreferences.Editor inPrefsEditor){
		Log.i("SameDroid2: PreferenceIdColl", "changeGameState2Menu is runned");
		inPrefsEditor.putInt(PreferenceIdCollection.PREFERENCE_STATE_ID, BaseLogic.GAME_STATE_MAIN_MENU);
		inPrefsEditor.commit();
	}
	
	/**
	 * Records inLvl in the comma-separated list under inPreferenceState. An existing entry for the
	 * level is replaced in place, a new one is appended at the end, and the entry gets a g suffix
	 * when inNewStateId is 3. If the stored entry already has g and changeIfGivedUp is false, the
	 * method returns without writing. Example: "3,5g" with level 5, state 1 and changeIfGivedUp
	 * true becomes "3,5"; with changeIfGivedUp false it stays "3,5g".
	 */
	public static void changeLevelState( 
			Context inContext, String inPreferenceState, int inLvl, int inNewStateId, boolean changeIfGivedUp){
		SharedPreferences lPrefferences = inContext.getSharedPreferences( PreferenceIdCollection.PREFERENCE_NAME, 0 );
		try
		{
			// split drops trailing empty strings, so a stored "7," yields just ["7"], and an empty
			// value yields [""], which the check below treats as an empty list.
			String[] lLvlTab = lPrefferences.getString(inPreferenceState, "").split(",");
			String lReturnString = "";
			
			if( (lLvlTab.length > 0) && (lLvlTab[0].equals("") == false) ){
				boolean isGivedUp = false; 
				int lIdx2SaveState = -1;
				int lLvlNumb = -1;
				
				for(int i = 0; i < lLvlTab.length; i++){
					//changing values to int value		
					if(lLvlTab[i].endsWith("g")){
						lLvlNumb = Integer.parseInt( lLvlTab[i].substring(0, (lLvlTab[i].length() - 1) ) );
						isGivedUp = true;
					}
					else if(lLvlTab[i].equals("") == false){
						lLvlNumb = Integer.parseInt( lLvlTab[i] );
						isGivedUp = false;
					}
					
					if(lLvlNumb == inLvl){
						if( !(isGivedUp && !changeIfGivedUp) ){
							// Clearing the slot lets the append below rebuild it, with the new
							// suffix, at the same position in the list.
							lLvlTab[i] = "";
							lIdx2SaveState = i;
						}
						else{
							return;
						}
						
						break;
					}
				}
				
				// Level not found: append a separator to the last entry and reuse that slot. For
				// example, "3,5" plus level 7 gives entries "3" and "5,7", which join back to
				// "3,5,7".
				if(lIdx2SaveState == -1){
					//there is no lvl on list, add it;
					lLvlTab[lLvlTab.length - 1] += ",";
					lIdx2SaveState = lLvlTab.length - 1;
				}
				
				lLvlTab[lIdx2SaveState] += Integer.toString(inLvl); //add to list
				if(inNewStateId == 3){
					lLvlTab[lIdx2SaveState] += "g";
				}
				
				for(int i = 0; i < lLvlTab.length; i++){
					if(i > 0){
						lReturnString += (","+lLvlTab[i]);
					}
					else{
						lReturnString += lLvlTab[i];
					}
				}
			}
			else{
				// The first entry of an empty list is written with a trailing comma, e.g. "7," or
				// "7g,"; the next call's split ignores that comma.
				lReturnString = Integer.toString(inLvl);
				
				if(inNewStateId == 3){
					lReturnString += "g";
				}
				
				lReturnString += ",";
			}
			
			
			Log.i("PreferenceIdColl", "PreferenceIdCollection: lReturnString: " + lReturnString);
			SharedPreferences.Editor lPrefsEditor = lPrefferences.edit();
			lPrefsEditor.putString(inPreferenceState, lReturnString);
			lPrefsEditor.commit();
		}
		catch(Exception e)
		{
			// Any exception, e.g. NumberFormatException from a non-numeric entry, lands here
			// before the commit, so the stored list is left unchanged.
			Log.e("SameDroid2: PreferenceIdCollection", "Something goes wrong during saving lvl miniatures state, save faild");
		}
	}
		
}
