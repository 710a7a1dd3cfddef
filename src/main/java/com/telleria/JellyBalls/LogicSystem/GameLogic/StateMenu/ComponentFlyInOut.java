/*
 * Animates an object sliding into its placed position from one side while fading in, and sliding
 * back out while fading out. The constructor records the object's current position as the in
 * destination, moves it mFlyingDist away on the chosen side, hides it, and builds a
 * FlyInstructions holding that direction's per-step move. doAction runs a state machine: flying in
 * eases toward the in destination, flying out speeds up toward the out destination, and WAITING
 * deactivates the component. setInternalState starts either transition, and resetDestinationsCoord
 * rebases both destinations on the object's current position.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.GameSettings.GameSettings;
import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameObject;

public class ComponentFlyInOut extends GameComponent {
	public static final int FLY_DIRECTION_FROM_UP = 1;
	public static final int FLY_DIRECTION_FROM_DOWN = 2;
	public static final int FLY_DIRECTION_FROM_LEFT = 3;
	public static final int FLY_DIRECTION_FROM_RIGHT = 4;
	
	public static final int STATE_FLYING_IN = 1;
	public static final int STATE_FLYING_OUT = 2;
	public static final int STATE_WAITING = 3;
	
	public static final float MAX_VELOCITY_IN_Y = 4.0f;
	public static final float MIN_VELOCITY_IN_Y = 0.1f;
	public static final float MAX_VELOCITY_OUT_Y = 5.0f;
	public static final float MAX_VELOCITY_IN_X = 1.0f;
	public static final float MIN_VELOCITY_IN_X = 0.1f;
	public static final float MAX_VELOCITY_OUT_X = 5.0f;
	
	

	GameObject mGameObject;
	
	//Animated destination point
	//for x and y - In & out
	private float mInDestinationY;
	private float mInDestinationX;
	
	private float mOutDestinationY;
	private float mOutDestinationX;
	
	/**
	 * mFlyingDist is the fixed offset between the in and out destinations; mCurrentFlyingDist is
	 * the remaining distance, recomputed on every step.
	 */
	private float mFlyingDist;
	private float mCurrentFlyingDist;
	
	private float percentMovedDist;
	/**
	 * Starts at -1 so the first fly-out step always passes the percentMovedDist >= last test;
	 * setInternalState restores this value.
	 */
	private float lastPercentMovedDistance = -1;
	
	/**
	 * Every computed alpha is scaled by this base, captured from the object before it is hidden.
	 */
	private float mBaseObjAlpha;
	private float mCurrentObjAlpha;
	//Velocities used along y or x according to fly direction
	private float mVelocityY;
	private float mVelocityX;
	
	private int mState;
	private int mFlyFromDirection;
	
	private FlyInstructions mFlyInstructObj;
	
	public ComponentFlyInOut(GameObject inGameObject, int inFlyingFrom, float inFlyingDist){
		mGameObject = inGameObject;
		mFlyFromDirection = inFlyingFrom;
		mFlyingDist = inFlyingDist;
		mBaseObjAlpha = mGameObject.getAlphaMask();
		mInDestinationX = mGameObject.getX();
		mInDestinationY = mGameObject.getY();
		mState = STATE_FLYING_IN;
		
		mVelocityX = MAX_VELOCITY_IN_X;
		mVelocityY = MAX_VELOCITY_IN_Y;
		
		mCurrentObjAlpha = 0;
		
		mGameObject.setAlphaMask(mCurrentObjAlpha);
		// The out destination is the start position chosen here, so flying out returns the object
		// to where flying in began. A direction outside the four constants leaves the object in
		// place and mFlyInstructObj null.
		switch(mFlyFromDirection){
		case FLY_DIRECTION_FROM_DOWN:
			mGameObject.setY(mInDestinationY - mFlyingDist);
			
			mOutDestinationY = mGameObject.getY();
			mOutDestinationX = getObjX();
			
			mFlyInstructObj = new FlyInstructions(){

				@Override
				public void flyInInstructions() {
					mGameObject.setY( getObjY() + mVelocityY );
					mGameObject.setAlphaMask(mCurrentObjAlpha);
				}

				@Override
				public void flyOutInstructions() {
					//plus other const value
					mVelocityY = MAX_VELOCITY_OUT_Y * percentMovedDist + 0.2f;
					// Out speed grows with progress, from 0.2 at the start to 5.2 when
					// percentMovedDist reaches 1, and the object moves opposite to its fly-in
					// direction.
					mGameObject.setY(mGameObject.getY() - mVelocityY);
					mGameObject.setAlphaMask(mCurrentObjAlpha);
				}
			};
			
			break;
		case FLY_DIRECTION_FROM_UP:
			mGameObject.setY(mInDestinationY + mFlyingDist);
			
			//set out destination
			mOutDestinationY = getObjY();
			mOutDestinationX = getObjX();
			
			mFlyInstructObj = new FlyInstructions(){
				@Override
				public void flyInInstructions() {
					mGameObject.setY(getObjY() - mVelocityY);
					mGameObject.setAlphaMask(mCurrentObjAlpha);
				}

				@Override
				public void flyOutInstructions() {
					//plus other const value
					mVelocityY = MAX_VELOCITY_OUT_Y * percentMovedDist + 0.2f;
					mGameObject.setY(getObjY() + mVelocityY);
					mGameObject.setAlphaMask(mCurrentObjAlpha);
				}
			};
			
			break;
		case FLY_DIRECTION_FROM_LEFT:
			mGameObject.setX(mInDestinationX - mFlyingDist);
			
			//set out destination
			mOutDestinationY = getObjY();
			mOutDestinationX = getObjX();
			
			mFlyInstructObj = new FlyInstructions(){

				@Override
				public void flyInInstructions() {
					mGameObject.setX(getObjX() + mVelocityX);
					mGameObject.setAlphaMask(mCurrentObjAlpha);
				}

				@Override
				public void flyOutInstructions() {
					//plus other const value
					mVelocityX = MAX_VELOCITY_OUT_X * percentMovedDist + 0.2f;
					mGameObject.setX(getObjX() - mVelocityX);
					mGameObject.setAlphaMask(mCurrentObjAlpha);
				}
				
			};
			break;
		case FLY_DIRECTION_FROM_RIGHT:
			mGameObject.setX(mInDestinationX + mFlyingDist);
			
			//set out destination
			mOutDestinationY = getObjY();
			mOutDestinationX = getObjX();
			
			mFlyInstructObj = new FlyInstructions(){

				@Override
				public void flyInInstructions() {
					mGameObject.setX(getObjX() - mVelocityX);
					mGameObject.setAlphaMask(mCurrentObjAlpha);
				}

				@Override
				public void flyOutInstructions() {
					//plus other const value
					mVelocityX = MAX_VELOCITY_OUT_X * percentMovedDist + 0.2f;
					mGameObject.setX(getObjX() + mVelocityX);
					mGameObject.setAlphaMask(mCurrentObjAlpha);
				}
				
			};
			break;
		}
	}
	
	@Override
	public void doAction() {
		
		// This check comes first, so a transition that ends during this call only deactivates the
		// component on the next call.
		if(mState == STATE_WAITING){
			setActive(false);
		}
		
		if(mState == STATE_FLYING_IN){
			//Low graphic quality - jump straight to destination
			if((GameSettings.getGraphicQuality() == GameSettings.GAME_GRAPHIC_DETAILS_LOW)){
				// On low graphic quality the fly-in is skipped: the object lands at once with
				// alpha 1 rather than the base alpha.
				mGameObject.setY(mInDestinationY);
				mGameObject.setX(mInDestinationX);
				mGameObject.setAlphaMask(1f);
				mState = STATE_WAITING;
			}
			else{
				if(mFlyFromDirection == FLY_DIRECTION_FROM_DOWN ||
						mFlyFromDirection == FLY_DIRECTION_FROM_UP){
					// For fly-in, only the distance along the axis of travel counts.
					mCurrentFlyingDist = Math.abs((getObjY() - mInDestinationY));
				}
				else{
					mCurrentFlyingDist = Math.abs((getObjX() - mInDestinationX));
				}
				
				//Slow down the flying in speed close to the destination
				mVelocityY = mCurrentFlyingDist/10.0f + 0.1f;
				// Speed is a tenth of the remaining distance plus 0.1, so the motion eases in:
				// 10.1 per step with 100 left, 0.6 with 5 left.
				mVelocityX = mCurrentFlyingDist/10.0f + 0.1f;
				
				//set alpha
				mCurrentObjAlpha = (1.0f -(mCurrentFlyingDist*100/mFlyingDist)/100) * mBaseObjAlpha;

				
				// The alpha computed above is (1 - remaining/mFlyingDist) times the base; for
				// example, 25 left of 100 with base 1 gives 0.75. Beyond half a unit the
				// direction's step moves the object and applies that alpha; otherwise the object
				// snaps onto the destination and waits.
				if(mCurrentFlyingDist > 0.5){
					mFlyInstructObj.flyInInstructions();
					
				}
				else{
					mGameObject.setY(mInDestinationY);
					mGameObject.setX(mInDestinationX);
					mState = STATE_WAITING;
				}
			}
		}
		
		if(mState == STATE_FLYING_OUT){
			
			if((GameSettings.getGraphicQuality() == GameSettings.GAME_GRAPHIC_DETAILS_LOW)){
				// Low quality jumps straight to the out destination, fully transparent.
				mGameObject.setY(mOutDestinationY);
				mGameObject.setX(mOutDestinationX);
				mGameObject.setAlphaMask(0f);
				mState = STATE_WAITING;
			}
			else{
				//distance to out destination
				float lCurDistYPow2 = (float) Math.pow(Math.abs(getObjY() - mOutDestinationY), 2);
				float lCurDistXPow2 = (float) Math.pow(Math.abs(getObjX() - mOutDestinationX), 2);
				
				// Fly-out distance is the straight-line distance to the out destination, although
				// only one axis changes.
				mCurrentFlyingDist = (float) Math.sqrt(lCurDistYPow2 + lCurDistXPow2);
				
				percentMovedDist = 1.0f -(mCurrentFlyingDist*100/mFlyingDist)/100;
				mCurrentObjAlpha = ( 1.0f - percentMovedDist) * mBaseObjAlpha;
				// percentMovedDist rises as the object nears the out destination. Once it passes
				// that point the distance grows again, the percentage drops below the previous
				// one, and the animation ends hidden. With mFlyingDist 100: 100 away gives 0 and
				// speed 0.2, and 50 away gives 0.5 and speed 2.7.
				if(percentMovedDist >= lastPercentMovedDistance){
					mFlyInstructObj.flyOutInstructions();
				}
				else{
					mGameObject.setAlphaMask(0f);
					mState = STATE_WAITING;
				}
				// Kept for the overshoot comparison on the next step.
				lastPercentMovedDistance = percentMovedDist;
			}
		}
	}
	
	/**
	 * Takes effect in the next step's alpha computation; it does not change the object's alpha
	 * directly.
	 */
	public void setBaseAlpha(float inNewAlpha){
		mBaseObjAlpha = inNewAlpha;
	}

	public int getInternalState(){
		return mState;
	}
	
	/**
	 * Set state and perform indifferently activation
	 * @param inInternalState
	 */
	public void setInternalState(int inInternalState){
		mState = inInternalState;
		// The reset keeps the first fly-out step of a new transition from being read as an
		// overshoot.
		lastPercentMovedDistance = -1;
		// Setting WAITING does not deactivate here; doAction does that on its next call.
		if(checkIfNeed2Active()){
			setActive(true);
		}
	}
	
	/**
	 * Reset destination coord. 
	 */
	public void resetDestinationsCoord(){
		
		// The current position becomes the resting spot, so call this while the object sits where
		// it should rest. Calling it mid-flight would make that mid-flight point the in
		// destination.
		mInDestinationX = getObjX();
		mInDestinationY = getObjY();
		
		switch(mFlyFromDirection){
		case FLY_DIRECTION_FROM_UP:
			// The out destination lies on the side the object enters from, matching the offsets
			// the constructor applies.
			mOutDestinationY = getObjY() + mFlyingDist;
			mOutDestinationX = getObjX();
			break;
		case FLY_DIRECTION_FROM_DOWN:
			mOutDestinationY = getObjY() - mFlyingDist;
			mOutDestinationX = getObjX();
			break;
		case FLY_DIRECTION_FROM_RIGHT:
			mOutDestinationY = getObjY();
			mOutDestinationX = getObjX() + mFlyingDist;
			break;
		case FLY_DIRECTION_FROM_LEFT:
			mOutDestinationY = getObjY();
			mOutDestinationX = getObjX() - mFlyingDist;
			break;
		default:
			break;
		}
	}
	
	protected float getObjX(){
		return mGameObject.getX();
	}
	
	protected float getObjY(){
		return mGameObject.getY();
	}
	
	/**
	 * Inline method return true if need 2 active
	 * @return
	 */
	private boolean checkIfNeed2Active(){
		return (mState != STATE_WAITING);
	}
	
	/**
	 * Each implementation moves the object one step along its axis by mVelocityX or mVelocityY and
	 * applies mCurrentObjAlpha; the out step also recomputes its velocity from percentMovedDist.
	 */
	public interface FlyInstructions{
		public void flyInInstructions();
		public void flyOutInstructions();
	}

}
