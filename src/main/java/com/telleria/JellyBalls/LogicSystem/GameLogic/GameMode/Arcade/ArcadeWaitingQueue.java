/*
 * Refills empty grid cells from the inherited waiting queue after gravity has packed objects
 * toward one side. pushWaitingObj2Game hands a column (gravity UP or DOWN) or row (LEFT or RIGHT)
 * to fillColumn only when its cell on the side away from gravity is empty. fillColumn finds the
 * run of empty cells from that side, pops objects into them and parks each off screen beyond that
 * side, one bitmap size apart, then calls checkGravity so they fall in. When the queue runs dry,
 * the remaining cells stay null.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Arcade;

import com.telleria.JellyBalls.LogicSystem.BaseLogic;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;
import com.telleria.JellyBalls.LogicSystem.WaitingGroupObjectQueue;

public class ArcadeWaitingQueue extends WaitingGroupObjectQueue
{
	public
	ArcadeWaitingQueue(int inMaxObjectsInQueue)
	{
		super(inMaxObjectsInQueue);
	}
	
	
	@Override
	public void
	pushWaitingObj2Game(GroupObject[][] inGroupObj, int inGridW, int inGridH, ScreenDirection inGravityDirection)
	{
		// An empty queue skips all work; fillColumn still copes with the queue emptying part way,
		// because a null from getlastObjFromQueue just leaves that cell unfilled.
		if(mWaitingQueue.getCount() != 0)
		{
			int lMaxGridX = inGridW-1;
			int lMaxGridY = inGridH-1;		
			
			if(inGravityDirection == ScreenDirection.DOWN)
			{
				for(int lXGrid =0; lXGrid < inGridW; lXGrid++)
				{
					if(inGroupObj[lXGrid][lMaxGridY] == null)
					{
						fillColumn(inGroupObj, inGridW, inGridH, inGravityDirection, lXGrid);	
					}
				}
			}
			
			if(inGravityDirection == ScreenDirection.UP)
			{
				for(int lXGrid =0; lXGrid < inGridW; lXGrid++)
				{
					if(inGroupObj[lXGrid][0] == null)
					{
						fillColumn(inGroupObj, inGridW, inGridH, inGravityDirection, lXGrid);
					}
				}
			}
			
			if(inGravityDirection == ScreenDirection.RIGHT)
			{
				for(int lYGrid = 0; lYGrid < inGridH; lYGrid++)
				{
					// For RIGHT and LEFT the loop index is a row, so inFillingPoz means a row in
					// fillColumn, not a column.
					if(inGroupObj[0][lYGrid] == null)
					{
						fillColumn(inGroupObj, inGridW, inGridH, inGravityDirection, lYGrid);
					}
				}
			}
			
			if(inGravityDirection == ScreenDirection.LEFT)
			{
				for(int lYGrid = 0; lYGrid < inGridH; lYGrid++)
				{
					if(inGroupObj[lMaxGridX][lYGrid] == null)
					{
						fillColumn(inGroupObj, inGridW, inGridH, inGravityDirection, lYGrid);
					}
				}
			}
		}
	}	
	
	/**
	 * Precondition: the edge cell of line inFillingPoz on the side away from gravity is null, as
	 * pushWaitingObj2Game checks; otherwise the start index stays -1, which the DOWN and LEFT
	 * fills would use as an array index.
	 */
	private void
	fillColumn(GroupObject[][] inGroupObj, int inGridW, int inGridH, ScreenDirection inGravityDirection, int inFillingPoz)
	{
		int lMaxGridX = inGridW-1;
		int lMaxGridY = inGridH-1;
		int lXStartPoz = -1;
		int lYStartPoz = -1;
		int lGroupObjectCount = 0;
		GroupObject lLastObjectFromQueue;
		
		if(inGravityDirection == ScreenDirection.DOWN)
		{
			// Walks down from the top row while cells are null; with gridH 8, rows 5..7 empty and
			// row 4 filled, lYStartPoz ends at 5.
			for(int lYGrid = lMaxGridY; lYGrid >= 0; lYGrid--)
			{
				if(inGroupObj[inFillingPoz][lYGrid] == null)
				{
					lYStartPoz = lYGrid;
				}
				else break;
			}
			
			for(int lYGrid = lYStartPoz; lYGrid < inGridH; lYGrid++)
			{				
				lLastObjectFromQueue = getlastObjFromQueue();
				if(lLastObjectFromQueue != null)
				{
					inGroupObj[inFillingPoz][lYGrid] = lLastObjectFromQueue;

					//przenoszenie elementow
					lLastObjectFromQueue.refreshGridPossitions(inFillingPoz, lYGrid);
					// Spawn heights stack up from the screen height: rows 5, 6 and 7 get screenH,
					// screenH+h and screenH+2h. The count grows only when an object was placed.
					float lPozYForNewObj = BaseLogic.getLogicScreenH() + lLastObjectFromQueue.getLogicalBitmapH()*lGroupObjectCount;
					lLastObjectFromQueue.setY(lPozYForNewObj); 
					// The grid position was refreshed just above, so the cross-axis coordinate
					// comes from the new cell.
					lLastObjectFromQueue.setX(lLastObjectFromQueue.getXFromCurrentGridX());
					lLastObjectFromQueue.checkGravity(inGravityDirection);
					lLastObjectFromQueue.resetState(); 
					lGroupObjectCount++;
				}
			}
		}
		
		if(inGravityDirection == ScreenDirection.UP)
		{
			for(int lYGrid = 0; lYGrid < inGridH; lYGrid++)
			{
				if(inGroupObj[inFillingPoz][lYGrid] == null)
				{
					lYStartPoz = lYGrid;
				}
				else break;
			}
			
			// Mirror of DOWN: fills from the highest empty row of the run back to row 0.
			for(int lYGrid = lYStartPoz; lYGrid > -1; lYGrid--)
			{
				lLastObjectFromQueue = getlastObjFromQueue();
				if(lLastObjectFromQueue != null)
				{
					inGroupObj[inFillingPoz][lYGrid] = lLastObjectFromQueue;

					//przenoszenie elementow
					lLastObjectFromQueue.refreshGridPossitions(inFillingPoz, lYGrid);
					// The pre-increment puts the first object at -h and the next at -2h, whereas
					// DOWN's first object sits exactly at screenH.
					float lPozYForNewObj = 0 - lLastObjectFromQueue.getLogicalBitmapH()*++lGroupObjectCount; 
					lLastObjectFromQueue.setY(lPozYForNewObj); 
					lLastObjectFromQueue.setX(lLastObjectFromQueue.getXFromCurrentGridX());
					lLastObjectFromQueue.checkGravity(inGravityDirection);
					lLastObjectFromQueue.resetState(); 
				}
			}			
		}
		
		if(inGravityDirection == ScreenDirection.RIGHT)
		{
			for(int lXGrid = 0; lXGrid < inGridW; lXGrid++)
			{
				if(inGroupObj[lXGrid][inFillingPoz] == null)
				{
					lXStartPoz = lXGrid;
				}
				else break;
			}
			
			// UP along x: fills from the rightmost empty column of the run back to column 0,
			// spawning at -w, -2w and so on.
			for(int lXGrid = lXStartPoz; lXGrid > -1; lXGrid--)
			{
				lLastObjectFromQueue = getlastObjFromQueue();
				if(lLastObjectFromQueue != null)
				{
					inGroupObj[lXGrid][inFillingPoz] = lLastObjectFromQueue;

					//przenoszenie elementow
					lLastObjectFromQueue.refreshGridPossitions(lXGrid, inFillingPoz);
					float lPozXForNewObj = 0 - lLastObjectFromQueue.getLogicalBitmapW()*++lGroupObjectCount;
					lLastObjectFromQueue.setY(lLastObjectFromQueue.getYFromCurrentGridY()); 
					lLastObjectFromQueue.setX(lPozXForNewObj);
					lLastObjectFromQueue.checkGravity(inGravityDirection);
					lLastObjectFromQueue.resetState(); 
				}
			}
		}
		
		if(inGravityDirection == ScreenDirection.LEFT)
		{
			for(int lXGrid = lMaxGridX; lXGrid > -1; lXGrid--)
			{
				if(inGroupObj[lXGrid][inFillingPoz] == null)
				{
					lXStartPoz = lXGrid;
				}
				else break;
			}
			
			// Fills from the leftmost empty column of the run to the right edge, spawning at
			// screenW, screenW+w and so on.
			for(int lXGrid = lXStartPoz; lXGrid < inGridW; lXGrid++)
			{
				lLastObjectFromQueue = getlastObjFromQueue();
				if(lLastObjectFromQueue != null)
				{
					inGroupObj[lXGrid][inFillingPoz] = lLastObjectFromQueue;

					//przenoszenie elementu 
					lLastObjectFromQueue.refreshGridPossitions(lXGrid, inFillingPoz);
					lLastObjectFromQueue.setY(lLastObjectFromQueue.getYFromCurrentGridY()); 
					float lPozXForNewObj = BaseLogic.getLogicScreenW() + lLastObjectFromQueue.getLogicalBitmapW()*lGroupObjectCount;
					lLastObjectFromQueue.setX(lPozXForNewObj);
					lLastObjectFromQueue.checkGravity(inGravityDirection);
					lGroupObjectCount++;
					lLastObjectFromQueue.resetState(); 
				}	
			}
		}
	}
}
