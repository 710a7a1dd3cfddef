/*
 * Touch callbacks; returning true keeps later listeners from seeing the event.
 */
package com.telleria.JellyBalls;

public interface ScreenTouchListener {
	public boolean touchMoveAction( float inX, float inY );
	public boolean touchUpAction( float inX, float inY );
	public boolean touchDownAction( float inX, float inY );
	
}
