/*
 * Declares the single draw hook, taking a GL10 context, that RenderList implements.
 */
package com.telleria.JellyBalls.RenderSystem;

import javax.microedition.khronos.opengles.GL10;

public interface Drawable{
	public void draw(GL10 gl);
}
