/*
 * Callback that receives the new screen width and height.
 */
package com.telleria.JellyBalls;

public interface ScreenSizeListener {
	public void onScreenChangeSize( float inW , float inH );
}
