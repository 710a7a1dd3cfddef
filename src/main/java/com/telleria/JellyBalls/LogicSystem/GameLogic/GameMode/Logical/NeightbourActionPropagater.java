/*
 * Spreads an action through a connected group of same-coloured objects. propagateAction runs the
 * action on one object; if any adjacent object matches in colour and is at rest, it passes on to
 * sendAction2Neighbours. That method recurses into each matching neighbour that is not moving and
 * whose status for the action id is 2. The result is a depth-first walk over the group that
 * carries on only into neighbours whose status still equals 2.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.NeighbourSeeker;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;

public class NeightbourActionPropagater {

    public void propagateAction(GroupObject inBaseGroupObj , int inActionId ){
        // The base object's action runs even when no neighbour matches, so a lone object still
        // receives it.
        inBaseGroupObj.getAction(inActionId).doAction();
        if (isThereSimilarNeightbour(inBaseGroupObj )) {
            sendAction2Neighbours(inBaseGroupObj, inActionId);
        }
    }

    /**
     * Checks DOWN, UP, RIGHT, then LEFT, and stops at the first neighbour that exists, matches in
     * colour and is not moving. Each object reads its colour with the other passed in, so a match
     * can depend on the pair.
     */
    public boolean isThereSimilarNeightbour(GroupObject inBaseGroupObj ){
        NeighbourSeeker lNeighSeek = inBaseGroupObj.getNeighbourSeeker();

        boolean lIsSimilar;
        // down neighbour
        GroupObject lNeighObj = lNeighSeek.getNeightbour(ScreenDirection.DOWN);
        if (lNeighObj == null || lNeighObj.getCurrentColour(inBaseGroupObj) != inBaseGroupObj.getCurrentColour(lNeighObj) || lNeighObj.isMoving()  ){
            // up neighbour
            lNeighObj = lNeighSeek.getNeightbour( ScreenDirection.UP );
            if ( lNeighObj == null || lNeighObj.getCurrentColour(inBaseGroupObj) != inBaseGroupObj.getCurrentColour(lNeighObj) || lNeighObj.isMoving() ){
                // right neighbour
                lNeighObj = lNeighSeek.getNeightbour(ScreenDirection.RIGHT);
                if (lNeighObj == null || lNeighObj.getCurrentColour(inBaseGroupObj) != inBaseGroupObj.getCurrentColour(lNeighObj) || lNeighObj.isMoving()  ){
                    // left neighbour
                    lNeighObj = lNeighSeek.getNeightbour( ScreenDirection.LEFT );
                    lIsSimilar =( lNeighObj != null && lNeighObj.getCurrentColour(inBaseGroupObj) == inBaseGroupObj.getCurrentColour(lNeighObj) && ! lNeighObj.isMoving() );
                }else {
                   lIsSimilar = true;
                }
            }else {
                lIsSimilar = true;
            }
        }else {
            lIsSimilar = true;
        }

        return lIsSimilar;
    }


    /**
     * The order is DOWN, UP, LEFT, RIGHT, and each hit recurses at once, so everything reached
     * through the down neighbour is handled before the up neighbour is looked at. Matching colour
     * alone is not enough: the status check decides whether a neighbour is entered.
     */
    protected void sendAction2Neighbours(GroupObject inBaseGroupObj , int inActionId ) {
        NeighbourSeeker lNeighSeek = inBaseGroupObj.getNeighbourSeeker();

        // down neighbour
        GroupObject lNeighObj = lNeighSeek.getNeightbour(ScreenDirection.DOWN);
        if( lNeighObj != null && lNeighObj.getCurrentColour(inBaseGroupObj) == inBaseGroupObj.getCurrentColour(lNeighObj) ){
            if (lNeighObj.getActionStatus(inActionId) == 2 && !lNeighObj.isMoving()  ){
                propagateAction(lNeighObj, inActionId);
            }
        }
        // up neighbour
        lNeighObj = lNeighSeek.getNeightbour( ScreenDirection.UP );
        if(lNeighObj != null && lNeighObj.getCurrentColour(inBaseGroupObj) == inBaseGroupObj.getCurrentColour(lNeighObj) ){
            if (lNeighObj.getActionStatus(inActionId) == 2 && !lNeighObj.isMoving()  ){
                propagateAction(lNeighObj, inActionId);
            }
        }
        // left neighbour
        lNeighObj = lNeighSeek.getNeightbour( ScreenDirection.LEFT );
        if(lNeighObj != null && lNeighObj.getCurrentColour(inBaseGroupObj) == inBaseGroupObj.getCurrentColour(lNeighObj) ){
            if ( lNeighObj.getActionStatus(inActionId) == 2 && !lNeighObj.isMoving() ){
                propagateAction(lNeighObj, inActionId);
            }
        }
        // right neighbour
        lNeighObj = lNeighSeek.getNeightbour( ScreenDirection.RIGHT );
        if(lNeighObj != null && lNeighObj.getCurrentColour(inBaseGroupObj) == inBaseGroupObj.getCurrentColour(lNeighObj) ){
            if (lNeighObj.getActionStatus(inActionId) == 2 && !lNeighObj.isMoving()  ){
                propagateAction(lNeighObj, inActionId);
            }
        }
    }

}
