/*
 * Text that can pulse in size. A single pulse scaler, inactive at creation, targets scale 1.3
 * about the text's centre, and pulse() starts it.
 */
package com.telleria.JellyBalls.LogicSystem.GameLogic.UpperPanel;

import com.telleria.JellyBalls.LogicSystem.DynamicText.DynamicText;
import com.telleria.JellyBalls.LogicSystem.GameLogic.GameMode.ComponentPulseScaller;

public class PulseDynamicText extends DynamicText {

	private static final int COMPONENTS_NUMEBR = 1;
	
	ComponentPulseScaller mPulseScaller;
	
	 public PulseDynamicText(){
	    	super(COMPONENTS_NUMEBR);
	    	setScalingFromCenter(true);
	    	mPulseScaller = new ComponentPulseScaller(this);
	    	mPulseScaller.setTargetScale(1.3f);
	    	mPulseScaller.setActive(false);	    	
	    	
	    	addComp2List(mPulseScaller);
	    	
	    }
	
	public void pulse (){
		mPulseScaller.startScale();
	}
	
}
