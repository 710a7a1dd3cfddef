/*
 * Draws a string as a row of up to twenty preset letter objects, all created once and reused.
 * setText picks each character's bitmap in the current font, lays the letters out left to right by
 * per-character widths from a centring start offset, and hides the slots it does not use.
 * setFontId only affects later setText calls.
 */
package com.telleria.JellyBalls.LogicSystem.ScoreManager.FingerCloud;

import com.telleria.JellyBalls.FixedSizeArray;
import com.telleria.JellyBalls.LogicSystem.DynamicText.BitmapGetterFromChar;
import com.telleria.JellyBalls.LogicSystem.DynamicText.SimpleInnerPresetObj;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.LogicSystem.InnerGameObject;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.AbcWidths;
import com.telleria.JellyBalls.R;

public class InnerDynamicText extends InnerGameObject {
	
	private static final int MAX_LETTERS_NUMBER = 20;
    private static final float AVERAGE_WIDTH_OF_DIGIT = 12.0f;
    private static final int DEFAULT_FONT_ID = 1;
    private static final int COMPONENTS_NUMBER = 1;
    
    private int mTextLenght;
	
	FixedSizeArray<SimpleInnerPresetObj> mLetterArray;
	
	private int mFontId;

    private float mTextWidth;
	
	public InnerDynamicText(GameObject inGameObject) {
		super(inGameObject, COMPONENTS_NUMBER, MAX_LETTERS_NUMBER);
		mLetterArray  = new FixedSizeArray<SimpleInnerPresetObj>(MAX_LETTERS_NUMBER);
		
		mFontId = DEFAULT_FONT_ID;

        //Initialize array of letters
        for (int i = 0; i < MAX_LETTERS_NUMBER; i++) {
            // Each slot starts with a placeholder bitmap that setText replaces.
            SimpleInnerPresetObj lInnerPresentObj = new SimpleInnerPresetObj(this, R.drawable.abc_0);
            mLetterArray.add(lInnerPresentObj);
           	addInnerObj2List(lInnerPresentObj);
        }
	}
	
	public void setText(String inText) {
        mTextLenght = inText.length();
		// The start X centres the text on this object. Four or more letters use an average width
		// of 12, so four letters start at -(4/2 × 12) = -24. Shorter texts start half the first
		// character's width to the left, plus a fixed adjustment.
		float lShiftPozX = 0.0f;

        //Calculate shift according to length of new text
        if (mTextLenght > 3)
            lShiftPozX = - (mTextLenght / 2.0f * AVERAGE_WIDTH_OF_DIGIT);
        else if (mTextLenght == 3) {
            // 4 - space between letters
            lShiftPozX =  - (AbcWidths.getWidthForChar(inText.charAt(0))/2f) - 6.0f - 4.0f;
        }
        else if (mTextLenght == 2) {
            // For two letters whose first width is 10, this gives -5 - 6 + 2 = -9.
            lShiftPozX =  - (AbcWidths.getWidthForChar(inText.charAt(0))/2f) - 6.0f + 2.0f;
        }
        else if (mTextLenght == 1) {
            lShiftPozX =  - (AbcWidths.getWidthForChar(inText.charAt(0))/2f);
        }

        //Pick bitmap for character and set position of digit coresponding to the current shift
        for (int i = 0; i < mTextLenght; i++) {
            mLetterArray.get(i).setNewBitmap(BitmapGetterFromChar.getResId4Char(inText.charAt(i), mFontId));
            mLetterArray.get(i).setX(lShiftPozX);
            mLetterArray.get(i).setState(1);

            // Each letter's own width moves the next letter, so narrow and wide characters sit
            // next to each other without gaps.
            lShiftPozX += AbcWidths.getWidthForChar(inText.charAt(i));
        }

        // Holds the X just past the last letter, which includes the negative start offset. It is
        // therefore the right edge rather than the sum of the widths. Empty text skips every
        // branch, so it stays 0 and all slots are hidden.
        mTextWidth = lShiftPozX;

        //Hide the letters that are not used by the new text
        for (int i = mTextLenght; i < MAX_LETTERS_NUMBER; i++) {
        	mLetterArray.get(i).setState(2);
        }
    }
	
	public float getTextWidth() {
		return mTextWidth;
	}
	
	public void setFontId(int inFontId) {
		mFontId = inFontId;
	}
}
