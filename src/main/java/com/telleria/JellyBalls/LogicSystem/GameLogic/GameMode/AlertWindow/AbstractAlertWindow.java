/*
 * Base for in-game popup windows that take over touch input while they are visible. The
 * constructor registers the window with the touch dispatcher and leaves it hidden. show() and
 * hide() change the GameObject's enabled state and mIsShowed together. Each touch handler returns
 * mIsShowed, so a shown window reports every down, move and up event as handled. Only a touch-up
 * while shown reaches the subclass through userTouchUpOnTheWindow, where it decides what the tap
 * hit.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.AlertWindow;

import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.ScreenTouchListener;
import com.telleria.JellyBalls.UserActionTransmiter;

public abstract class AbstractAlertWindow extends GameObject implements ScreenTouchListener
{
//**********************************************************************************************
    public AbstractAlertWindow(int inNumberOfComponents, int inNumberOfInnerObj)
    {
        super(inNumberOfComponents, inNumberOfInnerObj);
        // Registration happens once, here, so the window gets touch callbacks even while hidden;
        // the mIsShowed checks in the handlers below filter those out.
        UserActionTransmiter.registerTouchListener(this);
        disableObject();
        mIsShowed = false;
    }
    
//**********************************************************************************************
    public boolean isShowed()
    {
        return mIsShowed;
    }
    
//**********************************************************************************************
    public void show()
    {
        enableObject();
        // Full opacity is restored on every show, because InformationWindow drops alpha to 0 when
        // it is dismissed.
        setAlphaMask(1.0f);
        mIsShowed = true;
    }
    
//**********************************************************************************************
    public void hide()
    {
        disableObject();
        mIsShowed = false;
    }
    
//**********************************************************************************************
    public boolean touchMoveAction(float inX, float inY)
    {
        return mIsShowed;
    }

//**********************************************************************************************
    public boolean touchUpAction(float inX, float inY)
    {
        if (!mIsShowed)
        {
            return false;
        }
        else
        {
            // The subclass result is ignored: a shown window returns true for every touch-up,
            // whether or not a button or area was hit.
            userTouchUpOnTheWindow(inX, inY);
        }
        
        return true;        
    }
    
//**********************************************************************************************
    public boolean touchDownAction(float inX, float inY)
    {
        return mIsShowed;
    }

//**********************************************************************************************
    protected abstract boolean userTouchUpOnTheWindow(float inX, float inY);
    
//**********************************************************************************************
//***********************  PROTECTED VARIABLES  ************************************************    
//**********************************************************************************************
    protected boolean mIsShowed;     
}
