package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.ComponentAlphaHider;
import com.telleria.JellyBalls.LogicSystem.DynamicText.SimpleInnerPresetObj;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ComponentAlphaRaiser;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.LevelMiniature;
import com.telleria.JellyBalls.R;

/**
 * Full-screen menu page showing level dots spread over several map sheets, with next and previous
 * buttons to page through them; only one sheet is visible at a time.
 */
public abstract class LevelChooser extends MenuStateObject {
	private static final int COMPONENTS_NUMBER = 5;
	private static final int INNER_OBJ_NUMB = 2;
	protected String mLvlCollSavedInformations;
	protected BaseLogic mBaseLogic;
	protected MapSheet[] mSheetCol;
	protected LevelMiniature[] mSimpleDispobjCol;
	protected int mLvlIdx;

	ComponentAlphaRaiser mAlphaRaiser;
	ComponentAlphaHider mAlphaHider;

	private SimpleInnerPresetObj mNextButton;
	private SimpleInnerPresetObj mPrevButton;

	private Action mActWhenMoveIn;
	private Action mActWhenMoveOff;

	private int mGameType;

	private SharedPreferences mPreferences;

	private int mCurrentSheetidx;

	/**
	 * CONSTRUCTOR
	 * 
	 * @param inDefaultState
	 *            - Default Game Menu State
	 * @param inBaseLogic
	 *            - base logic object
	 * @param inGameType
	 *            - game type of this level chooser
	 * @param inMaxMapSheetsNumb
	 *            - max number of available map sheets
	 * @param inPrefferences
	 *            - preference object holding the level states
	 * @param inActOn
	 *            - Action which will be done on switching into active state
	 * @param inActOff
	 *            - Action which will be done on switching into inactive state
	 */
	public LevelChooser(int inDefaultState, BaseLogic inBaseLogic,
			int inGameType, int inMaxMapSheetsNumb,
			SharedPreferences inPrefferences, Action inActOn, Action inActOff) {
		// Inner object slots are the map sheets plus the next and previous buttons.
		super(COMPONENTS_NUMBER, inMaxMapSheetsNumb + INNER_OBJ_NUMB, inDefaultState,0, 0, BaseLogic.getLogicScreenW(), BaseLogic.getLogicScreenH());
		setAlphaMask(0);
		mGameType = inGameType;
		mSimpleDispobjCol = new LevelMiniature[inMaxMapSheetsNumb];
		mLvlIdx = -1;
		mBaseLogic = inBaseLogic;
		mPreferences = inPrefferences;
		mActWhenMoveIn = inActOn;
		mActWhenMoveOff = inActOff;
		mCurrentSheetidx = 0;

		// Read before createLevelMiniatures, because every level dot asks getLvlStateId for its
		// state from this string. The default "1," lists only level 1.
		mLvlCollSavedInformations = inPrefferences.getString(
				getPreferenceStateStringId(), "1,");
		Log.i("LevelChooser", "mLvlCollSavedInformations: "
				+ mLvlCollSavedInformations);

		// Set H scaling factor: screen height relative to a 480px resolution
		float lScaleFactorH = BaseLogic.getLogicScreenH() * 100f / 480f * 0.01f;

		setScalingFactorHeight(lScaleFactorH);
		setScalingFromUp(false);

		createLevelMiniatures();

		// Hide all map sheets without first one activate
		for (int i = 1; i < mSheetCol.length; i++) {
			mSheetCol[i].disableObject();
		}

		mAlphaRaiser = new ComponentAlphaRaiser(this,
				0.05f);
		mAlphaHider = new ComponentAlphaHider(this,
				0.2f);
		mNextButton = new SimpleInnerPresetObj(this, R.drawable.map_sheet_next);
		mPrevButton = new SimpleInnerPresetObj(this, R.drawable.map_sheet_prev);

		mAlphaRaiser.setActive(false);
		mAlphaHider.setActive(false);

		mPrevButton.setState(1);
		mNextButton.setState(1);

		addComp2List(mAlphaRaiser);
		addComp2List(mAlphaHider);

		addInnerObj2List(mNextButton);
		addInnerObj2List(mPrevButton);

		mPrevButton.setLogicalBitmapH(64);
		mPrevButton.setLogicalBitmapW(64);
		mNextButton.setLogicalBitmapH(64);
		mNextButton.setLogicalBitmapW(64);

		mNextButton.setX(230);
		mNextButton.setY(0);

		mPrevButton.setX(130);
		mPrevButton.setY(0);
	}

	public void setNewActionMoveIn(Action inAction) {
		mActWhenMoveIn = inAction;
	}

	public void setNewActionMoveOff(Action inAction) {
		mActWhenMoveOff = inAction;
	}

	@Override
	protected void onMenuStateChange2Similar() {
		mAlphaRaiser.setActive(true);
		mAlphaHider.setActive(false);

		mActWhenMoveIn.doAction();
	}

