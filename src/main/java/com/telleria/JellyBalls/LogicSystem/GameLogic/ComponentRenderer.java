/*
 * A per-frame rendering component that copies its owner's position, scale and colour mask into a
 * RenderInfo taken from GLThreadSynhronizer2.mLogicList for the render thread. The texture id is
 * resolved from the resource id either by changeBitmap right away, or lazily on the first doAction
 * after texture loading has ended.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.RenderSystem.GLThreadSynhronizer2;
import com.telleria.JellyBalls.RenderSystem.RenderInfo;
import com.telleria.JellyBalls.RenderSystem.SpriteLibrary;

import java.nio.FloatBuffer;

public class ComponentRenderer extends GameComponent {

	/** Graphical resource id*/ 
	private int mResId;
	/** Sprite position id on SriteLibrary! */
	private int mTextureId;
	
	private boolean isTextureIdNotSet;

	private GameObject mGameObjRef;
	public static FloatBuffer textureBuffer;
	public static FloatBuffer vertexBuffer;

	public ComponentRenderer(GameObject inRefGameObj, int inResId) {
		mGameObjRef = inRefGameObj;
		mResId = inResId;
		isTextureIdNotSet = true;
		mTextureId = -1;

	}
	
	public void changeBitmap(int inNewBitmapResId) 
	{
		mResId = inNewBitmapResId;
		mTextureId = SpriteLibrary.findTextureByResId(mResId);
	}

	@Override
	public void doAction() {

		// An owner with a zero alpha mask is skipped entirely, so it consumes no RenderInfo that
		// frame.
		if (mGameObjRef.getAlphaMask() != 0.0f)// dropping useless object
		{
			// While textures are still loading, the lookup is put off and nothing is queued this
			// frame. Once it runs, isTextureIdNotSet stays false, so the lazy lookup happens at
			// most once.
			if(isTextureIdNotSet == true && mTextureId == -1)
			{
				if(BaseLogic.isInLoadingTexturesState == true) return;
				mTextureId = SpriteLibrary.findTextureByResId(mResId);
				isTextureIdNotSet = false;
			}
			
			// get new RenderInfo to send in to renderThread
			RenderInfo lRenderInfo = GLThreadSynhronizer2.mLogicList
					.getNextInfo2Fill();
			// and fill it with fresh data.
			if (mGameObjRef.getScalingFactorWidth() == 1.0f
					&& mGameObjRef.getScalingFactorHeight() == 1.0f) {
				// This shorter setter is used only when both scale factors are exactly 1.0; any
				// other factor also sends the scale values and anchoring flags.
				lRenderInfo.setIdXYZ(mTextureId, mGameObjRef.getX(),
						mGameObjRef.getY(), mGameObjRef.getZ());
			} else {
				lRenderInfo.setIdXYZSkaleFactor(mTextureId, mGameObjRef.getX(),
						mGameObjRef.getY(), mGameObjRef.getZ(),
						mGameObjRef.getScalingFactorWidth(),
						mGameObjRef.getScalingFactorHeight(),
						mGameObjRef.isScalingFromCenter(),
						mGameObjRef.isScalingFromRight(),
						mGameObjRef.isScalingFromUp());
			}
			
			//set additional mask (if needed)			
			if (GameSettings.mGraphicQuality == GameSettings.GAME_GRAPHIC_DETAILS_HIGH)
				lRenderInfo.setMaskRGBA(mGameObjRef.getRedMask(),
						mGameObjRef.getGreenMask(), mGameObjRef.getBlueMask(),
						mGameObjRef.getAlphaMask());
		}
	}

	

}
