/*
 * Owns the current game state object and switches between the main menu and the game modes by
 * numeric id. The constructor derives the logical screen height, then restores the last state id
 * from preferences. The render or logic side calls runLogicAction every tick to advance the shared
 * clock, user input and the current state. setMainGameState swaps in a new state object. While a
 * swap runs, mIsChangingGameStateNow makes sendRequest, resetCurrentState and saveState do
 * nothing. saveState persists the id so the next construction restores the same screen.
 */
package com.telleria.JellyBalls.LogicSystem;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.BreakeAll.GameModeGetAll;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.BreakeShield.GameModeBreakeShield;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Continous.GameModeContinous;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GameModeCeiling.GameModeCeiling;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GenerateClassic.GameModeGenerateClassic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Labirynth.GameModeLabirynth;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.GameModeLogical;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.RelaxMode.GameModeRelax;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.StateGameMenu;
import com.telleria.JellyBalls.MainActivity;
import com.telleria.JellyBalls.RenderSystem.GraphicThread;
import com.telleria.JellyBalls.RenderSystem.SimpeRenderer;
import com.telleria.JellyBalls.UserActionTransmiter;

public class BaseLogic {
	/**
	 * Reference layout is 2:3 portrait at 480 units high, which gives the fixed logical width of
	 * 320 units (2/3 * 480).
	 */
	public static final float BASE_ASPECT_RATIO = 2.0f / 3.0f;
	public static final float BASE_SCREEN_HEIGHT = 480.0f;
	
	/**
	 * These ids are written under "BaseLogic_game_state_id" by saveState and read back by
	 * initStartGameState, so their numeric values must not change.
	 */
	public static final int GAME_STATE_MAIN_MENU = 1;
	
	public static final int GAME_STATE_GAME_LOGICAL = 2;
	public static final int GAME_STATE_GAME_LABIRYNTH = 3;
	public static final int GAME_STATE_GAME_CONTINOUS = 4;
	public static final int GAME_STATE_GAME_BREAK_THE_SHIELD = 5;
	public static final int GAME_STATE_GAME_CEILING = 6;
	public static final int GAME_STATE_GAME_GET_THEM_ALL = 7;
	public static final int GAME_STATE_GAME_RELAX = 8;
	public static final int GAME_STATE_GAME_GENERATE_CLASSIC = 9;
	
	/**
	 * Shared static clock, updated once per runLogicAction call before input and state logic run.
	 */
	public static GameClock mClock = new GameClock();
	
	public static boolean isInLoadingTexturesState = false;
	public static boolean isChangingState = false;
	public static boolean threadEnd;
	public static Object baseLogicLocker;
	
	private static int mGameStateId;
	
	private final BaseLogic mSelfRef;

	private GameState mGameState;
	private Context mContext;
	/**
	 * True while mGameState is being built or replaced; sendRequest and resetCurrentState ignore
	 * calls, and saveState logs an error instead of saving.
	 */
	private boolean mIsChangingGameStateNow;

	/**
	 * Static logical height, recomputed by every constructor from the real screen's proportions,
	 * while the width stays at 320.
	 */
	private static float mLogicScreenHeight;
	private static final float mLogicScreenWidth = 320.0f;

	public BaseLogic(Context inContext, SharedPreferences inPrefsWithLastState) {
		isChangingState = false;
		mContext = inContext;
		mIsChangingGameStateNow = true;
		// Keeps the logical width at 320 and stretches the height to match the screen: an aspect
		// ratio of 0.6 gives (0.6667 / 0.6) * 480 ≈ 533.3 units, and a 2:3 screen gives exactly
		// 480.
		float lCurentAspectRatio = SimpeRenderer.getScreenWidth()
				/ SimpeRenderer.getScreenHeight();
		mLogicScreenHeight = (BASE_ASPECT_RATIO / lCurentAspectRatio)
				* BASE_SCREEN_HEIGHT;
		// initStartGameState passes this to the new state, because mSelfRef is assigned only after
		// this call and would still be null there.
		initStartGameState(inPrefsWithLastState);
		mIsChangingGameStateNow = false;
		mSelfRef = this;
		
		threadEnd = false;
		
		// Each construction replaces the static lock with a new object.
		baseLogicLocker = new Object();
	}

