/*
 * Builds every level of all three game modes once, in the constructor, by reading each raw
 * resource through LevelLoader and tagging it with its mode, its number and, for classical levels
 * only, the points needed to pass. Each mode has its own fixed-size collection, filled in the
 * order its load calls appear. Callers then fetch a level by its position in that collection, or
 * ask for the level stored after one they already hold.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LevelLoader;

import android.content.Context;
import android.util.Log;

import com.telleria.JellyBalls.FixedSizeArray;
import com.telleria.JellyBalls.R;

import java.io.IOException;

public class LevelsCollection {

	/**
	 * These counts size the collections and match the number of load calls in each loader method:
	 * 34 classical, 20 get-all and 15 labyrinth. Adding a level file means raising the matching
	 * count too.
	 */
	public static final int LEVELS_NUMBER_CLASSICAL = 34;
	public static final int LEVELS_NUMBER_GET_ALL = 20;
	public static final int LEVELS_NUMBER_LABIRYNTH = 15;
	private Context mContext;
	FixedSizeArray <LevelInformations> mClassicalLvlCollect;
	FixedSizeArray <LevelInformations> mGetAllLvlCollect;
	FixedSizeArray <LevelInformations> mLabirynthLvlCollect;
	
	public LevelsCollection (Context inContext) {
		mContext = inContext;
		mClassicalLvlCollect = new FixedSizeArray<LevelInformations>(LEVELS_NUMBER_CLASSICAL);
		mGetAllLvlCollect = new FixedSizeArray<LevelInformations>(LEVELS_NUMBER_GET_ALL);
		mLabirynthLvlCollect = new FixedSizeArray<LevelInformations>(LEVELS_NUMBER_LABIRYNTH);
		
		// Each mode loads separately, so a missing file in one mode does not stop the other modes
		// from loading.
		loadClassicalLevels();
		loadGetAllLevels();
		loadLabirynthLevels();
		
		mClassicalPoints2Reach = new int[LevelsCollection.LEVELS_NUMBER_CLASSICAL];
	}
	
	int [] mClassicalPoints2Reach;
	
	/**
	 * One try block covers all calls, so an IOException on one file skips every later file of this
	 * mode. The error is only logged, leaving a shorter collection rather than failing the
	 * constructor.
	 */
	private void loadClassicalLevels () {
		
		try {
			// Each call passes a resource, the points needed to pass and the level number, so
			// classical_lvl1 gets 115 points and number 1.
			this.loadSingleClassicLevel(R.raw.classical_lvl1, 115, 1);
			this.loadSingleClassicLevel(R.raw.classical_lvl2, 120, 2);
			this.loadSingleClassicLevel(R.raw.classical_lvl3, 150, 3);
			this.loadSingleClassicLevel(R.raw.classical_lvl4, 150, 4);
			this.loadSingleClassicLevel(R.raw.classical_lvl5, 200, 5);
			
			this.loadSingleClassicLevel(R.raw.classical_lvl6, 140, 6);
			this.loadSingleClassicLevel(R.raw.classical_lvl7, 120, 7);
			this.loadSingleClassicLevel(R.raw.classical_lvl8, 290, 8);
			this.loadSingleClassicLevel(R.raw.classical_lvl9, 160, 9);
			this.loadSingleClassicLevel(R.raw.classical_lvl10, 85, 10);

			this.loadSingleClassicLevel(R.raw.classical_lvl11, 170, 11);
			this.loadSingleClassicLevel(R.raw.classical_lvl12, 160, 12);
			this.loadSingleClassicLevel(R.raw.classical_lvl13, 210, 13);
			this.loadSingleClassicLevel(R.raw.classical_lvl14, 150, 14);
			this.loadSingleClassicLevel(R.raw.classical_lvl15, 120, 15);
			
			this.loadSingleClassicLevel(R.raw.classical_lvl16, 190, 16);
			this.loadSingleClassicLevel(R.raw.classical_lvl17, 140, 17);
			this.loadSingleClassicLevel(R.raw.classical_lvl18, 85, 18);
			this.loadSingleClassicLevel(R.raw.classical_lvl19, 190, 19);
			this.loadSingleClassicLevel(R.raw.classical_lvl20, 240, 20);
			
			this.loadSingleClassicLevel(R.raw.classical_lvl21, 180, 21);
			this.loadSingleClassicLevel(R.raw.classical_lvl22, 100, 22);
			this.loadSingleClassicLevel(R.raw.classical_lvl23, 350, 23);

			this.loadSingleClassicLevel(R.raw.classical_lvl24, 160, 24);
			this.loadSingleClassicLevel(R.raw.classical_lvl25, 169, 25);
			this.loadSingleClassicLevel(R.raw.classical_lvl26, 278, 26);
			this.loadSingleClassicLevel(R.raw.classical_lvl27, 169, 27);
			this.loadSingleClassicLevel(R.raw.classical_lvl28, 264, 28);
			
			this.loadSingleClassicLevel(R.raw.classical_lvl29, 283, 29);
			this.loadSingleClassicLevel(R.raw.classical_lvl30, 275, 30);
			this.loadSingleClassicLevel(R.raw.classical_lvl31, 325, 31);
			this.loadSingleClassicLevel(R.raw.classical_lvl32, 346, 32);
			this.loadSingleClassicLevel(R.raw.classical_lvl33, 261, 33);
			
			this.loadSingleClassicLevel(R.raw.classical_lvl34, 301, 34);

		} catch (IOException e) {
			Log.e("LevelsCollection","I can't load one of the Classical levels! Propably file not exist!");
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * The loaded level is tagged as classical and given its pass score and number before it is
	 * added, so stored levels always carry their mode.
	 */
	private void loadSingleClassicLevel (int inLvlFileRId, int LvlPoint2Pass, int inLvlNumb) throws IOException {
		LevelInformations lLevelInfo = LevelLoader.loadLevelFromFile(inLvlFileRId, mContext);
		lLevelInfo.setGameMode(LevelInformations.GAME_MODE_CLASSICAL);
		lLevelInfo.setPoints2PassLvl(LvlPoint2Pass);
		lLevelInfo.setLvlNumb(inLvlNumb);

		mClassicalLvlCollect.add(lLevelInfo);
	}
	
	/**
	 * inLevelId goes straight to the collection as a position in load order; it is not matched
	 * against the number set with setLvlNumb.
	 */
	public LevelInformations getClassicLevel (int inLevelId) {
		return mClassicalLvlCollect.get(inLevelId);
	}
	
	public LevelInformations getNextClassicalLevel (LevelInformations inLevel) {
		// The level's position is looked up in the classical collection only, and the one after it
		// in load order is returned. inLevel should therefore be an object taken from this same
		// collection.
		int lNextLvlId = mClassicalLvlCollect.find(inLevel, true) + 1;
		return mClassicalLvlCollect.get(lNextLvlId);
	}
	
	/**
	 * As with the classical levels, a failing file stops the rest of this mode, and get-all levels
	 * get no pass score, so theirs stays at 0.
	 */
	private void loadGetAllLevels () {
		try {
			this.loadSingleGetAllLevel (R.raw.get_all_lvl1, 1);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl2, 2);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl3, 3);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl4, 4);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl5, 5);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl6, 6);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl7, 7);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl8, 8);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl9, 9);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl10, 10);
			
			this.loadSingleGetAllLevel (R.raw.get_all_lvl11, 11);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl12, 12);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl13, 13);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl14, 14);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl15, 15);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl16, 16);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl17, 17);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl18, 18);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl19, 19);
			this.loadSingleGetAllLevel (R.raw.get_all_lvl20, 20);
			
		} catch (IOException e) {
			Log.e("LevelsCollection","I can't load one of the Get ALl levels! Propably file not exist!");
			e.printStackTrace();
		}
		
	}

	public LevelInformations getGetAllLevel (int inLevelId) {
		return mGetAllLvlCollect.get(inLevelId);
	}
	
	public LevelInformations getNextGetAllLevel (LevelInformations inLevel) {
		// The next level is looked up the same way as the classical one, but only among get-all
		// levels.
		int lNextLvlId = mGetAllLvlCollect.find(inLevel, true) + 1;
		return mGetAllLvlCollect.get(lNextLvlId);
	}
	
	/**
	 * The level is tagged with the get-all mode and its number only; no pass score is set.
	 */
	private void loadSingleGetAllLevel (int inLvlFileRId, int inLvlNumb) throws IOException {
		LevelInformations lLevelInfo = LevelLoader.loadLevelFromFile(inLvlFileRId, mContext);
		lLevelInfo.setGameMode(LevelInformations.GAME_MODE_GET_ALL);
		lLevelInfo.setLvlNumb(inLvlNumb);

		mGetAllLvlCollect.add(lLevelInfo);
	}	
	
	
	/**
	 * A single try block again means one failing labyrinth file stops the labyrinth files after it
	 * from loading.
	 */
	private void loadLabirynthLevels () {
		try {
			this.loadSingleLabirynthLevel(R.raw.labirynth_lvl1, 1);
			this.loadSingleLabirynthLevel(R.raw.labirynth_lvl2, 2);
			this.loadSingleLabirynthLevel(R.raw.labirynth_lvl3, 3);
			this.loadSingleLabirynthLevel(R.raw.labirynth_lvl4, 4);
			this.loadSingleLabirynthLevel(R.raw.labirynth_lvl5, 5);
			this.loadSingleLabirynthLevel(R.raw.labirynth_lvl6, 6);
			this.loadSingleLabirynthLevel(R.raw.labirynth_lvl7, 7);
			this.loadSingleLabirynthLevel(R.raw.labirynth_lvl8, 8);
			this.loadSingleLabirynthLevel(R.raw.labirynth_lvl9, 9);
			this.loadSingleLabirynthLevel(R.raw.labirynth_lvl10, 10);
			this.loadSingleLabirynthLevel(R.raw.labirynth_lvl11, 11);
			this.loadSingleLabirynthLevel(R.raw.labirynth_lvl12, 12);
			this.loadSingleLabirynthLevel(R.raw.labirynth_lvl13, 13);
			this.loadSingleLabirynthLevel(R.raw.labirynth_lvl14, 14);
			this.loadSingleLabirynthLevel(R.raw.labirynth_lvl15, 15);
			
		} catch (IOException e) {
			Log.e("LevelsCollection","I can't load one of the levels! Propably file not exist!");
			e.printStackTrace();
		}
	}

	public LevelInformations getLabirynthLevel (int inLevelId) {
		return mLabirynthLvlCollect.get(inLevelId);
	}
	
	/**
	 * The next level is found by position among the labyrinth levels only.
	 */
	public LevelInformations getNextLabirynthLevel (LevelInformations inLevel) {
		int lNextLvlId = mLabirynthLvlCollect.find(inLevel, true) + 1;
		return mLabirynthLvlCollect.get(lNextLvlId);
	}
	
	/**
	 * The level is tagged with the labyrinth mode and its number; no pass score is set, so it
	 * keeps the 0 from the LevelInformations constructor.
	 */
	private void loadSingleLabirynthLevel (int inLvlFileRId, int inLvlNumb) throws IOException {
		LevelInformations lLevelInfo = LevelLoader.loadLevelFromFile(inLvlFileRId, mContext);
		lLevelInfo.setGameMode(LevelInformations.GAME_MODE_LABIRYNTH);
		lLevelInfo.setLvlNumb(inLvlNumb);

		mLabirynthLvlCollect.add(lLevelInfo);
	}	
	
	
}
