/*
 * Base for menu toggle buttons. It assembles a renderer, a colour-on-touch effect and a
 * fly-in/fly-out motion, and passes menu and touch events on to them. Subclasses supply onClick,
 * which changes a setting, and getCurrentDrawResid, which names the image for the current setting.
 * On finger release the click runs first and the image is fetched again afterwards, so the picture
 * reflects the value the click just wrote.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;

public abstract class ButtonOnOff extends MenuStateObject{
	
	/**
	 * Matches the three components added in the constructor.
	 */
	private static final int COMPONENT_NUMBER = 3;
	private static final int INNER_OJECT = 0;
	
	private ComponentRenderer mRenderer;
	private ComponentChangeColorOnTouch mCompChangeColourOnTouch;
	private ComponentFlyInOut mFlyInOut;
	
	public ButtonOnOff(int inDefaultState, float inX, float inY, 
			float inLogicW, float inLogicH, int inDirection2Fly, float inDistance2Fly) {
		super(COMPONENT_NUMBER, INNER_OJECT, inDefaultState, inX, inY, inLogicW, inLogicH);
		
		// Must be set before ComponentChangeColorOnTouch is built, because that component records
		// the object's alpha at construction as the base it fades back to; here that base is 0.9.
		setAlphaMask(0.9f);
		
		// getCurrentDrawResid is called here, before any subclass constructor body runs, so
		// implementations must not depend on subclass fields.
		mRenderer = new ComponentRenderer(this, getCurrentDrawResid());
		mCompChangeColourOnTouch = new ComponentChangeColorOnTouch(this);
		mFlyInOut = new ComponentFlyInOut(this, inDirection2Fly, inDistance2Fly);
		
		// All three components start inactive; the renderer is switched on only by
		// onMenuStateChange2Similar, and the colour effect only by touch events.
		mRenderer.setActive(false);
		mCompChangeColourOnTouch.setActive(false);
		mFlyInOut.setActive(false);
		
		addComp2List(mRenderer);
		addComp2List(mCompChangeColourOnTouch);
		addComp2List(mFlyInOut);
		
	}

	@Override
	protected void onMenuStateChange2Different() {
		// Fly state 2 is set when the menu moves to a different state, and state 1 when it moves
		// to this one.
		mFlyInOut.setInternalState(2);
	}

	@Override
	protected void onMenuStateChange2Similar() {
		mFlyInOut.setInternalState(1);
		mRenderer.setActive(true);
	}

	/**
	 * Pressing does nothing; the click happens on release in onUserFingerUp.
	 */
	@Override
	protected void onUserFingerDown(float inX, float inY) {
		//do nothing
	}

	@Override
	protected void onUserFingerUp(float inX, float inY) {
		onClick();
		
		mRenderer.changeBitmap(getCurrentDrawResid());
		mCompChangeColourOnTouch.setActive(true);
		// After the click the colour effect is set to STATE_MOVED_OFF, so it fades back toward its
		// base colours.
		mCompChangeColourOnTouch.setInternalState(ComponentChangeColorOnTouch.STATE_MOVED_OFF);
	}

	@Override
	protected void onUserFingerMove(float inX, float inY) {
		// While the finger is over the button, the colour component raises alpha by 0.05 per
		// doAction up to 1.0, e.g. 0.9 to 0.95 to about 1.0.
		mCompChangeColourOnTouch.setActive(true);
		mCompChangeColourOnTouch.setInternalState(ComponentChangeColorOnTouch.STATE_MOVED_ON);
	}

	@Override
	protected void onUserFingerMoveOff(float inX, float inY) {
		mCompChangeColourOnTouch.setActive(true);
		mCompChangeColourOnTouch.setInternalState(ComponentChangeColorOnTouch.STATE_MOVED_OFF);
	}
	
	protected abstract void onClick();
	protected abstract int getCurrentDrawResid();

}
