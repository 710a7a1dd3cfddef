/*
 * Lays out a short string as a row of per-character sprite objects owned by this game object. init
 * creates a fixed pool of letter objects, all hidden. setText picks each letter's bitmap from
 * BitmapGetterFromChar for the current font, places the letters left to right using AbcWidths, and
 * hides the rest of the pool. setFontId and setPossitioning take effect only on the next setText
 * call.
 */
package com.telleria.JellyBalls.LogicSystem.DynamicText;

import com.telleria.JellyBalls.FixedSizeArray;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.AbcWidths;
import com.telleria.JellyBalls.R;

public class DynamicText extends GameObject 
{
	public static final int TEXT_POSITION_CENTER = 1;
	public static final int TEXT_POSITION_LEFT = 2;
	
	private static final float AVERAGE_WIDTH_OF_DIGIT = 12f;
	private static final int DEFAULT_FONT_ID = BitmapGetterFromChar.ID_FONT_BLUE;
	private static final int MAX_LETTERS_NUMBER = 20;
	private static final int COMPONENTS_NUMBER = 1;
	
	
	private int mFontId;
	private int mTextPositionId;
	FixedSizeArray<SimpleInnerPresetObj> mLetterArray;
	
	public DynamicText() {
		super(COMPONENTS_NUMBER, MAX_LETTERS_NUMBER);
		init();
		
	}
	
	public DynamicText(int inComponentsNumber) {
		// The caller's extra components are added to this class's own. The second argument equals
		// the number of letter objects that init registers.
		super(COMPONENTS_NUMBER + inComponentsNumber, MAX_LETTERS_NUMBER);
		init();
	}
	
	public void setText(String inText) {
		int lTextLenght = inText.length();		
		float lShiftPozX = 0f;
		// Centering starts the row left by half an average digit width per character. For "123" it
		// starts at -(12 * 1.5) = -18, while a single character starts at 0.
		if(mTextPositionId == TEXT_POSITION_CENTER && lTextLenght>1)
			lShiftPozX = -(AVERAGE_WIDTH_OF_DIGIT * (lTextLenght / 2f));
		
		
		//activate needed objects of text
		for (int i = 0; i < lTextLenght; i++) {
			// Letter slots are reused in order, so the text must fit in the MAX_LETTERS_NUMBER
			// objects created by init.
			mLetterArray.get(i).setNewBitmap(BitmapGetterFromChar.getResId4Char(inText.charAt(i), mFontId));
			mLetterArray.get(i).setX(lShiftPozX);
			mLetterArray.get(i).setState(SimpleInnerPresetObj.STATE_ACTIVE);
			lShiftPozX += AbcWidths.getWidthForChar(inText.charAt(i));
		}
		//deactivate needed objects of text
		for (int i = lTextLenght; i < MAX_LETTERS_NUMBER; i++) {
			mLetterArray.get(i).setState(SimpleInnerPresetObj.STATE_INACTIVE);
		}
	}
	
	public void setPossitioning(int inPossitionId) {
		mTextPositionId = inPossitionId;
	}
	
	public void setFontId(int inIdFont) {
		mFontId = inIdFont;
	}
	
	private void init() {
		mTextPositionId = TEXT_POSITION_CENTER;
		mFontId = DEFAULT_FONT_ID;
		mLetterArray = new FixedSizeArray<SimpleInnerPresetObj>(MAX_LETTERS_NUMBER);
		for (int i = 0; i < MAX_LETTERS_NUMBER; i++) {
			SimpleInnerPresetObj lInnerPresentObj = new SimpleInnerPresetObj(this, R.drawable.abc_0);
			mLetterArray.add(lInnerPresentObj);
			addInnerObj2List(lInnerPresentObj);
		}
	}

}
