/*
 * Serves as the base for seekers that find, move and free group objects in a shared grid by screen
 * direction. Subclasses implement the four lookups, and each seeker is tied to one group object
 * through registerGroupObject.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

public abstract class NeighbourSeeker 
{
	protected GroupObject mGroupObjRef;

	/**
	 * The grid and its sizes are static, so every new seeker replaces them for all seekers; each
	 * instance works on the grid passed most recently.
	 */
	protected static  GroupObject[][] mGroupObjGrid;
	
	protected static int mMaxGridW;
	protected static int mMaxGridH;
	
	public NeighbourSeeker(GroupObject[][] inGroupGrid, int inGridW, int inGridH) 
	{
		mGroupObjGrid = inGroupGrid;
	
		mMaxGridW = inGridW;
		mMaxGridH = inGridH;
	}
	
	public abstract boolean isNeighbourCellFree(ScreenDirection inDirection);
	
	public abstract void freePossitionInGroupGrid();
	
	public abstract GroupObject getNeightbour(ScreenDirection inDirection);
	
	public abstract void replaceGridPozWithNeigh(ScreenDirection inDirection);
	
	public void registerGroupObject(GroupObject inGroupObject) 
	{
		mGroupObjRef = inGroupObject;
	}
	
	public int getGridMaxW()  
	{
		return mMaxGridW;
	}
	
	public int getGridMaxH()  
	{
		return mMaxGridH;
	}
	

	
	
}
