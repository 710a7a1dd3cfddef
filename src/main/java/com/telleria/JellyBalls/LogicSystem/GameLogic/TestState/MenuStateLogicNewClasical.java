/*
 * A menu button game object that appears, reacts to touch and switches the menu state when tapped.
 * The constructor places it, sets all four colour masks to 0.70, registers it for
 * menu-state-change and screen-touch events, and adds a renderer, a colour-on-touch component and
 * a fly-in/out component, all inactive. menuStateChange switches these components as the menu
 * enters or leaves state 2. The touch callbacks act only while StateGameMenu reports state 2, so
 * touches in any other menu state change nothing.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.TestState;

import android.util.Log;

import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.ComponentChangeColorOnTouch;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.ComponentFlyInOut;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.GameEventMenuStateChange;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.MenuStateChangeListener;
import com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu.StateGameMenu;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.ScreenTouchListener;
import com.telleria.JellyBalls.UserActionTransmiter;

public class MenuStateLogicNewClasical extends GameObject  
                     implements MenuStateChangeListener, ScreenTouchListener{
 

    private int mWorkingState;

    private ComponentRenderer mCompRenderer;
    private ComponentChangeColorOnTouch mCompChangeColourOnTouch;
    private ComponentFlyInOut mCompFlyInOut;
    
    /**
     * Menu state written to StateGameMenu when a touch is released on this object.
     */
    private int mState2ChangeOnClick;

    
    
    public MenuStateLogicNewClasical(int inCompNumb,
					            float inLogicBitmapW,
		  						float inLogicBitmapH,
		  						   float inX, float inY ,
			                        int inStateChangeOnCLick, 
			                        int inDirection2FlyFrom, float inDistance2Fly, 
			                        int inDrawableResId) {
    	super(inCompNumb, inLogicBitmapW, inLogicBitmapH);
    	    	
    	x = inX;
    	y = inY;
    	mAlphaMask = 0.70f;
        mRedMask =  0.70f;
        mGreenMask =  0.70f;
        mBlueMask = 0.70f;
        
        
    	mState2ChangeOnClick = inStateChangeOnCLick;
    	
    	GameEventMenuStateChange.registerNewMenuStateListener(this);
    	UserActionTransmiter.registerTouchListener(this);
    	
    	mCompRenderer = new ComponentRenderer(this, inDrawableResId);
    	
    	mCompChangeColourOnTouch = new ComponentChangeColorOnTouch(this);
    	
    	mCompFlyInOut = new ComponentFlyInOut(this,
    										  inDirection2FlyFrom,
    										  inDistance2Fly);
        
    	
     	// Components start inactive; menuStateChange turns all three on when the menu enters state
     	// 2.
     	mCompRenderer.setActive(false);
    	mCompChangeColourOnTouch.setActive(false);
    	mCompFlyInOut.setActive(false);
    	addComp2List(mCompRenderer);
    	addComp2List(mCompChangeColourOnTouch);
    	addComp2List(mCompFlyInOut);
    	
    	
    }



	@Override
	public void menuStateChange(int inCurrentState, int inLastState) {

		// Leaving state 2 turns off touch colouring and gives the fly component internal state 2;
		// the renderer and fly component are not deactivated here.
		if (inCurrentState != 2){
			mCompChangeColourOnTouch.setActive(false);
			mCompFlyInOut.setInternalState(2);
		}
		else{
			mCompRenderer.setActive(true);
			mCompChangeColourOnTouch.setActive(true);
			mCompFlyInOut.setActive(true);
			mCompFlyInOut.setInternalState(1);
		}
		
		
	}



	@Override
	public boolean touchMoveAction(float rawX, float rawY) {
		boolean returnState = false;
		if ( StateGameMenu.getGameMenuState() == 2){
			// Dragging onto the object sets colour state 1. Dragging off moves it to state 3 only
			// if it was in state 1, so other colour states are left alone. Returns true only for a
			// move that lands on the object.
			if (isPointOnObject(rawX, rawY)){
				mCompChangeColourOnTouch.setInternalState(1);
				returnState = true;
			}
			else{
				if (mCompChangeColourOnTouch.getInternalState() == 1)
					mCompChangeColourOnTouch.setInternalState(3);
			}
			
		}
		return returnState;
	}



	@Override
	public boolean touchUpAction(float rawX, float rawY) {
		boolean returnState = false;
		if ( StateGameMenu.getGameMenuState() == 2){
			// Any release resets colouring to state 3, whether or not it lands on the object.
			mCompChangeColourOnTouch.setInternalState(3);
			
			Log.i("test","touchUP");
			// Only a release on the object changes the menu state and returns true.
			if (isPointOnObject(rawX, rawY)){
				StateGameMenu.setGameMenuState(mState2ChangeOnClick);
				returnState = true;
			}
		}
		return returnState;
	}



	@Override
	public boolean touchDownAction(float rawX, float rawY) {
		return false;
	}

    
}
