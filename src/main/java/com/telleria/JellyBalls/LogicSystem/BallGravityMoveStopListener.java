/*
 * Callback interface with a single no-argument notification method.
 */
package com.telleria.JellyBalls.LogicSystem;

public interface BallGravityMoveStopListener {
    void onBallGravityMoveStop();
}
