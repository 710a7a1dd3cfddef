/*
 * Base for per-frame behaviours attached to a GameObject: components start inactive, and
 * fireUpIfActive runs doAction only while the flag is set.
 */
package com.telleria.JellyBalls.LogicSystem;

public abstract class GameComponent {
	
	public static final boolean STATE_ACTIVE = true;
	public static final boolean STATE_INACTIVE = false;
	
	protected boolean mActive = STATE_INACTIVE;
	
	public abstract void doAction();
	
	public void setActive(boolean inState)
	{
		mActive = inState;
	}
	
	public boolean isActive()
	{
		return mActive;
	}
	
	protected void fireUpIfActive() {
		if (mActive == STATE_ACTIVE)
		{
			doAction();
		}
	}
}
