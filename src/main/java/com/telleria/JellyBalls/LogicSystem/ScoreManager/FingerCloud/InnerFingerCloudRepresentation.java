/*
 * One cloud: a text object that a fly-in/fly-out component moves up from the given Y while
 * changing its alpha. The component's callbacks link visibility to the animation: starting fly-in
 * enables this object, and finishing fly-out clears the text and disables it.
 */
package com.telleria.JellyBalls.LogicSystem.ScoreManager.FingerCloud;

import com.telleria.JellyBalls.LogicSystem.GameLogic.Action;
import com.telleria.JellyBalls.LogicSystem.GameObject;
import com.telleria.JellyBalls.LogicSystem.InnerGameObject;

public class InnerFingerCloudRepresentation extends InnerGameObject {
	
	private static final int COMPONENT_NUMBER = 1;
	private static final int INNER_OBJ_NUMBER = 1;

	protected static final int STATE_ID_WAITING = 1;
	protected static final int STATE_ID_FLYING_IN = 2;
	protected static final int STATE_ID_FLYING_OUT = 3;
	
	GameObject mParentObject;
	InnerDynamicText mText;
	InnerCompCloudFlyInOut mInnerCompFlyInOut;
	
	public InnerFingerCloudRepresentation(GameObject inParentGameObj, float inPozY) {
		super(inParentGameObj, COMPONENT_NUMBER, INNER_OBJ_NUMBER);
		// This must come before the component is created, because the component takes the current
		// Y as its start and computes both targets from it.
		setY(inPozY);
		mText = new InnerDynamicText(this);
		mParentObject = inParentGameObj;
		// Each cloud flies 50 units per leg. Clearing the text on fly-out means a reused cloud
		// shows nothing until new text is set.
		mInnerCompFlyInOut = new InnerCompCloudFlyInOut(this, 50f, new Action() {
			
			@Override
			public void doAction() {
				InnerFingerCloudRepresentation.this.mText.setText("");
				InnerFingerCloudRepresentation.this.disableObject();
			}
		}, new Action() {
			
			@Override
			public void doAction() {
				InnerFingerCloudRepresentation.this.enableObject();
			}
		});
		mInnerCompFlyInOut.setActive(true);
		addInnerObj2List(mText);
		addComp2List(mInnerCompFlyInOut);
	}
	
	/**
	 * Ids map one-to-one onto the component's ids, which have the same values 2 and 3; any other
	 * id is ignored.
	 */
	protected void changeFlyState(int inIdState) {
		if (inIdState == STATE_ID_FLYING_IN) 
			mInnerCompFlyInOut.changeFlyState(InnerCompCloudFlyInOut.STATE_ID_FLYING_IN);
		else if (inIdState == STATE_ID_FLYING_OUT)
			mInnerCompFlyInOut.changeFlyState(InnerCompCloudFlyInOut.STATE_ID_FLYING_OUT);
	}
	
	protected void changeText(String inText) {
		mText.setText(inText);
	}
	
}
