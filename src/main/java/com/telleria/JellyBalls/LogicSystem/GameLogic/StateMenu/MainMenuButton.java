/*
 * A menu button that flies in when its home menu state becomes current and flies out when that
 * state is left. It highlights under a moving finger and switches the menu to a target state when
 * released on it. It listens to both menu-state changes and touch events. Every touch handler
 * ignores input unless StateGameMenu's current state equals the button's home state.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.ScreenTouchListener;
import com.telleria.JellyBalls.UserActionTransmiter;

public class MainMenuButton extends GameObject 
	implements 
		MenuStateChangeListener,
		ScreenTouchListener{
	
	private int mState2ChangeOnClick;
	private int mDefaultState;
	private ComponentRenderer mCompRenderer;
	private ComponentChangeColorOnTouch mCompChangeColourOnTouch;
	private ComponentFlyInOut mCompFlyInOut;
	
	public MainMenuButton (int inCompNumb,float inLogicBitmapW,float inLogicBitmapH,
			float inX, float inY,
			int inStateChangeOnCLick,
			int inDirection2FlyFrom,float inDistance2Fly,int inDrawableResId,
			int inDefaultState,
			boolean inActivateCompOnStart){
		// The logical bitmap size sizes the object itself, which isPointOnObject then uses for hit
		// tests.
		super(inCompNumb,inLogicBitmapW,inLogicBitmapH);
		x = inX;
		y = inY;
		mAlphaMask = 0.85f;
		mState2ChangeOnClick = inStateChangeOnCLick;
		mDefaultState = inDefaultState;
		GameEventMenuStateChange.registerNewMenuStateListener(this);
		UserActionTransmiter.registerTouchListener(this);
		
		mCompRenderer = new ComponentRenderer(this, inDrawableResId);
		mCompChangeColourOnTouch = new ComponentChangeColorOnTouch(this);
		mCompFlyInOut = new ComponentFlyInOut(this, inDirection2FlyFrom, inDistance2Fly);
		// Buttons whose home state is the starting menu can be made active at once. Others stay
		// idle until menuStateChange activates them.
		mCompRenderer.setActive(inActivateCompOnStart);
		mCompChangeColourOnTouch.setActive(inActivateCompOnStart);
		mCompFlyInOut.setActive(inActivateCompOnStart);
		
		addComp2List(mCompRenderer);
		addComp2List(mCompChangeColourOnTouch);
		addComp2List(mCompFlyInOut);
		
		
	}





	@Override
	public void menuStateChange(int inCurrentState,int inLastState) {
		// Only two transitions matter. Entering the home state activates everything and sets fly
		// state 1. Leaving it disables touch colouring and sets fly state 2. Changes between other
		// states do nothing, and the renderer stays active so the button can still be drawn while
		// it leaves.
		if (mDefaultState != inCurrentState) {
			if (mDefaultState == inLastState){
				mCompChangeColourOnTouch.setActive(false);
				mCompFlyInOut.setInternalState(2);
			}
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
		if (StateGameMenu.getGameMenuState() != mDefaultState)
			return false;
		if (isPointOnObject(rawX,rawY)){
			mCompChangeColourOnTouch.setInternalState(1);
			return true;
		}
		else{
			// Touch colour state 3 is set only if the button was lit (state 1), so dragging across
			// other areas does not restart it.
			if (mCompChangeColourOnTouch.getInternalState() == 1)
				mCompChangeColourOnTouch.setInternalState(3);
			return false;
		}
	}


	@Override
	public boolean touchDownAction(float rawX, float rawY) {
		return false;
	}


	@Override
	public boolean touchUpAction(float rawX, float rawY) {
		if (StateGameMenu.getGameMenuState() != mDefaultState)
			return false;
		// Touch colour state 3 is set before the hit test, so the highlight ends even when the
		// finger is lifted off the button.
		mCompChangeColourOnTouch.setInternalState(3);
		if (isPointOnObject(rawX,rawY)){
			// Changing the menu state sends menuStateChange to listeners, including this button,
			// which then flies itself out.
			StateGameMenu.setGameMenuState(mState2ChangeOnClick);
			return true;
		}
		else{
			return false;
		}
	}

	


}
