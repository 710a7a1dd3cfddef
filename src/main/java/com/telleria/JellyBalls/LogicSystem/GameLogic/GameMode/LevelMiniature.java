/*
 * Shows one level as an inner object: a 128 by 128 logical bitmap at a given position, with an
 * empty status overlay and a text label. It keeps a zero-based level index and a status code,
 * which getLvlNumb and isAvailableForUser expose. The bitmap can be swapped later through
 * setNewBitmap.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import com.telleria.JellyBalls.LogicSystem.DynamicText.SimpleInnerPresetObj;
import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.LogicSystem.InnerGameObject;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.FingerCloud.InnerDynamicText;
import com.telleria.JellyBalls.R;

public class LevelMiniature extends InnerGameObject
{
	 private static final int COMPONENTS_NUMBER = 1;
	 private static final int INNER_OBJ_NUMBER = 2;
	 
	 public static final int STATUS_LVL_NOT_AVAILABLE_2_PLAY = 1;
	 public static final int STATUS_LVL_AVAILABLE = 2;
	 public static final int STATUS_LVL_AVAILABLE_GIVED_UP = 3;

	 
	 /**
	  * Holds one of the three STATUS_ codes as given to the constructor; nothing in this class
	  * changes it afterwards.
	  */
	 private int mStatus;
	 
	 ComponentRenderer mRenderer;
	 
	 GameObject mParentObjRef;
	 private int mLevel;

	 SimpleInnerPresetObj mStatusRepresentation;
	 
	 InnerDynamicText mLevelText;
	 
	 public LevelMiniature(GameObject inParentObj, int inLvlWhenClick, int inResId,
			 float inPosX, float inPosY, int inStatus)
	 {
		 super(inParentObj, COMPONENTS_NUMBER, INNER_OBJ_NUMBER);
		 mStatus = inStatus;
		 mParentObjRef = inParentObj;
		 // Keeps the zero-based index; the label adds one, so index 0 reads "level 1" and index 4
		 // reads "level 5".
		 mLevel = inLvlWhenClick; 
		 
		 super.setX(inPosX);
		 super.setY(inPosY);
		 
		 this.setLogicalBitmapW(128);
		 this.setLogicalBitmapH(128);
		 
		 
		 mRenderer = new ComponentRenderer(this, inResId);
		 // The status overlay starts with the empty bitmap.
		 mStatusRepresentation = new SimpleInnerPresetObj(this, R.drawable.empty_bitmap);
		 mLevelText = new InnerDynamicText(this);
		 
		 mRenderer.setActive(true);
		 
		 this.addComp2List(mRenderer);
		 this.addInnerObj2List(mStatusRepresentation);
		 this.addInnerObj2List(mLevelText);

		 // Places the label at (72, 8).
		 mLevelText.setX(72);
		 mLevelText.setY(8);
		 
		 mLevelText.setText("level "+(inLvlWhenClick+1));
		 
	 }
	
	public void setNewBitmap(int inBitmapResId)
	{
		mRenderer.changeBitmap(inBitmapResId);
	}

	public int getLvlNumb() 
	{
		return mLevel;
	}

	public boolean isAvailableForUser() 
	{
		// Both available codes count, including the given-up one; STATUS_LVL_NOT_AVAILABLE_2_PLAY
		// and any unknown code give false.
		return (( mStatus == STATUS_LVL_AVAILABLE) || (mStatus == STATUS_LVL_AVAILABLE_GIVED_UP ));
	}

}
