package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LevelLoader;

import com.telleria.JellyBalls.FixedSizeArray;

/**
 * Grid of one level, held as text rows, plus its game mode, level number and pass score.
 */
public class LevelInformations {
	/** Run on game classical mode.*/
	public static final int GAME_MODE_CLASSICAL = 1; 
	
	/** Run on game get All mode.*/
	public static final int GAME_MODE_GET_ALL = 2; 
	
	/** Run on game in Labirynth mode.*/
	public static final int GAME_MODE_LABIRYNTH = 3; 
	
	int mGameModeId; 
	int mLvlNumb;


	FixedSizeArray <String> mWersesCollection;
	
	int mLvlWidth;
	int mLvlHeight;
	
	int mPoints2PassLvl;
	
	public LevelInformations (int inLvlWidth, int inLvlHeight) {
		
		// Each text line becomes one row, so the capacity equals the level height.
		mWersesCollection = new FixedSizeArray<String>(inLvlHeight);
		mLvlWidth = inLvlWidth;
		mLvlHeight = inLvlHeight;
		
		// Stays 0 unless set, and only classical levels set it.
		mPoints2PassLvl = 0;

	}
	
	public void addNewWerse (String inWerseInfo) {
		
		mWersesCollection.add(inWerseInfo);
	}
	
	/**
	 * Get informations from level collection. Returns the character stored at the given place
	 * (rows are counted from the bottom). If place (for example > lvl size) is wrong, return ' ' character.
	 */
	public char getInfoAtXY (int inX, int inY) {
		
		char lReturnInfo = ' ';
		
		if (inX < 0) return lReturnInfo;
		if (inX >= mLvlWidth) return lReturnInfo;
		
		if (inY >= mLvlHeight) return lReturnInfo;
		if (inY < 0) return lReturnInfo;
				
		// Rows were added top first, so Y is flipped: with height 5, inY 0 reads row 4 and inY 4
		// reads row 0. Each row needs at least mLvlWidth characters, or charAt throws.
		return mWersesCollection.get(Math.abs(inY - (mLvlHeight-1))).charAt(inX);
	}

	public int getLvlWidth () {
		
		return mLvlWidth;
	}
	
	public int getLvlHeight () {
		
		return mLvlHeight;
	}

	public void setPoints2PassLvl (int inPoints) {
		
		mPoints2PassLvl = inPoints;
	}
	
	public int getPoints2PassLvl () {
		
		return mPoints2PassLvl;
	}

	public void setGameMode (int inGameModeId) {
		
		mGameModeId = inGameModeId;
	}
	public int getGameModeId () {
		
		return mGameModeId;
	}

	public void setLvlNumb (int inLvlNumb) {
		
		mLvlNumb = inLvlNumb;
	}
	public int getLvlNumb () {
		
		return mLvlNumb;
	}

}
