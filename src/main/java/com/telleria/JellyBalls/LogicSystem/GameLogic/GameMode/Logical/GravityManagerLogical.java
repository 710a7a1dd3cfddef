/*
 * Applies gravity to the classic mode's GroupObject grid, holding a direction that starts as DOWN
 * and changes only through setGravityDirection. gravityDownAction asks every occupied cell, column
 * by column with j rising from 0, to check gravity downward. The other direction methods and
 * pushAllElementsOnTopHierarhy leave the grid untouched.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GravityManager;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;
import com.telleria.JellyBalls.LogicSystem.GameObjectCollection;

public class GravityManagerLogical extends GravityManager	{

	private ScreenDirection mGravity = ScreenDirection.DOWN;
	/**
	 * This is the caller's array itself, so cells that GameModeLogical places are seen here
	 * without any copying.
	 */
	private GroupObject	mGroupObjRef[][];
	private int mGridW;
	private int mGridH;
	
	public GravityManagerLogical(	GroupObject inGroupObjRef[][], 
									int inGridW, 
									int inGridH)	{
		
		mGroupObjRef = inGroupObjRef;
		mGridW = inGridW;
		mGridH = inGridH;
		
	} // GravityManagerLogical
	
	
	@Override
	public ScreenDirection getGravityDirection() {
		return mGravity;
	}

	@Override
	public void gravityDownAction() {
		for (int i = 0; i < mGridW; i++)	{
			for (int j = 0; j < mGridH; j++)	{
				
				if (mGroupObjRef[i][j] != null)	{
					mGroupObjRef[i][j].checkGravity(ScreenDirection.DOWN);
				}	// if (cell not empty)
				
			} // for (y)
		} // for (x)
		
	} // gravityDownAction

	@Override
	public void gravityLeftAction() {

	} // gravityLeftAction

	@Override
	public void gravityRightAction() {

	} // gravityRightAction

	@Override
	public void gravityUpAction() {

	} // gravityUpAction

	@Override
	public void pushAllElementsOnTopHierarhy(GameObjectCollection inGameObjColl) {

	} // pushAllElementsOnTopHierarhy

	@Override
	public void setGravityDirection(ScreenDirection inGravityDirection) {
		mGravity = inGravityDirection;

	} // setGravityDirection

} // GravityManagerLogical
