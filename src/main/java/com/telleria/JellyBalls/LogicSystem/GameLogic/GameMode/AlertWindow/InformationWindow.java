/*
 * Tap-to-dismiss popup that shows a message image, a dynamic text with the points to gain, and a
 * closing message image on one line. The constructor fixes the window's position and logical size,
 * then places the closing image right after the text. changePointsText swaps the text and places
 * the closing image again. A tap inside the window hides it and runs the Action given at
 * construction.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.AlertWindow;

import android.util.Log;

import com.telleria.JellyBalls.LogicSystem.DynamicText.SimpleInnerPresetObj;
import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.ScoreManager.FingerCloud.InnerDynamicText;

public class InformationWindow extends AbstractAlertWindow
{
//**********************************************************************************************    
    public InformationWindow(int inComBitResId,
                             String inPointsToGain,
                             int inComEndBitResId,
                             int inBackgroundBitmap,
                             Action inActionAfterClick)
    {
        super(NUMBER_OF_COMPONENTS, NUMBER_OF_INNER_OBJECTS);
        
        // The window is fixed at (27, 180) with a logical size of 256 by 140.
        setX(27);
        setY(180);
        setAlphaMask(1.0f);
        setLogicalBitmapW(256);
        setLogicalBitmapH(140);
        
        mActionAfterClick = inActionAfterClick;

        mBackground   = new SimpleInnerPresetObj(this, inBackgroundBitmap);
        mCommunicate  = new SimpleInnerPresetObj(this, inComBitResId);
        mEndCommunicate  = new SimpleInnerPresetObj(this, inComEndBitResId);
        mPoints2Reach = new InnerDynamicText(this);               
        
        
        mBackground.setState(SimpleInnerPresetObj.STATE_ACTIVE);
        mCommunicate.setY(50);
        mCommunicate.setX(30);
        mCommunicate.setState(SimpleInnerPresetObj.STATE_ACTIVE);
        mPoints2Reach.setY(50);
        mPoints2Reach.setX(120);
        mPoints2Reach.setText(inPointsToGain);
        mEndCommunicate.setY(50);
        // The closing image starts where the text ends: text x plus text width, so text at 120
        // that is 40 wide puts it at 160.
        mEndCommunicate.setX(mPoints2Reach.getXInner()+mPoints2Reach.getTextWidth());
        mEndCommunicate.setState(SimpleInnerPresetObj.STATE_ACTIVE);
        Log.i("GoalWindow", "mPoints2Reach.getTextWidth(): "+mPoints2Reach.getTextWidth());
        
        addInnerObj2List(mBackground);
        addInnerObj2List(mCommunicate);
        addInnerObj2List(mPoints2Reach);
        addInnerObj2List(mEndCommunicate);         
    }  
    
//**********************************************************************************************
    public void changePointsText(String inNewPoints2Reach)
    {
        // The text width changes with the new string, so the closing image has to be moved too.
        mPoints2Reach.setText(inNewPoints2Reach);
        // Without this step a longer string, such as "1000" replacing "50", would overlap the
        // closing image.
        mEndCommunicate.setX(mPoints2Reach.getXInner()+mPoints2Reach.getTextWidth());
    }
    
//**********************************************************************************************
    protected boolean userTouchUpOnTheWindow(float inX, float inY)
    {
        // A tap outside returns false, but the window stays shown and the base class still reports
        // the touch as handled.
        if (this.isPointOnObject(inX, inY))
        {
            // Alpha goes to 0 and the flag is cleared before the action runs; the object is
            // disabled only after the action. show() sets alpha back to 1.
            setAlphaMask(0.0f);
            mIsShowed = false;
            mActionAfterClick.doAction();
            disableObject();
            return true;
        }

        return false;
    }

//**********************************************************************************************
//************************  PRIVATE CONSTANTS **************************************************
//**********************************************************************************************
    private static final int NUMBER_OF_COMPONENTS = 1;
    private static final int NUMBER_OF_INNER_OBJECTS = 4;

//**********************************************************************************************
//***********************  PROTECTED VARIABLES  ************************************************    
//**********************************************************************************************    
    protected SimpleInnerPresetObj mBackground;
    protected SimpleInnerPresetObj mCommunicate;
    protected SimpleInnerPresetObj mEndCommunicate;
    protected InnerDynamicText mPoints2Reach;
    
    //**********************************************************************************************
    private Action mActionAfterClick;
}
