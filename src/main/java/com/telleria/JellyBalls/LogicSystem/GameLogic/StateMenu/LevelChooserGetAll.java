/*
 * Sets up the level-choice map for the GAME_STATE_GAME_GET_THEM_ALL mode. It hands that mode and a
 * sheet count of two to LevelChooser, and supplies the preference id string for this chooser. It
 * then fills two MapSheet pages with twenty level dots by calling setNewLvl with a level number, a
 * sheet and a position. Only after every dot is placed does it call prepareDots on each sheet,
 * because that pass only reaches the dots already added.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import android.content.SharedPreferences;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.R;

public class LevelChooserGetAll extends LevelChooser{
	/**
	 * Must equal the number of mSheetCol slots filled below, because the closing loop calls
	 * prepareDots on every index from 0 to NUMBER_OF_SHEETS-1.
	 */
	private static final int NUMBER_OF_SHEETS = 2;
	private static final int GAME_MODE = BaseLogic.GAME_STATE_GAME_GET_THEM_ALL;

	public LevelChooserGetAll(int inDefaultState, BaseLogic inBaseLogic,
			SharedPreferences inPrefferences, Action inActnMoveOn,
			Action inActnMoveOff) {
		super(inDefaultState, inBaseLogic, GAME_MODE, NUMBER_OF_SHEETS,
				inPrefferences, inActnMoveOn, inActnMoveOff);
	}

	@Override
	protected String getPreferenceStateStringId() {
		return "levels_state_get_all";
	}

	@Override
	protected void createLevelMiniatures() {
		mSheetCol = new MapSheet[NUMBER_OF_SHEETS];

		// CREATING full start level Sheet
		mSheetCol[0] = new MapSheet(this, R.drawable.map_sheet_classic_1,
				mBaseLogic);
		addInnerObj2List(mSheetCol[0]);
		// Positions come from a running y cursor plus per-dot offsets, and on this sheet the
		// cursor moves up the screen. For example, level 0 sits at (40, 415) and level 1 at (190,
		// 390).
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
		// After this step lCurTopY is 70, so level 6 lands at (10, 210) through its +140 offset,
		// while levels 7, 8 and 9 sit near the top at y 55, 70 and 45.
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
		// Level numbers keep counting from 10 on the second sheet, and here the cursor first moves
		// down: level 10 at (10, 80), level 11 at (13, 220), level 12 at (0, 335).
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
		lCurTopY -= 120;
		lFirstColDotX = 85;
		setNewLvl(15, mSheetCol[1], lFirstColDotX, lCurTopY);
		lCurTopY -= 95;
		lFirstColDotX = 170;
		setNewLvl(16, mSheetCol[1], lFirstColDotX, lCurTopY);
		lCurTopY -= 70;
		lFirstColDotX -= 110;
		setNewLvl(17, mSheetCol[1], lFirstColDotX, lCurTopY);
		lCurTopY -= 50;
		lFirstColDotX += 110;
		setNewLvl(18, mSheetCol[1], lFirstColDotX, lCurTopY);
		lCurTopY += 60;
		lFirstColDotX += 50;
		setNewLvl(19, mSheetCol[1], lFirstColDotX, lCurTopY);

		// Runs only after both sheets hold their full set of dots, since each sheet scales just
		// the dots it contains when this is called.
		for (int i = 0; i < NUMBER_OF_SHEETS; i++) {
			mSheetCol[i].prepareDots();
		}
	}

}