	// Zarz¹dzanie stanami tylko w BaseLogic
	public synchronized void setMainGameState(int inState) {
		// Synchronized with runLogicAction, so no logic tick runs in the middle of a switch.
		// Nothing happens when the requested id is already current. Otherwise the old state gets
		// prepare2Close and all input listeners are cleared. The new state is built with null
		// preferences, a fresh start unlike the restore path, and only then is the old state
		// cleaned up.
		Log.i("BaseLogic", "setMainGameState, inState: " + inState);
		if (mGameStateId != inState) {
			mIsChangingGameStateNow = true;
			((MainActivity) mContext).setRenderDirty();
			// The id is stored before the new object is built, so getCurrentStateId already
			// reports the target while that object is constructed.
			mGameStateId = inState;
			mGameState.prepare2Close();
			
			GameState lOldGameState;
			switch (mGameStateId) {
			case GAME_STATE_MAIN_MENU:
				lOldGameState = mGameState;

				UserActionTransmiter.resetAllListeners();
				mGameState = null;
				mGameState = new StateGameMenu(mContext, mSelfRef, null);
				lOldGameState.cleanUp();
				break;
				
			case GAME_STATE_GAME_LOGICAL:
				UserActionTransmiter.resetAllListeners();
				lOldGameState = mGameState;
				mGameState = new GameModeLogical(mContext, mSelfRef, null);
				lOldGameState.cleanUp();
				break;
				
			case GAME_STATE_GAME_LABIRYNTH:
				UserActionTransmiter.resetAllListeners();
				lOldGameState = mGameState;
				mGameState = new GameModeLabirynth(mContext, mSelfRef, null);
				lOldGameState.cleanUp();
				break;
				
			case GAME_STATE_GAME_CONTINOUS:
				UserActionTransmiter.resetAllListeners();
				lOldGameState = mGameState;
				mGameState = new GameModeContinous(mContext, mSelfRef, null);
				lOldGameState.cleanUp();
				break;
				
			case GAME_STATE_GAME_BREAK_THE_SHIELD:
				UserActionTransmiter.resetAllListeners();
				lOldGameState = mGameState;
				mGameState = new GameModeBreakeShield(mContext, mSelfRef, null);
				lOldGameState.cleanUp();
				break;
				
			case GAME_STATE_GAME_CEILING:
				UserActionTransmiter.resetAllListeners();
				lOldGameState = mGameState;
				mGameState = new GameModeCeiling(mContext, mSelfRef, null);
				lOldGameState.cleanUp();
				break;
				
			case GAME_STATE_GAME_GET_THEM_ALL:
				UserActionTransmiter.resetAllListeners();
				lOldGameState = mGameState;
				mGameState = new GameModeGetAll(mContext, mSelfRef, null);
				lOldGameState.cleanUp();
				break;
				
			case GAME_STATE_GAME_RELAX:
				UserActionTransmiter.resetAllListeners();
				lOldGameState = mGameState;
				mGameState = new GameModeRelax(mContext, mSelfRef, null);
				lOldGameState.cleanUp();
				break;
			
			case GAME_STATE_GAME_GENERATE_CLASSIC:
				UserActionTransmiter.resetAllListeners();
				lOldGameState = mGameState;
				mGameState = new GameModeGenerateClassic(mContext, mSelfRef, null);
				lOldGameState.cleanUp();
			break;

			// Unknown ids open the relax mode here, whereas initStartGameState maps unknown stored
			// ids to the main menu.
			default:
				UserActionTransmiter.resetAllListeners();
				lOldGameState = mGameState;
				mGameState = new GameModeRelax(mContext, mSelfRef, null);
				lOldGameState.cleanUp();
				break;
			}

			GraphicThread.DRAW_TWICE_BEFORE_SEND_ON_SCREEN = true;

			// Cleared before the activity calls below, so requests and saves are accepted again
			// while the view pauses and resumes.
			mIsChangingGameStateNow = false;
			
			((MainActivity) mContext).manualPauseLogic();
			((MainActivity) mContext).manualPauseView();
			((MainActivity) mContext).manualResumeViewAndLoadCurrentStateTextures();
		}

	}

	private void changeMainGameState() {

	}
	//getters
	
	public static float getLogicScreenH() {
		return mLogicScreenHeight;
	}

	public static float getLogicScreenW() {
		return mLogicScreenWidth;
	}
	
	public int getCurrentStateId() {
		return mGameStateId;
	}
	//////////////////////////////

	public synchronized void runLogicAction() {
		// Per-tick order is clock, then queued user input, then the current state's logic. The
		// shared monitor with setMainGameState keeps mGameState fixed for the whole tick.
		mClock.update();
		
		UserActionTransmiter.doLogic();
		mGameState.doLogic();
	}
	
