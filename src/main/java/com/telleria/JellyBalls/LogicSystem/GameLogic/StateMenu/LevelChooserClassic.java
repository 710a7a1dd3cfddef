/*
 * Classic-mode level chooser with three map sheets. The LevelChooser constructor calls
 * createLevelMiniatures, which builds each sheet, places its level dots through setNewLvl, and
 * then prepares the dots. Level progress is read from the preferences entry named by
 * getPreferenceStateStringId.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import android.content.SharedPreferences;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.R;

public class LevelChooserClassic extends LevelChooser {
	private static final int NUMBER_OF_SHEETS = 3;

	private static final int GAME_MODE = BaseLogic.GAME_STATE_GAME_LOGICAL;

	public LevelChooserClassic(int inDefaultState, BaseLogic inBaseLogic,
			SharedPreferences inPrefferences, Action inActnMoveOn,
			Action inActnMoveOff) {
		super(inDefaultState, inBaseLogic, GAME_MODE, NUMBER_OF_SHEETS,
				inPrefferences, inActnMoveOn, inActnMoveOff);
	}

	@Override
	protected void createLevelMiniatures() {
		// This runs inside the LevelChooser constructor, so it may rely only on what that
		// constructor has already set (mBaseLogic, the saved progress string) and on static
		// constants.
		mSheetCol = new MapSheet[NUMBER_OF_SHEETS];
		// Map sheet classic 1
		mSheetCol[0] = new MapSheet(this, R.drawable.map_sheet_classic_1,
				mBaseLogic);
		// Level indices are zero-based and continue across sheets: 0-10, then 11-22, then 23-33.
		// setNewLvl adds 1 before matching saved progress, so index 11 is level 12. Index 0 is
		// level 1, which counts as open even with no saved data.
		addInnerObj2List(mSheetCol[0]);
		// x is used as given, while y is scaled by screen height / 480. On an 800-high logical
		// screen, y 415 becomes about 691.7.
		setNewLvl(0, mSheetCol[0], 40, 415);
		setNewLvl(1, mSheetCol[0], 190, 390);
		setNewLvl(2, mSheetCol[0], 85, 355);
		setNewLvl(3, mSheetCol[0], 50, 280);
		setNewLvl(4, mSheetCol[0], 205, 255);
		setNewLvl(5, mSheetCol[0], 220, 170);
		setNewLvl(6, mSheetCol[0], 115, 210);
		setNewLvl(7, mSheetCol[0], 0, 215);
		setNewLvl(8, mSheetCol[0], 75, 90);
		setNewLvl(9, mSheetCol[0], 160, 65);
		setNewLvl(10, mSheetCol[0], 250, 60);

		// Map sheet classic 2
		mSheetCol[1] = new MapSheet(this, R.drawable.map_sheet_classic_2,
				mBaseLogic);
		addInnerObj2List(mSheetCol[1]);
		setNewLvl(11, mSheetCol[1], 13, 85);
		setNewLvl(12, mSheetCol[1], 10, 240);
		setNewLvl(13, mSheetCol[1], 0, 355);
		setNewLvl(14, mSheetCol[1], 95, 430);
		setNewLvl(15, mSheetCol[1], 225, 330);
		setNewLvl(16, mSheetCol[1], 80, 290);
		setNewLvl(17, mSheetCol[1], 180, 210);
		setNewLvl(18, mSheetCol[1], 55, 190);
		setNewLvl(19, mSheetCol[1], 115, 90);
		setNewLvl(20, mSheetCol[1], 170, 75);
		setNewLvl(21, mSheetCol[1], 250, 95);
		setNewLvl(22, mSheetCol[1], 245, 225);

		// Map sheet classic 3
		mSheetCol[2] = new MapSheet(this, R.drawable.map_sheet_classic_3,
				mBaseLogic);
		addInnerObj2List(mSheetCol[2]);
		setNewLvl(23, mSheetCol[2], 13, 85);
		setNewLvl(24, mSheetCol[2], 100, 190);
		setNewLvl(25, mSheetCol[2], 15, 230);
		setNewLvl(26, mSheetCol[2], 25, 355);
		setNewLvl(27, mSheetCol[2], 125, 330);
		setNewLvl(28, mSheetCol[2], 230, 320);
		setNewLvl(29, mSheetCol[2], 160, 240);
		setNewLvl(30, mSheetCol[2], 245, 205);
		setNewLvl(31, mSheetCol[2], 160, 155);
		setNewLvl(32, mSheetCol[2], 120, 65);
		setNewLvl(33, mSheetCol[2], 220, 65);

		// Dots are prepared only after every sheet has all of its levels added.
		for (int i = 0; i < NUMBER_OF_SHEETS; i++) {
			mSheetCol[i].prepareDots();
		}
	}

	@Override
	protected String getPreferenceStateStringId() {
		// The same key is used for reading progress in the constructor and for removing it when
		// parsing fails.
		return ("levels_state_classical");
	}
}
