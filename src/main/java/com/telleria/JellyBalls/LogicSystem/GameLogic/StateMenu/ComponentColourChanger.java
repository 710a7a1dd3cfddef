/*
 * Moves an object's red, green and blue masks toward a target colour in fixed steps.
 * setColourAndStart stores the target, raises one flag per channel and activates the component.
 * Each doAction then moves every channel 0.05 toward its target, or snaps it onto the target once
 * it is within 0.05 and clears that channel's flag. When all three flags are clear the component
 * deactivates itself. The static constants form colour triples by suffix, such as R_, G_ and
 * B_COLOUR_PURPLE giving (0.65, 0.40, 0.50), to pass to setColourAndStart.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBalls.LogicSystem.GameComponent;
import com.telleria.JellyBalls.LogicSystem.GameObject;

public class ComponentColourChanger extends GameComponent {
	public static final float R_COLOUR_DEFAULT 		= 1.00f;
	public static final float R_COLOUR_GREEN 		= 0.00f;
	public static final float R_COLOUR_RED			= 1.00f;
	public static final float R_COLOUR_PURPLE		= 0.65f;
	public static final float R_COLOUR_LIGHT_BLUE	= 0.50f;
	public static final float R_COLOUR_BLUE			= 0.50f;
	public static final float R_COLOUR_LIGHT		= 0.70f;
	public static final float R_COLOUR_YELLOW		= 1.00f;
	
	public static final float G_COLOUR_DEFAULT 		= 1.00f;
	public static final float G_COLOUR_GREEN 		= 1.00f;
	public static final float G_COLOUR_RED			= 0.00f;
	public static final float G_COLOUR_PURPLE		= 0.40f;
	public static final float G_COLOUR_LIGHT_BLUE	= 0.70f;
	public static final float G_COLOUR_BLUE			= 0.95f;
	public static final float G_COLOUR_LIGHT		= 0.70f;
	public static final float G_COLOUR_YELLOW		= 1.00f;
	
	public static final float B_COLOUR_DEFAULT 		= 1.00f;
	public static final float B_COLOUR_GREEN 		= 0.20f;
	public static final float B_COLOUR_RED			= 0.00f;
	public static final float B_COLOUR_PURPLE		= 0.50f;
	public static final float B_COLOUR_LIGHT_BLUE	= 1.00f;
	public static final float B_COLOUR_BLUE			= 1.00f;
	public static final float B_COLOUR_LIGHT		= 0.70f;
	public static final float B_COLOUR_YELLOW		= 0.00f;
	
	private GameObject mGameObj;
	//needed values to change
	
	private float mValRedInColor2Set;
	/**
	 * Together with the red target above, these hold the colour that doAction moves toward. Only
	 * setColourAndStart writes them; they default to 0 until it does.
	 */
	private float mValGreenInColor2Set;
	private float mValBlueInColor2Set;
	
	//do we need to continue colour change
	private boolean mIsNeed2ChangeRed;
	/**
	 * With the red flag above, each flag is cleared when its channel snaps to target, and the
	 * component turns itself off only when all three are false.
	 */
	private boolean mIsNeed2ChangeGreen;
	private boolean mIsNeed2ChangeBlue;
	
	//Actually now we have only one state in this implemented
	private int mState;
	
	/**
	 * Only keeps the object; no target is set until setColourAndStart.
	 */
	public ComponentColourChanger(GameObject inGameObj){
		mGameObj = inGameObj;
	}

	@Override
	public void doAction() {
		//Check red difference
		if(Math.abs(mGameObj.getRedMask()-mValRedInColor2Set) <= 0.05){
			// Within one step the channel snaps exactly onto the target, so it ends there instead
			// of overshooting. For example, a mask of 0.03 heading to 0.0 becomes 0.0 rather than
			// -0.02.
			mGameObj.setRedMask(mValRedInColor2Set);
			mIsNeed2ChangeRed = false;
		}
		//To lower or above
		else if(mGameObj.getRedMask() < mValRedInColor2Set){
			// Otherwise step 0.05 toward the target. Going from 1.0 to 0.0 takes about twenty
			// calls before the snap.
			mGameObj.setRedMask(mGameObj.getRedMask() + 0.05f);
		}
		else{
			mGameObj.setRedMask(mGameObj.getRedMask() - 0.05f);
		}
		
		//Check green difference
		if(Math.abs(mGameObj.getGreenMask()-mValGreenInColor2Set) <= 0.05){
			// Green and blue follow the same snap-or-step rule as red, each channel independently
			// of the others.
			mGameObj.setGreenMask(mValGreenInColor2Set);
			mIsNeed2ChangeGreen = false;
		}
		//To lower or above
		else if(mGameObj.getGreenMask() < mValGreenInColor2Set){
			mGameObj.setGreenMask(mGameObj.getGreenMask() + 0.05f);
		}
		else{
			mGameObj.setGreenMask(mGameObj.getGreenMask() - 0.05f);
		}
		//Check blue difference
		if(Math.abs(mGameObj.getBlueMask()-mValBlueInColor2Set) <= 0.05){
			mGameObj.setBlueMask(mValBlueInColor2Set);
			mIsNeed2ChangeBlue = false;
		}
		//To lower or above
		else if(mGameObj.getBlueMask() < mValBlueInColor2Set){
			mGameObj.setBlueMask(mGameObj.getBlueMask() + 0.05f);
		}
		else{
			mGameObj.setBlueMask(mGameObj.getBlueMask() - 0.05f);
		}
		
		if( !mIsNeed2ChangeRed && !mIsNeed2ChangeGreen && !mIsNeed2ChangeBlue){
			// Clears the active flag that setColourAndStart raised, once every channel has
			// arrived.
			setActive(false);
		}
	}
	
	/**
	 * Can be called mid-transition: the new target replaces the old one and stepping resumes from
	 * the object's current masks. Flags are raised even for channels already at target; the next
	 * doAction snaps those and clears them at once.
	 */
	public void setColourAndStart(float inNewRedValue, float inNewGreenValue, float inNewBlueValue){
		mValRedInColor2Set = inNewRedValue;
		mValGreenInColor2Set = inNewGreenValue;
		mValBlueInColor2Set = inNewBlueValue;
		
		mIsNeed2ChangeRed = true;
		mIsNeed2ChangeGreen = true;
		mIsNeed2ChangeBlue = true;
		
		setActive(true);
	}

}
