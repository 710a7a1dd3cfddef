/*
 * Draws a menu button showing the current game difficulty and, when tapped, cycles that difficulty
 * and saves it. Its image is picked from the value stored in GameSettings. It listens both for
 * menu state changes and for screen touches. It reacts only while the menu is in the state it was
 * built for (mDefaultState). Its three components share the object: the renderer draws the image,
 * ComponentChangeColorOnTouch tints it under the finger, and ComponentFlyInOut slides it in when
 * the menu enters that state and out when the menu leaves it.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.R;
import com.telleria.JellyBalls.ScreenTouchListener;
import com.telleria.JellyBalls.UserActionTransmiter;

public class GameMenuButtonDifficulty extends GameObject implements
		MenuStateChangeListener, ScreenTouchListener {
	private static final int COMPONENT_NUMBER = 4;

	private int mDefaultState;
	private int mBitmapResDifEasy;
	private int mBitmapResDifHard;
	private int mBitmapResDifMedium;
	private int mCurrentDrawResId;

	private ComponentRenderer mCompRenderer;
	private ComponentChangeColorOnTouch mCompChangeColourOnTouch;
	private ComponentFlyInOut mCompFlyInOut;

	public GameMenuButtonDifficulty(float inLogicBitmapW, float inLogicBitmapH,
			float inX, float inY, int inDirection2FlyFrom, float inDistance2Fly,
			int inDefaultState, boolean inActivateCompOnStart) {
		super(COMPONENT_NUMBER, inLogicBitmapW, inLogicBitmapH);
		x = inX;
		y = inY;
		mAlphaMask = 0.9f;
		mDefaultState = inDefaultState;

		// The image id must be known before the renderer is built, because ComponentRenderer takes
		// it as a constructor argument, so the button starts on the stored difficulty.
		mCurrentDrawResId = getCurrentDrawResid();

		// From here on, this object receives menuStateChange and the touch*Action callbacks.
		GameEventMenuStateChange.registerNewMenuStateListener(this);
		UserActionTransmiter.registerTouchListener(this);

		mCompRenderer = new ComponentRenderer(this, mCurrentDrawResId);
		mCompChangeColourOnTouch = new ComponentChangeColorOnTouch(this);
		mCompFlyInOut = new ComponentFlyInOut(this, inDirection2FlyFrom,
				inDistance2Fly);

		// With inActivateCompOnStart false, everything stays idle until menuStateChange enters
		// mDefaultState and switches all three components on.
		mCompRenderer.setActive(inActivateCompOnStart);
		mCompChangeColourOnTouch.setActive(inActivateCompOnStart);
		mCompFlyInOut.setActive(inActivateCompOnStart);

		addComp2List(mCompRenderer);
		addComp2List(mCompChangeColourOnTouch);
		addComp2List(mCompFlyInOut);
	}

	public void menuStateChange(int inCurrentState, int inLastState) {

		// Only two transitions matter: entering mDefaultState flies in, and leaving it (last state
		// was mDefaultState) flies out. For example, with default 2, a change 2->3 flies out, 3->2
		// flies in, and 3->4 does nothing.
		if (mDefaultState != inCurrentState) {
			if (mDefaultState == inLastState) {
				// Touch tinting is turned off while the renderer and fly component keep running,
				// so the exit animation still plays.
				mCompChangeColourOnTouch.setActive(false);
				// fly out
				mCompFlyInOut.setInternalState(2);
			}
		} else {
			mCompRenderer.setActive(true);
			mCompChangeColourOnTouch.setActive(true);
			mCompFlyInOut.setActive(true);
			// fly in
			mCompFlyInOut.setInternalState(1);
		}

	}

	/**
	 * Press is never consumed; tinting starts on the first move event instead.
	 */
	public boolean touchDownAction(float rawX, float rawY) {
		return false;
	}

	public boolean touchMoveAction(float rawX, float rawY) {
		boolean lHandled = false;
		if (StateGameMenu.getGameMenuState() != mDefaultState) {
		} else {
			// A finger over the button sets colour state 1. Sliding off while in state 1 switches
			// to state 3, and the event is then reported as unhandled.
			if (isPointOnObject(rawX, rawY)) {
				mCompChangeColourOnTouch
						.setInternalState(1);
				lHandled = true;
			} else {
				if (mCompChangeColourOnTouch.getInternalState() == 1) {
					mCompChangeColourOnTouch
							.setInternalState(3);
				}
				lHandled = false;
			}
		}

		return lHandled;
	}

	public boolean touchUpAction(float rawX, float rawY) {
		boolean lHandled = false;
		if (StateGameMenu.getGameMenuState() != mDefaultState) {
		} else {
			// State 3 is set on every release in this menu state, wherever the finger is; only a
			// release over the button changes difficulty and consumes the event.
			mCompChangeColourOnTouch
					.setInternalState(3);
			if (isPointOnObject(rawX, rawY)) {
				changeDifficulty();
				lHandled = true;
			}
		}
		return lHandled;
	}

	/**
	 * Cycles easy -> medium -> hard -> easy, writes the new value under DB_COLUMN_NAME_DIFFICULTY
	 * and swaps the bitmap to match. A stored value outside these three hits no case, so nothing
	 * changes.
	 */
	private void changeDifficulty() {
		int lCurrentDif;
		int lNewDif;
		GameSettings lSettingsInstance;

		lSettingsInstance = GameSettings.getInstanceIfInitialised();

		lCurrentDif = lSettingsInstance.getGameDifficulty();
		// cycle easy -> medium -> hard -> easy
		switch (lCurrentDif) {
		case GameSettings.GAME_DIFFICULTY_EASY:
			lNewDif = GameSettings.GAME_DIFFICULTY_MEDIUM;
			lSettingsInstance.updateOption(GameSettings.DB_COLUMN_NAME_DIFFICULTY,
					lNewDif);
			mCompRenderer.changeBitmap(R.drawable.menu_dif_medium);
			break;

		case GameSettings.GAME_DIFFICULTY_MEDIUM:
			lNewDif = GameSettings.GAME_DIFFICULTY_HARD;
			lSettingsInstance.updateOption(GameSettings.DB_COLUMN_NAME_DIFFICULTY,
					lNewDif);
			mCompRenderer.changeBitmap(R.drawable.menu_dif_hard);
			break;

		case GameSettings.GAME_DIFFICULTY_HARD:
			lNewDif = GameSettings.GAME_DIFFICULTY_EASY;
			lSettingsInstance.updateOption(GameSettings.DB_COLUMN_NAME_DIFFICULTY,
					lNewDif);
			mCompRenderer.changeBitmap(R.drawable.menu_dif_easy);
			break;
		}
	}

	/**
	 * Any difficulty value other than the three known ones shows the medium image.
	 */
	private int getCurrentDrawResid() {
		int lDifficulty;
		int lReturn;
		GameSettings lSettingsInstance;

		lSettingsInstance = GameSettings.getInstanceIfInitialised();

		lDifficulty = lSettingsInstance.getGameDifficulty();
		switch (lDifficulty) {
		case GameSettings.GAME_DIFFICULTY_EASY:
			lReturn = R.drawable.menu_dif_easy;
			break;

		case GameSettings.GAME_DIFFICULTY_MEDIUM:
			lReturn = R.drawable.menu_dif_medium;
			break;

		case GameSettings.GAME_DIFFICULTY_HARD:
			lReturn = R.drawable.menu_dif_hard;
			break;

		default:
			lReturn = R.drawable.menu_dif_medium;
		}

		return lReturn;
	}
}
