/*
 * Holds the game's settings in one shared instance, built on the first call that supplies an
 * Activity. The constructor seeds the options table when it is empty and then reads difficulty and
 * graphic quality back from it. It then loads the sound, music and gravity flags from shared
 * preferences and starts music if music is on. Each preference setter changes its field and
 * commits the new value at once. updateOption writes a database row by name and copies the two
 * known options into fields, and difficulty also sets how many colours a game uses.
 */
package com.telleria.JellyBalls.GameSettings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.telleria.JellyBalls.DataBase.DbAdapter;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameMode;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GenerateClassic.GameModeGenerateClassic;
import com.telleria.JellyBalls.Sound.MusicSingleton;

public class GameSettings {
	/**
	 * Static and used by every music call; it is set only when the constructor runs.
	 */
	private static Activity mActivity;

	/**
	 * Values stored in the options table's name column. DETAILS rows hold the graphic quality and
	 * difficulty rows hold the game difficulty.
	 */
	public static final String DB_COLUMN_NAME_DETAILS = "DETAILS";
	public static final String DB_COLUMN_NAME_DIFFICULTY = "difficulty";

	public static final int GAME_SOUND_ON = 1;
	public static final int GAME_SOUND_OFF = 2;

	public static final int GAME_MUSIC_ON = 3;
	public static final int GAME_MUSIC_OFF = 4;

	public static final int GAME_DIFFICULTY_EASY = 1;
	public static final int GAME_DIFFICULTY_MEDIUM = 2;
	public static final int GAME_DIFFICULTY_HARD = 3;

	public static final int GAME_GRAPHIC_DETAILS_HIGH = 1;
	public static final int GAME_GRAPHIC_DETAILS_LOW = 2;

	// Open Feint
	public static final int OPEN_FEINT_STATE_UNKNOWN = 0;
	public static final int OPEN_FEINT_STATE_TURN_ON = 1;
	public static final int OPEN_FEINT_STATE_TURN_OFF = 2;

	private static GameSettings mInstance = null;
	private int mSoundState;
	private int mMusicState;
	private boolean mManualChangeGravityInLogical;
	private boolean mManualChangeGravityInArcade;
	private boolean mGravityArrowsInLogical;
	private boolean mGravityArrowsInArcade;
	SharedPreferences mPreferences;
	private int mCurrentGameDifficulty;
	/**
	 * Public and static, so it can be read without an instance. It stays low until a DETAILS row
	 * is read or written.
	 */
	public static int mGraphicQuality = GAME_GRAPHIC_DETAILS_LOW;
	private DbAdapter mDbAdapter;

	/**
	 * The order of steps matters. getValueFromDbAndSet needs the adapter that initDbIfNeed
	 * creates. The restore step needs mPreferences, and startMusicIfNeed needs the restored
	 * mMusicState.
	 */
	private GameSettings(Activity inActivity) {
		mActivity = inActivity;
		initDbIfNeed();
		getValueFromDbAndSet();
		mPreferences = inActivity.getSharedPreferences("SameDroid2Prefs",
				Context.MODE_PRIVATE);
		restoreSettingsFromSharedPreferences();

		startMusicIfNeed();
	}

	private void startMusicIfNeed() {
		if (mMusicState == GAME_MUSIC_ON) {
			MusicSingleton.getInstance(mActivity).startMusic(mActivity);
		}
	}

	/**
	 * Only the first call's Activity is used; later calls ignore the argument and return the same
	 * instance.
	 */
	public static GameSettings getInitialisedInstance(Activity inActivity) {
		if (mInstance == null) {
			mInstance = new GameSettings(inActivity);
		}
		return mInstance;
	}

	/**
	 * Returns null before getInitialisedInstance has been called, and logs an error in that case.
	 */
	public static GameSettings getInstanceIfInitialised() {
		if (mInstance == null)
			Log
					.e("GameSettings",
							"getInstanceIfInitialised: mInstance is null!");
		return mInstance;
	}

	public static int getColoursAmount4Difficulty(int inGameDifficulty) {
		return GroupObjColorsAmountDeterminer
				.getColoursAmount4Difficulty(inGameDifficulty);
	}

	/**
	 * Classic generate mode gets at least four colours. For example, easy gives 3 from the
	 * determiner and is raised to 4, while hard gives 5 and is kept.
	 */
	public static int getColoursAmount4Difficulty(int inGameDifficulty,
			GameMode inGameModeObj) {
		if ((inGameModeObj instanceof GameModeGenerateClassic)
				&& (GroupObjColorsAmountDeterminer.getColoursAmount4Difficulty(
						inGameDifficulty) < 4)) {
			return 4;
		}
		return GroupObjColorsAmountDeterminer
				.getColoursAmount4Difficulty(inGameDifficulty);
	}

