/*
 * A game object with two components, a renderer and a bouncing mover, whose top edge is what
 * BreakeShieldNeightbourActionPropagater checks against. It tracks a grid row counted from the top
 * and a Y shift. flyDown lowers both by one step and animates the move, while setShieldGridYFromUp
 * and restoreState place the shield at once. The row is saved under a preferences key and read
 * back with 4 as the default.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.BreakeShield;

import android.content.SharedPreferences;

import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.GroupObject;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.R;

public class Shield extends GameObject {

    private static final int COMPONENTS_NUMBER = 2;

    private ComponentRenderer mRenderer;

    private ComponentDirectionalBouncingMover mFlyDown;

    /**
     * Y of the object. The top edge is 480 above it, so when the shield is placed by row, the top
     * edge equals GroupObject.getYFromGridY of that row.
     */
    private float mShiftY;

    private int mGridYFromUp;

    public Shield(final int inStartY) {
        super(COMPONENTS_NUMBER);

        mShiftY = GroupObject.getYFromGridY(inStartY) - 480;
        mGridYFromUp = inStartY;
        setX(0);
        setY(mShiftY);
        mRenderer = new ComponentRenderer(this, R.drawable.shield);
        mFlyDown = new ComponentDirectionalBouncingMover(this);

        mRenderer.setActive(true);
        // The mover stays off until flyDown starts it.
        mFlyDown.setActive(false);

        addComp2List(mRenderer);
        addComp2List(mFlyDown);
    }



    public void flyDown() {
        // mShiftY takes its new value at once, so getUpEdgePossition reports the lowered edge
        // while the mover is still bouncing toward it.
        mShiftY -= 37;
        mFlyDown.fireUpDownAnimation(mShiftY);
        --mGridYFromUp;
    }


    public float getUpEdgePossition() {
        return 480 + mShiftY;
    }


    public void setShieldGridYFromUp(int inGridYFromUp) {
        mGridYFromUp = inGridYFromUp;
        mShiftY = GroupObject.getYFromGridY(mGridYFromUp) - 480;
        setY(mShiftY);
    }


    public void saveStateIntoPrefEdit(SharedPreferences.Editor inPrefsEditor) {
        inPrefsEditor.putInt("Shield_grid_from_up", mGridYFromUp);
    }


    public void restoreState(SharedPreferences inPrefsWithLastState) {
        // With no saved value, the shield is placed at row 4.
        int lGridYFromUp = inPrefsWithLastState.getInt("Shield_grid_from_up", 4);
        setShieldGridYFromUp(lGridYFromUp);
    }
}