	public void addGameObj2CurrentGameState(GameObject inGameObject) {
		// The object joins the current state's collection, so anything added just before a switch
		// belongs to the old state.
		mGameState.mGameObjCol.addGameObject2Collection(inGameObject);
	}

	public void onDestroy() {
		// Leaves mGameState null; sendRequest and resetCurrentState then do nothing because they
		// check for null.
		UserActionTransmiter.resetAllListeners();
		mGameState.prepare2Close();
		mGameState.cleanUp();
		mGameState = null;
	}

	public void resetCurrentState() {
		if (!mIsChangingGameStateNow) {
			if (mGameState != null) {
				mGameState.resetState();
			}
		}
	}

	public void sendRequest(GameRequest inRequest) {
		if (mIsChangingGameStateNow == false) {
			if (mGameState != null) {
				mGameState.onRequestReceived(inRequest);
			}
		}
	}

	// save prefs default value = main menu
	private void initStartGameState(SharedPreferences inPrefsWithLastState) {
		// A missing key means the main menu. States restored here receive the preferences so they
		// can read their own saved data, unlike setMainGameState, which passes null.
		int lLastGameState = inPrefsWithLastState.getInt(
				"BaseLogic_game_state_id", GAME_STATE_MAIN_MENU);
		Log.i("SameDroid2: BaseLogic", "lLastGameState: " + lLastGameState);
		switch (lLastGameState) {
		case GAME_STATE_MAIN_MENU:
			mGameState = new StateGameMenu(mContext, this, inPrefsWithLastState);
			break;

		case GAME_STATE_GAME_LOGICAL:
			mGameState = new GameModeLogical(mContext, this,
					inPrefsWithLastState);
			break;

		case GAME_STATE_GAME_LABIRYNTH:
			mGameState = new GameModeLabirynth(mContext, this,
					inPrefsWithLastState);
			break;
		case GAME_STATE_GAME_CONTINOUS:
			mGameState = new GameModeContinous(mContext, this,
					inPrefsWithLastState);
			break;

		case GAME_STATE_GAME_BREAK_THE_SHIELD:

			mGameState = new GameModeBreakeShield(mContext, this,
					inPrefsWithLastState);
			break;
		case GAME_STATE_GAME_CEILING:
			mGameState = new GameModeCeiling(mContext, this,
					inPrefsWithLastState);
			break;
			
		case GAME_STATE_GAME_GET_THEM_ALL:
			mGameState = new GameModeGetAll(mContext, this,
					inPrefsWithLastState);
			break;
		
		case GAME_STATE_GAME_RELAX:

			mGameState = new GameModeRelax(mContext, this,
					inPrefsWithLastState);
			break;
			
		case GAME_STATE_GAME_GENERATE_CLASSIC:

			mGameState = new GameModeGenerateClassic(mContext, this,
					inPrefsWithLastState);
			break;


		// Unknown stored ids get the menu object, yet mGameStateId below still takes the stored
		// value.
		default:
			mGameState = new StateGameMenu(mContext, this, inPrefsWithLastState);
			break;
		}
		mGameStateId = lLastGameState;
	}

	public void saveState(SharedPreferences.Editor inPrefsEditor) {
		if (mIsChangingGameStateNow == false) {
			Log.i("SameDroid2: BaseLogic", "Saving State id: "
					+ mGameStateId);
			inPrefsEditor.putInt("BaseLogic_game_state_id", mGameStateId);
			// commit() writes synchronously. The read-back from "SameDroid2Prefs" below only logs
			// the stored id, showing -5 when the key is absent.
			inPrefsEditor.commit();
			SharedPreferences lPrefs = mContext.getSharedPreferences("SameDroid2Prefs", Context.MODE_PRIVATE);
			Log.i("SameDroid2: BaseLogic", "Saved State: " + lPrefs.getInt("BaseLogic_game_state_id", -5));
			// The menu saves only its id. Other states write into the same editor after the commit
			// above, so their data persists only if that editor is committed again.
			if (mGameStateId != GAME_STATE_MAIN_MENU) {
				Log.i("SameDroid2: BaseLogic","Saving current state-object state");
				mGameState.saveStateIntoPrefEdit(inPrefsEditor);
			}
		} else {
			Log.e("SameDroid2: BaseLogic","Can't Save State because I'm changing program state right now");
		}
	}

}
