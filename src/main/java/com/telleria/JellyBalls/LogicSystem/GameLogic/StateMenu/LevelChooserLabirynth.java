/*
 * Sets up the level-choice map for the GAME_STATE_GAME_LABIRYNTH mode with its own preference id
 * string. It builds two MapSheet pages from the same bitmaps and coordinates as the GET_THEM_ALL
 * chooser, but places only levels 0 to 14. All dots are added through setNewLvl before each
 * sheet's prepareDots is called, so that every dot gets scaled.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import android.content.SharedPreferences;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.R;

public class LevelChooserLabirynth extends LevelChooser{
	private static final int NUMBER_OF_SHEETS = 2;
	private static final int GAME_MODE = BaseLogic.GAME_STATE_GAME_LABIRYNTH;

	public LevelChooserLabirynth(int inDefaultState, BaseLogic inBaseLogic,
			SharedPreferences inPrefferences, Action inActnMoveOn,
			Action inActnMoveOff) {
		super(inDefaultState, inBaseLogic, GAME_MODE, NUMBER_OF_SHEETS,
				inPrefferences, inActnMoveOn, inActnMoveOff);
		
	}

	@Override
	protected String getPreferenceStateStringId() {
		return "levels_state_labirynth";
	}

	@Override
	protected void createLevelMiniatures() {
		mSheetCol = new MapSheet[NUMBER_OF_SHEETS];

		// CREATING full start level Sheet
		mSheetCol[0] = new MapSheet(this, R.drawable.map_sheet_classic_1,
				mBaseLogic);
		addInnerObj2List(mSheetCol[0]);
		// The first sheet repeats the ten positions used for GET_THEM_ALL, starting with level 0
		// at (40, 415) and ending with level 9 at (250, 45).
		int lCurTopY = 415; // TODO change this numbers based on background
		int lFirstColDotX = 40;
		int lSecondColDotX = 190;
		// File: map_sheet_classic_1
		setNewLvl(0, mSheetCol[0], lFirstColDotX, lCurTopY);
		setNewLvl(1, mSheetCol[0], lSecondColDotX, lCurTopY - 25);
		lCurTopY -= 110;
		setNewLvl(2, mSheetCol[0], lFirstColDotX - 10, lCurTopY);
		setNewLvl(3, mSheetCol[0], lSecondColDotX - 45, lCurTopY - 25);
		lCurTopY -= 100;
		setNewLvl(4, mSheetCol[0], lFirstColDotX + 195, lCurTopY);
		setNewLvl(5, mSheetCol[0], lSecondColDotX - 65, lCurTopY - 10);
		lCurTopY -= 135;
		setNewLvl(6, mSheetCol[0], lFirstColDotX - 30, lCurTopY + 140);
		lFirstColDotX += 20;
		setNewLvl(7, mSheetCol[0], lFirstColDotX, lCurTopY - 15);
		lFirstColDotX = 160;
		setNewLvl(8, mSheetCol[0], lFirstColDotX, lCurTopY);
		lFirstColDotX = 250;
		setNewLvl(9, mSheetCol[0], lFirstColDotX, lCurTopY - 25);

		// CREATING full start level Sheet
		mSheetCol[1] = new MapSheet(this, R.drawable.map_sheet_classic_2,
				mBaseLogic);
		addInnerObj2List(mSheetCol[1]);
		// The second sheet gets only five dots, levels 10 to 14, which end with level 14 at (221,
		// 345) after the cursor reaches 425.
		lCurTopY = 80;
		lFirstColDotX = 10; // TODO change this numbers based on background
		// File: map_sheet_classic_2
		setNewLvl(10, mSheetCol[1], lFirstColDotX, lCurTopY);
		lCurTopY += 140;
		setNewLvl(11, mSheetCol[1], lFirstColDotX + 3, lCurTopY);
		lCurTopY += 115;
		lFirstColDotX -= 10;
		setNewLvl(12, mSheetCol[1], lFirstColDotX, lCurTopY);
		lCurTopY += 90;
		setNewLvl(13, mSheetCol[1], lFirstColDotX + 60, lCurTopY);
		lFirstColDotX = 221;
		setNewLvl(14, mSheetCol[1], lFirstColDotX, lCurTopY - 80);

		// Must follow every setNewLvl call above, because prepareDots scales only the dots already
		// on a sheet.
		for (int i = 0; i < NUMBER_OF_SHEETS; i++) {
			mSheetCol[i].prepareDots();
		}
	}
}
