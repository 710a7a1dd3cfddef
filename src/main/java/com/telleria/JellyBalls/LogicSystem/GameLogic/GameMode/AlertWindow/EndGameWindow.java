/*
 * Game-over popup with a background, a message image and up to three image buttons in one row.
 * Callers give each button its bitmap and Action with setButtonN, then turn it on with
 * activeButtonN. On a touch-up, userTouchUpOnTheWindow runs the Action of every active button
 * whose bounds contain the point. The activeButtonN and deactiveButtonN pairs change the hit-test
 * flag and the button's enabled state together, so the two stay in step.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.AlertWindow;

import com.telleria.JellyBalls.LogicSystem.DynamicText.SimpleInnerPresetObj;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.R;

public class EndGameWindow extends AbstractAlertWindow
{
//**********************************************************************************************
    public EndGameWindow(int inIdResBackground,
                         int inIdResCommunicate)
    {
        super(NUMBER_OF_COMPONENTS, NUMBER_OF_INNER_OBJECTS);
        mBackground   = new SimpleInnerPresetObj(this, inIdResBackground);
        mCommunicate  = new SimpleInnerPresetObj(this, inIdResCommunicate);
        // Buttons start as empty bitmaps until setButtonN replaces them.
        mButton1      = new SimpleInnerPresetObj(this, R.drawable.empty_bitmap);//INITIALIZE AS EMPTY BITMAP
        mButton2      = new SimpleInnerPresetObj(this, R.drawable.empty_bitmap);
        mButton3      = new SimpleInnerPresetObj(this, R.drawable.empty_bitmap);
        
        mBackground.setState(SimpleInnerPresetObj.STATE_ACTIVE);
        mCommunicate.setState(SimpleInnerPresetObj.STATE_ACTIVE);
        // Being active here does not make a button tappable; that needs mIsButtonN, which starts
        // false.
        mButton1.setState(SimpleInnerPresetObj.STATE_ACTIVE);
        mButton2.setState(SimpleInnerPresetObj.STATE_ACTIVE);
        mButton3.setState(SimpleInnerPresetObj.STATE_ACTIVE);
        
        //SETTING WINDOW POSITION
        mCommunicate.setX(10);
        // The buttons share one row, spaced 80 units apart at x 10, 90 and 170.
        mCommunicate.setY(100);
        mButton1.setX(10);
        mButton1.setY(70);
        mButton2.setX(90);
        mButton2.setY(70);
        mButton3.setX(170);
        mButton3.setY(70);
        
        addInnerObj2List(mBackground);
        addInnerObj2List(mCommunicate);
        addInnerObj2List(mButton1);
        addInnerObj2List(mButton2);
        addInnerObj2List(mButton3);     
    }

//**********************************************************************************************
    public void setButton1(int inResId, Action inActionButton1,
                           float inLogicW, float inLogicH)
    {
        mButton1.setNewBitmap(inResId);
        // Only button 1 takes a logical width and height; setButton2 and setButton3 change only
        // the bitmap and the action.
        mButton1.setLogicalBitmapW(inLogicW);
        mButton1.setLogicalBitmapH(inLogicH);
        // Set the action before calling activeButton1, or a tap on the button calls doAction on
        // null.
        mButton1Action = inActionButton1;
    }

//**********************************************************************************************
    public void activeButton1()
    {
        // The flag gates hit testing in userTouchUpOnTheWindow, and the button object is enabled
        // along with it.
        mIsButton1 = true;
        mButton1.enableObject();
    }

//**********************************************************************************************
    public void deactiveButton1()
    {
        // Clearing the flag means taps on this button are ignored even if its area is still hit.
        mIsButton1 = false;
        mButton1.disableObject();
    }
    
//**********************************************************************************************
    public void setButton2(int inResId, Action inActionButton2)
    {
        mButton2.setNewBitmap(inResId);
        mButton2Action = inActionButton2;
    }

//**********************************************************************************************
    public void activeButton2()
    {
        mIsButton2 = true;
        mButton2.enableObject();
    }

//**********************************************************************************************
    public void deactiveButton2()
    {
        mIsButton2 = false;
        mButton2.disableObject();
    }
    
//**********************************************************************************************
    public void setButton3(int inResId, Action inActionButton3)
    {
        mButton3.setNewBitmap(inResId);
        mButton3Action = inActionButton3;
    }

//**********************************************************************************************
    public void activeButton3()
    {
        mIsButton3 = true;
        mButton3.enableObject();
    }

//**********************************************************************************************
    public void deactiveButton3()
    {
        mIsButton3 = false;
        mButton3.disableObject();
    }

//**********************************************************************************************
    protected boolean userTouchUpOnTheWindow(float inX, float inY)
    {
        // Each button is tested on its own, so if the areas of two active buttons overlap, one tap
        // fires both actions, in order 1, 2, 3.
        if(mIsButton1)
        {
            if (mButton1.isPointOnObject(inX, inY))
            {
                mButton1Action.doAction();
            }
        }
        if(mIsButton2)
        {
            if (mButton2.isPointOnObject(inX, inY))
            {
                mButton2Action.doAction();
            }
        }
        if(mIsButton3)
        {
            if (mButton3.isPointOnObject(inX, inY))
            {
                mButton3Action.doAction();
            }
        }
        
        // Always false; AbstractAlertWindow ignores this value and still reports the touch as
        // handled.
        return false;
    }   
//**********************************************************************************************
//***********************  PRIVATE VARIABLES  **************************************************
//**********************************************************************************************
    private static final int NUMBER_OF_COMPONENTS    = 1;
    private static final int NUMBER_OF_INNER_OBJECTS = 4;

    
    SimpleInnerPresetObj mBackground;
    SimpleInnerPresetObj mCommunicate;
    SimpleInnerPresetObj mButton1;
    SimpleInnerPresetObj mButton2;
    SimpleInnerPresetObj mButton3;

    //**********************************************************************************************
    Action mButton1Action;
    Action mButton2Action;
    Action mButton3Action;
    
    /**
     * All buttons start inactive, so a freshly built window ignores taps until activeButtonN is
     * called.
     */
    boolean mIsButton1 = false;
    boolean mIsButton2 = false;
    boolean mIsButton3 = false;
    
 
}
