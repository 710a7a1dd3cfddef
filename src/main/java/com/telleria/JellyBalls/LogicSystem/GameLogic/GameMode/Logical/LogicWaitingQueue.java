/*
 * Waiting queue for the logical game mode: the capacity goes straight to the base queue, and
 * pushing waiting objects into the grid is overridden with an empty body, so that call leaves the
 * grid untouched.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.Logical;

import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ScreenDirection;
import com.telleria.JellyBalls.LogicSystem.WaitingGroupObjectQueue;

public class LogicWaitingQueue extends WaitingGroupObjectQueue {

    public LogicWaitingQueue(int inMaxObjectsInQueue) {
        super(inMaxObjectsInQueue);
    }

    @Override
    public void pushWaitingObj2Game(GroupObject[][] inGroupObj, int inGridW, int inGridH, ScreenDirection inGravityDirection) {
    }
}
