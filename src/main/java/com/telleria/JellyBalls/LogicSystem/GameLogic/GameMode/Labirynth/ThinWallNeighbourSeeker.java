/*
 * Decides whether a ball may move into an adjacent cell in the labyrinth. A move is blocked first
 * by the grid edge, then by a thin wall on that side of the ball's current cell, and is otherwise
 * allowed only when no object occupies the neighbour cell. The wall grid is indexed
 * [gridX][gridY].
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Labirynth;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeighSeekBall;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;

public class ThinWallNeighbourSeeker extends NeighSeekBall{
	ZoneThinWallInfo[][] mThinWallGridRef;
	
	public ThinWallNeighbourSeeker(GroupObject[][] inGroupGrid, int inGridW, 
			int inGridH, ZoneThinWallInfo[][] inZoneWallInfoRef ){
		super(inGroupGrid,inGridW,inGridH);
		mThinWallGridRef=inZoneWallInfoRef;
	}

	@Override
	public boolean isNeighbourCellFree(ScreenDirection inDirection) {
		//warunki sprawdzane przez thin wall
		if(inDirection==ScreenDirection.DOWN){
			// The edge test comes first, so an edge cell answers false without consulting walls or
			// neighbours; for example, at gridY 0, DOWN returns false at once.
			if(mGroupObjRef.getGridY()==0){
				return false;
			}
			else if(mThinWallGridRef[mGroupObjRef.getGridX()][mGroupObjRef.getGridY()].getIsWallFromDown()==true){
				return false;
			}
		}
		if(inDirection==ScreenDirection.UP){
			if(mGroupObjRef.getGridY()==getGridMaxH()-1){
				return false;
			}
			else if(mThinWallGridRef[mGroupObjRef.getGridX()][mGroupObjRef.getGridY()].getIsWallFromUp()==true){
				return false;
			}
		}
		if(inDirection==ScreenDirection.LEFT){
			if(mGroupObjRef.getGridX()==0){
				return false;
			}
			else if(mThinWallGridRef[mGroupObjRef.getGridX()][mGroupObjRef.getGridY()].getIsWallFromLeft()==true){
				return false;
			}
		}
		if(inDirection==ScreenDirection.RIGHT){
			if(mGroupObjRef.getGridX()==getGridMaxW()-1){
				return false;
			}
			else if(mThinWallGridRef[mGroupObjRef.getGridX()][mGroupObjRef.getGridY()].getIsWallFromRight()==true){
				return false;
			}
		}
		return getNeightbour(inDirection)==null;
	}
}
