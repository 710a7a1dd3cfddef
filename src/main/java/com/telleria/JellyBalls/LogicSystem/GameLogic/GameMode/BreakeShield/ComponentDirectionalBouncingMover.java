/*
 * Animates a game object falling to a target Y with a damped bounce, one step per doAction while
 * active. Each step lowers the speed by the acceleration and moves the object. Reaching the target
 * while falling reverses the speed at 70%, until the rebound is too small and the object is
 * snapped to the target and the component switches itself off.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.BreakeShield;

import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameObject;

public class ComponentDirectionalBouncingMover extends GameComponent {


    /**
     * Change of Y per step; negative values move the object down, and each step lowers it by
     * accelerationY before applying it.
     */
    private float mSpeedY;

    private static final float MAX_SPEED = 15;

    private static final float accelerationY = 1.0f;

    GameObject mGameObjRef;

    private float mDestY;

    boolean mIsClose2Dest;


    public ComponentDirectionalBouncingMover(GameObject inGameObj) {
        mGameObjRef = inGameObj;
        mIsClose2Dest = false;
    }


    @Override
    public void doAction() {
        increaseYSpeed();
        // On contact while falling, the speed is reversed and cut to 70%: -3 becomes 2.1 and the
        // object rises again, while -1 becomes 0.7 and the animation ends at the target.
        if(ifIsFlyingDown() && mIsClose2Dest) {
            mSpeedY = - mSpeedY * 0.7f;
            if(mSpeedY <= 0.7) {
                mSpeedY = 0;
                mGameObjRef.setY(mDestY);
                setActive(false);
            }
        }
    }


    public void fireUpDownAnimation(float inDestY) {
        // Speed is not reset here, so a new drop starts from whatever speed is left, which is 0
        // after a finished bounce.
        super.setActive(true);
        mDestY = inDestY;
    }

    private final boolean ifIsFlyingDown() {
        return mSpeedY < 0;
    }


    private final void increaseYSpeed() {
        mSpeedY -= accelerationY;
        mGameObjRef.add2Y(mSpeedY);
        // Passing below the target is clamped back to it and flags the contact that doAction turns
        // into a bounce.
        if(mDestY <= mGameObjRef.getY()) {
            mIsClose2Dest = false;
        }
        else {
            mIsClose2Dest = true;
            mGameObjRef.setY(mDestY);
        }
    }
}
