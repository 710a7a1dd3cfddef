/*
 * A plain record of a texture handle with its pixel width and height, read by RenderList when
 * drawing.
 */
package com.telleria.JellyBalls.RenderSystem;

public class Sprite{
    public static final boolean FREE_ON_CHANGE_STATE = true;
    public static final boolean KEEP_ON_CHANGE_STATE = false;

    int id;
    int resId;

    int mTexture;
    float width, height;
    boolean freeOnStateChange;
}
