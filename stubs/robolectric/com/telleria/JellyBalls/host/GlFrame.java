/*
 * Host stand-in, not game code: part of the stand-in for the device's GL driver and
 * GLSurfaceView's GL thread, for running the game under Robolectric.
 *
 * One frame as it was on screen when the GL thread swapped buffers after onDrawFrame.
 */
package com.telleria.JellyBalls.host;

import java.util.List;

/**
 * A completed frame: what the screen held when onDrawFrame returned.
 *
 * @param number 1 for the first frame drawn since the last {@link GlSurfaceViewShadow#reset()}
 * @param draws the glDrawTex*OES calls since the last glClear(GL_COLOR_BUFFER_BIT), oldest first
 *     (bottom-most first)
 */
public record GlFrame(long number, List<Draw> draws) {

    /**
     * One glDrawTex*OES call: the texture bound to GL_TEXTURE_2D, the rectangle in window pixels
     * (origin bottom-left, y up), and the colour last set with glColor4* (the texture is modulated
     * by it; alpha 0 is invisible).
     */
    public record Draw(int texture, float x, float y, float z, float width, float height,
                       float red, float green, float blue, float alpha) {
    }
}
