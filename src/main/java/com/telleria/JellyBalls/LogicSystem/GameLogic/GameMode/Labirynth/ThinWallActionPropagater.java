/*
 * Spreads actions between balls while respecting thin walls between grid cells: a neighbour counts
 * only if its colour matches and the base ball's own cell has no wall on that side. The wall grid
 * is indexed [gridX][gridY] and held in a static field, so every instance shares it and each new
 * instance replaces it. Only the base object's cell is checked for walls, never the neighbour's.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Labirynth;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeightbourActionPropagater;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.NeighbourSeeker;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;

public class ThinWallActionPropagater extends NeightbourActionPropagater{
	static ZoneThinWallInfo[][] mThinWallGridRef;
	
	
	public ThinWallActionPropagater(ZoneThinWallInfo[][] inThinWallGrid){
		mThinWallGridRef=inThinWallGrid;
	}
	
	@Override
	public boolean isThereSimilarNeightbour(GroupObject inBaseGroupObj) {
		// Checks DOWN, UP, RIGHT, LEFT in that order and stops at the first neighbour that exists,
		// has no wall on that side and matches colour; for example, a matching ball above behind a
		// wall is skipped and the search goes on to RIGHT.
		NeighbourSeeker lNeighSeek=inBaseGroupObj.getNeighbourSeeker();
		GroupObject lNeighObj;
		boolean lChecked=false;
		lNeighObj= lNeighSeek.getNeightbour(ScreenDirection.DOWN);
		// Each colour is read relative to the other object, since getCurrentColour takes the
		// opposite object as its argument.
		if(lNeighObj!=null && mThinWallGridRef[inBaseGroupObj.getGridX()][inBaseGroupObj.getGridY()].getIsWallFromDown()==false
				&& lNeighObj.getCurrentColour(inBaseGroupObj)==(inBaseGroupObj.getCurrentColour(lNeighObj) )){
			lChecked=true;
		}
		else{
			lNeighObj= lNeighSeek.getNeightbour(ScreenDirection.UP);
			if(lNeighObj!=null && mThinWallGridRef[inBaseGroupObj.getGridX()][inBaseGroupObj.getGridY()].getIsWallFromUp()==false
					&& lNeighObj.getCurrentColour(inBaseGroupObj)==(inBaseGroupObj.getCurrentColour(lNeighObj) )){
				lChecked=true;
			}
			else{
				lNeighObj= lNeighSeek.getNeightbour(ScreenDirection.RIGHT);
				if(lNeighObj!=null && mThinWallGridRef[inBaseGroupObj.getGridX()][inBaseGroupObj.getGridY()].getIsWallFromRight()==false
						&& lNeighObj.getCurrentColour(inBaseGroupObj)==(inBaseGroupObj.getCurrentColour(lNeighObj) )){
					lChecked=true;
				}
				else{
					lNeighObj= lNeighSeek.getNeightbour(ScreenDirection.LEFT);
					if(lNeighObj!=null && mThinWallGridRef[inBaseGroupObj.getGridX()][inBaseGroupObj.getGridY()].getIsWallFromLeft()==false){
						if(lNeighObj.getCurrentColour(inBaseGroupObj)==(inBaseGroupObj.getCurrentColour(lNeighObj) )){
							lChecked=true;
						}
					}
				}				
			}
		}
		return lChecked;
	}
	@Override
	protected void sendAction2Neighbours(GroupObject inBaseGroupObj, int inActionId) {
		// Unlike the check above, all four sides are tried independently, so several neighbours
		// can receive the action in one call. Each must exist, match colour, report status 2 for
		// this action id and have no wall on that side of the base cell.
		NeighbourSeeker lNeighSeek=inBaseGroupObj.getNeighbourSeeker();
		GroupObject lNeighObj;
		//down
		lNeighObj=lNeighSeek.getNeightbour(ScreenDirection.DOWN);
		if(lNeighObj!=null
				&& lNeighObj.getCurrentColour(inBaseGroupObj)==(inBaseGroupObj.getCurrentColour(lNeighObj)) 
				&& lNeighObj.getActionStatus(inActionId)==2 
				&& mThinWallGridRef[inBaseGroupObj.getGridX()][inBaseGroupObj.getGridY()].getIsWallFromDown()==false){
			propagateAction(lNeighObj, inActionId);
		}
		//up
		lNeighObj=lNeighSeek.getNeightbour(ScreenDirection.UP);
		if(lNeighObj!=null
				&& lNeighObj.getCurrentColour(inBaseGroupObj)==(inBaseGroupObj.getCurrentColour(lNeighObj)) 
				&& lNeighObj.getActionStatus(inActionId)==2 
				&& mThinWallGridRef[inBaseGroupObj.getGridX()][inBaseGroupObj.getGridY()].getIsWallFromUp()==false){
			propagateAction(lNeighObj, inActionId);
		}
		//left
		lNeighObj=lNeighSeek.getNeightbour(ScreenDirection.LEFT);
		if(lNeighObj!=null
				&& lNeighObj.getCurrentColour(inBaseGroupObj)==(inBaseGroupObj.getCurrentColour(lNeighObj)) 
				&& lNeighObj.getActionStatus(inActionId)==2 
				&& mThinWallGridRef[inBaseGroupObj.getGridX()][inBaseGroupObj.getGridY()].getIsWallFromLeft()==false){
			propagateAction(lNeighObj, inActionId);
		}
		//right
		lNeighObj=lNeighSeek.getNeightbour(ScreenDirection.RIGHT);
		if(lNeighObj!=null
				&& lNeighObj.getCurrentColour(inBaseGroupObj)==(inBaseGroupObj.getCurrentColour(lNeighObj)) 
				&& lNeighObj.getActionStatus(inActionId)==2 
				&& mThinWallGridRef[inBaseGroupObj.getGridX()][inBaseGroupObj.getGridY()].getIsWallFromRight()==false){
			propagateAction(lNeighObj, inActionId);
		}
	}

}
