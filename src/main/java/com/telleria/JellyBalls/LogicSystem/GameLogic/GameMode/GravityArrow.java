/*
 * Arrow object that slides away from a fixed base position in one of four screen directions. It
 * has three components: the renderer is always active, while the alpha hider and the mover stay
 * idle until startArrowAnimation runs. That method resets the position and alpha and starts both,
 * so each call replays the animation from the base.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode;

import com.telleria.JellyBalls.LogicSystem.ComponentAlphaHider;
import com.telleria.JellyBalls.LogicSystem.GameLogic.ComponentRenderer;
import com.telleria.JellyBalls.LogicSystem.GameObject;

public class GravityArrow extends GameObject {
	private final static int NUMBER_OF_COMPONENTS=3;
	/**
	 * Distance covered per animation, and the step size whose sign sets the direction of travel.
	 */
	private final static float MOVING_DIST=350f;
	private final static float VELOCITY_STEP=2f;
	
	private final static float LOGIC_W=128f;
	private final static float LOGIC_H=128f;
	
	ComponentRenderer mRend;
	ComponentAlphaHider mAlphaHider;
	ComponentXYMover mMoverXY;
	final ScreenDirection mDirection;
	final float mBasePozX;
	final float mBasePozY;

	public GravityArrow(int inBitResId, float inBasePozX, float inBasePozY, ScreenDirection inDirection) {
		super(NUMBER_OF_COMPONENTS);
		
		setLogicalBitmapW(LOGIC_W);
		setLogicalBitmapH(LOGIC_H);
		mBasePozX = inBasePozX;
		mBasePozY = inBasePozY;
		mDirection = inDirection;		
		setX(mBasePozX);
		setY(mBasePozY);
				
		mRend = new ComponentRenderer(this, inBitResId);
		mAlphaHider = new ComponentAlphaHider(this,0.07f);
		mMoverXY = new ComponentXYMover(this);
		
		// Only the renderer runs at first; the hider and mover wait for startArrowAnimation.
		mRend.setActive(true);
		mAlphaHider.setActive(false);
		mMoverXY.setActive(false);
		
		addComp2List(mRend);
		addComp2List(mAlphaHider);
		addComp2List(mMoverXY);
	}
	
	public void startArrowAnimation(){
		enableObject();
		setAlphaMask(1.1f);
		mAlphaHider.setActive(true);
		if(mDirection==ScreenDirection.RIGHT){
			setX(mBasePozX);
			setY(mBasePozY);
			mMoverXY.startHorizontalMove(MOVING_DIST, VELOCITY_STEP);
		}
		else if(mDirection==ScreenDirection.LEFT){
			setX( mBasePozX );
			setY( mBasePozY );
			// LEFT uses a negative horizontal step, UP a positive vertical one, and DOWN a
			// negative vertical one.
			mMoverXY.startHorizontalMove(MOVING_DIST, -VELOCITY_STEP);
		}
		else if(mDirection==ScreenDirection.UP){
			setX( mBasePozX );
			setY( mBasePozY );
			mMoverXY.startVerticalMove(MOVING_DIST, VELOCITY_STEP);
		}
		else if(mDirection==ScreenDirection.DOWN){
			setX( mBasePozX);
			setY( mBasePozY);
			mMoverXY.startVerticalMove(MOVING_DIST, -VELOCITY_STEP);
		}		
	}	
}
