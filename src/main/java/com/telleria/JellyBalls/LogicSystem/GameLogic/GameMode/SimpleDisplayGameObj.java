/*
 * Displays one bitmap at a set position as a top-level game object. Its single renderer can be
 * swapped, turned off and turned on.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameObject;

public class SimpleDisplayGameObj extends GameObject 
{

	private static final int COMPONENTS_NUMBER = 1;

	ComponentRenderer mRenderer;

	public SimpleDisplayGameObj(int inResId, float inPosX, float inPosY)
	{
		super(COMPONENTS_NUMBER);
		
		init(inResId, inPosX, inPosY);
	}
	
	/**
	 * Adds inCompNumb extra slots to the base count so a subclass can register its own components
	 * after init.
	 */
	public SimpleDisplayGameObj(int inResId, float inPosX, float inPosY, int inCompNumb)
	{
		super(COMPONENTS_NUMBER+inCompNumb);
		
		init(inResId, inPosX, inPosY);
	}
	
	public void setNewBitmap(int inBitmapResId) 
	{
		mRenderer.changeBitmap(inBitmapResId);	
	}
	
	public void disableRendering() {
		mRenderer.setActive(false);
	}
	
	public void enableRendering() {
		mRenderer.setActive(true);
	}
	
	/**
	 * Shared by both constructors: it sets the position, then creates and registers the active
	 * renderer as the first component.
	 */
	private void init(int inResId, float inPosX, float inPosY) 
	{
		super.setX(inPosX);
		super.setY(inPosY);
		 
		mRenderer = new ComponentRenderer(this, inResId);
		mRenderer.setActive(true);
		this.addComp2List(mRenderer);	
	}

	
	
}
