/*
 * Slides balls left to close empty columns once falling has stopped. Building an instance
 * registers it with the gravity-stop and ball-hide listener holders, so either event starts a
 * scan. The ball-hide path scans only when no ball is still moving under gravity. The scan walks
 * the columns right to left, and each column whose bottom cell is empty makes the balls to its
 * right move left. Whether a move is in progress is read from a static counter in
 * ComponentMoveLink2Left, which resetLinker sets back to zero.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical;

import com.telleria.JellyBalls.LogicSystem.BallGravityMoveStopListener;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObjectBall;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;

public class HorizontalLinker implements BallGravityMoveStopListener, BallHideListener{

   /**
    * Grid is indexed [x][y] with y 0 as the bottom row, and the array is the caller's own, so
    * moves made here are seen by everyone holding it.
    */
   GroupObject [][] mGroupObjGridRef;
    int          mGridW;
    int          mGridH;

    public HorizontalLinker(GroupObject [][] inGroupObjGrid, int inGridW, int inGridH) {
        this.mGroupObjGridRef = inGroupObjGrid;
        this.mGridW = inGridW;
        this.mGridH = inGridH;

        BallGravityMoveStopListenersHolder.registerListener(this);
        BallHideListenersHolder.registerListener(this);
    }

    public void onBallGravityMoveStop() {
        linkIfNeeded();
    }

    public boolean isLinkingNow(){
        return ComponentMoveLink2Left.movingLeftCounter>0;
    }

    private void linkIfNeeded2(){
        int lMaxGridX2Check = mGridW-2;

        boolean lOnLastVisitNull = false;

        for (int x = lMaxGridX2Check; x>-1; x--) {
           if (mGroupObjGridRef[x][0] == null){
                lOnLastVisitNull = true;
            }else {
               if (lOnLastVisitNull){
                   return;
               }
            }


        }
    }

    private void goUpAndReplaceMax(){

    }



    @Override
    public void onBallsHide() {
        if ( ! GroupObjectBall.isAnyBallGravityMoving() ) {
            linkIfNeeded();
        }
    }

    private void linkIfNeeded(){
        // The last column is never a starting point because nothing lies to its right; with width
        // 5 the loop checks x 3, 2, 1 and 0.
        int lMaxGridX2Check = mGridW-2;

        for (int x = lMaxGridX2Check; x>-1; x--) {
            if (mGroupObjGridRef[x][0] == null){
                // swap colum
                goUpAndReplaceIfNeeded(x);
            }
        }
    }
    private void goUpAndReplaceIfNeeded(int inColumn ){
        // Only rows that are empty in this column shift. If column 1 is empty in rows 0 to 2, the
        // balls in columns 2 and up in those rows each get a move-left call, and a ball to the
        // right of two such columns gets one call for each.
        for (int y = 0; y < mGridH; y++) {
            if (mGroupObjGridRef[inColumn][y] == null ){
                for (int i = inColumn+1; i < mGridW; i++) {
                    if (mGroupObjGridRef[i][y] != null){
                        mGroupObjGridRef[i][y].GravityForceMoveLeft(ScreenDirection.LEFT);
                    }
                }
            }
        }
    }
    public void resetLinker() {
        ComponentMoveLink2Left.movingLeftCounter = 0;
    }
}