	private static class GroupObjColorsAmountDeterminer {
		public static int getColoursAmount4Difficulty(int inGameDifficulty) {
			// Any difficulty outside 1 to 3 falls through the switch and keeps 4, the same as
			// medium.
			int lReturnVal = 4;
			switch (inGameDifficulty) {
			case GAME_DIFFICULTY_EASY:
				lReturnVal = 3;
				break;
			case GAME_DIFFICULTY_MEDIUM:
				lReturnVal = 4;
				break;
			case GAME_DIFFICULTY_HARD:
				lReturnVal = 5;
				break;
			}
			return lReturnVal;
		}

	}

	public int getGameDifficulty() {
		return mCurrentGameDifficulty;
	}

	public static int getGraphicQuality() {
		return mGraphicQuality;
	}

	public int getSoundState() {
		return mSoundState;
	}

	public void setSoundState(int inSoundState) {
		mSoundState = inSoundState;
		// commit writes the value synchronously, so it is stored before this method returns.
		SharedPreferences.Editor lEditor = mPreferences.edit();
		lEditor.putInt("GameSettings_sound", inSoundState);
		lEditor.commit();
	}

	public int getMusicState() {
		return mMusicState;
	}

	public void setMusicState(int inMusicState) {
		mMusicState = inMusicState;
		SharedPreferences.Editor lEditor = mPreferences.edit();
		lEditor.putInt("GameSettings_music", inMusicState);
		lEditor.commit();
		// Any value other than GAME_MUSIC_ON pauses the music, including values that are not music
		// constants.
		if (inMusicState == GAME_MUSIC_ON) {
			MusicSingleton.getInstance(mActivity).startMusic(mActivity);
		} else {
			MusicSingleton.getInstance(mActivity).pauseMusic(mActivity);
		}
	}

	/**
	 * Read from preferences on every call rather than from a field, and it defaults to the unknown
	 * state (0) when nothing is stored.
	 */
	public int getOpenFeintState() {
		return mPreferences.getInt("GameSettings_open_feint_status",
				OPEN_FEINT_STATE_UNKNOWN);
	}

	public void setOpenFeintState(int inNewOpenFeintState) {
		SharedPreferences.Editor lEditor = mPreferences.edit();
		lEditor.putInt("GameSettings_open_feint_status",
				inNewOpenFeintState);
		lEditor.commit();
	}

	public boolean getManualChangeGravityLogicalOption() {
		return mManualChangeGravityInLogical;
	}

	public void setManualChangeGravityLogicalOption(
			boolean inManualGravityState) {
		mManualChangeGravityInLogical = inManualGravityState;
		SharedPreferences.Editor lEditor = mPreferences.edit();
		lEditor.putBoolean("GameSettings_logical_manual_gravity",
				inManualGravityState);
		lEditor.commit();
	}

	public boolean getManualChangeGravityArcadeOption() {
		return mManualChangeGravityInArcade;
	}

	public void setManualChangeGravityArcadeOption(
			boolean inManualGravityState) {
		mManualChangeGravityInArcade = inManualGravityState;
		SharedPreferences.Editor lEditor = mPreferences.edit();
		lEditor.putBoolean("GameSettings_arcade_manual_gravity",
				mManualChangeGravityInArcade);
		lEditor.commit();
	}

	public boolean areGravityArrowsInLogical() {
		return mGravityArrowsInLogical;
	}

	public void setGravityArrowsInLogical(boolean inGravityArrowsInLogical) {
		mGravityArrowsInLogical = inGravityArrowsInLogical;
		SharedPreferences.Editor lEditor = mPreferences.edit();
		lEditor.putBoolean("GameSettings_gravity_arrows_in_logical",
				inGravityArrowsInLogical);
		lEditor.commit();
	}

	public boolean areGravityArrowsInArcade() {
		return mGravityArrowsInArcade;
	}

	public void setGravityArrowsInArcade(boolean inGravityArrowsInArcade) {
		mGravityArrowsInArcade = inGravityArrowsInArcade;
		SharedPreferences.Editor lEditor = mPreferences.edit();
		lEditor.putBoolean("GameSettings_gravity_arrows_in_arcade",
				inGravityArrowsInArcade);
		lEditor.commit();
	}

