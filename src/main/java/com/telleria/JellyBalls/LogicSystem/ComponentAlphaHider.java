/*
 * Fades an object out. Each active call lowers alpha by the step while it is above 0, then snaps
 * it to 0 and deactivates. For example, 1.0 at 0.3 per call goes 0.7, 0.4, 0.1, -0.2, then 0.
 */
package com.telleria.JellyBalls.LogicSystem;

//has to be set as Inactive in new object
public class ComponentAlphaHider extends GameComponent {

	public static final float MIN_ALPHA = 0.0f;

	private GameObject mGameObjRef;

	private float mVelocityAlpha;

	public ComponentAlphaHider(GameObject inGameObj, float inVelocityAlpha) {
		mGameObjRef = inGameObj;
		mVelocityAlpha = inVelocityAlpha;
	}

	@Override
	public void doAction() {
		if (mGameObjRef.getAlphaMask() > MIN_ALPHA)

			mGameObjRef.add2AlphaMask(-mVelocityAlpha);
		else
		{
			super.setActive(STATE_INACTIVE);
			mGameObjRef.setAlphaMask(MIN_ALPHA);
		}
			
	}

}
