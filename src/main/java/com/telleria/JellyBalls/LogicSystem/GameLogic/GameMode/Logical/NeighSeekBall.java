/*
 * Neighbour lookup and grid movement for one ball on the shared [x][y] grid, where y grows upward
 * (DOWN reads y-1). Coordinates out of range read as null, so getNeightbour reports an edge
 * neighbour as absent, while isNeighbourCellFree treats the edge as occupied.
 * replaceGridPozWithNeigh swaps the ball with whatever fills the adjacent cell, empty or not, and
 * updates the coordinates stored in both objects so the grid and the objects agree.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.NeighbourSeeker;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;

public class NeighSeekBall extends NeighbourSeeker {
    public NeighSeekBall(GroupObject[][] inGroupGrid, int inGridW, int inGridH) {
        super(inGroupGrid, inGridW, inGridH);
    }

    /**
     * All four bounds are checked, so a lookup from an edge cell yields null instead of an index
     * error.
     */
    protected GroupObject getGroupObjFromGrid(int inGridX , int inGridY ){
        return (inGridY < mMaxGridH && inGridX < mMaxGridW && inGridY>=0 && inGridX>=0) ? mGroupObjGrid[inGridX][inGridY] : null;
    }

    @Override
    public GroupObject getNeightbour( ScreenDirection inDirection ) {
        // A direction outside the four handled below leaves the result null.
        GroupObject lReturn = null;
        if (inDirection == ScreenDirection.DOWN) {
            lReturn = getGroupObjFromGrid(mGroupObjRef.mGridX,mGroupObjRef.mGridY-1);
        } else if(inDirection == ScreenDirection.UP){
            lReturn = getGroupObjFromGrid(mGroupObjRef.mGridX,mGroupObjRef.mGridY+1);
        }  else if(inDirection == ScreenDirection.LEFT ) {
            lReturn = getGroupObjFromGrid(mGroupObjRef.mGridX-1, mGroupObjRef.mGridY);
        } else if(inDirection == ScreenDirection.RIGHT){
            lReturn = getGroupObjFromGrid(mGroupObjRef.mGridX+1, mGroupObjRef.mGridY);
        }
        return lReturn;
    }

    @Override
    public void freePossitionInGroupGrid() {
        // Clears the cell at the ball's current coordinates but leaves the coordinates the ball
        // holds unchanged.
        mGroupObjGrid[mGroupObjRef.getGridX()][mGroupObjRef.getGridY()] = null;
    }


    @Override
    public void replaceGridPozWithNeigh(ScreenDirection inDirection ) {
        // Each branch reads the neighbour before overwriting its cell. It then writes the ball one
        // step over and puts the old occupant, possibly null, into the vacated cell. The ball is
        // refreshed last because the earlier steps read its old coordinates. A ball at (2,3)
        // moving UP in a grid 6 high ends at (2,4), and the former (2,4) object ends at (2,3).
        if (inDirection == ScreenDirection.UP) {
            // At the top row, where y equals height minus 1, there is nowhere to go, so the grid
            // is left unchanged.
            if(mGroupObjRef.getGridY() >=(mMaxGridH -1)){
                return;
            }
            GroupObject lBuf = getNeightbour(inDirection);
            this.mGroupObjGrid[mGroupObjRef.getGridX()][mGroupObjRef.getGridY()+1] = mGroupObjRef;
            this.mGroupObjGrid[mGroupObjRef.getGridX()][mGroupObjRef.getGridY()] = lBuf;
            if (lBuf != null) {
                lBuf.refreshGridPossitions(mGroupObjRef.getGridX(), mGroupObjRef.getGridY());
            }
            mGroupObjRef.refreshGridPossitions(mGroupObjRef.getGridX(), mGroupObjRef.getGridY() + 1);

        }if (inDirection == ScreenDirection.DOWN) {
            if(mGroupObjRef.getGridY() <=0){
                return;
            }
            GroupObject lBuf = getNeightbour(inDirection);
            this.mGroupObjGrid[mGroupObjRef.getGridX()][mGroupObjRef.getGridY()-1] = mGroupObjRef;
            this.mGroupObjGrid[mGroupObjRef.getGridX()][mGroupObjRef.getGridY()] = lBuf;
            if (lBuf != null) {
                lBuf.refreshGridPossitions(mGroupObjRef.getGridX(), mGroupObjRef.getGridY());
            }
            mGroupObjRef.refreshGridPossitions(mGroupObjRef.getGridX(), mGroupObjRef.getGridY() - 1);

        }if (inDirection == ScreenDirection.RIGHT) {
            if (mGroupObjRef.getGridX() >=(mMaxGridW -1)){
                return;
            }
            GroupObject lBuf = getNeightbour(inDirection);
            this.mGroupObjGrid[mGroupObjRef.getGridX()+1][mGroupObjRef.getGridY()] = mGroupObjRef;
            this.mGroupObjGrid[mGroupObjRef.getGridX()][mGroupObjRef.getGridY()] = lBuf;
            if (lBuf != null) {
                lBuf.refreshGridPossitions(mGroupObjRef.getGridX(), mGroupObjRef.getGridY());
            }
            mGroupObjRef.refreshGridPossitions(mGroupObjRef.getGridX() + 1, mGroupObjRef.getGridY());

        }
        // Here the edge test is folded into the condition, so at x 0 nothing happens.
        if (inDirection == ScreenDirection.LEFT && mGroupObjRef.getGridX() > 0) {
            GroupObject lBuf = getNeightbour(inDirection);
            this.mGroupObjGrid[mGroupObjRef.getGridX()-1][mGroupObjRef.getGridY()] = mGroupObjRef;
            this.mGroupObjGrid[mGroupObjRef.getGridX()][mGroupObjRef.getGridY()] = lBuf;
            if (lBuf != null) {
                lBuf.refreshGridPossitions(mGroupObjRef.getGridX(), mGroupObjRef.getGridY());
            }
            mGroupObjRef.refreshGridPossitions(mGroupObjRef.getGridX() - 1, mGroupObjRef.getGridY());

        }
    }

    @Override
    public boolean isNeighbourCellFree(  ScreenDirection inDirection  ) {
        if (inDirection == ScreenDirection.DOWN ){
            if (mGroupObjRef.mGridY == 0){
                return false; // field is out of limit and not free - return false
            }
        }else if (inDirection == ScreenDirection.UP  ) {
            if (mGroupObjRef.mGridY == mMaxGridH-1){
                return false; // field is out of limit and not free - return false
            }
        }else if (inDirection == ScreenDirection.LEFT ){
            if(mGroupObjRef.mGridX == 0){
                return false; // field is out of limit and not free - return false
            }
        }else if (inDirection == ScreenDirection.RIGHT ) {
            if (mGroupObjRef.mGridX == mMaxGridW-1){
                return false; // field is out of limit and not free - return false
            }
        }
        // Past the edge checks, the cell is free exactly when no object occupies it. A direction
        // not handled above also gets null from getNeightbour and so counts as free.
        return getNeightbour(inDirection) == null;
    }
}