	private void restoreSettingsFromSharedPreferences() {
		// Defaults on first run are sound on, music off, manual gravity off in arcade and on in
		// logical, and gravity arrows shown in both modes.
		mSoundState = mPreferences.getInt("GameSettings_sound", GAME_SOUND_ON);
		mMusicState = mPreferences.getInt("GameSettings_music", GAME_MUSIC_OFF);
		mManualChangeGravityInArcade = mPreferences.getBoolean(
				"GameSettings_arcade_manual_gravity", false);
		mManualChangeGravityInLogical = mPreferences.getBoolean(
				"GameSettings_logical_manual_gravity", true);
		mGravityArrowsInLogical = mPreferences.getBoolean(
				"GameSettings_gravity_arrows_in_logical", true);
		mGravityArrowsInArcade = mPreferences.getBoolean(
				"GameSettings_gravity_arrows_in_arcade", true);

	}

	/**
	 * Opens and closes the adapter around a single update. The update matches rows by name and
	 * inserts nothing, so an unknown name logs false. Both fields below are set even when no row
	 * changed.
	 */
	public void updateOption(String inOptionName, int inValue) {
		mDbAdapter.open();
		Log.i("GameSettings",
				"mDbAdapter.updateOption(inOptionName, inValue) "
						+ mDbAdapter.updateOption(inOptionName, inValue));
		mDbAdapter.close();

		if (DB_COLUMN_NAME_DIFFICULTY.equals(inOptionName)) {
			mCurrentGameDifficulty = inValue;
		}
		if (DB_COLUMN_NAME_DETAILS.equals(inOptionName)) {
			mGraphicQuality = inValue;
		}
	}

	/**
	 * Seeds the two options only when the table has no rows at all. If any row already exists,
	 * nothing is inserted.
	 */
	private void initDbIfNeed() {
		mDbAdapter = new DbAdapter(mActivity);
		mDbAdapter.open();
		// check if exist any arg in db
		Cursor c = mDbAdapter.fetchAllDataOptions();
		if (c != null) {
			// Ties the cursor to the Activity's lifecycle so the Activity manages it.
			mActivity.startManagingCursor(c);
			if (!c.moveToFirst()) {
				Log.i("GameSettings", "Inicjalizuje Opcje DIFFICULTY");
				mDbAdapter.createNewOption(DB_COLUMN_NAME_DIFFICULTY,
						GAME_DIFFICULTY_MEDIUM);
				Log.i("GameSettings", "Inicjalizuje Opcje GRAPHIC QUALITY");
				mDbAdapter.createNewOption(DB_COLUMN_NAME_DETAILS,
						GAME_GRAPHIC_DETAILS_HIGH);
			}
		}
		mDbAdapter.close();
	}

	/**
	 * Copies matching rows into fields. A missing name leaves its field unchanged: difficulty
	 * stays 0 and quality stays at its static value. If a name appears more than once, the last
	 * row read wins.
	 */
	private void getValueFromDbAndSet() {
		if (mDbAdapter != null) {
			mDbAdapter.open();
			Cursor c = mDbAdapter.fetchAllDataOptions();
			int idxColumnOptionsName = c
					.getColumnIndex(DbAdapter.KEY_OPTIONS_NAME);
			int idxColumnOptionsWalue = c
					.getColumnIndex(DbAdapter.KEY_OPTIONS_WALUE);
			// With an empty cursor, moveToFirst returns false and the loop is skipped.
			if (c.moveToFirst()) {
				do {
					Log.i("GameSettings", "Mam cos w bazie!");
					if (c.getString(idxColumnOptionsName).equals(
							DB_COLUMN_NAME_DIFFICULTY)) {
						mCurrentGameDifficulty = c
								.getInt(idxColumnOptionsWalue);
						Log.i("GameSettings", "mCurrentGameDifficulty: "
								+ mCurrentGameDifficulty);
					}
					if (c.getString(idxColumnOptionsName).equals(
							DB_COLUMN_NAME_DETAILS)) {
						mGraphicQuality = c.getInt(idxColumnOptionsWalue);
						Log.i("GameSettings", "mGraphicQuality: "
								+ mGraphicQuality);
					}
				} while (c.moveToNext());
			}
			// The cursor is closed before the adapter, and both are closed before the constructor
			// goes on to the preference reads.
			c.close();
			mDbAdapter.close();
		} else {
			Log.e("GameSettings", "mDbAdapter is null!");
		}
	}

}
