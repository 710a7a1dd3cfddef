/*
 * Decides when the logical mode is lost: the bottom row has no gap before its last ball, nothing
 * is moving, and no object with similar neighbours has a colour that is neither black nor 100 or
 * above. init must run first. It builds a loseCheck action and adds a SlowedActionObject to the
 * game object collection, and that object re-runs the check later while the grid is still settling
 * or not yet linked leftwards. The lose action passed to init runs when a check finds no such
 * object.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical;

import android.util.Log;

import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameObjectCollection;
import com.telleria.JellyBalls.SmartGameObjects.SlowedActionObject;

public class LogicalCombinationChecker implements CombinationChecker {

    private GroupObject[][] mGroupObjGridRef;
    private Action          mActionWhenLose;
    private Action          mLoseCheckAction;
    private SlowedActionObject mSlowedAction4LoseCheck;

    private int mGridW;
    private int mGridH;

    @Override
    public LogicalCombinationChecker init(GameObjectCollection inGameObjCol,
                                   Action inActionWhenNoCombination,
                                   GroupObject [][] inGroupObj,
                                   int         inGridW,
                                   int         inGridH )
    {
        this.mGroupObjGridRef = inGroupObj;
        this.mActionWhenLose = inActionWhenNoCombination;
        this.mGridW          = inGridW;
        this.mGridH          = inGridH;
        this.mLoseCheckAction = new Action() {
            @Override
            public void doAction() {
                loseCheck();
            }
        };
        this.mSlowedAction4LoseCheck = new SlowedActionObject();
        inGameObjCol.addGameObject2Collection( this.mSlowedAction4LoseCheck );
        return this;
    }
    @Override
    public void startCheckinIfNoMoreCombinations() {
        loseCheck();
    }

    /**
     * A single moving object postpones the whole check, which is rescheduled through
     * setAction2Perform with 25. If nothing moves and an object that can still combine exists, the
     * method returns without scheduling anything.
     */
    private void loseCheck(){
        if ( isLevelLeftLinked() ){
            boolean lIsLose = true;
            for (int i = 0; i < mGridW; i++) {
                for (int j = 0; j < mGridH; j++) {
                    if(mGroupObjGridRef[i][j] != null){
                        if (mGroupObjGridRef[i][j].isMoving()) {
                            mSlowedAction4LoseCheck.setAction2Perform(25,this.mLoseCheckAction);
                            return;
                        }else {
                            if(mGroupObjGridRef[i][j].haveSimilarNeighbours() &&  mGroupObjGridRef[i][j].getCurrentColour() != GroupObject.TYPE_BLACK && mGroupObjGridRef[i][j].getCurrentColour() < 100 ){
                                lIsLose = false;
                            }
                        }
                    }
                }
            }
            if (lIsLose){
                Log.e("GameModeLogical","I Lose");
                mSlowedAction4LoseCheck.disableObject();
                this.mActionWhenLose.doAction();
            }
        }else {
            // Columns still need shifting left, so the slowed object is re-enabled and the check
            // is force-scheduled with 25.
            mSlowedAction4LoseCheck.enableObject();
            mSlowedAction4LoseCheck.forceSetAction2Perform(25,this.mLoseCheckAction);
        }

    }

    /**
     * Finds the leftmost empty bottom cell and the rightmost filled one. A bottom row of ball,
     * empty, ball gives 1 and 2, so it is not linked; ball, ball, empty gives 2 and 1, so it is
     * linked. With no hole the -1 clause returns true.
     */
    private boolean isLevelLeftLinked(){
        int lMostLeftHole = -1;
        int lMostRightBall = -1;
        for (int i = 0; i < mGridW; i++) {
            if(this.mGroupObjGridRef[i][0] == null){
                if (lMostLeftHole == -1){
                    lMostLeftHole = i;
                }
            }else {
                lMostRightBall = i;
            }
        }
        return lMostLeftHole>=lMostRightBall || lMostLeftHole == -1;
    }
}
