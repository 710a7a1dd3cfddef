/*
 * Passes an action on through neighbouring group objects, except for those lying under the
 * shield's top edge.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.BreakeShield;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical.NeightbourActionPropagater;

public class BreakeShieldNeightbourActionPropagater extends NeightbourActionPropagater {

    Shield mShieldRef;

    public BreakeShieldNeightbourActionPropagater(Shield inShield) {
        mShieldRef = inShield;
    }


    @Override
    public void propagateAction(GroupObject inBaseGroupObj, int inActionId) {
        // An object below the shield's top edge neither runs the action nor passes it on, so the
        // spread stops there.
        if(inBaseGroupObj.getYFromCurrentGridY() < mShieldRef.getUpEdgePossition()) {
            return;
        }
        // The action runs on this object first, and is passed on only when
        // isThereSimilarNeightbour finds a match.
        inBaseGroupObj.getAction(inActionId).doAction();
        if(isThereSimilarNeightbour(inBaseGroupObj)) {
            sendAction2Neighbours(inBaseGroupObj, inActionId);
        }
    }
}