	@Override
	protected void onMenuStateChange2Different() {
		mAlphaHider.setActive(true);
		mAlphaRaiser.setActive(false);
		mActWhenMoveOff.doAction();
	}

	@Override
	protected void onUserFingerDown(float inX, float inY) {
		mSheetCol[mCurrentSheetidx].onUserFingerDown(inX, inY);

		if (mNextButton.isPointOnObject(inX, inY)) {
			mNextButton.setNewBitmap(R.drawable.map_sheet_next_bright);
		} else if (mPrevButton.isPointOnObject(inX, inY)) {
			mPrevButton.setNewBitmap(R.drawable.map_sheet_prev_bright);
		}
	}

	@Override
	protected void onUserFingerMove(float inX, float inY) {

	}

	@Override
	protected void onUserFingerMoveOff(float inX, float inY) {

	}

	@Override
	public boolean touchUpAction(float rawX, float rawY) {
		// Always reports the touch as not handled, whatever the base class did.
		super.touchUpAction(rawX, rawY);
		return false;
	}

	@Override
	protected void onUserFingerUp(float inX, float inY) {
		// The bright images set on finger down are restored on every release.
		mNextButton.setNewBitmap(R.drawable.map_sheet_next);
		mPrevButton.setNewBitmap(R.drawable.map_sheet_prev);

		mSheetCol[mCurrentSheetidx].onUserFingerUp(inX, inY, mGameType);

		if (mNextButton.isPointOnObject(inX, inY)) {
			Log.i("LevelChooser", "FingerUp");
			// Paging stops at the first and last sheet; there is no wrap-around.
			if (mCurrentSheetidx + 1 < mSheetCol.length) {
				mSheetCol[mCurrentSheetidx].disableObject();
				mCurrentSheetidx++;
				mSheetCol[mCurrentSheetidx].enableObject();
			}
		} else if (mPrevButton.isPointOnObject(inX, inY)) {
			if (mCurrentSheetidx - 1 >= 0) {
				mSheetCol[mCurrentSheetidx].disableObject();
				mCurrentSheetidx--;
				mSheetCol[mCurrentSheetidx].enableObject();
			}
		}
	}

	protected abstract void createLevelMiniatures();

	protected abstract String getPreferenceStateStringId();

	protected void setNewLvl(int inLvlNumb, MapSheet inParentMapSheep, float x,
			float y) {
		// Set H scaling factor: screen height relative to a 480px resolution
		float lScaleFactorH = BaseLogic.getLogicScreenH() * 100f / 480f * 0.01f;
		LevelDot lLvlDot = new LevelDot(inParentMapSheep, inLvlNumb,
				getLvlStateId(inLvlNumb));
		// Only y is scaled to the screen height; x is used as given.
		inParentMapSheep.addLvlDot(lLvlDot, x, y * lScaleFactorH);
	}

	/**
	 * Returns 2 for a level listed in the saved string, 3 for one listed with a "g" suffix, and
	 * otherwise 1, except level 1, which returns 2 even when unlisted.
	 */
	private int getLvlStateId(int inLvl) {
		String[] lLvlTab;
		int lLvlNumb;
		boolean isGivedUp;
		int lReturnValue;

		// Callers number levels from 0, while the saved string numbers them from 1.
		inLvl++; // inLvl from 0

		try {
			// saved format: comma separated level numbers, "g" suffix marks a given up level
			lLvlTab = mLvlCollSavedInformations.split(",");
			for (int i = 0; i < lLvlTab.length; i++) {
				if (lLvlTab[i].endsWith("g")) {
					lLvlNumb = Integer.parseInt(lLvlTab[i].substring(0,
							lLvlTab[i].length() - 1));
					isGivedUp = true;
				} else {
					lLvlNumb = Integer.parseInt(lLvlTab[i]);
					isGivedUp = false;
				}

				if (lLvlNumb == inLvl) {
					if (isGivedUp) {
						lReturnValue = 3;
					} else {
						lReturnValue = 2;
					}
					return lReturnValue;
				}

			}
			if (inLvl > 1) {
				// This is not first level and this level has not been played
				// yet. So it is not activated
				return 1;
			} else {
				return 2;
			}
		} catch (Exception e) {
			Log.e("SameDroid2: LevelChooser",
					"Something go wrong during parsing Lvl state information, decite to drop informations: "
							+ mLvlCollSavedInformations);

			// A string that cannot be parsed is removed from the preferences, so the next load
			// starts again from the "1," default.
			SharedPreferences.Editor lEdit = mPreferences.edit();
			lEdit.remove(getPreferenceStateStringId());
			lEdit.commit();

			if (inLvl > 1) {
				// This is not first level and this level has not been
				// played
				// yet. So it is not activated
				return 1;
			} else {
				return 2;
			}
		}
	}
}
