/*
 * A fixed pool of 350 RenderInfo slots, handed out in order by getNextInfo2Fill and drawn with the
 * OES draw-texture extension. prepare rewinds the fill index to zero without clearing the slots.
 * draw walks the pooled entries up to the array's count rather than up to mCurrentIdx, skips any
 * entry whose sprite id resolves to no sprite, and resets each entry it draws.
 */
package com.telleria.JellyBalls.RenderSystem;

import android.util.Log;

import com.telleria.JellyBalls.FixedSizeArray;
import com.telleria.JellyBalls.GameSettings.GameSettings;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11Ext;

public class RenderList implements Drawable{

	public static final int MAX_NUM_2_RENDER = 350;
		
	public FixedSizeArray<RenderInfo>	mRenderInfoList;
	public int mCurrentIdx;
	private final Object[] mObjectRenderInfoArray;

	public RenderList(){
		mRenderInfoList = new FixedSizeArray<RenderInfo>(MAX_NUM_2_RENDER);
		for (int i = 0; i < mRenderInfoList.getCapacity(); i++) {
			RenderInfo lRenderInfo = new RenderInfo();
			mRenderInfoList.add( lRenderInfo);
        }
		// The raw backing array is cached so that draw and getNextInfo2Fill can index it directly
		// and cast.
		mObjectRenderInfoArray = mRenderInfoList.getArray();
		
		mCurrentIdx = 0;
	}
	
	public RenderInfo getNextInfo2Fill(){
		RenderInfo lReturns ;
		// Returns null once all 350 slots have been handed out; no further slot is given until
		// prepare resets the index.
		if(mCurrentIdx < MAX_NUM_2_RENDER)
			lReturns = (RenderInfo) mObjectRenderInfoArray[ mCurrentIdx++];
		else{
			Log.e("RenderList", "Render list is already full!");
			lReturns = null;
		}
		return lReturns;
	}
	
	public void prepare(){
		mCurrentIdx =0;
	}
	
	public void draw(GL10 gl){
		//draw all elemnets
		int lRenderCount = mRenderInfoList.getCount();
		for (int i = 0; i < lRenderCount; i++) {
			RenderInfo lRenderInfo = (RenderInfo) mObjectRenderInfoArray[i];
			Sprite lSprite = SpriteLibrary.getTextureById( lRenderInfo.mIdSprite );

			if(lRenderInfo != null && lSprite != null){
				//bind texture and draw
				gl.glBindTexture(GL10.GL_TEXTURE_2D, lSprite.mTexture);
				// The colour mask is applied only at high graphic quality; otherwise the colour
				// already in GL state, set to white in onSurfaceChanged, stays in use.
				if(GameSettings.mGraphicQuality == GameSettings.GAME_GRAPHIC_DETAILS_HIGH)
					gl.glColor4f(lRenderInfo.mRedMaskColour, lRenderInfo.mGreenMaskColour, lRenderInfo.mBlueMaskColour, lRenderInfo.mAlphaMaskColour);
				
				if (lRenderInfo.isScalled) {
					// Example: a 64 by 32 sprite with factors 0.5 and 2 is drawn 32 wide and 64
					// high.
					float lNewWidth = lSprite.width * lRenderInfo.mScaleFactorW;
					float lNewHeight = lSprite.height * lRenderInfo.mScaleFactorH;
					float lScaleShiftX = getScaleShiftX(lRenderInfo, lSprite, lNewWidth);
					float lScaleShiftY = getScaleShiftY(lRenderInfo, lSprite, lNewHeight);
					( (GL11Ext) gl).glDrawTexfOES(lRenderInfo.mX + lScaleShiftX, lRenderInfo.mY + lScaleShiftY, lRenderInfo.mZ, 
                                                      lNewWidth, lNewHeight);
				}
				else
					((GL11Ext)gl).glDrawTexfOES(lRenderInfo.mX, lRenderInfo.mY, lRenderInfo.mZ, lSprite.width, lSprite.height);
				
				lRenderInfo.reset();
			}

		}
	}
	
    /**
     * Centre anchoring shifts x by half the size difference, right anchoring by the whole
     * difference, and otherwise by nothing; for a width of 64 scaled to 32 that gives 16, 32 or 0.
     */
    private static float getScaleShiftX(RenderInfo inRenderInfo, Sprite inSprite, float inNewWidth) {
        return inRenderInfo.isScalingFromCenter ? (inSprite.width - inNewWidth) / 2.0f : inRenderInfo.isScalingFromRight ? inSprite.width - inNewWidth : 0.0f;
    }
    
    /**
     * Same as for x, but up anchoring keeps the top edge fixed, because draw-texture y coordinates
     * grow upward from the bottom of the window.
     */
    private static float getScaleShiftY(RenderInfo inRenderInfo, Sprite inSprite, float inNewHeight) {
        return inRenderInfo.isScalingFromCenter ? (inSprite.height - inNewHeight) / 2.0f : inRenderInfo.isScalingFromUp ? inSprite.height - inNewHeight : 0.0f;
    }
}
