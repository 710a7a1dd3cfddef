/*
 * Draws one level marker on a map sheet: a 64x64 logical bitmap picked from the level's state id,
 * with the level number shown as text. The state id is fixed in the constructor.
 * refreshDotRepresentation maps it to a normal image, and userFingerOnDot swaps in a highlighted
 * image while a finger is down. MapSheet uses isAvailableForUser and getLvlNumb to decide whether
 * a tap starts that level.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.LogicSystem.DynamicText.SimpleInnerPresetObj;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.FingerCloud.InnerDynamicText;
import com.telleria.JellyBalls.R;

public class LevelDot extends SimpleInnerPresetObj{
	private static final int INNER_OBJ_NUMBER = 1;
	private static final float BASE_BITMAP_LOGIC_H = 64;
	private static final float BASE_BITMAP_LOGIC_W = 64;

	public final static int STATUS_LVL_NOT_AVAILABLE_2_PLAY = 1;
	public final static int STATUS_LVL_AVAILABLE = 2;
	public final static int STATUS_LVL_AVAILABLE_GIVED_UP = 3;
	
	private int mLvlNumb;
	private int mLvlStateId;
	
	private InnerDynamicText mLvlNumbRep;
	
	public LevelDot(GameObject inParentGameObj, int inLvlNumb,int inLvlStateId){
		super(inParentGameObj, R.drawable.lvl_dot_unavailable,
				INNER_OBJ_NUMBER);
		// The text child must exist before refreshDotRepresentation runs, so the bitmap is
		// refreshed only at the end of the constructor.
		setState(1);
		mLvlNumb = inLvlNumb;
		mLvlStateId = inLvlStateId;
		
		mLvlNumbRep = new InnerDynamicText(this);
		// Level numbers are zero-based but shown one-based, so level 0 displays "1".
		mLvlNumbRep.setText(""+(mLvlNumb+1));
		mLvlNumbRep.setX(30f);
		mLvlNumbRep.setY(18f);
		mLvlNumbRep.enableObject();
		addInnerObj2List(mLvlNumbRep);
		
		refreshDotRepresentation();
		
	}
	
	/**
	 * A state id outside the three STATUS constants changes nothing, so such a dot keeps the
	 * unavailable bitmap it got in the constructor.
	 */
	public void refreshDotRepresentation() {
		if (mLvlStateId == LevelDot.STATUS_LVL_NOT_AVAILABLE_2_PLAY)
			super.setNewBitmap(R.drawable.lvl_dot_unavailable);
		else
			if (mLvlStateId == LevelDot.STATUS_LVL_AVAILABLE_GIVED_UP)
				super.setNewBitmap(R.drawable.lvl_dot_surrender);
			else
				if (mLvlStateId == LevelDot.STATUS_LVL_AVAILABLE)
					super.setNewBitmap(R.drawable.lvl_dot_available);
		
	}

	/**
	 * Dots that are not available keep their bitmap. The highlight stays until
	 * refreshDotRepresentation is called again, which MapSheet does on finger up.
	 */
	public void userFingerOnDot() {
		if (mLvlStateId == LevelDot.STATUS_LVL_AVAILABLE)
			setNewBitmap(R.drawable.lvl_dot_choose);
		else
			if (mLvlStateId == LevelDot.STATUS_LVL_AVAILABLE_GIVED_UP)
				setNewBitmap(R.drawable.lvl_dot_surrender_choose);
	}


	public int getLvlNumb() {
		return mLvlNumb;
	}

	/**
	 * A given-up level still counts as playable, so it can be chosen again.
	 */
	public boolean isAvailableForUser() {
		return mLvlStateId == STATUS_LVL_AVAILABLE || mLvlStateId == STATUS_LVL_AVAILABLE_GIVED_UP;
	}

	public int getMiniatureState() {
		return mLvlStateId;
	}

	/**
	 * The dot and its number both scale from their centres, so they stay centred on the position
	 * they were given.
	 */
	public void prepareForScaleFactoring(float inScaleFactorH) {
		setLogicalBitmapW(BASE_BITMAP_LOGIC_W);
		setLogicalBitmapH(BASE_BITMAP_LOGIC_H);
		// inverse of the sheet's height scaling
		setScalingFactorHeight(1/inScaleFactorH);
		setScalingFromCenter(true);
		mLvlNumbRep.setScalingFromCenter(true);
	}


}
