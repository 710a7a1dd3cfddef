/*
 * Wraps a single ComponentRenderer as an inner object of a parent game object, so a sprite can be
 * shown, hidden or given a new bitmap. The renderer starts inactive, and setState maps the two
 * state constants onto its active flag.
 */
package com.telleria.JellyBalls.LogicSystem.DynamicText;

import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.LogicSystem.InnerGameObject;

public class SimpleInnerPresetObj extends InnerGameObject {
	
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_INACTIVE = 2;
	private static final int COMPONENTS_NUMBER = 1;
	
	ComponentRenderer mRenderer;
	int mBitmapId;
		
	public SimpleInnerPresetObj(GameObject inParentGameObj, int inResId) { 
		super(inParentGameObj, COMPONENTS_NUMBER);
		init(inParentGameObj, inResId);
	}
	
	public SimpleInnerPresetObj(GameObject inParentGameObj, int inResId, int inInnerObjNumber) {
		super(inParentGameObj, COMPONENTS_NUMBER,inInnerObjNumber);
		init(inParentGameObj, inResId);
	}
	
	/**
	 * Any value other than the two constants leaves the renderer unchanged.
	 */
	public void setState(int inState) {
		if(inState == STATE_ACTIVE)
			mRenderer.setActive(true);
		else if(inState == STATE_INACTIVE)
			mRenderer.setActive(false);
	}
	
	public void setNewBitmap(int inBitmapResId) {
		mBitmapId = inBitmapResId;
		// The renderer looks up the texture for the new resource id at once.
		mRenderer.changeBitmap(inBitmapResId);
	}
	
	private void init(GameObject inParentGameObj, int inResId) {
		mBitmapId = inResId;
		mRenderer = new ComponentRenderer(this,inResId);
		mRenderer.setActive(false);
		addComp2List(mRenderer);	
	}

}
